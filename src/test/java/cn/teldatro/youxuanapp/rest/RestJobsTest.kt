/*
 * Drives real screens of the app under Robolectric and checks what each job leaves behind. It
 * covers the push alias saved after a password login, the activity a message's button starts, and
 * the live room's chat feed, hearts and input box, also across rotation and a stop and restart. It
 * also covers the WeChat check on the brand reservation entry and the crash log for an uncaught
 * exception. Most tests start at the splash and reach their screen through an ARouter path, so the
 * app's own routing table is used.
 */
package cn.teldatro.youxuanapp.rest

import cn.teldatro.youxuanapp.AppTest
import android.content.Intent
import android.os.Process
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity
import cn.teldatro.youxuanapp.business.login.LoginActivity
import cn.teldatro.youxuanapp.business.message.MessageDetailActivity
import cn.teldatro.youxuanapp.live.dialog.InputDialog
import cn.teldatro.youxuanapp.live.ui.liveroom.LiveRoomActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.io.File

class RestJobsTest : AppTest() {

    @Test
    fun loginSetsThePushAlias() {
        val splash = launch().get()
        ARouter.getInstance().build("/mine/loginActivity").navigation(splash)
        val login = follow(splash, LoginActivity::class.java)
        login.findViewById<TextView>(R.id.etAccount).text = "13800000001"
        login.findViewById<TextView>(R.id.etPass).text = "123456"
        // The agreement box is ticked before submitting; StartJobsTest shows that with it unticked
        // the login is refused.
        login.findViewById<android.view.View>(R.id.select).performClick()
        login.findViewById<android.view.View>(R.id.tvLogin).performClick()
        // The login answer arrives asynchronously, so the alias is read only after LoginActivity
        // has started MainActivity.
        waitUntil { org.robolectric.Shadows.shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name }
        assertEquals("10001", app.getSharedPreferences("jpush", 0).getString("alias", null))
    }

    @Test
    fun messageDetailButtonOpensItsLink() {
        signIn()
        val splash = launch().get()
        ARouter.getInstance().build("/Message/MessageDetailActivity").withString("messageId", "m1").navigation(splash)
        val detail = follow(splash, MessageDetailActivity::class.java)
        // Waiting for "去看看" keeps the click from coming before the message's link has been loaded
        // into the button.
        waitUntil { texts(detail.window.decorView).contains("去看看") }
        detail.findViewById<android.view.View>(R.id.btnName).performClick()
        assertEquals(CustomActivity::class.java.name, org.robolectric.Shadows.shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(shadows = [ShadowStatusConverter::class])
    fun liveRoomRunsItsChatFeedAndTakesHeartsAndTheInputBox() {
        val splash = launch().get()
        ARouter.getInstance().build("/live/LiveRoomActivity").navigation(splash)
        val room = follow(splash, LiveRoomActivity::class.java)
        // Hearts and the feed's slow scroll keep frames coming without end; unpaused, each frame
        // moves the clock on and the looper never goes idle: frames come only as time is advanced
        ShadowChoreographer.setPaused(true)
        // With frames paused, these two seconds of clock are what let the feed post its first
        // messages and the first hearts appear.
        advance(2000)
        assertTrue(room.msgAdapter.data.isNotEmpty() && room.dataBinding.messageBox.childCount > 0)
        val hearts = room.dataBinding.heartLayout.childCount
        assertTrue(hearts > 0)
        room.dataBinding.closeButton.performClick()
        // Each click of closeButton adds exactly one heart view, with no time advanced.
        assertEquals(hearts + 1, room.dataBinding.heartLayout.childCount)
        room.dataBinding.giftButton.performClick()
        // The dialog fragment is committed asynchronously; without running pending transactions
        // findFragmentByTag returns null and the cast throws.
        room.supportFragmentManager.executePendingTransactions()
        val input = room.supportFragmentManager.findFragmentByTag("InputDialog") as InputDialog
        // The dialog's root holds the text field first and the send button second, so reordering
        // that layout breaks these child lookups.
        val box = input.requireView() as android.view.ViewGroup
        (box.getChildAt(0) as TextView).text = "主播好"
        box.getChildAt(1).performClick()
        assertEquals("发送:主播好", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(shadows = [ShadowStatusConverter::class])
    fun liveRoomInputBoxStillSendsAfterRotation() {
        val controller = openLiveRoom()
        controller.get().dataBinding.giftButton.performClick()
        controller.get().supportFragmentManager.executePendingTransactions()
        // recreate destroys and rebuilds the activity; the fragment manager brings the dialog back
        // under the same tag, and its send button must still reach a toast.
        controller.recreate()
        val input = controller.get().supportFragmentManager.findFragmentByTag("InputDialog") as InputDialog
        val box = input.requireView() as android.view.ViewGroup
        (box.getChildAt(0) as TextView).text = "主播好"
        box.getChildAt(1).performClick()
        assertEquals("发送:主播好", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(shadows = [ShadowStatusConverter::class])
    fun liveRoomFeedGoesOnAfterLeavingAndComingBack() {
        val controller = openLiveRoom()
        val room = controller.get()
        ShadowChoreographer.setPaused(true)
        advance(2000)
        // another screen covers the room, then the user comes back
        controller.pause().stop().restart().start().resume()
        // The count is taken after coming back, so growth over the next two seconds shows the feed
        // restarted rather than messages left from before.
        val before = room.msgAdapter.data.size
        advance(2000)
        assertTrue(room.msgAdapter.data.size > before)
    }

    @Test
    fun brandReservationOpensTheMiniProgramOnlyWithWeChat() {
        signIn()
        // The "target" extra opens MainActivity straight on its Mine page.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("target", MainActivity.PageTarget.Mine)).setup().get()
        waitUntil { texts(main.window.decorView).contains("品牌预约") }
        val found = ArrayList<android.view.View>()
        main.window.decorView.findViewsWithText(found, "品牌预约", android.view.View.FIND_VIEWS_WITH_TEXT)
        var entry = found.single()
        // Walks up from the label to the first ancestor that has a click listener; reaching the
        // decor view's parent, which is not a View, would end in a ClassCastException.
        while (!entry.hasOnClickListeners()) entry = entry.parent as android.view.View
        entry.performClick()
        // the WeChat app is not on this device, so the SDK is not asked to open the mini program
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun uncaughtExceptionIsWrittenToTheCrashLog() {
        launch()
        // join waits for the thread to die, so the default uncaught-exception handler has finished
        // writing before the log is read.
        Thread { throw IllegalStateException("boom in a worker") }.apply { start(); join() }
        // orEmpty turns a missing Crash directory into an empty array, so the test fails on the
        // count instead of on a null.
        val logs = File(app.externalCacheDir, "Crash").listFiles().orEmpty()
        assertEquals(1, logs.size)
        assertTrue(logs[0].readText().contains("boom in a worker"))
        // True only if Process.killProcess was called with the app's own pid, which ShadowProcess
        // records instead of ending the run.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    private fun openLiveRoom(): ActivityController<LiveRoomActivity> {
        val splash = launch().get()
        ARouter.getInstance().build("/live/LiveRoomActivity").navigation(splash)
        // Builds the room from the intent the navigation recorded on the splash and returns the
        // controller itself, so callers can recreate the room or step it through its lifecycle.
        return Robolectric.buildActivity(LiveRoomActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
    }
}

/** Test-side stand-in of LiteAV's status poll (com.tencent.liteav.a), whose native status source can't load here. */
@Implements(className = "com.tencent.liteav.a")
class ShadowStatusConverter {
    companion object {
        @JvmStatic @Implementation
        fun a(id: String?, streams: java.util.ArrayList<String>?) {}
    }
}
