/*
 * Checks the cart's price rules in CartCalculator and Promotion2 against the stub server's cart:
 * finding a tier, full-price cuts, count discounts, multi-piece bundles, a shop's discount tips,
 * picking a coupon, settling, and removing a brand. Most tests sign in and build the cart rows
 * once from getCartGoodsList through refreshItems. They then price copies of the goods beans at
 * chosen quantities, so the server's cart is only read. The expected numbers follow from the stub
 * prices: 89.90 for the lipstick and 49.00 for the cleanser.
 */
package cn.teldatro.youxuanapp.moduleshop

import android.view.View
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.CartCalculator
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.CartMultiAdapter
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.HeaderClickItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.Promotion2
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.ShopcartItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartActDiscountBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartTrialUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import stubserver.StubServer

/** The price rules the cart rests on: activity tiers, multi-piece bundles, the best coupon, and a brand's removal and settling. */
class CartRulesTest : ShopTest() {

    /**
     * A getter, so each use asks ApiManager's Retrofit for a new ShopcartApi proxy.
     */
    private val api get() = ApiManager.instance.retrofit.create(ShopcartApi::class.java)

    /** The cart's rows as the cart builds them from the server's answer. */
    private fun rows(): MutableList<CartMultiAdapter.CartItem> {
        val items = mutableListOf<CartMultiAdapter.CartItem>()
        // runBlocking waits for the suspend call, and data!! throws if the answer carries no data.
        // NoClicks is passed because these rows never reach a screen.
        CartCalculator.refreshItems(items, runBlocking { api.getCartGoodsList(emptyMap()) }.data!!.cartList, NoClicks)
        return items
    }

    /** A cart goods row of [bean] bought [quantity] times. */
    private fun item(bean: ShopcartGoodsListBean, quantity: Int) =
        ShopcartItem.GoodsItem(0, bean.copy(quantity = quantity), null, false, false)

    /**
     * Keys every goods bean under every brand header by its name. If a name repeats, associate
     * keeps the last bean.
     */
    private fun goods(items: List<CartMultiAdapter.CartItem>) =
        items.filterIsInstance<HeaderClickItem>().flatMap { it.shopCart.goods }.associate { it.goods.goodsName to it.goods }

    @Test
    fun activityTiersAreReachedAtTheirThreshold() {
        // Tiers are (threshold, amount) pairs: spending 100 cuts 10, and spending 200 cuts 30.
        val cut = Promotion2.FullPriceCut("71", "美妆满减节", listOf(100.0 to 10.0, 200.0 to 30.0))
        // One cent below the lowest threshold meets no tier, so the met rule is null.
        assertNull(CartCalculator.findTierAt(99.99, cut).getMeetRule())
        assertEquals(100.0 to 10.0, CartCalculator.findTierAt(100.0, cut).getMeetRule())
        assertEquals(200.0 to 30.0, CartCalculator.findTierAt(200.0, cut).getMeetRule())
        val bundles = Promotion2.MultiplePromotion("91", "任选", listOf(2.0 to 100.0, 3.0 to 120.0))
        // For bundles the threshold is a piece count. 5 pieces pass both 2 and 3, and the higher
        // tier reached, 3 for 120, is the one returned.
        assertEquals(3.0 to 120.0, CartCalculator.findTierAt(5.0, bundles).getMeetRule())

        signIn()
        val lipstick = goods(rows())["花漾保湿口红"]!!
        // 2 x 89.90 = 179.80 reaches 100: 10 off; by count, 2 pieces at 9 tenths.
        assertEquals(169.8, cut.calculate(listOf(item(lipstick, 2))).activityPrice, 0.001)
        // One lipstick is 89.90, below 100, so its price is unchanged.
        assertEquals(89.9, cut.calculate(listOf(item(lipstick, 1))).activityPrice, 0.001)
        val byCount = Promotion2.FullCountDiscount("72", "家居满件折", listOf(2.0 to 9.0, 3.0 to 8.0))
        // 179.80 x 0.9 = 161.82.
        assertEquals(161.82, byCount.calculate(listOf(item(lipstick, 2))).activityPrice, 0.001)
    }

    @Test
    fun aShopsAmountDiscountSumsItsCheckedGoods() {
        signIn()
        val lipstick = goods(rows())["花漾保湿口红"]!!
        // The same 100-cut-10 tier, given to the bean as the rule string "100:10".
        val cut = ShopcartActDiscountBean("71", "5001", "美妆满减节", "100:10", 1, null, null)
        fun tips(vararg goods: ShopcartGoodsListBean) =
            ShopcartTrialUtil.discountTips(CartListBean(cut, null, 1, goodsList = goods.toMutableList()))
        // 2 x 89.90 = 179.80 reaches 100 once: 10 off; the unchecked piece stays out.
        val met = tips(lipstick.copy(quantity = 2, checked = 1), lipstick.copy(quantity = 5, checked = 0))
        // The tips map holds amounts as strings and the met flag as a Boolean, under the keys
        // exactly as spelled here.
        assertEquals(listOf("179.8", "10", true, "已满足"), listOf(met["totalAmount"], met["totalDiscountAmount"], met["isDisount"], met["disTxt"]))
        val short = tips(lipstick.copy(quantity = 1, checked = 1))
        // 100 − 89.90 leaves 10.10 to go, shown as 10.1, with no discount.
        assertEquals(listOf("89.9", "0", false, "还差10.1元"), listOf(short["totalAmount"], short["totalDiscountAmount"], short["isDisount"], short["disTxt"]))
    }

    @Test
    fun multiPieceBundlesTakeTheDearestPiecesAndPriceTheLeftovers() {
        signIn()
        val all = goods(rows())
        val lipstick = all["花漾保湿口红"]!!
        val cleanser = all["清透洁面乳"]!!
        val threeFor99 = Promotion2.MultiplePromotion("91", "任选3件99元", listOf(3.0 to 99.0))
        // 3 lipsticks fill one bundle exactly: 99.00 instead of 269.70.
        assertEquals(99.0, threeFor99.calculate(listOf(item(lipstick, 3))).activityPrice, 0.001)
        // 5 pieces: the three lipsticks make the bundle, the two cleansers keep their 49.00.
        assertEquals(197.0, threeFor99.calculate(listOf(item(cleanser, 2), item(lipstick, 3))).activityPrice, 0.001)
        // 2 pieces reach no bundle.
        assertEquals(179.8, threeFor99.calculate(listOf(item(lipstick, 2))).activityPrice, 0.001)
        // 5 pieces at "2 for 30": two bundles and one piece at its price.
        assertEquals(60.0 + 49.0, Promotion2.MultiplePromotion("92", "任选2件30元", listOf(2.0 to 30.0))
            .calculate(listOf(item(cleanser, 5))).activityPrice, 0.001)
    }

    @Test
    fun theBestCouponIsPickedAndOneHeldByAnotherBrandIsSkipped() {
        // The signed-in user holds two unused coupons, 8103 and 8102, which the coupon list answer
        // must carry for the single() lookups below.
        StubServer.set("userCoupons", """[{"userYxCouponId": 9001, "userId": "10001", "yxCouponId": 8103, "state": 0},
            {"userYxCouponId": 9002, "userId": "10001", "yxCouponId": 8102, "state": 0}]""")
        signIn()
        val coupons = runBlocking {
            api.getOrderCouponList(mapOf("brandAmount" to "98.0", "floorCount" to "2", "goodsGroupId" to "5002", "shopId" to "2001"))
        }.data!!.uyclist!!
        val fiveOff = coupons.single { it.yxCouponId == 8103 }
        val discount = coupons.single { it.yxCouponId == 8102 }
        // One piece of 49.00: the discount coupon needs two pieces, so 5.00 off wins.
        assertEquals(fiveOff, CartCalculator.pickBestCoupon(49.0, 1, 8.0, coupons, emptyList()))
        // Two pieces (98.00): 8.5 tenths saves 14.70.
        assertEquals(discount, CartCalculator.pickBestCoupon(98.0, 2, 8.0, coupons, emptyList()))
        // 98.00 x (1 − 0.85) = 14.70.
        assertEquals(14.7, CartCalculator.calcCouponDiscount(98.0, 2, 8.0, discount), 0.001)
        // The last argument lists coupons already used by other brands. With the discount coupon
        // taken, the 5.00 coupon is the best one left.
        assertEquals(fiveOff, CartCalculator.pickBestCoupon(98.0, 2, 8.0, coupons, listOf(discount)))
        // With every coupon taken, no coupon can be picked, so the result is null.
        assertNull(CartCalculator.pickBestCoupon(98.0, 2, 8.0, coupons, coupons))
    }

    @Test
    fun removingABrandLeavesTheOthersAndSettlingCountsTheCheckedGoods() {
        signIn()
        val items = rows()
        // Settles from the same rows the cart shows, so only checked goods are counted.
        val settled = CartCalculator.buildOrderConfirm(items)
        // 花漾 2 x 89.90 with its full-discount's 10 off, 清透 49.00 (its unchecked cream stays out).
        assertEquals(listOf("花漾美妆专场", "清透护肤节"), settled.orderList.map { it.brandName })
        assertEquals(3, settled.orderTotalCount)
        // 228.80 = 179.80 + 49.00. The 10.00 activity discount is reported separately, not taken
        // off here.
        assertEquals(228.8, settled.orderTotalPrice, 0.001)
        assertEquals(10.0, settled.actDiscountPrice, 0.001)

        val beauty = items.filterIsInstance<HeaderClickItem>().first { it.shopCart.goodsGroupId == "5001" }.shopCart
        // Removes the brand's header and goods rows from items. It is given an adapter built over
        // that same list.
        CartCalculator.removeHeadItems(items, beauty, CartMultiAdapter(items))
        assertEquals(listOf("清透洁面乳", "清透保湿面霜"), goods(items).keys.toList())
        // After the removal, the remaining brand's position is renumbered from 0.
        assertEquals(0, items.filterIsInstance<HeaderClickItem>().single().shopCart.position)
        // An empty callback, since no screen listens here. Only the checked cleanser, one piece at
        // 49.00, is summed.
        val summary = CartCalculator.calculateSummary(items) {}
        assertEquals(49.0, summary.activityPrice, 0.001)
        assertEquals(1, summary.totalCount)
    }

    /**
     * Ignores every header callback. refreshItems needs a listener, but these rows are never
     * clicked.
     */
    private object NoClicks : HeaderClickItem.HeaderClickListener {
        override fun onHeadClick(shopCart: ShopcartItem.BrandHeader, v: View?) {}
        override fun onHeadQuantityChange(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem, quantity: Int, prev: Int) {}
        override fun onHeadCheckedChange(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem, selected: Boolean) {}
        override fun onHeadGoodsEdit(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem) {}
        override fun onHeadGoodsDelete(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem) {}
    }
}
