package cn.teldatro.youxuanapp.mine

import android.content.Intent
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.login.LoginActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.MyCouponActivity
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Rules the mine screens rest on: badges, coupon tabs and their empty hints, an expired session. */
class MineRulesTest : MinePartTest() {

    @Test
    fun unreadBadgeCapsAt99() {
        signIn()
        StubServer.set("messages", (1..120).joinToString(",", "[", "]") {
            """{"userMessageId": "n$it", "userId": "10001", "title": "消息$it", "coverImage": null, "content": "<p>$it</p>", "sendTime": ${1717000000000 + it}, "isRead": ${if (it > 100) 1 else 0}, "link": null}"""
        })
        val main = mineTab()
        waitUntil { main.findViewById<TextView>(R.id.message_count).text == "99+" }
    }

    @Test
    fun couponTabsCountEachStateAndHintWhenOneIsEmpty() {
        signIn()
        StubServer.set("userCoupons", """[{"userYxCouponId": 1, "userId": "10001", "yxCouponId": 8103, "grantTime": 1717000000000, "state": 0},
            {"userYxCouponId": 2, "userId": "10001", "yxCouponId": 8101, "grantTime": 1717000000000, "state": 1},
            {"userYxCouponId": 3, "userId": "10001", "yxCouponId": 8104, "grantTime": 1717000000000, "state": 0}]""")
        val coupons = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val tabs = coupons.findViewById<TabLayout>(R.id.tabLayout)
        waitUntil { tabs.getTabAt(0)?.text == "未使用(1)" }
        assertEquals(listOf("未使用(1)", "已使用(1)", "已过期(1)"), (0..2).map { tabs.getTabAt(it)?.text })
        StubServer.set("userCoupons", "[]")
        tabs.getTabAt(2)!!.select()
        waitUntil { texts(coupons.window.decorView).contains("暂无已过期优惠券~") }
        assertEquals("已过期(0)", tabs.getTabAt(2)?.text)
    }

    @Test
    fun anExpiredSessionOpensTheLoginScreen() {
        signIn()
        StubServer.reset()
        Robolectric.buildActivity(GetCouponCenterActivity::class.java, Intent(app, GetCouponCenterActivity::class.java)).setup()
        var next: Intent? = null
        waitUntil { (shadowOf(app).nextStartedActivity ?: next)?.also { next = it }?.component?.className == LoginActivity::class.java.name }
        assertNull(UserSession.instance.loginBean)
        assertTrue(next!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }
}
