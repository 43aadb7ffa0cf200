/*
 * Builds single widgets and helpers straight on the test application, with no activity, and checks
 * their rules. LeaveTimeView formats, ticks and calls its end listener once, and CounterView drops
 * a countdown when rebound without an end time. SpecListLayout ignores an unknown sku id, dividers
 * are offset by layout manager, and an adapter built on a read-only list can still grow.
 * LeaveTimeView counts against UserSession's last active time, which the test sets by hand.
 */
package cn.teldatro.youxuanapp.rest

import cn.teldatro.youxuanapp.AppTest
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.ui.CounterView
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.LeaveTimeView
import cn.teldatro.youxuanapp.common.view.spec.sku.SkuSpec
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import cn.teldatro.youxuanapp.common.view.spec.view.SpecListLayout
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.decoration.DividerItemDecoration
import org.junit.Assert.assertEquals
import org.junit.Test

class WidgetsTest : AppTest() {

    @Test
    fun countdownShowsTheTimeLeftTicksAndTellsTheEndOnce() {
        // With the session clock at 0, each setTime value is simply the time left in milliseconds.
        UserSession.instance.setLastActiveTime(0)
        val view = LeaveTimeView(app, null)
        val time = view.findViewById<TextView>(R.id.tvTime)
        var ended = 0
        view.setMListener(object : LeaveTimeView.Listener {
            override fun onFinish() {
                ended++
            }
        })
        // 90_061_000 ms is 1 day, 1 h, 1 min and 1 s; while a day is left seconds are not shown,
        // giving "1天 01:01".
        view.setTime(90_061_000L)
        assertEquals("1天 01:01", time.text)
        view.setTime(3_661_000L)
        assertEquals("01:01:01", time.text)
        // the shared timer ticks at once, then each second, moving the session's clock on
        advance(0)
        // After the first tick the clock reads 1000, leaving 3_660_000 ms, shown as 01:01:00.
        assertEquals("01:01:00", time.text)
        advance(1000)
        assertEquals("01:00:59", time.text)
        // an end already past changes nothing
        view.setTime(500L)
        assertEquals("01:00:59", time.text)
        // Moving the clock to 3_660_500 leaves 500 ms, so the next tick passes the end and
        // onFinish runs; three more seconds bring no second call.
        UserSession.instance.setLastActiveTime(3_660_500L)
        advance(1000)
        assertEquals(1, ended)
        advance(3000)
        assertEquals(1, ended)
    }

    @Test
    fun counterGivenNoEndTimeStopsTheCountdownItRan() {
        var ended = 0
        val view = CounterView(app, null)
        view.startCountDown(System.currentTimeMillis() + 5000, null, object : CounterView.EndCallback {
            override fun onTick2(finishHour: Long) {}
            override fun onFinish2() { ended++ }
        })
        // bound again to an item that has no end time
        view.startCountDown(null, null, null)
        advance(6000)
        assertEquals(0, ended)
    }

    @Test
    fun specListKeepsItsSelectionWhenGivenAnIdOfNoSku() {
        fun sku(id: String, colour: String, size: String) = object : SpecSelector {
            override val title = id
            override val specs = listOf(SkuSpec("颜色", colour), SkuSpec("尺码", size))
            override val minPrice = 1.0
            override val maxPrice = 1.0
        }
        val layout = SpecListLayout(app, null)
        layout.setSkuList(listOf(sku("1", "红", "S"), sku("2", "蓝", "M")))
        layout.setSelectedSkuId("1")
        // Id "9" matches no sku, so the earlier choice of sku 1 (红, S) stays.
        layout.setSelectedSkuId("9")
        // a tap on the chosen colour takes it back
        fun chip(v: View, text: String): View? = if (v is TextView && v.text == text) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { chip(g.getChildAt(it), text) } }
        chip(layout, "红")!!.performClick()
        // Tapping the chosen 红 again clears it, so 颜色 is once more the first attribute without a
        // choice.
        assertEquals("颜色", layout.firstUnelectedAttributeName)
    }

    @Test
    fun dividersTakeSpaceBelowOrBesideItemsByLayout() {
        val decoration = DividerItemDecoration(0)
        fun offsets(manager: RecyclerView.LayoutManager) = Rect().also {
            decoration.getItemOffsets(it, TextView(app), RecyclerView(app).apply { layoutManager = manager }, RecyclerView.State())
        }
        // 0.5dp is one pixel here (density 1)
        assertEquals(Rect(0, 0, 1, 1), offsets(GridLayoutManager(app, 2)))
        // Against the grid's right-and-bottom pixel, a horizontal list gets space only on its
        // right and a vertical list only below.
        assertEquals(Rect(0, 0, 1, 0), offsets(LinearLayoutManager(app, LinearLayoutManager.HORIZONTAL, false)))
        assertEquals(Rect(0, 0, 0, 1), offsets(LinearLayoutManager(app)))
    }

    @Test
    fun adapterBuiltOnAReadOnlyListTakesMoreItems() {
        // listOf gives a read-only list, yet addData still appends after its items.
        val adapter = object : BaseRecyclerAdapter<String>(listOf("a", "b"), 0) {
            override fun bindItem(holder: BaseViewHolder2, item: String, position: Int) {}
        }
        adapter.addData(listOf("c"))
        assertEquals(listOf("a", "b", "c"), adapter.dataList)
    }
}
