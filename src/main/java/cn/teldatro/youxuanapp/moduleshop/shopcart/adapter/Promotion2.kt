/*
 * Prices a cart's checked goods under one of five promotion kinds and reports the tier reached.
 * Each calculate keeps only goods with checked == 1 and sums quantity times price. It then asks
 * CartCalculator.findTierAt for a tier, measured against either the money total or the piece
 * count. The tier's value is applied as a cut, as a discount on a ten-point scale or as a bundle
 * price, and both totals come back in an ActivityResult. Promotions compare and hash by id alone,
 * so two kinds sharing an id count as one in sets and maps.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

sealed class Promotion2 {
    abstract fun getId(): String
    abstract fun getRules(): List<Pair<Double, Double>> // 各档位定义
    /**
     * Callers pass the whole goods list, and each implementation filters out unchecked goods
     * itself.
     */
    abstract fun calculate(goods: List<ShopcartItem.GoodsItem>): ActivityResult
    fun recordResult(result: ActivityResult) {
    }

    /**
     * Kind, name and rules are ignored, so any two promotions with the same id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Promotion2) return false
        return other.getId() == this.getId()
    }

    /**
     * Hashes only the id, matching equals, so hashed collections treat promotions with the same id
     * as one.
     */
    override fun hashCode(): Int {
        return getId().hashCode()
    }

    // 满额减
    data class FullPriceCut(
        private val id: String,
        private val name: String?,
        private val rules: List<Pair<Double, Double>>
    ) : Promotion2() {
        override fun getId(): String = id
        fun getName(): String? = name
        override fun getRules(): List<Pair<Double, Double>> = rules

        override fun calculate(goods: List<ShopcartItem.GoodsItem>): ActivityResult {
            // Goods whose checked is anything but 1 count toward neither the threshold nor the
            // price.
            val activeGoods = goods.filter { it.getGoods().checked == 1 }
            val total = activeGoods.sumOf {
                val dailyPrice = it.getGoods().dailyPrice
                dailyPrice * it.getGoods().quantity
            }
            // The tier is looked up against the money total, which is also reported as the
            // condition value.
            val rule = CartCalculator.findTierAt(total, this)

            // With no tier met the price stays at the total; otherwise the tier's second value is
            // subtracted, e.g. total 200 with tier (150, 20) gives 180.
            val result = if (rule.getMeetRule() != null) {
                total - (rule.getMeetRule()?.second ?: 0.0)
            } else {
                total
            }
            return ActivityResult(total, result, total, rule)
        }
    }

    // 满额折扣
    data class FullPriceDiscount(
        private val id: String,
        private val name: String?,
        private val rules: List<Pair<Double, Double>>
    ) : Promotion2() {
        override fun getId(): String = id
        fun getName(): String? = name
        override fun getRules(): List<Pair<Double, Double>> = rules

        override fun calculate(goods: List<ShopcartItem.GoodsItem>): ActivityResult {
            val activeGoods = goods.filter { it.getGoods().checked == 1 }
            val total = activeGoods.sumOf {
                val dailyPrice = it.getGoods().dailyPrice
                dailyPrice * it.getGoods().quantity
            }
            val rule = CartCalculator.findTierAt(total, this)

            val result = if (rule.getMeetRule() != null) {
                // The tier value is a discount on a ten-point scale: total 200 with tier (150,
                // 8.5) gives 200 × 0.85 = 170.
                total * (rule.getMeetRule()!!.second / 10)
            } else {
                total
            }
            return ActivityResult(total, result, total, rule)
        }
    }

    // 满件减
    data class FullCountCut(
        private val id: String,
        private val name: String?,
        private val rules: List<Pair<Double, Double>>
    ) : Promotion2() {
        override fun getId(): String = id
        fun getName(): String? = name
        override fun getRules(): List<Pair<Double, Double>> = rules

        override fun calculate(goods: List<ShopcartItem.GoodsItem>): ActivityResult {
            val activeGoods = goods.filter { it.getGoods().checked == 1 }
            val count = activeGoods.sumOf { it.getGoods().quantity }
            val count2 = count.toDouble()
            val total = activeGoods.sumOf {
                val dailyPrice = it.getGoods().dailyPrice
                dailyPrice * it.getGoods().quantity
            }
            // The threshold is the summed quantity, but the cut still comes off the money total: 3
            // pieces at 40 with tier (3, 15) give 120 - 15 = 105.
            val rule = CartCalculator.findTierAt(count2, this)

            val result = if (rule.getMeetRule() != null) {
                total - (rule.getMeetRule()?.second ?: 0.0)
            } else {
                total
            }
            // Here conditionCurrent carries the piece count, not money.
            return ActivityResult(total, result, count2, rule)
        }
    }

    // 满件折扣
    data class FullCountDiscount(
        private val id: String,
        private val name: String?,
        private val rules: List<Pair<Double, Double>>
    ) : Promotion2() {
        override fun getId(): String = id
        fun getName(): String? = name
        override fun getRules(): List<Pair<Double, Double>> = rules

        override fun calculate(goods: List<ShopcartItem.GoodsItem>): ActivityResult {
            val activeGoods = goods.filter { it.getGoods().checked == 1 }
            val count = activeGoods.sumOf { it.getGoods().quantity }
            val count2 = count.toDouble()
            val total = activeGoods.sumOf {
                val dailyPrice = it.getGoods().dailyPrice
                dailyPrice * it.getGoods().quantity
            }
            // The tier is found by piece count, as in the count cut, and the total is scaled as in
            // the price discount: 4 pieces totalling 100 under tier (4, 9) give 90.
            val rule = CartCalculator.findTierAt(count2, this)

            val result = if (rule.getMeetRule() != null) {
                total * (rule.getMeetRule()!!.second / 10)
            } else {
                total
            }
            return ActivityResult(total, result, count2, rule)
        }
    }

    // 多件促销：每满基数件按优惠值计价
    data class MultiplePromotion(
        private val id: String,
        private val name: String?,
        private val rules: List<Pair<Double, Double>>
    ) : Promotion2() {
        override fun getId(): String = id
        fun getName(): String? = name
        override fun getRules(): List<Pair<Double, Double>> = rules

        override fun calculate(goods: List<ShopcartItem.GoodsItem>): ActivityResult {
            // Sorting dearest first decides which units leftoverPrice counts as bundled.
            val activeGoods =
                goods.filter { it.getGoods().checked == 1 }.sortedWith(RateComparator())
            // Unlike the other kinds, this sums each item's effective price rather than its daily
            // price.
            val total = activeGoods.sumOf {
                val effectivePrice = it.getEffectivePrice()
                effectivePrice * it.getGoods().quantity
            }


            val totalCount = activeGoods.sumOf { it.getGoods().quantity }.toDouble()
            val rule = CartCalculator.findTierAt(totalCount, this)
            // The price is whole groups times the tier value plus the pieces left over at their
            // price: 5 items with tier (2, 30) give 2 groups, 60, plus the cheapest piece.
            val result = if (rule.getMeetRule() != null) {
                (totalCount / (rule.getMeetRule()?.first ?: 0.0)).toInt()
                    .let { (rule.getMeetRule()?.second ?: 0.0) * it + leftoverPrice(activeGoods, it * (rule.getMeetRule()?.first ?: 0.0).toInt()) }
            } else {
                total
            }
            return ActivityResult(total, result, totalCount, rule)
        }

        // The pieces after the first bundled ones (the dearest go in bundles), at their price.
        private fun leftoverPrice(sortedGoods: List<ShopcartItem.GoodsItem>, bundled: Int): Double {
            var skipped = 0
            var price = 0.0
            // Walks every unit in sorted order: quantities 2 and 3 with bundled 4 skip both units
            // of the dearer item and two of the next, so only the last unit is priced.
            sortedGoods.forEach { item ->
                repeat(item.getGoods().quantity) { if (skipped < bundled) skipped++ else price += item.getEffectivePrice() }
            }
            return price
        }

        // 用于排序的比较器
        class RateComparator : Comparator<ShopcartItem.GoodsItem> {
            override fun compare(a: ShopcartItem.GoodsItem, b: ShopcartItem.GoodsItem): Int {
                // The arguments are swapped so that higher effective prices sort first.
                return compareValues(b.getEffectivePrice(), a.getEffectivePrice()) // 降序
            }
        }
    }
}

// Property forms of the id and rules the cart code reads.
val Promotion2.id: String get() = getId()

val Promotion2.rules: List<Pair<Double, Double>> get() = getRules()
