/*
 * Carries an order-confirmation payload between Android components through a Parcel. writeToParcel
 * and OrderConfirmCreator.createFromParcel must handle fields in the same order. Each nullable
 * field is preceded by an int flag (1 present, 0 absent), and each list also by its size. The
 * non-null fields follow without flags. Nested objects write themselves and are read back through
 * their own CREATOR.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import android.os.Parcel
import android.os.Parcelable

data class OrderConfirm(
    val actMorePromotion: Promotion?,
    val goodsGroup: GoodsGroup?,
    val goodsSpecList: List<GoodsSpec>?,
    val goodsSpec: GoodsSpec?,
    val goodsInfo: OrganizationGoods?,
    val couponList: List<Coupon>?,
    //购买数量
    val num: Int,
    //商品组Id
    val goodsGroupId: String,
    val goodsImg: String,
    val shop: Shop,
    val actMorePromotionFlag:Int
) : Parcelable {
    /**
     * Reads values strictly in writeToParcel's order; reordering either side misaligns every later
     * read.
     */
    class OrderConfirmCreator : Parcelable.Creator<OrderConfirm> {
        override fun createFromParcel(source: Parcel): OrderConfirm{
            return OrderConfirm(
                actMorePromotion = if (source.readInt()!=0) Promotion.CREATOR.createFromParcel(source) else null,
                goodsGroup = if (source.readInt()!=0) GoodsGroup.CREATOR.createFromParcel(source) else null,
                goodsSpecList = if (source.readInt()!=0) MutableList(source.readInt()) {
                        GoodsSpec.CREATOR.createFromParcel(source)
                    }
                    else null,
                goodsSpec = if (source.readInt()!=0) GoodsSpec.CREATOR.createFromParcel(source) else null,
                goodsInfo = if (source.readInt()!=0) OrganizationGoods.CREATOR.createFromParcel(source) else null,
                couponList = if (source.readInt()!=0) MutableList(source.readInt()) {
                    Coupon.CREATOR.createFromParcel(source)
                }
                else null,
                num = source.readInt(),
                goodsGroupId = source.readString()!!,
                goodsImg = source.readString()!!,
                shop = Shop.CREATOR.createFromParcel(source),
                actMorePromotionFlag = source.readInt()
                )
        }
        override fun newArray(size: Int): Array<OrderConfirm?> = arrayOfNulls(size)
    }

    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The reader checks this flag and, on 0, leaves the property null without consuming
        // anything more.
        if (actMorePromotion!=null){
            dest.writeInt(1)
            actMorePromotion.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }

        if (goodsGroup!=null){
            dest.writeInt(1)
            goodsGroup.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }
        if (goodsSpecList!=null){
            dest.writeInt(1)
            // The size is written after the flag so the reader knows how many elements to read
            // back.
            dest.writeInt(goodsSpecList.size)
            for (v in goodsSpecList) {
                v.writeToParcel(dest, 0)
            }

        }else{
            dest.writeInt(0)
        }

        if (goodsSpec!=null){
            dest.writeInt(1)
            goodsSpec.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }

        if (goodsInfo!=null){
            dest.writeInt(1)
            goodsInfo.writeToParcel(dest, 0)
        }else{
            dest.writeInt(0)
        }
        if (couponList!=null) {
            dest.writeInt(1)
            dest.writeInt(couponList.size)
            for (v in couponList) {
                v.writeToParcel(dest, 0)
            }
        }else{
            dest.writeInt(0)
        }
        // These fields are non-null, so they are written with no presence flag, and in the order
        // the creator reads them.
        dest.writeInt(num)
        dest.writeString(goodsGroupId)
        dest.writeString(goodsImg)
        shop.writeToParcel(dest, 0)
        dest.writeInt(actMorePromotionFlag)
    }

    companion object {
        @JvmField
        val CREATOR = OrderConfirmCreator()
    }
}
