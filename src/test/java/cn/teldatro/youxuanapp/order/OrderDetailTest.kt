/*
 * Drives the order detail screen against the signed-in user's seed orders. Each test opens an
 * order by id and waits until both the order and its shop info are loaded. It then acts through
 * the bottom operate bar and checks toasts, on-screen texts and the activities that get started.
 * The operate helper finds an action among the bar's visible buttons, or else in the popup menu
 * behind its "more" button. The rotation tests build the activity through a controller, so that
 * rotatedWith can recreate it while a dialog or sheet is open and the test can check that the
 * dialog still works.
 */
package cn.teldatro.youxuanapp.order

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.ServiceRecordActivity
import cn.teldatro.youxuanapp.business.customer.ServiceRecordDetailActivity
import cn.teldatro.youxuanapp.business.order.CancelOrderActivity
import cn.teldatro.youxuanapp.business.order.OrderDetailActivity
import cn.teldatro.youxuanapp.business.order.dialog.ShopInfoDialog
import cn.teldatro.youxuanapp.business.order.fragment.CancelPayPayFragment
import cn.teldatro.youxuanapp.business.order.fragment.ConsolidatedPayFragment
import cn.teldatro.youxuanapp.business.order.view.OrderOperateBar
import cn.teldatro.youxuanapp.business.transport.TransportDetailActivity
import com.qiyukf.unicorn.api.Unicorn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The order detail (/Order/OrderDetailActivity): the order as its state shows it, and its actions. */
class OrderDetailTest : OrderAppTest() {

    /**
     * Routes to the detail with the order id and goods group 100. It returns only once the view
     * model holds both the order and the shop info, so later steps never meet a half-loaded
     * screen.
     */
    private fun openDetail(orderId: String): OrderDetailActivity {
        val detail = open(OrderDetailActivity::class.java, "/Order/OrderDetailActivity") {
            withString("orderId", orderId).withString("goodsGroupId", "100")
        }
        settle { detail.viewModel.order.value != null && detail.viewModel.shopInfo.value != null }
        return detail
    }

    /** The detail of [orderId] as a controller, to turn the screen. */
    private fun detailController(orderId: String) = Robolectric.buildActivity(OrderDetailActivity::class.java,
        Intent(app, OrderDetailActivity::class.java).putExtra("orderId", orderId).putExtra("goodsGroupId", "100")).setup().also { c ->
        settle { c.get().viewModel.order.value != null && c.get().viewModel.shopInfo.value != null }
    }

    /**
     * Depth-first search for the first view of cls, starting with root itself. Children are tried
     * in index order, and a match deep in an earlier child wins over a later sibling. Returns null
     * when root is a leaf of another type or nothing matches.
     */
    private fun <T : View> find(root: View, cls: Class<T>): T? =
        if (cls.isInstance(root)) cls.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls) } }

    /** Taps the action [label] in the bottom bar, through its "more" menu when it is not one of the three shown. */
    private fun operate(detail: OrderDetailActivity, label: String) {
        // The !! fails the test at once when the window holds no operate bar.
        val bar = find(detail.window.decorView, OrderOperateBar::class.java)!!
        // Only a visible button whose text equals label counts. If 取消支付 sits on tv3 but tv3 is
        // gone, the search falls through to the menu.
        val shown = listOf(R.id.tv1, R.id.tv2, R.id.tv3).map { bar.findViewById<TextView>(it) }
            .firstOrNull { it.visibility == View.VISIBLE && it.text == label }
        // tap returns Unit, so returning it ends the helper right after the direct tap.
        if (shown != null) return tap(shown)
        tap(bar.findViewById(R.id.more))
        // The menu is the latest popup window the app showed, which the tap on more is expected to
        // have opened; its rows live in the rv list.
        val menu = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv)
        // Rows only exist after a layout pass, so the lookup waits for at least one.
        settle { menu.childCount > 0 }
        // first throws when no row carries label, which fails the test with the menu's contents
        // unseen.
        tap((0 until menu.childCount).map { menu.getChildAt(it) }.first { texts(it).contains(label) })
    }

    private fun shownTexts(detail: OrderDetailActivity) = texts(detail.window.decorView)

    @Test
    fun showsAnUnpaidOrderWithItsPaymentCountdown() {
        signIn()
        val detail = openDetail("30001")
        // Waits for all five texts at once: the state, the order number, the goods name, the
        // receiver line (two spaces between name and phone) and the amount due.
        settle { shownTexts(detail).containsAll(listOf("待付款", "202401050001", "针织开衫", "张三  13800000001", "需付 258.00")) }
        // The 30-minute window, 5 minutes of it gone: the countdown ticks each second.
        advance(1000)
        // 30 minutes less the 5 gone leaves 25:00, and one tick gives 24:59. Only the prefix is
        // checked, so the seconds may be anything.
        settle { shownTexts(detail).any { it.startsWith("剩余 24:") } }
    }

    @Test
    fun unpaidOrderActionsCopyPayAndCancelPayment() {
        signIn()
        val detail = openDetail("30001")
        // copy_no puts the order number on the clipboard, and item 0 of the primary clip must
        // carry it as text.
        tap(detail.findViewById(R.id.copy_no))
        val clip = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("202401050001", clip.primaryClip!!.getItemAt(0).text.toString())

        operate(detail, "立即支付")
        // The payment waits for WeChat; no WeChat app is installed here, so the app says so.
        settle { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }

        // Cancelling the payment asks first. Only after 确定 do the toast and the new state 交易取消
        // appear, on the same screen.
        operate(detail, "取消支付")
        confirmDialog()
        settle { ShadowToast.getTextOfLatestToast() == "取消成功" && shownTexts(detail).contains("交易取消") }
    }

    @Test
    fun orderToReceiveShowsParcelsExtendsAndConfirmsReceipt() {
        signIn()
        val detail = openDetail("30003")
        settle { shownTexts(detail).contains("待收货") }
        operate(detail, "查看物流")
        // follow yields the TransportDetailActivity the tap started, and its intent must carry the
        // same order id the detail was opened with.
        assertEquals("30003", follow(detail, TransportDetailActivity::class.java).intent.getStringExtra("orderId"))

        // Each of the next two actions goes through the confirm dialog, so the toast is awaited
        // only after 确定 is tapped.
        operate(detail, "延迟收货")
        confirmDialog()
        settle { ShadowToast.getTextOfLatestToast() == "延长成功" }
        operate(detail, "确认收货")
        confirmDialog()
        // Confirming receipt moves the order to 已完成 without the screen being reopened.
        settle { ShadowToast.getTextOfLatestToast() == "确认成功" && shownTexts(detail).contains("已完成") }
    }

    @Test
    fun contactsServiceAndShowsTheShop() {
        signIn()
        val detail = openDetail("30002")
        operate(detail, "联系客服")
        // The service group the config names for this user and shop opens the chat (the Unicorn stand-in keeps it).
        settle { Unicorn.getLastServiceTitle() != null }
        // Only the cs- prefix of the service title is checked.
        assertTrue(Unicorn.getLastServiceTitle().startsWith("cs-"))
        operate(detail, "联系店主")
        // The shop info is a dialog fragment. Its shop name arrives after a load, so the wait is
        // on 优选旗舰店. Close must remove the fragment from the manager, not merely hide it.
        settle { detail.supportFragmentManager.fragments.any { it is ShopInfoDialog } }
        val dialog = detail.supportFragmentManager.fragments.filterIsInstance<ShopInfoDialog>().single()
        settle { texts(dialog.requireView()).contains("优选旗舰店") }
        tap(dialog.requireView().findViewById(R.id.close))
        settle { detail.supportFragmentManager.fragments.none { it is ShopInfoDialog } }
    }

    @Test
    fun theShopStillShowsAfterRotation() {
        signIn()
        // Unlike openDetail, a controller lets rotatedWith recreate the activity while the dialog
        // is up.
        val detail = detailController("30002")
        operate(detail.get(), "联系店主")
        // rotatedWith returns the view of the single ShopInfoDialog that is back after recreate,
        // and its shop name has to load again.
        val dialog = rotatedWith<ShopInfoDialog>(detail)
        settle { texts(dialog).contains("优选旗舰店") }
    }

    @Test
    fun mergedPayAndCancelStillActAfterRotation() {
        signIn()
        val detail = detailController("30006")
        operate(detail.get(), "立即支付")
        // Order 30006 opens the merged-pay sheet instead of paying at once; after rotation its
        // rv_pay list is expected to hold two rows.
        val pay = rotatedWith<ConsolidatedPayFragment>(detail)
        settle { pay.findViewById<RecyclerView>(R.id.rv_pay).childCount == 2 }
        tap(pay.findViewById(R.id.tv_pay))
        // The payment waits for WeChat; no WeChat app is installed here, so the app says so.
        settle { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }

        operate(detail.get(), "取消支付")
        // The cancel sheet is rotated in the same way, and must again list two rows and offer 全部取消
        // before its tv_pay is tapped.
        val cancel = rotatedWith<CancelPayPayFragment>(detail)
        settle { cancel.findViewById<RecyclerView>(R.id.rv_pay).childCount == 2 && texts(cancel).contains("全部取消") }
        tap(cancel.findViewById(R.id.tv_pay))
        // The tap on the sheet still goes through the confirm dialog, and the detail's own state
        // changes to 交易取消.
        confirmDialog()
        settle { ShadowToast.getTextOfLatestToast() == "取消成功" && shownTexts(detail.get()).contains("交易取消") }
    }

    @Test
    fun cancelsAPaidOrderThroughAServiceTicket() {
        signIn()
        val detail = openDetail("30002")
        operate(detail, "取消订单")
        val cancel = follow(detail, CancelOrderActivity::class.java)
        // orderSn is the order number, not the id 30002 that the detail was opened with.
        assertEquals("202401040002", cancel.orderSn)
        val submit = cancel.dataBinding.statusView
        // The empty reason is refused at once: the toast is asserted without settle.
        tap(submit)
        assertEquals("请输入取消原因", ShadowToast.getTextOfLatestToast())
        find(cancel.window.decorView, EditText::class.java)!!.setText("不想要了")
        tap(submit)
        // Submitting closes only the cancel screen; the next line checks that the detail
        // underneath stays.
        settle { ShadowToast.getTextOfLatestToast() == "提交成功" && cancel.isFinishing }
        assertFalse(detail.isFinishing)
        // The ticket is the user's service record (first tab, 处理中); its detail shows the reason.
        val records = open(ServiceRecordActivity::class.java, "/Customer/ServiceRecordActivity")
        // The first RecyclerView in the window is taken as the record list.
        val list = find(records.window.decorView, RecyclerView::class.java)!!
        settle { texts(list).contains("订单编号：202401040002") }
        // The row is picked by its order number line, and tapping it opens the record's detail.
        tap((0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("订单编号：202401040002") })
        val record = follow(records, ServiceRecordDetailActivity::class.java)
        settle { texts(record.window.decorView).contains("不想要了") }
        assertTrue(texts(record.window.decorView).containsAll(listOf("取消订单", "202401040002")))
    }
}
