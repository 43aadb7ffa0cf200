/*
 * Sends push events to the app's receiver as broadcasts carrying JPush's extra JSON, then checks
 * which activity, if any, the app asks to start. push() limits the broadcast to the app's own
 * package and calls advance(0) before returning. started() pops the next started intent from the
 * application shadow, so each check uses up one intent, and null means nothing more was started.
 * Tests clear started activities after launch, so only starts caused by pushes are read.
 */
package cn.teldatro.youxuanapp.rest

import cn.teldatro.youxuanapp.AppTest
import android.app.Activity
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.active.activity.FullDiscountActivity
import cn.teldatro.youxuanapp.business.active.activity.MorePromotionActivity
import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity
import cn.teldatro.youxuanapp.business.message.MessageDetailActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.EquityCenterActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.MyCouponActivity
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.business.order.OrderDetailActivity
import cn.teldatro.youxuanapp.common.ui.DisableActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    /** Hands the app's receiver an event as the push service does. */
    private fun push(action: String, extra: String?) {
        // extra may be null, which sends the broadcast with no extra JSON at all.
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra(JPushInterface.EXTRA_EXTRA, extra))
        advance(0)
    }

    private fun started(): Intent? = shadowOf(app).nextStartedActivity

    @Test
    fun openedNotificationOfAMessageShowsTheMessage() {
        signIn()
        val splash = launch().get()
        // Starts made by the launch itself are dropped, so the next intent can only come from the
        // push.
        shadowOf(app).clearNextStartedActivities()
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, """{"jumpType":"201","userMessageId":"m1"}""")
        val detail = follow(splash, MessageDetailActivity::class.java)
        waitUntil { texts(detail.window.decorView).contains("去看看") }
    }

    @Test
    fun eachJumpTypeOpensItsPageAndOthersNothing() {
        // This test never signs in; the pages below must be started all the same.
        launch()
        shadowOf(app).clearNextStartedActivities()
        val pages = listOf<Pair<String, Class<out Activity>>>(
            """{"jumpType":"0"}""" to MainActivity::class.java,
            """{"jumpType":"8"}""" to GetCouponCenterActivity::class.java,
            """{"jumpType":"9","goodsGroupId":"1001"}""" to OnSaleActivity2::class.java,
            """{"jumpType":"10","actDiscountId":"7"}""" to FullDiscountActivity::class.java,
            """{"jumpType":"15","actDiscountId":"3"}""" to CustomActivity::class.java,
            """{"jumpType":"16"}""" to MorePromotionActivity::class.java,
            """{"jumpType":"17","goodsGroupId":"1001","goodsSpecId":"5"}""" to NGoodsDetailActivity::class.java,
            """{"jumpType":"202","orderId":"9"}""" to OrderDetailActivity::class.java,
            """{"jumpType":"203"}""" to EquityCenterActivity::class.java,
            """{"jumpType":"204"}""" to MyCouponActivity::class.java,
        )
        for ((extras, page) in pages) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras)
            // The extras string is the failure message, so a failing assertion shows which jump
            // type went wrong.
            assertEquals(extras, page.name, started()?.component?.className)
        }
        // missing ids go as empty strings; no extras at all means the home tab
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, """{"jumpType":"10"}""")
        // jumpType 10 without actDiscountId still starts its page, with act_discount_id set to "".
        assertEquals("", started()!!.getStringExtra("act_discount_id"))
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null)
        // With no extras, the start targets MainActivity with PageTarget.Home.
        assertEquals(MainActivity.PageTarget.Home, started()!!.getSerializableExtra("target"))
        // a type with no branch, or one that is no number, opens nothing
        for (extras in listOf("""{"jumpType":"999"}""", """{"jumpType":"abc"}""", """{"jumpType":null}""")) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, extras)
            // Unknown, non-numeric and null jump types must start nothing; the extras string names
            // the failing case.
            assertNull(extras, started())
        }
    }

    @Test
    fun shopDisableMessagesOpenTheDisablePageOnce() {
        launch()
        shadowOf(app).clearNextStartedActivities()
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, """{"type":"205"}""")
        // Message type 205 starts DisableActivity.
        assertEquals(DisableActivity::class.java.name, started()?.component?.className)
        // already shown: a second disable message opens nothing
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, """{"type":"206"}""")
        // Type 206 after 205, with the page already shown, must not start it again.
        assertNull(started())
        // 207 lifts it, so the next disable message opens the page again
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, """{"type":"207"}""")
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, """{"type":"206"}""")
        // Once 207 has come in, a later 206 starts DisableActivity again.
        assertEquals(DisableActivity::class.java.name, started()?.component?.className)
        // other types and notifications that only arrive change nothing
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, """{"type":"201"}""")
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, """{"jumpType":"0"}""")
        // Neither message type 201 nor a notification that only arrives starts any activity.
        assertNull(started())
    }
}
