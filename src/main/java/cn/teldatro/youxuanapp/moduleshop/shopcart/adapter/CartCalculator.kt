/*
 * Turns shopping-cart groups into a flat adapter list: each brand header row is followed by its
 * goods rows. It also computes cart totals, coupon savings and order-confirmation data from that
 * list. refreshItems rebuilds the list and carries checked flags and chosen coupons over from the
 * previous list, so each header's position is the index of its row and its goods sit at the
 * following indices. calculateSummary and buildOrderConfirm skip invalid headers and pool headers
 * that share an equal activity; the activity's calculate runs once over the pooled goods and its
 * result is recorded on each header. The remove methods edit the list in place, shift the
 * positions of later headers and goods, and notify the adapter with offsets that include its
 * header views.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import android.text.TextPaint
import android.text.style.CharacterStyle
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.moduleshop.ResColor
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.EquityCard
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Order
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderConfirmBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderGoods
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartActDiscountBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartActMorePromotionBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Uyclist
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.isShipFree
import com.chad.library.adapter.base.BaseQuickAdapter
import org.simple.eventbus.EventBus
import java.text.DecimalFormat

object CartCalculator {

    /**
     * Orders coupons by yxCoupon.expiryDate from latest to earliest, because the arguments to
     * compareValues are swapped. A null date compares as smallest, so coupons with no date or no
     * yxCoupon sort last.
     */
    class CouponComparator : Comparator<Uyclist> {
        override fun compare(o: Uyclist?, o1: Uyclist?): Int {
            val right = o1?.yxCoupon?.expiryDate
            val left = o?.yxCoupon?.expiryDate
            return compareValues(right, left)
        }
    }

    /**
     * Object implementing the no-argument function type, so it can be passed straight to lazy as
     * the initializer; each invoke makes a new ColorStyle.
     */
    object ColorStyleFactory : () -> ColorStyleFactory.ColorStyle {

        class ColorStyle : CharacterStyle() {
            /**
             * Only the text color changes, read from the cartHighlight resource each time the span
             * is drawn; a null paint is left alone.
             */
            override fun updateDrawState(paint: TextPaint?) {
                paint?.color = AppContextHolder.ColorUtils.getColor(ResColor.cartHighlight)
            }
        }

        override fun invoke(): ColorStyle = ColorStyle()
    }

    /**
     * Built once on first read through ColorStyleFactory and then shared, using lazy's default
     * synchronized mode.
     */
    private val highlightStyle by lazy(ColorStyleFactory)
    /**
     * Shows up to two fraction digits and drops trailing zeros, so 3.0 formats as "3" and 2.50 as
     * "2.5".
     */
    private val decimalFormat = DecimalFormat("0.##")
    /**
     * Same pattern as decimalFormat.
     */
    private val decimalFormatEvery = DecimalFormat("0.##")
    /**
     * Formats with no fraction digits.
     */
    private val countFormat = DecimalFormat("0")


    /**
     * Receiver and group are the same bean at the call in refreshItems. The header takes
     * goodsOffset as its own position, while buildGoodsItems puts its goods at goodsOffset + 1
     * onward. Invalid groups get no activity, and the flag after the goods list is true when
     * afterSales equals 0.
     */
    private fun CartListBean.buildHead(goodsOffset: Int, group: CartListBean, isInvalid: Boolean): ShopcartItem.BrandHeader {
        val goodsItems = buildGoodsItems(goodsOffset,group, isInvalid)
        return ShopcartItem.BrandHeader(
            goodsOffset,
            isInvalid,
            if (isInvalid) null else this.run {
                actDiscount.resolveActivity(actMorePromotion)
            },
            goodsGroupId ?: "",
            brandId ?: "",
            brandName,
            goodsItems,
            0 == afterSales,
            brandChecked = brandChecked,
            shopId = shopId
        )
    }


    /**
     * A discount bean wins over a multi-piece promotion, which is used only when the discount bean
     * is null; null from both yields no activity.
     */
    private fun ShopcartActDiscountBean?.resolveActivity(ruleMorePromotion: ShopcartActMorePromotionBean?): Promotion2? {
        return if (this != null) parseDiscountRule(this)
        else ruleMorePromotion?.buildMorePromotion()
    }


    /**
     * 构建满折/满减活动实例
     * @param rawRules   规则阈值到规则数值的映射
     */
    private fun ShopcartActDiscountBean.buildDiscountActivity(
        rawRules: Map<String, String>,
    ): Promotion2? {
        val id = actDiscountId ?: return null
        val name = this.actName
        val rules = rawRules.map { it.key.toDouble() to it.value.toDouble() }.toMutableList()
        // Any discountType other than 1 to 4 gives null, so the header ends up with no activity.
        return when (discountType) {
            1 -> Promotion2.FullPriceCut(id, name, rules)
            2 -> Promotion2.FullCountCut(id, name, rules)
            3 -> Promotion2.FullPriceDiscount(id, name, rules)
            4 -> Promotion2.FullCountDiscount(id, name, rules)
            else -> null
        }
    }

    /**
     * 解析满折/满减规则
     * discountRule 形如"200:85,300:80"
     */
    private fun parseDiscountRule(
        data: ShopcartActDiscountBean
    ): Promotion2? {
        // A null rule string yields an empty list and no activity. Entries that don't split into
        // exactly two non-empty parts are dropped, and a repeated threshold keeps its last value:
        // "200:85,300:80" becomes {200 to 85, 300 to 80}.
        val raw = data.discountRule?.split(",").orEmpty()
        if (raw.isEmpty()) return null
        val map = raw.map { it.split(":") }
            .filter { it.size == 2 && it[0].isNotEmpty() && it[1].isNotEmpty() }
            .associate { it[0] to it[1] }
        return data.buildDiscountActivity(map)
    }

    /**
     * 构建多件优惠活动实例
     */
    private fun ShopcartActMorePromotionBean.buildMorePromotion(): Promotion2 {
        // A single rule whose threshold is actRuleAmount as a Double and whose value is
        // actRuleCash.
        return Promotion2.MultiplePromotion(
            id = actMorePromotionId,
            name = actName,
            rules = listOf(actRuleAmount.toDouble() to actRuleCash)
        )
    }

    /**
     * Matches the previous header by goodsGroupId and brandId together, and the first match is
     * used. If that header was invalid, the return leaves the whole method (also is inline), so
     * nothing is copied. Otherwise the new header takes over the brand check, chosen coupon and
     * coupon list. Each new goods gets the checked flag of the old goods with the same cartId;
     * goods not found keep what buildGoodsItems gave them.
     */
    private fun ShopcartItem.BrandHeader.syncCheckedState(prevItems: List<CartMultiAdapter.CartItem>) {
        prevItems.filterIsInstance<HeaderClickItem>()
            .firstOrNull {
                it.shopCart.goodsGroupId == this.goodsGroupId &&
                        it.shopCart.brandId == this.brandId
            }
            ?.also { prevHeader ->
                if (prevHeader.shopCart.isInvalid) return
                this.brandChecked = prevHeader.shopCart.brandChecked
                this.selectedCoupon = prevHeader.shopCart.selectedCoupon
                this.coupons = prevHeader.shopCart.coupons
                prevHeader.shopCart.goods.forEach { prevGoods ->
                    this.goods.forEach { newGoods ->
                        if (prevGoods.goods.cartId == newGoods.goods.cartId) {
                            newGoods.goods.checked = prevGoods.goods.checked
                        }
                    }
                }
            }
    }

    /**
     * Counts only goods whose checked equals 1 and prices them at dailyPrice, ignoring activities
     * and coupons: checked goods 10.0 × 3 and 5.0 × 1 give (35.0, 4).
     */
    fun summarizeChecked(head: ShopcartItem.BrandHeader): Pair<Double, Int> {
        val checked = head.goods.filter { it.goods.checked == 1 }
        val price = checked.sumOf { it.goods.dailyPrice * it.goods.quantity }
        val count = checked.sumOf { it.goods.quantity }
        return price to count
    }

    /**
     * 计算总金额
     * 订单金额：真实的活动 （不减去优惠卷）+ 运费
     * 支付合计：订单金额（优化活动 没参与活动的 所有金额） - 优惠卷
     */
    fun calculateSummary(
        items: List<CartMultiAdapter.CartItem>,
        headRefreshCallback: (ShopcartItem.BrandHeader) -> Unit,
    ): TotalPriceResult {

        // totalCount counts every goods quantity in valid headers, checked or not, and is the
        // number posted for the cart badge. selectedAllNotInvalid stays true when there are no
        // valid headers.
        var totalCount = 0
        var totalOriginalPrice = 0.0//订单原始金额
        var totalPaymentAmount = 0.0//支付合计
        var totalShippingCost = 0.0//运费
        var selectedAllNotInvalid = true //选中且没有失效
        var totalSelectQuantity = 0          //选择的 总数量
        var orderCouponPrice = 0.0          //优惠卷金额
        var activityReducePrice = 0.0          //活动金额

        //step 1: 筛选数据
        val headers = items.filterIsInstance<HeaderClickItem>()
            .filter { !it.shopCart.isInvalid }

        //step 2: 分组：优惠活动、商品
        val grouped = linkedMapOf<Promotion2?, MutableList<HeaderClickItem>>()
        // Headers are pooled by their activity's equality, keeping first-seen order; all headers
        // with no activity share the null key.
        headers.forEach { h ->
            grouped.getOrPut(h.shopCart.activityType) { mutableListOf() }.add(h)
        }

        //step 3: 计算分组后的数量金额
        grouped.forEach { (activity, headers) ->
            if (activity != null) { //有活动的
                // The pooled goods include unchecked ones, so deciding which goods count is left
                // to calculate.
                val goods = mutableListOf<ShopcartItem.GoodsItem>()
                headers.forEach { h -> goods.addAll(h.shopCart.goods) }

                // 统一加购商品结算 -> 再次更新数据
                val result = activity.calculate(goods)
                // Every header in the pool gets the same pooled result, and the refresh callback
                // runs after that header's goods are counted. Coupons are not applied in this
                // branch.
                headers.forEach { h ->
                    h.shopCart.activityType?.recordResult(result)
                    //活动的运费
                    totalShippingCost += if (h.shopCart.hasCheckedGoods()) h.shopCart.shippingCost else 0.0
                    h.shopCart.goods.forEach { g ->
                        if (g.goods.checked != 1) {
                            selectedAllNotInvalid = false
                        } else {
                            totalSelectQuantity += g.goods.quantity
                        }
                        totalCount += g.goods.quantity
                    }
                    headRefreshCallback(h.shopCart)
                }
                // For original 120 and activity price 90, the payment grows by 90 and the activity
                // reduction by 30; only the payment side is floored at zero.
                totalOriginalPrice += result.originalPrice
                totalPaymentAmount += result.activityPrice.coerceAtLeast(0.0)
                activityReducePrice += (result.originalPrice - result.activityPrice)
            } else {
                // Headers without an activity are priced one brand at a time at dailyPrice, so
                // each brand's coupon is checked against that brand's own subtotal.
                headers.forEach { headerHolder ->
                    var price = 0.0                          // 单个品牌 原始价格
                    // 购物车 商品数量 + 商品价格 + 优惠卷价格
                    totalShippingCost += if (headerHolder.shopCart.hasCheckedGoods()) headerHolder.shopCart.shippingCost else 0.0
                    headerHolder.shopCart.goods.forEach {
                        if (it.goods.checked != 1) {
                            selectedAllNotInvalid = false
                        } else {
                            totalSelectQuantity += it.goods.quantity
                            price += it.goods.dailyPrice * it.goods.quantity
                        }
                        totalCount += it.goods.quantity
                    }
                    totalOriginalPrice += price
                    totalPaymentAmount += price
                    //选择的优惠卷及使用金额
                    val useCoupon = headerHolder.shopCart.selectedCoupon
                    // A coupon counts only when the brand has checked goods. A ship-free coupon
                    // takes the brand's shipping back out of totalShippingCost instead of lowering
                    // the payment; any other coupon is valued by calcCouponDiscount on the brand
                    // subtotal.
                    if (null != useCoupon && headerHolder.shopCart.hasCheckedGoods()) {
                        if (useCoupon.isShipFree) totalShippingCost -= headerHolder.shopCart.shippingCost
                        else {
                            val useCouponPrice =
                                calcCouponDiscount(
                                    price,
                                    headerHolder.shopCart.checkedQuantity,
                                    headerHolder.shopCart.shippingCost,
                                    useCoupon
                                )
                            orderCouponPrice += useCouponPrice
                            // The floor applies to the running total across all brands so far, not
                            // just this brand: a payment of 50 with a coupon worth 60 becomes 0,
                            // while orderCouponPrice still grows by 60.
                            totalPaymentAmount = (totalPaymentAmount - useCouponPrice).coerceAtLeast(0.0)
                        }
                    }
                }
            }
        }
        //购物车 商品数量
        EventBus.getDefault().post(CarCountBean(totalCount), "SHOP_CART_COUNT_TAG")


        // The count event is posted on every call, before the result is built. The result holds
        // selected quantity, original amount, payment, shipping, the all-selected flag, coupon
        // total and activity reduction, in that order.
        return TotalPriceResult(
            totalSelectQuantity,
            totalOriginalPrice,
            totalPaymentAmount,
            totalShippingCost,
            selectedAllNotInvalid,
            orderCouponPrice,
            activityReducePrice
        )
    }


    /**
     * 判断是否达到优惠（仅多件优惠）
     */
    fun findReachedMorePromotion(moreActHeads: List<CartMultiAdapter.CartItem>): Promotion2.MultiplePromotion? {
        // Only headers with checked goods and a multi-piece promotion take part.
        val heads = moreActHeads.filterIsInstance<HeaderClickItem>()
            .filter { it.shopCart.hasCheckedGoods() && it.shopCart.activityType is Promotion2.MultiplePromotion }

        // Grouped by the activity id rather than the object, so headers whose promotions share an
        // id are counted together.
        val grouped = linkedMapOf<String?, MutableList<HeaderClickItem>>()
        heads.forEach { h ->
            grouped.getOrPut(h.shopCart.activityType?.id) { mutableListOf() }.add(h)
        }

        grouped.forEach { (_, headers) ->
            if (headers.isEmpty()) return@forEach
            // The first header's promotion supplies the rules for the whole group, and rules[0]
            // must exist or the index throws.
            val promotion = headers[0].shopCart.activityType as Promotion2.MultiplePromotion
            // Running checked quantity for this group, carried from header to header.
            var mackCount = 0
            headers.forEach { headerHolder ->
                val headerCount = headerHolder.shopCart.goods.sumOf { if (it.goods.checked == 1) it.goods.quantity else 0 }
                mackCount += headerCount
                // The checked quantity summed across this activity's headers reaches the first
                // rule's threshold: with 3, the third piece reaches it. The first promotion to pass
                // is returned.
                if (mackCount >= promotion.rules[0].first) {
                    return promotion
                }
            }
        }
        // Null when no group reaches its first threshold or no header qualifies.
        return null
    }

    /**
     * 判断是删除头信息
     */
    fun removeHeadItems(
        items: MutableList<CartMultiAdapter.CartItem>,
        head: ShopcartItem.BrandHeader,
        shopCartAdapter: BaseQuickAdapter<*, *>,
    ) {
        val size = items.size
        var index = -1
        // index moves for every element visited, removed or not, so it always matches the
        // element's index in the list as it was before any removal.
        items.iterator().apply {
            while (hasNext()) {
                ++index
                next()
                // Only this brand's rows go: the header and its goods. With position 4 and 2 goods,
                // indices 4..6 go, and the adapter is told (4 + headerLayoutCount, 3).
                if (index < head.position || index > head.position + head.goods.size) continue
                remove()
            }
        }
        // The later brands move up by the removed rows, so positions stay list indices.
        items.filterIsInstance<HeaderClickItem>().filter { it.shopCart.position > head.position }.forEach { later ->
            later.shopCart.position -= head.goods.size + 1
            // Each later header's goods shift by the same count as the header, so they stay right
            // after it.
            later.shopCart.goods.forEach { it.position -= head.goods.size + 1 }
        }
        // head is no longer in items, so its own position was not shifted and still names the
        // first removed row; headerLayoutCount converts that list index to the adapter position.
        shopCartAdapter.notifyItemRangeRemoved(
            head.position + shopCartAdapter.headerLayoutCount,
            head.goods.size + 1
        )
    }

    /**
     *订单确认对象
     */
    fun buildOrderConfirm(items: List<CartMultiAdapter.CartItem>): OrderConfirmBean {
        // One Order is built per valid header with checked goods, in grouping order.
        val orderList = arrayListOf<Order>()
        var countNormal = 0
        var countActMore = 0

        val heads = items.filterIsInstance<HeaderClickItem>()
            .filter { !it.shopCart.isInvalid && it.shopCart.hasCheckedGoods() }

        // Same pooling as calculateSummary: equal activities share a key, and null collects the
        // headers with no activity.
        val grouped = linkedMapOf<Promotion2?, MutableList<HeaderClickItem>>()
        heads.forEach { h ->
            grouped.getOrPut(h.shopCart.activityType) { mutableListOf() }.add(h)
        }

        var summCost = 0.0
        var normalDiscount = 0.0
        var specialDiscount = 0.0
        grouped.forEach { (activity, headers) ->
            if (activity != null) {
                val allGoods = mutableListOf<ShopcartItem.GoodsItem>()
                headers.forEach { allGoods.addAll(it.shopCart.goods) }
                // calculate sees every goods in the pool, checked or not, and its result is
                // recorded on each header before that header's order is built.
                val result = activity.calculate(allGoods)

                headers.forEach { headerHolder ->
                    headerHolder.shopCart.activityType?.recordResult(result)
                    val cost = if (headerHolder.shopCart.hasCheckedGoods()) headerHolder.shopCart.shippingCost else 0.0
                    var price = 0.0
                    var priceNum = 0
                    // Only checked goods count, and the order amount here uses effectivePrice, not
                    // dailyPrice.
                    headerHolder.shopCart.goods.forEach {
                        if (it.goods.checked != 1) return@forEach
                        countNormal += it.goods.quantity
                        priceNum += it.goods.quantity
                        price += it.goods.quantity * it.effectivePrice
                    }
                    // A multi-piece promotion fills multiActivityId and leaves
                    // preferentialActivityId null; any other activity does the reverse.
                    val isMoreType = activity is Promotion2.MultiplePromotion
                    val orderGoods = headerHolder.shopCart.goods.filter { it.goods.checked == 1 }.map {
                        OrderGoods(
                            it.goods.cartId, it.goods.goodsId, it.goods.goodsName,
                            it.goods.goodsSpecId, it.effectivePrice, it.goods.quantity,
                            it.goods.specOne, it.goods.specTwo,
                            it.goods.goodsDefaultImage, it.goods.supplyPrice ?: 0.0
                        )
                    }.toList()

                    // Activity orders carry no coupon id and a zero promotion amount. Both
                    // branches use the same after-sale placeholder card, and isCouponActivity
                    // defaults to true when discountType is null.
                    orderList.add(
                        Order(
                            headerHolder.shopCart.cleanBrandName,
                            headerHolder.shopCart.brandId,
                            activityMarket = null,
                            promotionAmount = 0.0,
                            shippingCost = null,
                            shippingTime = null,
                            orderAmount = price,
                            totalNum = priceNum,
                            goodsGroupId = headerHolder.shopCart.goodsGroupId,
                            preferentialActivityId = if (isMoreType) null else activity.id,
                            multiActivityId = if (isMoreType) (activity as Promotion2.MultiplePromotion).id else null,
                            goodsList = orderGoods,
                            remarks = "",
                            offerCouponName = headerHolder.shopCart.cleanBrandName,
                            userYxCouponId = "",
                            equityCard = if (headerHolder.shopCart.isAfterSale) EquityCard("", 0.0, "", -1, null) else null,
                            isCouponActivity =  headerHolder.shopCart.discountType?.isCoupon?: true, shopId = headerHolder.shopCart.shopId
                        )
                    )
                }
                // specialDiscount sums the original amounts of all groups. The saving, with the
                // activity price floored at zero, goes to summCost for multi-piece promotions and
                // to normalDiscount for the others.
                specialDiscount += result.originalPrice
                if (activity is Promotion2.MultiplePromotion) {
                    summCost += result.originalPrice - result.activityPrice.coerceAtLeast(0.0)
                } else {
                    normalDiscount += result.originalPrice - result.activityPrice.coerceAtLeast(0.0)
                }
            } else {
                // Brands without an activity use dailyPrice for orderAmount, while each OrderGoods
                // still carries effectivePrice. promotionAmount comes from orgBrandMap and is 0.0
                // when that is absent.
                headers.forEach { headerHolder ->
                    var price = 0.0
                    val cost = if (headerHolder.shopCart.hasCheckedGoods()) headerHolder.shopCart.shippingCost else 0.0
                    var priceNum = 0

                    headerHolder.shopCart.goods.forEach {
                        if (it.goods.checked != 1) return@forEach
                        countNormal += it.goods.quantity
                        priceNum += it.goods.quantity
                        price += it.goods.dailyPrice * it.goods.quantity
                        // 使用优惠券且有优惠价时按优惠价计算，结果未被使用
                        val useCoupon = !headerHolder.shopCart.userYxCouponId.isNullOrBlank() && (it.goods.preferentialPrice != null && it.goods.preferentialPrice!! > 0.0)
                        val goodsPrice = if (useCoupon) it.goods.preferentialPrice!! * it.goods.quantity else it.goods.dailyPrice * it.goods.quantity
                    }
                    specialDiscount += price
                    // A brand flagged isAfterSale gets a placeholder EquityCard; otherwise no card
                    // is sent.
                    val equityCard = if (headerHolder.shopCart.isAfterSale) EquityCard("", 0.0, "", -1, null) else null
                    val orderGoods = headerHolder.shopCart.goods.filter { it.goods.checked == 1 }.map {
                        OrderGoods(
                            it.goods.cartId,
                            it.goods.goodsId, it.goods.goodsName, it.goods.goodsSpecId,
                            it.effectivePrice, it.goods.quantity, it.goods.specOne,
                            it.goods.specTwo, it.goods.goodsDefaultImage, it.goods.supplyPrice ?: 0.0
                        )
                    }.toList()

                    // Unlike activity orders, these orders pass the brand's userYxCouponId
                    // through.
                    orderList.add(
                        Order(
                            headerHolder.shopCart.cleanBrandName,
                            headerHolder.shopCart.brandId,
                            activityMarket = null,
                            promotionAmount = (headerHolder.shopCart.orgBrandMap?.totalPreferentialAmount) ?: 0.0,
                            shippingCost = null,
                            shippingTime = null,
                            orderAmount = price,
                            totalNum = priceNum,
                            goodsGroupId = headerHolder.shopCart.goodsGroupId,
                            preferentialActivityId = null,
                            multiActivityId = null,
                            goodsList = orderGoods,
                            remarks = "",
                            offerCouponName = headerHolder.shopCart.cleanBrandName,
                            userYxCouponId = headerHolder.shopCart.userYxCouponId,
                            equityCard = equityCard,
                            isCouponActivity = headerHolder.shopCart.discountType?.isCoupon?: true, shopId = headerHolder.shopCart.shopId
                        )
                    )
                }
            }
        }
        // countNormal + countActMore equals the checked quantity over every order built, since
        // only countNormal is incremented.
        return OrderConfirmBean(orderList, normalDiscount, summCost, countNormal + countActMore, specialDiscount)
    }


    /**
     * 刷新数据
     */
    fun refreshItems(
        items: MutableList<CartMultiAdapter.CartItem>,
        listData: List<CartListBean>?,
        listener: HeaderClickItem.HeaderClickListener,
    ) {
        // The old rows are copied before items is cleared so syncCheckedState can read the
        // previous state; the copy is cleared at the end.
        val curItems = ArrayList(items)
        items.clear()
        listData?.let {
            // Running list index of the next header: groups with 2 and 3 goods put headers at 0
            // and 3, and goods at 1, 2 and 4, 5, 6. A null listData leaves items empty.
            var goodsIndex = 0
            it.forEach { group ->
                val headItem = group.buildHead(goodsIndex, group, group.isFail)
                headItem.syncCheckedState(curItems)

                // Each goods row keeps a reference to its header row and is told whether the
                // header's activity is a multi-piece promotion.
                val clickHead = HeaderClickItem(headItem, listener)
                items.add(clickHead)
                items.addAll(headItem.goods.map {
                    GoodsClickItem(it, clickHead, headItem.activityType is Promotion2.MultiplePromotion)
                })
                goodsIndex = headItem.position + headItem.goods.size + 1
            }
        }
        curItems.clear()
    }

    //选择优惠卷
    fun pickBestCoupon(
        totalOriginalPrice: Double,
        quantity: Int,
        shippingCost: Double,
        coupons: List<Uyclist>?,
        usedCoupons: List<Uyclist>,
    ): Uyclist? {
        // bestSaving starts at 0, so only a coupon with a positive saving can be picked, and null
        // comes back when none saves anything.
        var bestCoupon: Uyclist? = null
        var bestSaving = 0.0
        coupons?.let {
            // Coupons already used by other brands are skipped, compared by equals through
            // contains. A new coupon must save strictly more to win, so among equal savings the
            // one sorted first, which expires latest, stays chosen.
            it.filter { coupon -> !usedCoupons.contains(coupon) }
                .sortedWith(CouponComparator())
                .forEach { coupon ->
                    val saving = calcCouponDiscount(totalOriginalPrice, quantity, shippingCost, coupon)
                    if (saving > bestSaving) {
                        bestSaving = saving
                        bestCoupon = coupon
                    }
                }
        }
        return if (bestSaving == 0.0) null else bestCoupon
    }

    //计算优惠卷价格
    fun calcCouponDiscount(
        totalOriginalPrice: Double,
        quantity: Int,
        shippingCost: Double,
        coupon: Uyclist?,
    ): Double {
        // A missing coupon or missing yxCoupon saves nothing.
        if (coupon == null) return 0.0
        val yx = coupon.yxCoupon ?: return 0.0

        // typeExt picks the kind of saving: 1 is a fixed amount, 2 a rate where amount is the
        // fraction paid, 3 the shipping cost. limitType picks the condition: 0 and 2 have none, 1
        // needs a subtotal of at least limitAmount, 3 a quantity of at least floorCount. Other
        // values save nothing.
        return when (yx.typeExt) {
            1 -> when (yx.limitType) {
                0, 2 -> yx.amount
                // A fixed 20 with limitAmount 100 saves 20 at a subtotal of 100 and nothing at 99.
                1 -> if (totalOriginalPrice >= yx.limitAmount) yx.amount else 0.0
                3 -> if (quantity >= yx.floorCount) yx.amount else 0.0
                else -> 0.0
            }
            2 -> when (yx.limitType) {
                // With amount 0.85 and subtotal 200, the saving is 200 × 0.15 = 30.
                0, 2 -> totalOriginalPrice * (1 - yx.amount)
                1 -> if (totalOriginalPrice >= yx.limitAmount) totalOriginalPrice * (1 - yx.amount) else 0.0
                3 -> if (quantity >= yx.floorCount) totalOriginalPrice * (1 - yx.amount) else 0.0
                else -> 0.0
            }
            3 -> when (yx.limitType) {
                0, 2 -> shippingCost
                1 -> if (totalOriginalPrice >= yx.limitAmount) shippingCost else 0.0
                3 -> if (quantity >= yx.floorCount) shippingCost else 0.0
                else -> 0.0
            }
            else -> 0.0
        }
    }

    /**
     * remove 商品 + 更新的Header 的 position
     */
    fun removeGoodsItem(
        goods: ShopcartItem.GoodsItem,
        head: ShopcartItem.BrandHeader,
        items: MutableList<CartMultiAdapter.CartItem>,
        shopCartAdapter: BaseQuickAdapter<*, *>,
    ) {
        // The size decides the path: removing the last goods of a brand takes its header with it.
        val size = head.goods.size
        var index = -1

        // The header and its only goods occupy position and position + 1, and both are removed;
        // later headers and their goods move up by 2.
        if (size == 1) {
            items.iterator().apply {
                while (hasNext()) {
                    val clickItem = next()
                    ++index
                    if (index < head.position || index > head.position + head.goods.size) {
                        // Only headers past the removed pair are shifted; later goods rows are
                        // shifted through their header's goods list.
                        if (index > head.position + head.goods.size && clickItem is HeaderClickItem) {
                            val header = clickItem.shopCart
                            header.position = header.position - 2
                            clickItem.shopCart.goods.forEach { it.position = it.position - 2 }
                        }
                    } else {
                        remove()
                    }
                }
            }
            shopCartAdapter.notifyItemRangeRemoved(
                head.position + shopCartAdapter.headerLayoutCount,
                2
            )
        } else {
            // The goods leaves head's list first, so the positions after it drop by one and the
            // new final goods is marked last.
            head.goods.remove(goods)
            head.goods.forEachIndexed { index, goodsItem ->
                if (goodsItem.position > goods.position) {
                    goodsItem.position = goodsItem.position - 1
                }
                if (index == head.goods.size - 1) {
                    goodsItem.last = true
                }
            }

            // index still starts at -1 because the single-goods branch did not run. The row at
            // goods.position is removed, and every later header moves up by one along with its
            // goods.
            items.iterator().apply {
                while (hasNext()) {
                    val clickItem = next()
                    ++index
                    if (index != goods.position) {
                        if (index > goods.position && clickItem is HeaderClickItem) {
                            val header = clickItem.shopCart
                            header.position = header.position - 1
                            clickItem.shopCart.goods.forEach { it.position = it.position - 1 }
                        }
                    } else {
                        remove()
                    }
                }
            }
            // goods.position is not changed above, since only goods after it are shifted, so it
            // still names the removed row.
            shopCartAdapter.notifyItemRemoved(goods.position + shopCartAdapter.headerLayoutCount)
        }
    }

    /**
     * 构建商品数据
     */
    fun buildGoodsItems(
        goodsOffset: Int,
        group: CartListBean,
        isInvalid: Boolean,
    ) = mutableListOf<ShopcartItem.GoodsItem>().apply {
        // A null goodsList gives an empty list. Positions start one past goodsOffset, leaving that
        // index for the header, and only the final goods gets last set.
        group.goodsList?.let {
            it.forEachIndexed { index, purchaseData ->
                add(
                    ShopcartItem.GoodsItem(
                        goodsOffset + 1 + index,
                        purchaseData,
                        group.actMorePromotion,
                        isInvalid,
                        index == it.size - 1
                    )
                )
            }
        }
    }


    /**
     * Walks the rules in list order, so the result holds for thresholds in ascending order: prev
     * is the highest tier reached and next the first tier not reached. With rules (200, 85), (300,
     * 80), a sum of 250 gives prev (200, 85) and next (300, 80), 100 gives prev null, and 350
     * gives next null. Empty rules give both null.
     */
    fun findTierAt(
        curSum: Double,
        activityType: Promotion2,
    ): ResultRule {
        val rules = activityType.rules
        val count = rules.size

        var prev: Pair<Double, Double>? = null
        var next: Pair<Double, Double>? = null
        for (index in 0 until count) {
            val rule = rules[index]
            if (curSum >= rule.first) {
                prev = rule
                if (index == count - 1) {
                    next = null
                    break
                }
            } else if (curSum < rule.first) {
                next = rule
                prev = if (index == 0) null else rules[index - 1]
                break
            }
        }
        if (activityType is Promotion2.MultiplePromotion) {
            // For a multi-piece promotion, prev is the highest threshold the sum reaches.
            prev = rules.lastOrNull { it.first <= curSum }
        }
        return ResultRule(prev, next)
    }

    /**
     * 已勾选商品的品牌所选用的优惠卷
     */
    fun getUsedCoupons(mShopCartItems: List<HeaderClickItem>): List<Uyclist> {
        // Only brands with checked goods count, and brands with no selected coupon are skipped.
        return mShopCartItems.filter { it.shopCart.hasCheckedGoods() }
            .mapNotNull { it.shopCart.selectedCoupon }
    }

    /**
     * Returns the same list as getUsedCoupons.
     */
    fun collectCoupons(mShopCartItems: List<HeaderClickItem>): List<Uyclist> = getUsedCoupons(mShopCartItems)

}
