package cn.teldatro.youxuanapp.goods

import android.view.View
import cn.teldatro.youxuanapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderConfirmBean
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The prices the goods page computes for "buy now" and hands to the confirm page. */
class BuyNowPriceTest : GoodsTest() {

    @Test
    fun venueDiscountTakesTheHighestTierReached() {
        // 5001: amount tiers 100:10, 200:30 (type 1), lipstick 89.9
        val amount = listOf(1 to 0.0, 2 to 10.0, 3 to 30.0).map { (n, _) -> checkNotNull(buyNow(detail(), n, "01 正红", "3.5g")).actDiscountPrice }
        assertEquals(listOf(0.0, 10.0, 30.0), amount)
        // 5004: piece tiers 2:9, 3:8 (type 4, tenths of the price), blanket 129
        val pieces = listOf(1, 2, 3).map { checkNotNull(buyNow(detail("5004"), it, "灰色", "150x200cm")).actDiscountPrice }
        assertEquals(0.0, pieces[0], 0.001)
        assertEquals(25.8, pieces[1], 0.001)
        assertEquals(77.4, pieces[2], 0.001)
    }

    @Test
    fun aLaterBuyNowBelowEveryTierHasNoDiscount() {
        // the same page: 3 lipsticks reach the 200 tier, then 1 reaches none
        val page = detail()
        assertEquals(30.0, checkNotNull(buyNow(page, 3, "01 正红", "3.5g")).actDiscountPrice, 0.001)
        // the dialog opens again with the spec and its 3 pieces; two taps bring it down to 1
        page.findViewById<View>(R.id.goBuy).performClick()
        advance(100)
        val dialog = dialogOf(page)
        repeat(2) { dialog.findViewById<View>(R.id.sub).performClick() }
        dialog.findViewById<View>(R.id.go_buy).performClick()
        var next: android.content.Intent? = null
        waitUntil(2000) { shadowOf(app).nextStartedActivity?.also { next = it } != null }
        val order = next!!.getParcelableExtra<OrderConfirmBean>("orderConfirmBean")!!
        assertEquals(89.9, order.orderTotalPrice, 0.001)
        assertEquals(0.0, order.actDiscountPrice, 0.001)
    }

    @Test
    fun multiPiecePromotionSavesOnlyAtItsCountAndRefusesMore() {
        // promotion 91: any 3 for 99; lipstick 89.9
        val below = checkNotNull(buyNow(detail(flag = 1), 2, "01 正红", "3.5g"))
        assertEquals(0.0, below.actMorePromotionPrice, 0.001)
        val at = checkNotNull(buyNow(detail(flag = 1), 3, "01 正红", "3.5g"))
        assertEquals(3 * 89.9 - 99, at.actMorePromotionPrice, 0.001)
        assertEquals("91", at.orderList[0].actMorePromotionId)
        // more than the count: a notice, and no confirm page
        assertNull(buyNow(detail(flag = 1), 4, "01 正红", "3.5g"))
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.contains("一次只能结算3件") })
    }

    @Test
    fun withoutActivityTheBestCouponIsTakenAndPriced() {
        // 5002 cleanser 49: two pieces reach the 8.5折 coupon (saves 14.7, more than the 5 yuan one)
        val two = checkNotNull(buyNow(detail("5002", goodsId = "60007"), 2, "100g", button = "领券购买"))
        assertEquals(14.7, two.orderList[0].couponPrice!!, 0.001)
        assertEquals(true, two.orderList[0].isCanUserCoupon)
        val taken = two.orderList[0].userYXCouponId!!
        assertTrue(taken.toInt() > 0)
        // one piece: only the 5 yuan coupon applies
        val one = checkNotNull(buyNow(detail("5002", goodsId = "60007"), 1, "100g", button = "领券购买"))
        assertEquals(5.0, one.orderList[0].couponPrice!!, 0.001)
    }

    @Test
    fun couponsOfTheVenueAreTakenFromTheCouponDialog() {
        val page = detail()
        page.window.decorView.findViewById<View>(R.id.llGetCoupon).performClick()
        advance(100)
        val list = dialogOf(page).findViewById<RecyclerView>(R.id.rv_coupon)
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("¥", "20", "满100元可用", "美妆专场满100减20"), texts(list.getChildAt(0)).take(4))
        assertTrue(texts(list.getChildAt(1)).containsAll(listOf("5", "无门槛", "全场无门槛5元券", "领取")))
        list.getChildAt(0).findViewById<View>(R.id.tv_receive).performClick()
        assertTrue(texts(list.getChildAt(0)).contains("已领"))
        // the server now holds it for this user
        val api = ApiManager.instance.retrofit.create(ApiService::class.java)
        waitUntil { runBlocking { api.getCouponList(mapOf("goodsGroupId" to "5001", "shopId" to "2001")) }.data!!.receiveCouponList!!.first().hasReceived == true }
        // opened again, the dialog shows it taken
        page.supportFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissNow() }
        page.window.decorView.findViewById<View>(R.id.llGetCoupon).performClick()
        advance(100)
        val again = dialogOf(page).findViewById<RecyclerView>(R.id.rv_coupon)
        waitUntil { again.childCount == 2 }
        assertTrue(texts(again.getChildAt(0)).contains("已领"))
    }
}
