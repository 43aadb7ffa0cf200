/*
 * Drives the after-sales detail screen against the stub server, whose after-sales records come
 * from the seed file. seed rewrites one record and sends the whole list to the server. open signs
 * in, reaches the detail by its route and waits for the after-sales number to show, and refresh
 * makes the screen fetch again. Tests change the server's data between opening and acting, then
 * wait for texts that only the new answer puts on screen. They cover status titles and steps, the
 * countdown's reload, withdraw and reapply, copying, customer service, logistics, photos and a
 * lost session.
 */
package cn.teldatro.youxuanapp.aftersale

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.AftersaleDetailActivity
import cn.teldatro.youxuanapp.business.order.RefundApplyActivity
import cn.teldatro.youxuanapp.business.phone.PhotoBrowserActivity
import cn.teldatro.youxuanapp.business.transport.ReturnTransportActivity
import cn.teldatro.youxuanapp.business.transport.WriteTransportActivity
import cn.teldatro.youxuanapp.order.OrderAppTest
import cn.teldatro.youxuanapp.business.login.LoginActivity
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import com.qiyukf.unicorn.api.Unicorn
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

class AfterSaleDetailTest : OrderAppTest() {

    /** The seed after-sales with [changes] applied to the one of [id]; sent to the stub server. */
    private fun seed(id: Int, vararg changes: Pair<String, Any>) {
        // Read afresh from the seed file on each call, so only this call's changes apply.
        // seed(3002, "type" to 1) after seed(3002, "displayStatus" to 5) would leave displayStatus
        // at its seed value.
        val sales = JSONObject(File("stubs/server-data.json").readText()).getJSONArray("afterSales")
        for (i in 0 until sales.length()) {
            val sale = sales.getJSONObject(i)
            // An id that matches no record changes nothing.
            if (sale.getInt("afterSalesId") == id) changes.forEach { (k, v) -> sale.put(k, v) }
        }
        // Replaces the server's whole afterSales list.
        StubServer.set("afterSales", sales.toString())
    }

    /** Opens the detail as the after-sales list does (its route with afterSalesId) and waits for it. */
    private fun open(afterSalesId: String, sn: String): AftersaleDetailActivity {
        signIn()
        val from: Activity = launch().get()
        ARouter.getInstance().build("/AfterSale/AfterSaleActivity").withString("afterSalesId", afterSalesId).navigation(from)
        val page = follow(from, AftersaleDetailActivity::class.java)
        // Once the after-sales number shows, the detail answer has been put on screen.
        waitUntil { shown(page).contains(sn) }
        return page
    }

    private fun shown(page: Activity) = texts(page.window.decorView)

    private fun tap(page: Activity, id: Int) = page.findViewById<View>(id).performClick()

    /** Confirms the withdraw dialog. */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()

    @Test
    fun detailShowsStatusStepsAndApplication() {
        val page = open("3001", "AS202406010001")
        val t = shown(page)
        assertTrue(t.containsAll(listOf("待寄出", "请及时寄出并填写物流信息", "撤销申请", "提交申请", "平台受理", "品牌方受理",
            "退件寄出", "退款完成", "退货退款", "7天无理由退货", "尺码偏大", "YX202405280001")))
        // Matches a prefix, so the still-ticking seconds don't matter.
        assertTrue(t.any { it.startsWith("距结束1天23:59") })
    }

    @Test
    fun countdownEndReloadsTheDetail() {
        seed(3001, "validSendTime" to 3000)
        val page = open("3001", "AS202406010001")
        // Set after opening, so the screen first shows the running state. Only the reload at the
        // countdown's end fetches the closed one.
        seed(3001, "displayStatus" to 7, "displayCountdown" to 0, "closeSalesNote" to "超时未寄出")
        advance(3500)
        waitUntil { shown(page).contains("超时未寄出") }
        assertTrue(shown(page).containsAll(listOf("已关闭", "修改申请")))
    }

    @Test
    fun withdrawClosesTheApplicationAndItsPiecesCanBeAppliedForAgain() {
        // 3002 as the stub's create files it: a return of seed order 202401040002's one T-shirt, counted in its remark.
        val orders = JSONObject(File("stubs/server-data.json").readText()).getJSONArray("orders")
        (0 until orders.length()).map { orders.getJSONObject(it) }.first { it.getString("orderSn") == "202401040002" }
            .getJSONArray("goods").getJSONObject(0).put("afterSaleRemark", """{"applyNum":1,"stayBackNum":1,"retiredNum":0}""")
        // The remark counts the T-shirt as taken by after-sales, and the next seed ties 3002 to
        // that order and piece.
        StubServer.set("orders", orders.toString())
        seed(3002, "orderId" to 30002, "orderSn" to "202401040002", "orderGoodsId" to 400021, "type" to 1)
        val page = open("3002", "AS202406020002")
        assertTrue(shown(page).contains("平台受理中"))
        tap(page, R.id.tvCancel)
        confirm()
        waitUntil { shown(page).contains("已关闭") }
        assertTrue(shown(page).containsAll(listOf("修改申请", "用户撤销申请")))
        // 修改申请 -> a 7天无理由 return (no photo needed) submits.
        tap(page.findViewById(R.id.tvCancel))
        val apply = follow(page, RefundApplyActivity::class.java)
        settle { apply.viewModel.reasonOptions.value != null }
        tap(apply.dataBinding.reasonView)
        pick(apply, 0)
        apply.dataBinding.remarkInput.setText("不想要了")
        tap(apply.dataBinding.statusText)
        settle { ShadowToast.getTextOfLatestToast() == "提交成功" }
    }

    @Test
    fun withdrawFollowsTheButtonTheServerOffers() {
        // beforeSendwithdrawButton 1 (3001): the before-send withdraw closes it.
        val sent = open("3001", "AS202406010001")
        tap(sent, R.id.tvCancel)
        confirm()
        waitUntil { shown(sent).contains("已关闭") }
        // Neither button (3003, refunded): confirming sends nothing and the state stays.
        val done = open("3003", "AS202406030003")
        tap(done, R.id.tvCancel)
        confirm()
        advance(1000)
        // Time passes and the refresh must end before the checks, so the unchanged state is
        // checked after the screen had its chance to change.
        waitUntil { !(done.findViewById<SmartRefreshLayout>(R.id.slDetial).isRefreshing) }
        assertTrue(shown(done).contains("退款成功"))
        assertFalse(shown(done).contains("已关闭"))
    }

    @Test
    fun extrasOpenTheirScreens() {
        seed(3001, "trackingNum" to "SF123", "logisticsCompany" to "顺丰")
        val page = open("3001", "AS202406010001")
        // copy the numbers and the return address
        val clip = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        for ((button, text) in listOf(R.id.tvOrderCopy to "YX202405280001", R.id.tvAfterCopy to "AS202406010001",
                R.id.tvAddressCopy to "广东省深圳市南山区科技园退货仓 王仓管 13800000099")) {
            tap(page, button)
            assertEquals(text, clip.primaryClip!!.getItemAt(0).text.toString())
        }
        // customer service opens the chat group the server names
        val config = JSONObject(File("stubs/server-data.json").readText()).getJSONObject("config")
        // The same group goes under both keys, so the check holds whichever key the screen reads.
        for (key in listOf("turnOn", "noTurnOn  ")) config.put(key, JSONObject().put("serviceGroupId", "cs-after-sale"))
        StubServer.set("config", config.toString())
        tap(page, R.id.tvService)
        waitUntil { Unicorn.getLastServiceTitle() == "cs-after-sale" }
        // write and view the return logistics
        tap(page, R.id.tvWriteAddress)
        assertNotNull(follow(page, WriteTransportActivity::class.java))
        tap(page, R.id.clExpressNext)
        assertNotNull(follow(page, ReturnTransportActivity::class.java))
        // an image opens the photo browser
        val images = page.findViewById<RecyclerView>(R.id.rvBadImages)
        // Laid out by hand so the first image has a view holder to click.
        images.measure(0, 0); images.layout(0, 0, 1000, 1000)
        images.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNotNull(follow(page, PhotoBrowserActivity::class.java))
        // pull to refresh shows what the server holds now
        seed(3001, "problemDesc" to "颜色不符")
        refresh(page)
        waitUntil { shown(page).contains("颜色不符") }
    }

    @Test
    fun closedApplicationReapplies() {
        // Closed, with only the reapply button on.
        seed(3002, "displayStatus" to 7, "withdrawButton" to 0, "updateApplyButton" to 1)
        val page = open("3002", "AS202406020002")
        assertEquals("修改申请", page.findViewById<TextView>(R.id.tvCancel).text.toString())
        tap(page, R.id.tvCancel)
        val apply = follow(page, RefundApplyActivity::class.java)
        assertEquals("运动袜三双装", apply.intent.getStringExtra("goodsName"))
        // The default is true, so this passes only if the form is told false, since 3002 is refund
        // only.
        assertFalse(apply.intent.getBooleanExtra("return", true))
    }

    private fun refresh(page: Activity) {
        advance(1000) // the previous refresh has closed
        page.findViewById<SmartRefreshLayout>(R.id.slDetial).autoRefresh()
        advance(2000)
    }

    @Test
    fun statusTitlesAndStepsFollowTheState() {
        // 仅退款 (type 2) has no return-shipping step
        val page = open("3002", "AS202406020002")
        assertFalse(shown(page).contains("退件寄出"))
        // Each seed starts from the file, so only displayStatus differs from one pass to the next.
        for ((status, subtitle) in listOf(1 to "预计24小时内完成受理", 2 to "预计品牌方24小时内完成审核",
                4 to "预计5天内完成退款", 5 to "24小时内完成退款", 6 to "已完成退款", 8 to "请耐心等待")) {
            seed(3002, "displayStatus" to status)
            refresh(page)
            waitUntil { shown(page).contains(subtitle) }
        }
        // 退货退款 (type 1) waits for the return to be signed for, and shows the shipping step
        seed(3002, "displayStatus" to 5, "type" to 1)
        refresh(page)
        waitUntil { shown(page).contains("签收后48小时内完成退款") }
        assertTrue(shown(page).containsAll(listOf("待退款", "退件寄出")))
    }

    @Test
    fun refusedWithdrawShowsTheServerMessage() {
        val page = open("3002", "AS202406020002")
        // Changed after opening: the screen still offers withdraw, but the server now refuses it.
        seed(3002, "withdrawButton" to 0)
        // Cleared so the wait below sees only the refusal's toast.
        ShadowToast.reset()
        tap(page, R.id.tvCancel)
        confirm()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("当前售后单不可撤销", ShadowToast.getTextOfLatestToast())
        assertTrue(shown(page).contains("平台受理中"))
    }

    @Test
    fun expiredSessionReturnsToLogin() {
        signIn()
        val from: Activity = launch().get()
        StubServer.reset() // the server forgets the session
        ARouter.getInstance().build("/AfterSale/AfterSaleActivity").withString("afterSalesId", "3001").navigation(from)
        follow(from, AftersaleDetailActivity::class.java)
        waitUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
        // The stored login is cleared along with the session.
        assertEquals(null, UserSession.instance.loginBean)
    }
}
