/*
 * Holds one shop-and-brand group of the shopping cart with its goods, promotions and coupon
 * choice, and passes it between components as a Parcelable. writeToParcel writes the fields in
 * constructor order, putting a 1 or 0 flag before each nullable non-string value.
 * Creator.createFromParcel reads them back in exactly that order into the constructor. A change to
 * one side must be mirrored in the other, or every later field is read misaligned. The JsonClass
 * annotation also has Moshi generate a JSON adapter for it.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * describle :购物车最底层的bean（店铺+商品）
 */
@JsonClass(generateAdapter = true)
/**
 * @param shopId 门店ID
 * @param actDiscount 单品满减
 * @param actMorePromotion 店铺多件优惠
 * @param afterSales 是否支持一件代发 1：支持 0：不支持
 *  @param brandId  品牌ID
 * @param brandName 品牌名称
 * @param goodsList 商品集合
 * @param goodsGroupId 商品所属分组
 * @param isFail (自定义字段，用于显示：失效商品已下架商品，请删除后再结算)
 * @param brandChecked 品牌是否选中
 */
data class CartListBean(
    val actDiscount: ShopcartActDiscountBean?,
    val actMorePromotion: ShopcartActMorePromotionBean?,
    val afterSales: Int?,
    val brandId: String? = "",
    val brandName: String? = "",
    val goodsGroupId: String?= "",
    val goodsList: MutableList<ShopcartGoodsListBean>? = ArrayList(),
    var isFail: Boolean = false,
    var brandChecked: Int? = 0,
    var yxCouponId: String? = null,
    var userYxCouponId: String? = null,
    var shopId: String? = ""
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            // Flag 1 followed by the nested bean's own payload, or flag 0 alone; the reader checks
            // the flag before creating the bean.
            if (actDiscount != null) {  it.writeInt(1)
                actDiscount.writeToParcel(parcel, 0)
            } else {
                it.writeInt(0)
            }
            if (actMorePromotion != null) {  it.writeInt(1)
                actMorePromotion.writeToParcel(parcel, 0)
            } else {
                it.writeInt(0)
            }
            if (afterSales != null) {  it.writeInt(1)
                it.writeInt(afterSales)
            } else {
                it.writeInt(0)
            }
            // Parcel.writeString accepts null and readString returns it, so strings need no flag.
            it.writeString(brandId)
            it.writeString(brandName)
            it.writeString(goodsGroupId)
            // Layout is flag, count, then each item: two goods give 1, 2, goods, goods; an empty
            // list gives 1, 0 and comes back as an empty list, while null gives only 0 and comes
            // back null.
            if (goodsList != null) {  it.writeInt(1)
                it.writeInt(goodsList.size)
                goodsList.forEach { goods ->
                    goods.writeToParcel(parcel, 0)
                } } else {
                it.writeInt(0)
            }
            it.writeInt(if(isFail) 1 else 0)
            // Copied to a local because a mutable property cannot be smart-cast to non-null.
            val brandChecked = this.brandChecked
            if (brandChecked != null) {  it.writeInt(1)
                it.writeInt(brandChecked)
            } else {
                it.writeInt(0)
            }
            it.writeString(yxCouponId)
            it.writeString(userYxCouponId)
            it.writeString(shopId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CartListBean> {
        override fun createFromParcel(parcel: Parcel): CartListBean {
            return CartListBean(
                parcel.readInt().let {  if (it != 0)  parcelizeCreator<ShopcartActDiscountBean>().createFromParcel(parcel) as ShopcartActDiscountBean  else  null },
                parcel.readInt().let {  if (it != 0)  parcelizeCreator<ShopcartActMorePromotionBean>().createFromParcel(parcel) as ShopcartActMorePromotionBean  else  null },
                parcel.readInt().let {  if (it != 0)  parcel.readInt()  else  null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) {
                    ArrayList<ShopcartGoodsListBean>().apply {
                        // The range bound is evaluated once, so the count int is consumed before
                        // the first item is read.
                        for (i in 0 until parcel.readInt()) {
                            this.add(ShopcartGoodsListBean.CREATOR.createFromParcel(parcel) as ShopcartGoodsListBean)
                        }
                    }
                } else {
                    null
                } },
                parcel.readInt() != 0,
                parcel.readInt().let {  if (it != 0)  parcel.readInt()  else  null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CartListBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField val CREATOR: Parcelable.Creator<CartListBean> = Creator()
    }

}
