/*
 * Drives the service record list and detail screens under Robolectric against the stub server's
 * "serviceRecords" data. A test signs in and opens the list by its ARouter route, or opens a
 * detail by its route and two extras. It then reads the list of the resumed tab and the unread
 * badges of the tabs, and follows a row click to the detail activity. Some tests replace the
 * "serviceRecords" section before opening a screen, to control the record count for paging and the
 * service types a detail must render.
 */
package cn.teldatro.youxuanapp.customer

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.business.customer.ServiceRecordActivity
import cn.teldatro.youxuanapp.business.customer.ServiceRecordDetailActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.flyco.tablayout.SlidingTabLayout
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.io.File

class ServiceRecordTest : AppTest() {

    /**
     * Keeps only the activity, for tests that never pause or resume the screen.
     */
    private fun records(): ServiceRecordActivity = recordsScreen().get()

    /** The records screen opened by its route, with its lifecycle controller. */
    private fun recordsScreen(): ActivityController<ServiceRecordActivity> {
        // signIn must come before the route is built, and launch gives a started activity to
        // navigate from.
        signIn()
        val from: Activity = launch().get()
        ARouter.getInstance().build("/Customer/ServiceRecordActivity").navigation(from)
        // The route only records an intent; nextStartedActivity takes it off the app's queue, and
        // setup() creates, starts and resumes the activity with it.
        return Robolectric.buildActivity(ServiceRecordActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** The list of the tab shown (the resumed page). */
    private fun list(page: ServiceRecordActivity): RecyclerView =
        page.supportFragmentManager.fragments.first { it.isResumed && it.view != null }.requireView().findViewById(R.id.recyclerView)

    private fun rows(list: RecyclerView): List<View> {
        // Measuring and laying out at 1080 by 20000 px binds every loaded row as a child, so the
        // returned views cover the whole adapter. For paging, this also brings the list to its
        // end.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Returns the badge text only while the badge view is visible. A cleared count therefore reads
     * as null, not as an empty or stale text.
     */
    private fun unread(page: ServiceRecordActivity, tab: Int): String? =
        page.findViewById<SlidingTabLayout>(R.id.tab_indicator).getMsgView(tab).let { if (it.visibility == View.VISIBLE) it.text.toString() else null }

    @Test
    fun recordsByTabWithUnreadMarksOpenTheirDetail() {
        // Keeps the controller, so the test can pause and resume the same activity later.
        val screen = recordsScreen()
        val page = screen.get()
        waitUntil { texts(list(page)).any { "T20240601001" in it } }
        // Expects a badge of "1" on tabs 0 and 1, and no badge on tab 2.
        assertEquals(listOf("1", "1", null), (0..2).map { unread(page, it) })
        // Picks the row by its ticket text, not by its position, so the assertion does not depend
        // on the order of the rows.
        rows(list(page)).first { row -> texts(row).any { "T20240601001" in it } }.performClick()
        val detail = follow(page, ServiceRecordDetailActivity::class.java)
        waitUntil { texts(detail.window.decorView).contains("不想要了") }
        assertTrue(texts(detail.window.decorView).containsAll(listOf("取消订单", "取消原因", "YX202405280001")))
        // back on the list, the record read no longer counts
        screen.pause().resume()
        waitUntil { unread(page, 0) == null }
        assertEquals("1", unread(page, 1))
    }

    @Test
    fun keywordSearchNarrowsTheTab() {
        val page = records()
        waitUntil { texts(list(page)).any { "T20240601001" in it } }
        page.findViewById<EditText>(R.id.et_search).apply {
            setText("YX202405300002")
            // Sends the keyboard's search action, as the IME would, rather than clicking any
            // button.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        // Advances the clock 1000 ms before polling for the narrowed list.
        advance(1000)
        waitUntil { texts(list(page)).none { "T20240601001" in it } }
        assertTrue(texts(list(page)).any { "T20240602002" in it })
    }

    @Test
    fun listPagesTwentyAtATime() {
        val many = JSONArray()
        // Builds 25 records with readStatus 2 whose addTime grows with i. T25 is therefore the
        // newest and T1 the oldest, matching the first-and-last order asserted below.
        for (i in 1..25) many.put(JSONObject().put("afterSalesServiceRecordId", "r$i").put("ticketId", "T$i")
            .put("userId", "10001").put("shopId", "2001").put("orderSn", "YX$i").put("serviceStatus", 1)
            .put("serviceType", 8).put("readStatus", 2).put("addTime", 1717200000000L + i))
        StubServer.set("serviceRecords", many.toString())
        val page = records()
        // Waits for at least 20 rows, then asserts exactly 20, which pins the first page size.
        waitUntil { list(page).adapter!!.itemCount >= 20 }
        val adapter = list(page).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        assertEquals(20, adapter.data.size)
        // scrolled to the end, the list asks for the rows after the first 20
        rows(list(page))
        waitUntil { adapter.data.size == 25 }
        assertEquals(listOf("T25", "T1"), listOf(adapter.data.first(), adapter.data.last()).map {
            (it as cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordBean).ticketId })
        // With every record at readStatus 2, the first tab is expected to show no badge.
        assertEquals(null, unread(page, 0))
    }

    @Test
    fun detailRowsFollowTheServiceType() {
        // the seed records plus one of each other type, with a video
        val recs = JSONObject(File("stubs/server-data.json").readText()).getJSONArray("serviceRecords")
        // Adds one record for each of types 4, 6, 7, 9, 10 and 11, with every optional field set,
        // so each detail has its own fields available to show. The ids x$type and ticket TX$type
        // tie each record to its lookup below.
        for (type in listOf(4, 6, 7, 9, 10, 11)) recs.put(JSONObject().put("afterSalesServiceRecordId", "x$type").put("ticketId", "TX$type")
            .put("userId", "10001").put("shopId", "2001").put("orderSn", "YX$type").put("serviceStatus", 2).put("serviceType", type)
            .put("readStatus", 1).put("addTime", 1717200000000L).put("logisticsCompany", "顺丰$type").put("trackingNum", "SF$type")
            .put("remark", "备注$type").put("appealReason", "原因$type").put("appealContent", "内容$type").put("compensationAmount", "1$type")
            .put("ticketName", "工单$type").put("violations", "违规$type").put("trackingPrice", "2$type")
            .put("videoList", JSONArray().put("https://img.example.com/v$type.mp4")))
        StubServer.set("serviceRecords", recs.toString())
        // Signs in only after the stub data is replaced, so the detail screens load the extended
        // list.
        signIn()
        val from: Activity = launch().get()
        fun detail(id: String, ticket: String): List<String> {
            ARouter.getInstance().build("/Customer/ServiceRecordDetailActivity")
                .withString("service_detail_salesServiceId", id).withString("service_detail_ticketId", ticket).navigation(from)
            val page = follow(from, ServiceRecordDetailActivity::class.java)
            // Polls for the ticket text, which appears once the record has loaded.
            waitUntil { texts(page.window.decorView).any { ticket in it } }
            return texts(page.window.decorView)
        }
        assertTrue(detail("sr-2", "T20240602002").containsAll(listOf("修改地址", "浙江省杭州市西湖区文三路1号")))
        val consult = detail("sr-3", "T20240603003")
        assertTrue(consult.containsAll(listOf("产品咨询", "这件商品可以机洗吗？", "可以机洗，建议30度以下水温")))
        val size = detail("sr-4", "T20240604004")
        assertTrue(size.containsAll(listOf("修改尺码", "L", "商品已发货，无法修改尺码")))
        // Checks that the previous detail's answer text does not carry over into this record.
        assertFalse(size.contains("可以机洗，建议30度以下水温"))
        // Type 4's trackingPrice "24" is expected as "¥24.00", while type 9's compensationAmount
        // "19" is expected as is.
        for ((type, shows) in listOf(4 to listOf("修改物流信息", "顺丰4", "SF4", "¥24.00"), 6 to listOf("售后申诉", "内容6"),
                7 to listOf("二次申述", "原因7", "内容7"), 9 to listOf("申请补偿", "19", "原因9"), 10 to listOf("直播兑奖", "工单10", "备注10"),
                11 to listOf("投诉品牌", "违规11"))) {
            val rows = detail("x$type", "TX$type")
            // The failure message carries the type and all shown texts.
            assertTrue("$type: $rows", rows.containsAll(shows + "视频"))
        }
    }
}
