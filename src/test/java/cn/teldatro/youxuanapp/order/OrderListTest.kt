/*
 * Drives the order list screen under Robolectric against the stub server. Each test signs in,
 * opens the list on a tab index through the router path, and reads rows out of the one visible
 * OrderListFragment's RecyclerView. shownList finds that fragment, and orderNos and row read its
 * attached children by their tv_order_no view, so only rows laid out at that moment count. Pay
 * steps end at the toast saying WeChat is not installed. Success is then reported by marking the
 * payment paid with StubServer.wechatPay and calling WXEntryActivity.onResp directly.
 */
package cn.teldatro.youxuanapp.order

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.OrderDetailActivity
import cn.teldatro.youxuanapp.business.order.OrderListActivity
import cn.teldatro.youxuanapp.business.order.fragment.CancelPayPayFragment
import cn.teldatro.youxuanapp.business.order.fragment.ConsolidatedPayFragment
import cn.teldatro.youxuanapp.business.order.fragment.OrderListFragment
import cn.teldatro.youxuanapp.wxapi.WXEntryActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** The order list (/app/orderListActivity): tabs, search, paging, a row's detail, cancel and pay from a row. */
class OrderListTest : OrderAppTest() {

    /** Opens the order list on tab [current] as the mine tab's shortcuts do. */
    private fun openList(current: Int) = open(OrderListActivity::class.java, "/app/orderListActivity") { withInt("current", current) }

    /**
     * single fails unless exactly one OrderListFragment has userVisibleHint set, so call this only
     * once the requested tab is showing.
     */
    private fun shownList(list: OrderListActivity): RecyclerView {
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>().single { it.userVisibleHint }
        return fragment.requireView().findViewById(R.id.rv_order)
    }

    /** The order numbers the shown tab lists. */
    private fun orderNos(list: OrderListActivity): List<String> {
        val rv = shownList(list)
        // childCount covers only attached children, not the whole adapter. mapNotNull drops
        // children without a tv_order_no view, and flatMap keeps every text found under each
        // order-number view, in row order.
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<View>(R.id.tv_order_no) }.flatMap { texts(it) }
    }

    private fun row(list: OrderListActivity, orderSn: String): View {
        val rv = shownList(list)
        // first throws when no attached row carries orderSn, which fails the test rather than
        // returning a wrong row.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<View>(R.id.tv_order_no) != null && texts(it).contains(orderSn) }
    }

    /**
     * The stub's reply must carry "resultCode":0 for payment 80001 to count as paid before the app
     * is told of success.
     */
    private fun wechatPays(orderPaymentId: Int) = assertTrue(StubServer.wechatPay(orderPaymentId).contains("\"resultCode\":0"))

    @Test
    fun listsEachTabSearchesAndOpensADetail() {
        signIn()
        val list = openList(1)
        // Tab 1 must list exactly these three order numbers, in this order, before the row is
        // read.
        settle { orderNos(list) == listOf("202401050006", "202401050007", "202401050001") }
        assertTrue(texts(row(list, "202401050001")).containsAll(listOf("待付款", "优选女装", "258.00")))

        // The keyword only takes effect when the search view is tapped; after that, one order
        // remains.
        list.findViewById<EditText>(R.id.et_search).setText("针织")
        tap(list.findViewById(R.id.search))
        settle { orderNos(list) == listOf("202401050001") }

        tap(row(list, "202401050001"))
        // Order number 202401050001 belongs to order id 30001, which the detail screen must have
        // received.
        val detail = follow(list, OrderDetailActivity::class.java)
        assertEquals("30001", detail.orderId)
    }

    @Test
    fun cancelsAnUnpaidOrderWhichThenShowsClosed() {
        signIn()
        val list = openList(1)
        settle { orderNos(list).size == 3 }
        // Cancelling needs the confirm dialog, and the row stays in tab 1 with its label changed.
        tap(row(list, "202401050001").findViewById(R.id.tv_cancel_pay))
        confirmDialog()
        waitUntil { ShadowToast.getTextOfLatestToast() == "取消成功" }
        assertTrue(texts(row(list, "202401050001")).contains("已取消"))

        // A second list, opened on tab 5, shows the cancelled order ahead of 202401010005.
        val closed = openList(5)
        settle { orderNos(closed) == listOf("202401050001", "202401010005") }
    }

    @Test
    fun paysAnUnpaidOrderAndReloadsWhenWeChatReportsSuccess() {
        signIn()
        val list = openList(1)
        settle { orderNos(list).size == 3 }
        tap(row(list, "202401050001").findViewById(R.id.tv_pay_now))
        // The payment waits for WeChat; no WeChat app is installed here, so the app says so.
        settle { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }
        // WeChat's part: the payment is paid, and its mini-program answers the app with paySuccess.
        wechatPays(80001)
        // extMsg is the only field set, so "paySuccess" alone must make the app treat the payment
        // as done.
        val resp = WXLaunchMiniProgram.Resp().apply { extMsg = "paySuccess" }
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().onResp(resp)
        // Both must hold together: the success toast, and tab 1 reloaded without 202401050001.
        settle { ShadowToast.getTextOfLatestToast() == "您的支付已成功" && orderNos(list) == listOf("202401050006", "202401050007") }
    }

    @Test
    fun aPaidOrderKeepsItsStatusWhenItsPayWindowEnds() {
        // 30002 was paid just now: the 30 minutes it had to be paid in end five seconds into the test.
        val orders = JSONObject(File("stubs/server-data.json").readText()).getJSONArray("orders")
        // Example: with now at t ms, windowEnd is t + 5000 and addTime becomes t + 5000 −
        // 1,800,000, so the 30-minute window closes five seconds into the test.
        val windowEnd = System.currentTimeMillis() + 5000
        (0 until orders.length()).map { orders.getJSONObject(it) }.first { it.getString("orderId") == "30002" }
            .put("addTime", windowEnd - 30 * 60 * 1000L)
        // The changed orders must reach the stub before signIn and openList, or the list would
        // load the unmodified seed.
        StubServer.set("orders", orders.toString())
        signIn()
        val list = openList(2)
        settle { orderNos(list).contains("202401040002") }
        // Waits until 1.5 s past the window's end, so any expiry the screen reacts to has had time
        // to fire.
        settle { System.currentTimeMillis() > windowEnd + 1500 }
        assertTrue(texts(row(list, "202401040002")).contains("待发货"))
    }

    @Test
    fun mergedPayAndCancelStillActAfterRotation() {
        signIn()
        // Opening through ARouter from a plain FragmentActivity and then building from the started
        // intent yields an ActivityController, which rotatedWith needs.
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build("/app/orderListActivity").withInt("current", 1).navigation(from)
        val list = Robolectric.buildActivity(OrderListActivity::class.java, shadowOf(from).nextStartedActivity).setup()
        // Looked up again on every call, because rotation recreates the fragments and a kept
        // reference would point at the old one.
        val shownFragment = { list.get().supportFragmentManager.fragments.filterIsInstance<OrderListFragment>().single { it.userVisibleHint } }
        settle { orderNos(list.get()).size == 3 }
        tap(row(list.get(), "202401050006").findViewById(R.id.tv_pay_now))
        // The merged-pay sheet is fetched after the rotation from the list fragment's child
        // fragments.
        val pay = rotatedWith<ConsolidatedPayFragment>(list) { shownFragment().childFragmentManager.fragments }
        // Two rows, because 202401050006 is paid together with the order it shares a discount
        // with.
        settle { pay.findViewById<RecyclerView>(R.id.rv_pay).childCount == 2 }
        tap(pay.findViewById(R.id.tv_pay))
        settle { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }

        // After the pay attempt and the rotation, all three orders must still be listed before the
        // cancel step.
        settle { orderNos(list.get()).size == 3 }
        tap(row(list.get(), "202401050007").findViewById(R.id.tv_cancel_pay))
        val cancel = rotatedWith<CancelPayPayFragment>(list) { shownFragment().childFragmentManager.fragments }
        settle { cancel.findViewById<RecyclerView>(R.id.rv_pay).childCount == 2 && texts(cancel).contains("全部取消") }
        tap(cancel.findViewById(R.id.tv_pay))
        confirmDialog()
        // Cancelling 202401050007 also cancels 202401050006, leaving only 202401050001 in tab 1.
        settle { ShadowToast.getTextOfLatestToast() == "取消成功" && orderNos(list.get()) == listOf("202401050001") }
    }

    @Test
    fun mergedOrdersAreCancelledAndPaidTogether() {
        signIn()
        val list = openList(1)
        settle { orderNos(list).size == 3 }
        // Kept once, since this test does not rotate and the fragment stays the same instance.
        val fragment = list.supportFragmentManager.fragments.filterIsInstance<OrderListFragment>().single { it.userVisibleHint }
        // Paying one of two orders that share a discount pays both.
        tap(row(list, "202401050006").findViewById(R.id.tv_pay_now))
        // The sheet must have a view before requireView is used, or requireView would throw.
        settle { fragment.childFragmentManager.fragments.any { it is ConsolidatedPayFragment && it.view != null } }
        val pay = fragment.childFragmentManager.fragments.filterIsInstance<ConsolidatedPayFragment>().single().requireView()
        settle { pay.findViewById<RecyclerView>(R.id.rv_pay).childCount == 2 }
        tap(pay.findViewById(R.id.tv_pay))
        settle { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }

        // Cancelling one cancels both.
        tap(row(list, "202401050007").findViewById(R.id.tv_cancel_pay))
        settle { fragment.childFragmentManager.fragments.any { it is CancelPayPayFragment && it.view != null } }
        val cancel = fragment.childFragmentManager.fragments.filterIsInstance<CancelPayPayFragment>().single().requireView()
        // The cancel sheet must list both merged orders and offer 全部取消 before its button is
        // tapped.
        settle { cancel.findViewById<RecyclerView>(R.id.rv_pay).childCount == 2 && texts(cancel).contains("全部取消") }
        tap(cancel.findViewById(R.id.tv_pay))
        confirmDialog()
        settle { ShadowToast.getTextOfLatestToast() == "取消成功" && orderNos(list) == listOf("202401050001") }
    }
}
