/*
 * Runs the checkout screens under Robolectric against the stub server. It covers
 * ShopCartConfirmActivity reached through the cart's settle, its coupon and insurance dialogs
 * (also across a rotation), the submit checks, order creation and WeChat payment, the older
 * OrderConfirmActivity, and the coupon venues. Tests change the stub server's stores through
 * StubServer.set, before or during a flow, to bring on each answer. Results are read from shown
 * texts and toasts. With no WeChat app present, payment is finished by having the stub mark the
 * payment paid, then handing WeChat's answer to the app's entry activities.
 */
package cn.teldatro.youxuanapp.moduleshop

import android.app.Activity
import android.os.Process
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartActivity
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartFragment2
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.CouponRoomActivity
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.OrderConfirmActivity
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.ShopCartConfirmActivity
import cn.teldatro.youxuanapp.wxapi.WXPayEntryActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelpay.PayResp
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** Confirm order (/Shopcart/ShopCartConfirmActivity), submit and pay, the older confirm page and the coupon venues. */
class CheckoutTest : ShopTest() {

    /** The cart's settle with its checked goods, as the user reaches the confirm page. */
    private fun openConfirm(): ShopCartConfirmActivity {
        signIn()
        val from = route("/Shopcart/ShopcartActivity")
        val cart = follow(from, ShopcartActivity::class.java)
        val fragment = cart.supportFragmentManager.fragments.filterIsInstance<ShopcartFragment2>().single()
        // Settle is clicked only after the cart's amount has come, so it is not clicked before the
        // cart has been priced.
        waitUntil { fragment.viewModel.amountLive.value != null }
        cart.findViewById<View>(R.id.cartSettle).performClick()
        val confirm = follow(cart, ShopCartConfirmActivity::class.java)
        // ¥8.00 shows once the confirm page has loaded its orders.
        waitUntil { texts(confirm.window.decorView).contains("¥8.00") }
        return confirm
    }

    private fun order(confirm: Activity, brand: String): View {
        // Searches only the laid-out rows of the confirm page's order list.
        val rv = confirm.findViewById<RecyclerView>(R.id.buel_cart_confirm_goods_list)
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(brand) }
    }

    /**
     * last() takes the most recently added DialogFragment, which is the one just opened.
     */
    private fun dialog(confirm: ShopCartConfirmActivity) =
        confirm.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last()

    @Test
    fun confirmShowsAddressPostageCouponAndInsurance() {
        // The user holds only coupon 8103.
        StubServer.set("userCoupons", """[{"userYxCouponId": 9001, "userId": "10001", "yxCouponId": 8103, "state": 0}]""")
        val confirm = openConfirm()
        // The address, each brand's postage, and the coupon the cart chose for the brand without an activity.
        assertTrue(texts(confirm.window.decorView).containsAll(listOf("张三13800000001", "科技园南区1栋101", "-¥5.00", "¥52.00", "¥229.80")))
        order(confirm, "清透护肤节").findViewById<View>(R.id.tvCoupon).performClick()
        // Waits both for the coupon dialog and for the coupon row inside it.
        waitUntil { confirm.supportFragmentManager.fragments.any { it is DialogFragment } && texts(dialog(confirm).requireView()).contains("全场无门槛5元券") }
        val rows = dialog(confirm).requireView().findViewById<RecyclerView>(R.id.rv_coupon)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("全场无门槛5元券") }.performClick()
        // ll_confirm applies the picked coupon to this brand.
        dialog(confirm).requireView().findViewById<View>(R.id.ll_confirm).performClick()
        waitUntil { texts(order(confirm, "清透护肤节")).contains("-¥5.00") }
        // tvEquityCard opens this brand's insurance options.
        order(confirm, "清透护肤节").findViewById<View>(R.id.tvEquityCard).performClick()
        waitUntil { confirm.supportFragmentManager.fragments.any { it is DialogFragment } }
        val options = dialog(confirm).requireView().findViewById<RecyclerView>(R.id.rv_safeguard)
        (0 until options.childCount).map { options.getChildAt(it) }.first { texts(it).contains("使用保障服务") }.performClick()
        // Closing through ll_close keeps the option picked above.
        dialog(confirm).requireView().findViewById<View>(R.id.ll_close).performClick()
        // Bought insurance adds its price to the brand and the total.
        waitUntil { texts(order(confirm, "清透护肤节")).containsAll(listOf("¥1.50", "¥53.50")) }
        assertTrue(texts(confirm.window.decorView).contains("¥241.30"))
    }

    @Test
    fun aPickInADialogOpenDuringRotationReachesTheBrand() {
        StubServer.set("userCoupons", """[{"userYxCouponId": 9001, "userId": "10001", "yxCouponId": 8103, "state": 0}]""")
        var confirm = openConfirm()
        // Re-creates the page and waits until ActivityStack's top is a new instance, then returns
        // it. The old confirm reference is stale afterwards.
        fun rotate(): ShopCartConfirmActivity {
            val old = confirm.apply { recreate() }
            waitUntil { ActivityStack.instance.topActivity !== old }
            return ActivityStack.instance.topActivity as ShopCartConfirmActivity
        }
        // Waits for a dialog showing text, then finds the matching row in that dialog's list with
        // the id list.
        fun row(list: Int, text: String): View {
            waitUntil { confirm.supportFragmentManager.fragments.any { it is DialogFragment && texts(it.requireView()).contains(text) } }
            val rows = dialog(confirm).requireView().findViewById<RecyclerView>(list)
            return (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains(text) }
        }
        // The cart chose the 5 yuan coupon for this brand; the user drops it.
        order(confirm, "清透护肤节").findViewById<View>(R.id.tvCoupon).performClick()
        // Only waits for the row, so the dialog is open and filled before the rotation.
        row(R.id.rv_coupon, "不使用优惠券")
        confirm = rotate()
        // The restored dialog must still deliver its pick to the new page.
        row(R.id.rv_coupon, "不使用优惠券").performClick()
        dialog(confirm).requireView().findViewById<View>(R.id.ll_confirm).performClick()
        // Without the coupon: 49.00 + 8.00 = 57.00.
        waitUntil { texts(order(confirm, "清透护肤节")).contains("¥57.00") }
        order(confirm, "清透护肤节").findViewById<View>(R.id.tvEquityCard).performClick()
        row(R.id.rv_safeguard, "使用保障服务")
        confirm = rotate()
        row(R.id.rv_safeguard, "使用保障服务").performClick()
        dialog(confirm).requireView().findViewById<View>(R.id.ll_close).performClick()
        // 57.00 + 1.50 insurance = 58.50.
        waitUntil { texts(order(confirm, "清透护肤节")).containsAll(listOf("¥1.50", "¥58.50")) }
    }

    @Test
    fun submitCreatesTheOrdersAndPaysThroughWeChat() {
        val confirm = openConfirm()
        confirm.findViewById<View>(R.id.buel_cart_submit).performClick()
        // The orders stand and their payment waits for WeChat (no WeChat app here, so the app says so).
        waitUntil { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }
        // WeChat's part: the payment is paid and the app's pay entry gets WeChat's answer.
        wechatPays(80001)
        // errCode 0 is WeChat's success code. The confirm page must then finish and say 支付成功.
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(PayResp().apply { errCode = 0 })
        waitUntil { confirm.isFinishing }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun submitStopsAtEachCheckBeforeAnyOrderIsPlaced() {
        val confirm = openConfirm()
        // Kept so each check below can be undone. That way only one check fails at a time, and the
        // order shows which check runs first.
        val address = confirm.viewModel.address.value!!
        fun submitSays(): String? {
            // Reset so a toast from an earlier check is not taken for this one.
            ShadowToast.reset()
            confirm.findViewById<View>(R.id.buel_cart_submit).performClick()
            waitUntil { ShadowToast.getTextOfLatestToast() != null }
            return ShadowToast.getTextOfLatestToast()
        }
        confirm.viewModel.address.value = address.copy(receiver = "王先生")
        assertEquals("收货人姓名错误，请前往收货地址修改", submitSays())
        confirm.viewModel.address.value = address.copy(receiver = "Tom Li")
        assertEquals("收货人请输入真实中文姓名", submitSays())
        confirm.viewModel.address.value = address
        // A delivery note that names a courier, on the cleanser's brand.
        order(confirm, "清透护肤节").findViewById<android.widget.EditText>(R.id.etDescription).setText("请发顺丰")
        assertEquals("该品牌暂不支持指定物流", submitSays())
        order(confirm, "清透护肤节").findViewById<android.widget.EditText>(R.id.etDescription).setText("")
        // 5002 is the cleanser brand's group, and this sets a no-delivery area for it.
        StubServer.set("noDeliverAreas", """[{"goodsGroupId": 5002, "areaIds": [440000]}]""")
        assertEquals("部分商品不在当前地址配送范围内", submitSays())
        StubServer.set("noDeliverAreas", "[]")
        // A stock of 1 for spec 61001, while the cart holds two lipsticks.
        StubServer.set("goodsSpecs", """[{"goodsSpecId": 61001, "goodsId": 60001, "dailyPrice": 89.9, "totalStock": 1},
            {"goodsSpecId": 61007, "goodsId": 60007, "dailyPrice": 49, "totalStock": 40}]""")
        assertEquals("库存不足", submitSays())
        // A closed shop stops it too: the app shows the closed-shop screen.
        StubServer.set("shops", """[{"shopId": "2001", "shopName": "优选旗舰店", "shopState": 1}]""")
        confirm.findViewById<View>(R.id.buel_cart_submit).performClick()
        // The check compares class names resolved through destination(), not a started screen's
        // toast.
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == destination("/disable/DisableActivity") }
        // None of these placed an order or a payment.
        assertTrue(StubServer.wechatPay(80001).contains("支付单不存在"))
    }

    @Test
    fun aSubmitTheServerRefusesTellsItsCaller() {
        val confirm = openConfirm()
        StubServer.set("goodsSpecs", """[{"goodsSpecId": 61001, "goodsId": 60001, "dailyPrice": 89.9, "totalStock": 1},
            {"goodsSpecId": 61007, "goodsId": 60007, "dailyPrice": 49, "totalStock": 40}]""")
        var failed = false
        // Goes straight to addOrder with the request the page builds. With a stock of 1 against
        // two lipsticks, the server's refusal must call the failure callback.
        confirm.viewModel.addOrder(confirm.viewModel.buildSubmitRequest(confirm.viewModel.address.value!!)) { failed = true }
        waitUntil { ShadowToast.getTextOfLatestToast() == "库存不足" }
        assertTrue(failed)
    }

    /** The older confirm page (/Shopcart/OrderComfirmActivity) with two of one lipstick, as buy-now opens it. */
    private fun openOlderConfirm(): OrderConfirmActivity {
        // Spec 61001 at 89.90, bought twice, in group 5001 of shop 2001, as the docstring of
        // openOlderConfirm describes.
        val spec = cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsSpec(89.9, 60001, "61001", 129.0, "01 正红", "3.5g", 60.0, 89.9, 50, 1)
        val bought = cn.teldatro.youxuanapp.common.beans.goodsdetail.OrderConfirm(null, null, listOf(spec), spec, null, null, 2, "5001", "",
            cn.teldatro.youxuanapp.common.beans.goodsdetail.Shop("2001", "优选旗舰店"), 0)
        // The bought goods travel in the route's parcelable extra order_confirm.
        val from = route("/Shopcart/OrderComfirmActivity") { withParcelable("order_confirm", bought) }
        return follow(from, OrderConfirmActivity::class.java)
    }

    @Test
    fun olderConfirmPageAddsTheOrderAndPaysOrCompletesTheAddress() {
        signIn()
        val page = openOlderConfirm()
        // 187.80 = 2 x 89.90 + 8.00.
        waitUntil { texts(page.window.decorView).containsAll(listOf("张三13800000001", "¥8.00", "合计：¥187.80")) }
        // An address the server finds incomplete (code 450) sends the user to complete it.
        StubServer.set("addresses", address(detail = ""))
        page.findViewById<View>(R.id.buel_cart_submit).performClick()
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        // destination() turns the route into the class name the started intent must carry.
        assertEquals(destination("/app/addressEditActivity"), shadowOf(app).nextStartedActivity.component!!.className)
        // Completed, the order is added and its payment waits for WeChat's mini-program.
        StubServer.set("addresses", address(detail = "科技园南区1栋101"))
        page.findViewById<View>(R.id.buel_cart_submit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }
        wechatPays(80001)
        // The mini-program's answer carries extMsg paySuccess, after which the page must finish.
        Robolectric.buildActivity(cn.teldatro.youxuanapp.wxapi.WXEntryActivity::class.java).setup().get()
            .onResp(com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram.Resp().apply { extMsg = "paySuccess" })
        waitUntil { page.isFinishing }
    }

    @Test
    fun olderConfirmPageStaysOpenWhenItsAddressRequestFails() {
        signIn()
        // The server's address store breaks: the default address is answered with HTTP 500.
        StubServer.set("addresses", "{}")
        val page = openOlderConfirm()
        // The Job behind the page view model's scope. Its children are the requests still running.
        val requests = page.viewModel.viewModelScope.coroutineContext.job
        // Waits until the scope has no child jobs left, so the failed address request has ended.
        waitUntil { requests.children.none() }
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        // The page stays open and shows the goods' 2 x 89.90 total.
        assertTrue(texts(page.window.decorView).contains("合计：¥179.80"))
    }

    /**
     * The stub's address store as JSON. detail is the only part a test varies.
     */
    private fun address(detail: String) = """[{"addressId": "101", "userId": 10001, "shopId": 2001, "receiver": "张三", "tel": "13800000001",
        "areaId": 440305, "province": "广东省", "city": "深圳市", "county": "南山区", "detail": "$detail", "isDefault": 1}]"""

    private fun destination(path: String) =
        ARouter.getInstance().build(path).also { com.alibaba.android.arouter.core.LogisticsCenter.completion(it) }.destination.name

    /**
     * Asks the stub to pay the payment with this id, and requires resultCode 0 in its answer.
     */
    private fun wechatPays(orderPaymentId: Int) = assertTrue(StubServer.wechatPay(orderPaymentId).contains("\"resultCode\":0"))

    @Test
    fun couponVenuesListTheGroupsAndOpenOne() {
        signIn()
        // A bare activity to start the venue screen from.
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Coupon 8102 applies to a single group, 清透护肤节 (5002).
        CouponRoomActivity.start(from, "8102")
        val rooms = follow(from, CouponRoomActivity::class.java)
        waitUntil { texts(rooms.window.decorView).contains("清透护肤节") }
        val rv = rooms.findViewById<RecyclerView>(R.id.rv_room)
        // Exactly one venue row for this coupon.
        assertEquals(1, rv.adapter!!.itemCount)
        rv.getChildAt(0).performClick()
        val venue = shadowOf(app).nextStartedActivity
        assertEquals("OnSaleActivity2", venue.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("5002", venue.getStringExtra("goods_group_id"))
    }
}
