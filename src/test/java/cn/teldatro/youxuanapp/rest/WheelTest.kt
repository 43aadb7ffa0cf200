package cn.teldatro.youxuanapp.rest

import cn.teldatro.youxuanapp.AppTest
import app.wheel.gesture.WheelFlingListener
import com.contrarywind.view.WheelView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WheelTest : AppTest() {

    /** A wheel of [count] items (the app gives its wheel none), telling when it has settled. */
    private class Wheel(count: Int) : WheelView(org.robolectric.RuntimeEnvironment.getApplication()) {
        private val count = count
        var settled = 0
        override fun getItemsCount() = count
        override fun onItemSelected() {
            settled++
        }
    }

    @Test
    fun flingStopsAtTheEndsAndSettlesOnAnItem() {
        val wheel = Wheel(5)
        val last = 4 * wheel.itemHeight
        // a hard fling down comes to rest on an item near the end, never past the last one
        WheelFlingListener(wheel).onFling(null, null, 0f, -5000f)
        waitUntil { wheel.settled == 1 }
        assertTrue(wheel.totalScrollY in last - wheel.itemHeight - 2..last)
        assertOnAnItem(wheel)
        // a hard fling back up rests near the first item
        WheelFlingListener(wheel).onFling(null, null, 0f, 5000f)
        waitUntil { wheel.settled == 2 }
        assertTrue(wheel.totalScrollY in 0f..wheel.itemHeight + 2)
        assertOnAnItem(wheel)
    }

    private fun assertOnAnItem(wheel: WheelView) {
        val item = Math.round(wheel.totalScrollY / wheel.itemHeight)
        assertEquals(item * wheel.itemHeight, wheel.totalScrollY, 2f)
    }
}
