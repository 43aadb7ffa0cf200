package cn.teldatro.youxuanapp.rest

import android.content.Intent
import cn.jpush.android.api.JPushInterface
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.business.message.MessageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PushTest : AppTest() {

    /** Hands the app's receiver an event as the push service does. */
    private fun push(action: String, extra: String?) {
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra(JPushInterface.EXTRA_EXTRA, extra))
        advance(0)
    }

    @Test
    fun openedNotificationOfAMessageShowsTheMessage() {
        signIn()
        val splash = launch().get()
        shadowOf(app).clearNextStartedActivities()
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, """{"jumpType":"201","userMessageId":"m1"}""")
        val detail = follow(splash, MessageDetailActivity::class.java)
        waitUntil { texts(detail.window.decorView).contains("去看看") }
    }
}
