/*
 * Holds the cart price-calculation result as Moshi data classes and builds one localized savings
 * line from it. The top-level class carries overall totals plus maps keyed by string ids for
 * activity allowances, discounts, multi-item promotions, coupons, goods and brands, and each
 * nested class describes one map value. `totalTips` is the only computed member; it reads
 * `AppContextHolder.instance` each time it is accessed. `OrgBrand` is nested here, but no field in
 * this file refers to it.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.moduleshop.PriceTextIds
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at compile time. A missing JSON key takes the default shown, while
 * an explicit JSON null in a nullable field gives null. `amount` is a `var` and can be changed
 * after parsing; every other field is read-only.
 */
@JsonClass(generateAdapter = true)
data class CartCalculationAmount(
    val actAllowance: Map<String, ActAllowance>? = null,
    val actDiscountAmount: Double? = 0.0,
    val actDiscountMap: Map<String, ActDiscountMap>? = null,
    val actMorePromotionAmount: Double? = 0.0,
    val actMorePromotionMap: Map<String, ActMorePromotionMap>? = null,
    var amount: Double? = 0.0,
    val couponMap: Map<String, CouponMap>? = null,
    val goodsMap: Map<String, GoodsMap>? = null,
    val notAllowedBuyTips: String? = null,
    val orgBrandMap: Map<String, OrgBrandMap>? = null,
    val totalGoodsOriginalPrice: Double? = 0.0,
    val totalPreferentialAmount: Double? = 0.0,

    val yxCouponAmount: Double? = 0.0,
) {
    /**
     * Recomputed on every read. `totalPreferentialAmount` is passed to `formatTwoDecimals` as is,
     * even when it is null, and the result fills the `totalTipsFormat` string resource.
     */
    val totalTips: String
        get() = AppContextHolder.instance.getString(
            PriceTextIds.totalTipsFormat,
            PriceFormatUtils.formatTwoDecimals(this@CartCalculationAmount.totalPreferentialAmount)
        )

    /**
     * Unlike the discount and multi-item promotion entries, the id and `preferentialAmount` here
     * are `Int`. The tip strings are non-null, so a JSON null in them makes Moshi throw rather
     * than fall back to the empty default.
     */
    @JsonClass(generateAdapter = true)
    data class ActAllowance(
        val actAllowanceId: Int? = 0,
        val actTips1: String = "",
        val actTips2: String = "",
        val isMakeUpTheBill: Int? = 0,
        val preferentialAmount: Int? = 0
    )

    /**
     * Same shape as `ActMorePromotionMap`: a string id, two tip strings, a make-up flag as an
     * `Int`, and a `Double` amount.
     */
    @JsonClass(generateAdapter = true)
    data class ActDiscountMap(
        val actDiscountId: String = "",
        val actTips1: String = "",
        val actTips2: String = "",
        val isMakeUpTheBill: Int? = 0,
        val preferentialAmount: Double? = 0.0
    )

    @JsonClass(generateAdapter = true)
    data class ActMorePromotionMap(
        val actMorePromotionId: String = "",
        val actTips1: String = "",
        val actTips2: String = "",
        val isMakeUpTheBill: Int? = 0,
        val preferentialAmount: Double? = 0.0
    )

    /**
     * `userYxCouponId` and `yxCouponId` have no defaults, so code that builds this class directly
     * must pass them. A missing `yxCoupon` key yields an all-default `YxCoupon`.
     */
    @JsonClass(generateAdapter = true)
    data class CouponMap(
        val preferentialAmount: Double? = 0.0,
        val tips1: String = "",
        val tips2: String = "",
        val userYxCouponId: String?,
        val yxCoupon: YxCoupon = YxCoupon(),
        val yxCouponId: String?
    ) {
        // Not the same type as `OrgBrand.YxCoupon`. Its `yxCouponId` is an `Int`, while the
        // enclosing `CouponMap.yxCouponId` is a `String`.
        @JsonClass(generateAdapter = true)
        data class YxCoupon(
            val amount: Double? = 0.0,
            val couponName: String = "",
            val endTime: Long? = 0,
            val expiryDate: Int? = 0,
            val expiryDateType: Int? = 0,
            val floorCount: Int? = 0,
            val give: Int? = 0,
            val groupId: Int? = 0,
            val limitAmount: Double? = 0.0,
            val limitCount: Int? = 0,
            val limitDaily: Int? = 0,
            val limitType: Int? = 0,
            val range: Int? = 0,
            val rangeExt: String = "",
            val rangeExtInfo: String = "",
            val showType: Int? = 0,
            val startTime: Long? = 0,
            val status: Int? = 0,
            val type: Int? = 0,
            val typeExt: Int? = 0,
            val usePermission: Int? = 0,
            val userRank: Int? = 0,
            val yxCouponId: Int? = 0
        )
    }

    /**
     * `checked` is an `Int` flag, not a Boolean. `cartId` is a string, unlike the `Int`
     * `weixinShoppingCartId` in `OrgBrand.Goods`.
     */
    @JsonClass(generateAdapter = true)
    data class GoodsMap(
        val checked: Int? = 0,
        val preferentialPrice: Double? = 0.0,
        val cartId: String = ""
    )

    /**
     * Per-brand copy of the top-level totals, with one extra field, `actAllowanceAmount`.
     */
    @JsonClass(generateAdapter = true)
    data class OrgBrandMap(
        val actAllowanceAmount: Double? = 0.0,
        val actDiscountAmount: Double? = 0.0,
        val actMorePromotionAmount: Double? = 0.0,
        val amount: Double? = 0.0,
        val totalGoodsOriginalPrice: Double? = 0.0,
        val totalPreferentialAmount: Double? = 0.0,
        val yxCouponAmount: Double? = 0.0,
    )


    /**
     * Nested objects default to empty instances, so a missing key gives a default object instead
     * of null.
     */
    @JsonClass(generateAdapter = true)
    data class OrgBrand(
        val actDiscount: ActDiscount = ActDiscount(),
        val actMorePromotion: ActMorePromotion = ActMorePromotion(),
        val brandId: Int? = 0,
        val goodsList: List<Goods> = listOf(),
        val yxCoupon: YxCoupon = YxCoupon()
    ) {
        @JsonClass(generateAdapter = true)
        data class ActDiscount(
            val actDiscountId: Int? = 0,
            val actName: String = "",
            val addTime: Int? = 0,
            val copywriting: String = "",
            val discountRule: String = "",
            val discountRuleMap: DiscountRuleMap = DiscountRuleMap(),
            val discountType: Int? = 0,
            val endTime: Long? = 0,
            val groupId: Int? = 0,
            val imageUrl: String = "",
            val openType: Int? = 0,
            val shareImageUrl: String = "",
            val sortOrder: Int? = 0,
            val startTime: Long? = 0,
            val state: Int? = 0
        ) {
            /**
             * Only these three keys are read; Moshi skips any other key in the object.
             */
            @JsonClass(generateAdapter = true)
            data class DiscountRuleMap(
                val additionalProp1: Int? = 0,
                val additionalProp2: Int? = 0,
                val additionalProp3: Int? = 0
            )
        }

        @JsonClass(generateAdapter = true)
        data class ActMorePromotion(
            val actMorePromotionId: Int? = 0,
            val actTips: String = "",
            val preferentialAmount: Double? = 0.0
        )

        @JsonClass(generateAdapter = true)
        data class Goods(
            val checked: Int? = 0,
            val fromOrganizationId: Int? = 0,
            val preferentialPrice: Double? = 0.0,
            val weixinShoppingCartId: Int? = 0
        )

        /**
         * Ids are non-null strings here, so a JSON null in them fails parsing instead of using the
         * empty default.
         */
        @JsonClass(generateAdapter = true)
        data class YxCoupon(
            val actTips: String = "",
            val preferentialAmount: Double? = 0.0,
            val userYxCouponId: String = "",
            val yxCouponId: String = ""
        )
    }
}
