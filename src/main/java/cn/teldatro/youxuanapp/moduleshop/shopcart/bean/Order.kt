/*
 * Holds one order group from a cart checkout (a brand's goods, coupon, equity card, postage and
 * prices) and moves it through JSON and Android parcels. Moshi builds it through the primary
 * constructor, while the secondary constructor fills it from cart-side values. realGroupPrice
 * recomputes the payable amount from the goods list on every read. writeToParcel and
 * Creator.createFromParcel must walk the fields in the same order, with a leading 1/0 int before
 * each nullable double, boolean or nested parcelable.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter from the primary constructor's parameters, so JSON keys follow those
 * names, and parameters that have defaults may be missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class Order(
        var brandName: String?,
        var brandId: String?,
        var brandUrl: String?,
        var couponPrice: Double? = 0.0,
        var couponId: String?,
        var couponBean: CouponBean?,
        var goodsGroupPrice: Double = 0.0,
        var goodsGroupCount: Int,
        var goodsGroupId: String,
        var actDiscountId: String?,
        var actMorePromotionId: String?,
        var goods: MutableList<OrderGoods>,
        var groupName: String?,
        var shoppingCartId: String?,
        var userCouponId: String?,
        var userYXCouponId: String? = "",
        var realPrice: Double = 0.0,
        var equityCard: EquityCard? = null, var needEquityCardPrice: Double = 0.0,
        var postage: Double = 0.0, var typeExt: Int = -1,
        var description: String? = "",
        var isCanUserCoupon: Boolean? = false,
        var shopId: String? = ""
) : Parcelable {
    /**
     * The form the cart's settle step builds an order in: one brand's checked goods, the amount
     * and count, the activity ids and the coupon the cart picked.
     */
    constructor(
        brandName: String?, brandId: String?, activityMarket: String?, promotionAmount: Double,
        shippingCost: Double?, shippingTime: String?, orderAmount: Double, totalNum: Int,
        goodsGroupId: String, preferentialActivityId: String?, multiActivityId: String?,
        goodsList: List<OrderGoods>, remarks: String?, offerCouponName: String?,
        userYxCouponId: String?, equityCard: EquityCard?, isCouponActivity: Boolean, shopId: String?
    ) : this(
        brandName, brandId, activityMarket, promotionAmount, null, null, orderAmount, totalNum,
        goodsGroupId, preferentialActivityId, multiActivityId, goodsList.toMutableList(),
        offerCouponName, null, userYxCouponId, userYxCouponId, 0.0, equityCard, 0.0,
        shippingCost ?: 0.0, -1, remarks, isCouponActivity, shopId
    )

    // Sum of goods prices plus the selected equity card, minus the coupon, plus postage.
    // An equity card that is not selected has its price reset to 0.
    val realGroupPrice: Double
        get() {
            var price = 0.00
            // Works from the goods list alone, not from goodsGroupPrice or realPrice.
            goods.forEach {
                price += it.dailyPrice * it.quantity
            }
            if (this.equityCard?.selectStatus == 1) {

            } else {

                // Reading this property writes to the card, so a deselected card keeps a price of
                // 0 even if it is later selected again.
                this.equityCard?.equityCardPrice = 0.0
            }
            price += this.equityCard?.equityCardPrice ?: 0.0
            // Example: goods 10×2 and 5×1 give 25; a selected card at 9 gives 34; couponPrice 4
            // and postage 6 give 36. A null couponPrice counts as 0.
            return price - (couponPrice ?: 0.0) + postage
        }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.brandName)
        parcel.writeString(this.brandId)
        parcel.writeString(this.brandUrl)


        // A nullable value goes out as a presence flag (1 or 0), followed by the value only when
        // the flag is 1; the reader checks the flag to know whether to read the value.
        if (this.couponPrice != null) {
            parcel.writeInt(1)
            parcel.writeDouble(this.couponPrice!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(this.couponId)

        if (this.couponBean != null) {
            parcel.writeInt(1)
            // The coupon is written inline into the same parcel, so its bytes sit between couponId
            // and goodsGroupPrice.
            this.couponBean!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeDouble(this.goodsGroupPrice)
        parcel.writeInt(this.goodsGroupCount)
        parcel.writeString(this.goodsGroupId)
        parcel.writeString(this.actDiscountId)
        parcel.writeString(this.actMorePromotionId)

        // The size goes first so the reader knows how many goods to read before groupName.
        parcel.writeInt(this.goods.size)

        this.goods.forEach {
            it.writeToParcel(parcel, 0)
        }

        parcel.writeString(this.groupName)
        parcel.writeString(this.shoppingCartId)
        parcel.writeString(this.userCouponId)
        parcel.writeString(userYXCouponId)
        parcel.writeDouble(this.realPrice)

        if (this.equityCard != null) {
            parcel.writeInt(1)
            this.equityCard!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeDouble(needEquityCardPrice)
        parcel.writeDouble(postage)
        parcel.writeInt(this.typeExt)
        parcel.writeString(this.description)

        // Two ints: presence, then 1 for true or 0 for false. For example, false is written as 1,0
        // and null as a single 0.
        if (this.isCanUserCoupon != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (this.isCanUserCoupon!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.shopId)
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(parcel: Parcel): Order {
            val brandName = parcel.readString()
            val brandId = parcel.readString()
            val brandUrl = parcel.readString()
            // Every read mirrors the order in writeToParcel. A field added or moved on only one
            // side shifts every later read onto the wrong bytes.
            val couponPrice = if (parcel.readInt() != 0) parcel.readDouble()
            else null

            val couponId = parcel.readString()
            val couponBean = if (parcel.readInt() != 0)
                CouponBean.CREATOR.createFromParcel(parcel)
            else null
            val goodsGroupPrice = parcel.readDouble()
            val goodsGroupCount = parcel.readInt()
            // The !! holds because writeToParcel always writes the non-null goodsGroupId here.
            val goodsGroupId = parcel.readString()!!
            val actDiscountId = parcel.readString()
            val actMorePromotionId = parcel.readString()
            val len = parcel.readInt()

            val goods = ArrayList<OrderGoods>(len)

            (len downTo 1).forEach {
                goods.add(parcelizeCreator<OrderGoods>().createFromParcel(parcel))
            }

            val groupName = parcel.readString()
            val shoppingCartId = parcel.readString()
            val userCouponId = parcel.readString()
            val userYXCouponId = parcel.readString()
            val realPrice = parcel.readDouble()

            val equityCard = if (parcel.readInt() != 0) EquityCard.CREATOR.createFromParcel(parcel) else null

            val needEquityCardPrice = parcel.readDouble()
            val postage = parcel.readDouble()
            val typeExt = parcel.readInt()
            val desc = parcel.readString()
            // Turns the 1,x flag pair back into true or false, and a lone 0 back into null.
            val isCanUserCoupon = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
            val shopId = parcel.readString()
            return Order(brandName,
                    brandId,
                    brandUrl,
                    couponPrice,
                    couponId,
                    couponBean,
                    goodsGroupPrice,
                    goodsGroupCount,
                    goodsGroupId,
                    actDiscountId,
                    actMorePromotionId,
                    goods,
                    groupName,
                    shoppingCartId,
                    userCouponId,
                    userYXCouponId,
                    realPrice,
                    equityCard,
                    needEquityCardPrice,
                    postage,
                    typeExt,
                    desc,
                    isCanUserCoupon,
                    shopId
            )
        }

        /**
         * Creates the typed array that Parcelable.Creator requires for arrays of orders.
         */
        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()
    }
}
