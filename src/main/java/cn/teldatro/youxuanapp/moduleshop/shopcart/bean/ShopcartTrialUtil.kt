/*
 * Holds shared shopping-cart state and works out shop-level promotion tips. Two MutableLiveData
 * sources feed derived lists through the two mappers, and ShopcartCartListMapper writes
 * totalAmount and discountTipsText back here while it maps. discountTips splits a shop's
 * actDiscount rule at ":" into a threshold and a value, then sends it to an amount-based or
 * count-based routine. Both routines return a map with the keys totalAmount, totalDiscountAmount,
 * totalCount, isDisount and disTxt. discountName and discountType turn the same promotion data
 * into a label and a category.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.teldatro.youxuanapp.common.utils.DecimalUtils
import java.math.BigDecimal

object ShopcartTrialUtil {

    /**
     * Each ShopcartBean set here runs through ShopcartCartListMapper while shopcartSelectedList is
     * observed.
     */
    var shopcart = MutableLiveData<ShopcartBean>()
    var cartListBean = MutableLiveData<CartListBean>()

    /**
     * ShopcartCartListMapper overwrites this with the selected-goods total of the last shop that
     * has an actDiscount.
     */
    var totalAmount: BigDecimal
    var totalDiscountAmount: BigDecimal
    var amount: BigDecimal
    var discountAmount: BigDecimal
    var totalCount: Int = 0
    var discountTipsText: String = ""

    var shopcartSelectedList: LiveData<List<CartListBean>>
    var selectGoodeList: LiveData<List<ShopcartGoodsListBean>>
    var count = 0

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var uyclist: List<Uyclist>

    init {
        totalAmount = BigDecimal.valueOf(0)
        totalDiscountAmount = BigDecimal.valueOf(0)

        amount = BigDecimal.valueOf(0)
        discountAmount = BigDecimal.valueOf(0)

        // Kotlin runs object initializers in source order, and shopcart and cartListBean are
        // declared above this block, so they are already assigned here.
        shopcartSelectedList = Transformations.map(shopcart, ShopcartCartListMapper)
        selectGoodeList = Transformations.map(cartListBean, CheckedGoodsMapper)
    }

    /**
     *
     * totalAmount: 总金额
     * totalDiscountAmount: 优惠金额
     * totalCount: 总商品数量
     * isDisount: 是否满足优惠
     * disTxt: 折扣文本提示
     */
    private fun discountAmountTips(
        cartListBean: CartListBean?,
        rule: List<String>?,
        discountType: Int
    ): Map<String, Any> {
        // Holds the sum of dailyPrice times quantity over goods whose checked value converts to 1;
        // goods with a null checked value are skipped.
        var totalAmount = BigDecimal(0)
        var isDisount = false
        var disTxt = ""

        cartListBean?.goodsList?.forEach {
            if (null == it.checked) {
                return@forEach
            }

            if (it.checked!!.toInt() == 1) {
                totalAmount = totalAmount.add(DecimalUtils.multiply(it.dailyPrice.toString(), it.quantity.toString()))
            }
        }

        // rule[0] is the spend threshold and rule[1] the reduction or discount figure, as in
        // "100:20". Below the threshold the tip reports the shortfall and no discount: a total of
        // 80 against 100 gives "还差" plus DecimalUtils.subtract("100", "80"), with
        // totalDiscountAmount "0".
        if (totalAmount.compareTo(
                BigDecimal(rule?.get(0))
            ) < 0
        ) {
            isDisount = false
            disTxt = "还差${DecimalUtils.subtract(rule?.get(0), totalAmount.toString())}元"
            return mapOf(
                "totalAmount" to totalAmount.toString(),
                "totalDiscountAmount" to 0.toString(),
                "totalCount" to 0,
                "isDisount" to isDisount,
                "disTxt" to disTxt
            )
        } else {
            var amount = "0"
            when (discountType) {
                // Type 1 multiplies rule[1] by the total divided by rule[0] at scale 0 through
                // divideWithScale.
                1 -> {
                    amount = DecimalUtils.multiply(
                        rule?.get(1),
                        DecimalUtils.divideWithScale(
                            totalAmount.toString(),
                            rule?.get(0),
                            0
                        ).toString()
                    ).toString()
                }
                // Type 3 does the same multiplication, but first divides rule[1] by 10 through
                // DecimalUtils.divide.
                3 -> {
                    amount = DecimalUtils.multiply(
                        DecimalUtils.divide(
                            rule?.get(1),
                            "10"
                        ).toString(),
                        (DecimalUtils.divideWithScale(
                            totalAmount.toString(),
                            rule?.get(0),
                            0
                        )).toString()
                    ).toString()
                }
            }
            isDisount = true
            disTxt = "已满足"


            return mapOf(
                "totalAmount" to totalAmount.toString(),
                "totalDiscountAmount" to amount,
                "totalCount" to 0,
                "isDisount" to isDisount,
                "disTxt" to disTxt
            )
        }
    }

    /**
     * Count-based counterpart of discountAmountTips: it adds up the quantity of checked goods and
     * compares that with rule[0], which is 1 when there is no rule. Example: rule "3:10" with 2
     * selected units returns "还差1件", totalDiscountAmount "0" and isDisount false.
     */
    private fun discountCountTips(
        cartListBean: CartListBean?,
        rule: List<String>?,
        discountType: Int
    ): Map<String, Any> {

        val ruleCount = (rule?.get(0))?.toInt() ?: 1
        var totalCount = 0
        var isDisount = false
        var disTxt = ""

        cartListBean?.goodsList?.forEach { goods ->
            if (null == goods.checked) {
                return@forEach
            }

            if (goods.checked == 1) {
                totalCount += goods.quantity!!
            }
        }

        var amount = "0"
        // At or above the threshold, type 2 multiplies rule[1] by totalCount divided by ruleCount
        // at scale 0, and type 4 divides rule[1] by 10 first.
        if (totalCount >= ruleCount) {
            when (discountType) {
                2 -> {
                    amount = DecimalUtils.multiply(
                        rule?.get(1),
                        DecimalUtils.divideWithScale(
                            totalCount.toString(),
                            ruleCount.toString(),
                            0
                        ).toString()
                    ).toString()
                }
                4 -> {
                    amount = DecimalUtils.multiply(
                        DecimalUtils.divide(
                            rule?.get(1),
                            "10"
                        ).toString(),
                        (DecimalUtils.divideWithScale(
                            totalCount.toString(),
                            ruleCount.toString(),
                            0
                        )).toString()
                    ).toString()
                }
            }
            disTxt = "已满足"
            isDisount = true
        } else {
            disTxt = "还差${ruleCount - totalCount}件"
        }

        // On this path totalAmount is always "0", while totalCount holds the counted units.
        return mapOf(
            "totalAmount" to 0.toString(),
            "totalDiscountAmount" to amount,
            "totalCount" to totalCount,
            "isDisount" to isDisount,
            "disTxt" to disTxt
        )
    }

    /**
     * Returns the same keys for a multi-piece promotion; a null or positive actRuleAmount gives
     * "还差N件", where N is actRuleAmount or 1, so 2 gives "还差2件".
     */
    private fun discountMorePromotionTips(
        cartListBean: CartListBean?,
        actRuleAmount: Int?,
        actRuleCash: String?
    ): Map<String, Any> {
        var isDisount = false
        var disTxt = ""

        cartListBean?.goodsList?.forEach {
            if (null == it.checked) {
                return@forEach
            }

            it.checked!!.toInt()
        }

        var amount = "0"
        if ((actRuleAmount ?: 1) > 0) {
            disTxt = "还差${actRuleAmount ?: 1}件"
        } else {
            amount = DecimalUtils.multiply(
                actRuleCash,
                DecimalUtils.divideWithScale(
                    0.toString(),
                    actRuleAmount.toString(),
                    0
                ).toString()
            ).toString()
            disTxt = "已满足"
            isDisount = true
        }

        return mapOf(
            "totalAmount" to 0.toString(),
            "totalDiscountAmount" to amount,
            "totalCount" to 0,
            "isDisount" to isDisount,
            "disTxt" to disTxt
        )
    }

    /**
     * 统计加优惠文本
     */
    fun discountTips(cartListBean: CartListBean): Map<String, Any> {

        // A missing actDiscount or rule leaves rule null; types other than 1 to 4, null included,
        // give an empty map.
        val rule = cartListBean.actDiscount?.discountRule?.split(":")
        val discountType = cartListBean.actDiscount?.discountType

        val discountTipsMap = when (discountType) {
            1, 3 -> ShopcartTrialUtil.discountAmountTips(cartListBean, rule, discountType)
            2, 4 -> ShopcartTrialUtil.discountCountTips(cartListBean, rule, discountType)
            else -> emptyMap()
        }

        return discountTipsMap
    }

    /**
     * Builds the label from the same data. Type 1 with "100:20" gives "满100元减20元" and type 3 with
     * "100:8" gives "满100元8折". A multi-piece promotion with amount 3 and cash 50 gives "3件50元",
     * and category 0 gives "".
     */
    fun discountName(cartListBean: CartListBean): String {
        val discountType = discountType(cartListBean)
        var discountName = ""

        when (discountType) {
            1 -> {
                val rule = cartListBean.actDiscount?.discountRule?.split(":")
                discountName = when (cartListBean.actDiscount?.discountType) {
                    1 -> "满${rule?.get(0) ?: ""}元减${rule?.get(1) ?: ""}元"
                    2 -> "满${rule?.get(0) ?: ""}件减${rule?.get(1) ?: ""}元"
                    3 -> "满${rule?.get(0) ?: ""}元${rule?.get(1) ?: ""}折"
                    4 -> "满${rule?.get(0) ?: ""}件${rule?.get(1) ?: ""}折"
                    else -> ""
                }
            }
            2 -> {
                discountName = "${cartListBean.actMorePromotion?.actRuleAmount}件${
                    cartListBean.actMorePromotion?.actRuleCash
                }元"
            }
        }

        return discountName
    }

    /**
     * 0=无店铺优惠
     * 1=满减
     * 2=满N件
     */
    fun discountType(cartBean: CartListBean): Int {
        // actDiscount is checked first, so a shop with both promotions counts as 1.
        return when {
            cartBean.actDiscount != null -> {
                1
            }
            cartBean.actMorePromotion != null -> {
                2
            }
            else -> 0
        }

    }

    /**
     * 判断红包是否使用
     */
    fun uyclistdiscountTips(
        uyclist: List<Uyclist>?
    ) {
        if (uyclist.isNullOrEmpty()) {
        } else {
            // gives null when no entry is selected
            uyclist.firstOrNull {
                it.selected
            }
        }
    }

}
