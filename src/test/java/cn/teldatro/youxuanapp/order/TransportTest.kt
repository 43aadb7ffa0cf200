/*
 * Covers the parcel screens: an order's delivery batches with their traces, and an after-sale's
 * return parcel being written, traced and edited. Tests open screens by router path, the return
 * ones with a ParamsBean from params() for seeded after-sale 3001, and find views by walking the
 * window with all() and reading texts. The write and edit forms go through the carrier picker
 * SelectItemDialog1 and then CheckTransportDialog's confirm; the edit ends on the service-record
 * list. The scanner is driven by calling ScanActivity.onScanQRCodeSuccess and handing its result
 * back to the form by hand.
 */
package cn.teldatro.youxuanapp.order

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.AftersaleDetailActivity
import cn.teldatro.youxuanapp.business.aftersale.bean.ParamsBean
import cn.teldatro.youxuanapp.business.customer.ServiceRecordActivity
import cn.teldatro.youxuanapp.business.customer.ServiceRecordDetailActivity
import cn.teldatro.youxuanapp.business.transport.EditTransportActivity
import cn.teldatro.youxuanapp.business.transport.ReturnTransportActivity
import cn.teldatro.youxuanapp.business.transport.ScanActivity
import cn.teldatro.youxuanapp.business.transport.TransportDetailActivity
import cn.teldatro.youxuanapp.business.transport.TransportViewModel
import cn.teldatro.youxuanapp.business.transport.WriteTransportActivity
import cn.teldatro.youxuanapp.business.transport.dialog.CheckTransportDialog
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.dialog.SelectItemDialog1
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** Parcels of an order, and the return parcel of an after-sale: write, trace, edit. */
class TransportTest : OrderAppTest() {

    /**
     * A getter, so the clipboard service is looked up from app on each use.
     */
    private val clipboard get() = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun shown(activity: FragmentActivity) = texts(activity.window.decorView)

    /** The bean the after-sale detail hands the return-logistics screens, for seeded after-sale 3001 (waiting for the parcel). */
    private fun params(company: String? = null, number: String? = null, written: Boolean = false) =
        ParamsBean(5001, "YX202405280001", "AS202406010001", "3001", company, number, null, written, false)

    private fun <T : FragmentActivity> openWith(cls: Class<T>, path: String, bean: ParamsBean): T =
        open(cls, path) { withSerializable("paramsBean", bean) }

    /**
     * Depth-first, with each view before its children and children in index order. Hidden views
     * are included, so callers filter with isShown where that matters.
     */
    private fun <T : View> all(root: View, cls: Class<T>): List<T> =
        (if (cls.isInstance(root)) listOf(cls.cast(root)) else emptyList()) +
            ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), cls) } } ?: emptyList())

    @Test
    fun showsEachParcelWithItsTraceAndCopiesItsNumber() {
        signIn()
        val parcels = open(TransportDetailActivity::class.java, "/TransportDetail/TransportDetailActivity") { withString("orderId", "30003") }
        settle { shown(parcels).containsAll(listOf("顺丰速运", "SF1234567890", "【杭州市】快件已到达西湖营业点")) }
        // isShown picks the visible batch's copy button, because another batch's page can also
        // hold a copy_no view.
        tap(all(parcels.window.decorView, TextView::class.java).first { it.id == R.id.copy_no && it.isShown })
        assertEquals("SF1234567890", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // The second batch's tab.
        val titles = all(parcels.window.decorView, TextView::class.java).filter { it.isClickable && it.text.contains("2") && it.id == View.NO_ID }
        tap(titles.first())
        settle { shown(parcels).containsAll(listOf("中通快递", "ZT9876543210", "【苏州市】中通快递已揽收")) }
    }

    @Test
    fun showsAParcelThatHasNoExpressNumberYet() {
        // 30003's second parcel is packed but not yet handed to a carrier.
        val orders = JSONObject(File("stubs/server-data.json").readText()).getJSONArray("orders")
        (0 until orders.length()).map { orders.getJSONObject(it) }.first { it.getString("orderId") == "30003" }
            .getJSONArray("delivers").getJSONObject(1).put("express", JSONArray())
        StubServer.set("orders", orders.toString())
        signIn()
        val parcels = open(TransportDetailActivity::class.java, "/TransportDetail/TransportDetailActivity") { withString("orderId", "30003") }
        settle { shown(parcels).containsAll(listOf("顺丰速运", "SF1234567890", "【杭州市】快件已到达西湖营业点")) }
        tap(all(parcels.window.decorView, TextView::class.java).first { it.text.toString() == "发货批次2" })
        settle { parcels.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vpTransport).currentItem == 1 }
        // With the second batch showing, its carrier number must not be shown anywhere.
        assertTrue("ZT9876543210" !in shown(parcels))
    }

    @Test
    fun writesTheReturnParcelWithAScannedNumber() {
        signIn()
        val write = openWith(WriteTransportActivity::class.java, "/WriteTransport/WriteTransportActivity", params())
        val b = write.dataBinding
        tap(b.btnSumbit)
        assertEquals("请填写物流公司", ShadowToast.getTextOfLatestToast())

        tap(b.tvCompany1)
        // The picker must have a view before requireView is used.
        settle { write.supportFragmentManager.fragments.any { it is SelectItemDialog1 && it.view != null } }
        val picker = write.supportFragmentManager.fragments.filterIsInstance<SelectItemDialog1>().single()
        val rows = picker.requireView().findViewById<RecyclerView>(R.id.items)
        // At least three carriers must be listed before confirming.
        settle { rows.childCount >= 3 }
        tap(picker.requireView().findViewById(R.id.confirm))
        settle { b.tvCompany1.text.isNotEmpty() }
        // Whichever carrier the picker rested on is kept and used in the later checks instead of a
        // fixed name.
        val company = b.tvCompany1.text.toString()

        // The scanner: no camera can open here, so the test reads the code in its place.
        tap(b.ivScan)
        // Peeking leaves the start request queued and keeps its intent, so the scan result can be
        // delivered against it.
        val request = shadowOf(write).peekNextStartedActivityForResult()
        val scan = follow(write, ScanActivity::class.java)
        // No camera opens under Robolectric, so the scanner shows this toast and the test supplies
        // the code itself.
        assertEquals("打开相机出错", ShadowToast.getTextOfLatestToast())
        scan.onScanQRCodeSuccess("SF0000000001")
        assertTrue(scan.isFinishing)
        // The scanner's result code and intent are passed to the form by hand, and the form then
        // fills in the tracking number.
        shadowOf(write).receiveResult(request.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("SF0000000001", b.tvTransportNum1.text.toString())

        b.tvFeeds1.setText("12.5")
        tap(b.btnSumbit)
        settle { write.supportFragmentManager.fragments.any { it is CheckTransportDialog && it.view != null } }
        val check = write.supportFragmentManager.fragments.filterIsInstance<CheckTransportDialog>().single()
        // The dialog's texts must match exactly, including two spaces after the company label and
        // one after the number label.
        assertTrue(texts(check.requireView()).containsAll(listOf("物流公司:  $company", "物流单号: SF0000000001")))
        tap(check.requireView().findViewById(R.id.tv_confirm))
        settle { ShadowToast.getTextOfLatestToast() == "提交成功" && write.isFinishing }

        // The after-sale detail's 退货物流 row shows the parcel's newest trace line.
        val detail = open(AftersaleDetailActivity::class.java, "/AfterSale/AfterSaleActivity") { withString("afterSalesId", "3001") }
        // The after-sale's express row must show the sent line with the chosen carrier and number,
        // and not the no-data text.
        settle { texts(detail.findViewById(R.id.clExpressNext)).contains("买家已寄出，$company SF0000000001") }
        assertTrue("暂无物流信息" !in texts(detail.findViewById(R.id.clExpressNext)))
    }

    @Test
    fun carrierPickersStillChooseAfterRotation() {
        signIn()
        for (cls in listOf(WriteTransportActivity::class.java, EditTransportActivity::class.java)) {
            // Built as a controller with the bean in the intent, so rotatedWith can recreate the
            // page.
            val page = Robolectric.buildActivity(cls, Intent(app, cls).putExtra("paramsBean", params())).setup()
            // Looked up again on each call, because after rotation the field lives in a new
            // activity.
            val company = { page.get().findViewById<TextView>(R.id.tvCompany1) }
            assertEquals("", company().text.toString())
            // the carriers are loaded before the company can be tapped
            settle { ((page.get() as BaseActivity<*>).viewModel as TransportViewModel).getExpressListResult().value != null }
            tap(company())
            val picker = rotatedWith<SelectItemDialog1>(page)
            settle { picker.findViewById<RecyclerView>(R.id.items).childCount >= 3 }
            tap(picker.findViewById(R.id.confirm))
            // the carrier the wheel rests on is written into the form
            settle { company().text.isNotEmpty() }
        }
    }

    @Test
    fun tracesTheReturnParcelAndEditsIt() {
        signIn()
        val write = openWith(WriteTransportActivity::class.java, "/WriteTransport/WriteTransportActivity", params())
        var sent = false
        // The return parcel is saved straight through the view model, not the form, so the trace
        // screen has a parcel to show; the callback sets sent.
        write.viewModel.saveReturnTransport(cn.teldatro.youxuanapp.business.transport.network.data.ReturnExpressBean().apply {
            afterSalesId = "3001"; logisticsCompany = "顺丰速运"; deliverNumber = "SF0000000001"; expressCode = "SF"; deliverAmount = 10.0
        }) { sent = true }
        settle { sent }

        // written = true with carrier and number opens the trace screen for the parcel just saved.
        val trace = openWith(ReturnTransportActivity::class.java, "/TransportReturn/TransportReturnActivity", params("顺丰速运", "SF0000000001", true))
        settle { shown(trace).any { it.startsWith("买家已寄出") } }
        tap(trace.findViewById(R.id.tvCopy))
        assertEquals("SF0000000001", clipboard.primaryClip!!.getItemAt(0).text.toString())

        tap(trace.findViewById(R.id.tvEdit))
        val edit = follow(trace, EditTransportActivity::class.java)
        val number = edit.findViewById<android.widget.EditText>(R.id.tvTransportNum1)
        number.setText("SF0000000002")
        // The carrier is picked again.
        tap(edit.findViewById(R.id.tvCompany1))
        settle { edit.supportFragmentManager.fragments.any { it is SelectItemDialog1 && it.view != null } }
        tap(edit.supportFragmentManager.fragments.filterIsInstance<SelectItemDialog1>().single().requireView().findViewById(R.id.confirm))
        // The submit button is found by id in the view tree, whatever the view's type.
        tap(all(edit.window.decorView, TextView::class.java).first { it.id == R.id.btnSubmit })
        settle { edit.supportFragmentManager.fragments.any { it is CheckTransportDialog && it.view != null } }
        tap(edit.supportFragmentManager.fragments.filterIsInstance<CheckTransportDialog>().single().requireView().findViewById(R.id.tv_confirm))
        settle { edit.isFinishing }
        // The edit is the user's service record: the list opened shows it, its detail the new number.
        val records = follow(edit, ServiceRecordActivity::class.java)
        settle { shown(records).contains("修改物流信息") }
        // Rows of every RecyclerView in the window are gathered, and the first row whose texts
        // include the record's title is tapped.
        tap(all(records.window.decorView, RecyclerView::class.java).flatMap { l -> (0 until l.childCount).map { l.getChildAt(it) } }
            .first { texts(it).contains("修改物流信息") })
        val record = follow(records, ServiceRecordDetailActivity::class.java)
        settle { shown(record).contains("SF0000000002") }
        assertTrue(shown(record).containsAll(listOf("修改物流信息", "AS202406010001")))
    }
}
