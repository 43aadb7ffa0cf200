/*
 * Models the cart list as a sealed set of rows. Brand headers own their goods rows plus per-brand
 * shipping, coupon and discount state, and goods rows each wrap one goods bean. Checkbox state
 * lives in each goods bean's checked field, where only 1 counts as checked. Header methods read
 * that field to count, test and sync brandChecked. Top-level extensions expose the same data under
 * getter-style and property names.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartCalculationAmount
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartActMorePromotionBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Uyclist

sealed class ShopcartItem : BaseViewModel() {
    abstract var position: Int

    //列表商品
    data class GoodsItem(
        override var position: Int,
        val goods: ShopcartGoodsListBean,
        var actMore: ShopcartActMorePromotionBean?,
        var isInvalid: Boolean,
        var isLast: Boolean
    ) : ShopcartItem() {

        //活动未结束时取最低价，否则取日常价
        fun getEffectivePrice(): Double {
            // A missing promotion or a missing endTime falls back to dailyPrice. For example, an
            // endTime one hour ahead with lowestPrice 9.9 gives 9.9, but the same endTime with
            // lowestPrice null gives dailyPrice.
            return actMore?.let { promotion ->
                if (promotion.endTime != null && promotion.endTime!! > System.currentTimeMillis())
                    goods.lowestPrice ?: goods.dailyPrice
                else
                    goods.dailyPrice
            } ?: goods.dailyPrice
        }

        fun setChecked(isSelected: Int) {
            // Writes straight into the goods bean, so this value is what the header's checked
            // tests read.
            goods.checked = isSelected
        }
    }

    //列表品牌
    data class BrandHeader(
        override var position: Int,
        val isInvalid: Boolean,
        val activityType: Promotion2?,
        val goodsGroupId: String,
        val brandId: String,
        val brandName: String?,
        val goods:MutableList<GoodsItem>,
        var isAfterSale:Boolean, //是否需要显示售后
        var shippingCost: Double = 0.0, //运费
        var selectedCoupon: Uyclist? = null,
        var coupons: CouponBean? = null,
        var brandChecked: Int? = 0,
        var notUseCoupon: Boolean = false,
        var yxCouponId:String? = null,
        var userYxCouponId:String? = null,
        var couponList:List<Coupon>?=null, //优惠券列表
        var discountType: DiscountType? = null,
        var shopId : String? = null,
        var orgBrandMap: CartCalculationAmount.OrgBrandMap? = null,
    ) : ShopcartItem() {
        //去掉品牌名中的方括号部分
        fun getCleanBrandName(): String? {
            // Each tag is removed on its own: "A[x]B[y]C" becomes "ABC", and "[]" stays because at
            // least one character is needed between brackets.
            return brandName?.replace(Regex("\\[.+?]"), "")
        }

        fun getCheckedQuantity(): Int {
            // Adds the quantity of goods whose checked is 1. Quantities 2 (checked) and 3
            // (unchecked) give 2, and an empty group gives 0.
            return goods.sumOf { item ->
                if (item.goods.checked == 1) item.goods.quantity else 0
            }
        }

        fun hasCouponList(): Boolean = !couponList.isNullOrEmpty()

        // Read by the header binding: the invalid group shows its own bottom row, the discount
        // type gives the tips.
        fun getHasCouponList(): Boolean = hasCouponList()

        val isShipped: Boolean get() = isInvalid

        val tips: DiscountType? get() = discountType

        fun hasCheckedGoods(): Boolean {
            // False for a group with no goods.
            return goods.any { it.goods.checked == 1 }
        }

        //同时更新品牌勾选状态
        fun areAllGoodsChecked(): Boolean {
            // all is true on an empty list, so a header without goods gets brandChecked 1 and
            // reports true.
            val allChecked = goods.all { it.goods.checked == 1 }
            brandChecked = if (allChecked) 1 else 0
            return allChecked
        }

        /**
         * Clears shipping and the coupon choice only; brandChecked, couponList, discountType and
         * the coupon id fields keep their values.
         */
        fun resetSelection() {
            selectedCoupon = null
            shippingCost = 0.0
            coupons = null
            notUseCoupon = false
        }
    }
}

// Call forms the cart code uses besides the properties above.
fun ShopcartItem.GoodsItem.getGoods() = goods

/**
 * Re-evaluated on each read, so it follows the current time just like getEffectivePrice.
 */
val ShopcartItem.GoodsItem.effectivePrice: Double get() = getEffectivePrice()

/**
 * Reads and writes isLast on the same object.
 */
var ShopcartItem.GoodsItem.last: Boolean
    get() = isLast
    set(value) { isLast = value }

val ShopcartItem.BrandHeader.cleanBrandName: String? get() = getCleanBrandName()

val ShopcartItem.BrandHeader.checkedQuantity: Int get() = getCheckedQuantity()

fun ShopcartItem.BrandHeader.hasChecked() = hasCheckedGoods()

/**
 * Returns the header's own mutable list typed as List, so later changes made through the header
 * show up in it.
 */
fun ShopcartItem.BrandHeader.getGoodsItems(): List<ShopcartItem.GoodsItem> = goods

fun ShopcartItem.BrandHeader.getActivityType() = activityType

fun ShopcartItem.BrandHeader.getGoodsGroupId() = goodsGroupId

fun ShopcartItem.BrandHeader.getShippingCost() = shippingCost

fun ShopcartItem.BrandHeader.setCoupons(value: CouponBean?) { coupons = value }

fun ShopcartItem.BrandHeader.setSelectedCoupon(value: Uyclist?) { selectedCoupon = value }
