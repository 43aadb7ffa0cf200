/*
 * Walks the signed-in mine tab and the screens it opens. These are the user card and counts, the
 * unread badge, the recommended venues, settings with version check, cache and logout, the about
 * links, a web page's keys, the message list with its detail and read marks, and a load more that
 * failed. Started activities are either followed from their opener or rebuilt from the captured
 * intent. Results that arrive later are polled with waitUntil, not read at once. The helpers at
 * the end count visible red dots among the list's attached rows and tell whether the latest dialog
 * is showing.
 */
package cn.teldatro.youxuanapp.mine

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.about.AboutActivity
import cn.teldatro.youxuanapp.business.login.LoginActivity
import cn.teldatro.youxuanapp.business.message.MessageDetailActivity
import cn.teldatro.youxuanapp.business.message.MessageListActivity
import cn.teldatro.youxuanapp.business.message.adapter.MessageAdapter
import cn.teldatro.youxuanapp.business.phone.PhotoBrowserActivity
import cn.teldatro.youxuanapp.business.order.OrderListActivity
import cn.teldatro.youxuanapp.business.setting.SettingActivity
import cn.teldatro.youxuanapp.business.setting.dialog.LoginOutDialog
import cn.teldatro.youxuanapp.business.suggestion.SuggestionActivity
import cn.teldatro.youxuanapp.business.webview.WebViewActivity
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The mine tab and the account screens it opens: settings, about, messages. */
class MineTabTest : MinePartTest() {

    @Test
    fun mineTabShowsTheUserCardCountsAndOpensTheOrders() {
        signIn()
        val main = mineTab()
        val content = main.findViewById<RecyclerView>(R.id.rvContent)
        val shown = texts(content)
        assertTrue(shown.containsAll(listOf("优选用户", "待付款", "权益中心", "领券中心", "优惠券", "联系客服")))
        // the customer service (stand-in) knows the user
        assertEquals("10001", com.qiyukf.unicorn.api.Unicorn.getUserInfo().userId)
        // the unread badge of the message button
        waitUntil { main.findViewById<TextView>(R.id.message_count).text == "2" }
        // the recommended venues below the service grid
        content.scrollToPosition(4)
        // The first lambda is read only on a timeout, naming the inner adapter's count and the
        // texts shown; four venues are expected.
        waitUntil({ content.findViewById<RecyclerView>(R.id.rvItem)?.adapter?.itemCount to texts(content) }) { content.findViewById<RecyclerView>(R.id.rvItem)?.adapter?.itemCount == 4 }
        // Scrolling back brings the top rows into view again before rl_waitForPay is looked up and
        // tapped.
        content.scrollToPosition(0)
        advance(10)
        main.findViewById<View>(R.id.rl_waitForPay).performClick()
        val orders = follow(main, OrderListActivity::class.java)
        // The tap passes 1 as current to the orders screen; -1 would mean no such extra was sent.
        assertEquals(1, orders.intent.getIntExtra("current", -1))
    }

    @Test
    fun settingsShowTheVersionClearTheCacheAndLogOut() {
        signIn()
        val main = mineTab()
        main.findViewById<View>(R.id.ivSetting).performClick()
        val setting = follow(main, SettingActivity::class.java)
        assertTrue(setting.findViewById<TextView>(R.id.tv_version).text.isNotEmpty())
        setting.findViewById<View>(R.id.rl_clear).performClick()
        // Clearing the cache shows its toast at once, unlike the version check below, which is
        // polled.
        assertEquals("缓存清除成功", ShadowToast.getTextOfLatestToast())
        setting.findViewById<View>(R.id.rl_version).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "当前已经是最新版本" }
        // a newer version opens the update dialog
        StubServer.set("versions", """[{"version": "1.1.0", "content": "新版本说明", "isForce": 0, "apkSize": 4096}]""")
        setting.findViewById<View>(R.id.rl_version).performClick()
        waitUntil { dialogShown() }
        // The dialog shows the content field of the served version, so the server's reply fills
        // it.
        assertTrue(texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).contains("新版本说明"))
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss()
        setting.findViewById<View>(R.id.btn_loginOut).performClick()
        advance(10)
        // The logout dialog is the fragment added last, after the button tap.
        val dialog = setting.supportFragmentManager.fragments.last()
        dialog.requireView().findViewById<View>(R.id.btn_loginOut).performClick()
        waitUntil { setting.isFinishing }
        assertNull(UserSession.instance.loginBean)
        // A started intent may be recorded on the application or on the activity, so both shadows
        // are asked; each call removes what it returns.
        val next = org.robolectric.Shadows.shadowOf(app).nextStartedActivity ?: org.robolectric.Shadows.shadowOf(setting).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component?.className)
    }

    @Test
    fun logoutDialogStillLogsOutAfterRotation() {
        signIn()
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup()
        setting.get().findViewById<View>(R.id.btn_loginOut).performClick()
        advance(10)
        setting.recreate()
        advance(10)
        // After recreation exactly one LoginOutDialog must exist, and its restored button must
        // still log out and finish the screen.
        val dialog = setting.get().supportFragmentManager.fragments.filterIsInstance<LoginOutDialog>().single()
        dialog.requireView().findViewById<View>(R.id.btn_loginOut).performClick()
        waitUntil { setting.get().isFinishing }
        assertNull(UserSession.instance.loginBean)
    }

    @Test
    fun aboutListsTheLinksAndEndsWithTheSuggestionEntry() {
        signIn()
        val main = mineTab()
        main.findViewById<View>(R.id.ivSetting).performClick()
        val setting = follow(main, SettingActivity::class.java)
        setting.findViewById<View>(R.id.rl_about).performClick()
        val about = follow(setting, AboutActivity::class.java)
        val list = about.findViewById<RecyclerView>(R.id.rv_about)
        waitUntil { texts(list).size == 3 }
        // The rows keep their order: the two agreements first, then the suggestion entry last.
        assertEquals(listOf("用户协议", "隐私政策", "投诉建议"), texts(list))
        clickText(list, "隐私政策")
        val web = follow(about, WebViewActivity::class.java)
        assertEquals("https://h5.example.com/privacy.html", web.intent.getStringExtra("agreement_url"))
        // The about screen is still alive after the web page was started, so its list can be
        // tapped again.
        clickText(list, "投诉建议")
        follow(about, SuggestionActivity::class.java)
    }

    @Test
    fun aWebPageStaysOpenOnAVolumeKeyAndClosesOnBack() {
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app, WebViewActivity::class.java).putExtra("agreement_url", "https://h5.example.com/privacy.html")).setup().get()
        // A volume key is passed on without closing the page, while back finishes it.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        assertFalse(web.isFinishing)
        web.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(web.isFinishing)
    }

    @Test
    fun messagesOpenTheirDetailAreMarkedReadAndAllRead() {
        signIn()
        val main = mineTab()
        waitUntil { main.findViewById<TextView>(R.id.message_count).text == "2" }
        main.findViewById<View>(R.id.ivMessage).performClick()
        // The intent is captured rather than followed, so the list is built from the very extras
        // the button sent.
        val opened = org.robolectric.Shadows.shadowOf(app).nextStartedActivity ?: org.robolectric.Shadows.shadowOf(main).nextStartedActivity
        assertEquals(MessageListActivity::class.java.name, opened.component?.className)
        val screen = Robolectric.buildActivity(MessageListActivity::class.java, opened).setup()
        val list = screen.get()
        val rows = list.findViewById<RecyclerView>(R.id.rv_messages)
        waitUntil { texts(rows).contains("欢迎加入示例优选") }
        assertTrue(texts(list.window.decorView).contains("全部已读"))
        // Two unread rows, matching the badge of "2" read earlier.
        assertEquals(2, redDots(rows))
        // the first message: its page, its images through the JS bridge, its button
        clickText(rows, "618大促开始啦")
        val detail = follow(list, MessageDetailActivity::class.java)
        waitUntil { texts(detail.window.decorView).contains("去看看") }
        // The bridge object is reached through the shadow, and its clickImage(String, int) is
        // called by reflection, as the page's script would call it.
        val bridge = org.robolectric.Shadows.shadowOf(detail.findViewById<android.webkit.WebView>(R.id.wvDetail)).getJavascriptInterface("imageClick")
        bridge.javaClass.getMethod("clickImage", String::class.java, Int::class.javaPrimitiveType).invoke(bridge, "https://img.example.com/msg/m1-2.png", 1)
        val photos = follow(detail, PhotoBrowserActivity::class.java)
        // Index 1 of the message's two images shows as "2/2".
        assertEquals("2/2", photos.findViewById<TextView>(R.id.photoOrderTv).text)
        detail.findViewById<View>(R.id.btnName).performClick()
        assertTrue((org.robolectric.Shadows.shadowOf(app).nextStartedActivity ?: org.robolectric.Shadows.shadowOf(detail).nextStartedActivity) != null)
        detail.finish()
        // back on the list the opened message has lost its red dot
        screen.pause().stop().restart().resume()
        // Both the drawn dots and the view model's unread count must have dropped to 1.
        waitUntil { redDots(rows) == 1 && list.viewModel.unreadCount.value == 1 }
        clickText(list.window.decorView, "全部已读")
        waitUntil { redDots(rows) == 0 }
        // The mark-all action is hidden once nothing is unread.
        assertFalse(texts(list.window.decorView).contains("全部已读"))
    }

    @Test
    fun aLoadMoreThatFailedAsksForTheSamePageAgain() {
        signIn()
        // Twenty-five read messages with falling send times, so 消息1 is the newest and comes first.
        val messages = (1..25).joinToString(",", "[", "]") { """{"userMessageId":"n$it","userId":"10001","title":"消息$it","sendTime":${2000000000000 - it},"isRead":1}""" }
        StubServer.set("messages", messages)
        val list = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        val result = list.viewModel.messageListResult
        waitUntil { result.value is NetResult.Success }
        // the second page fails once (the stand-in answers 500); the user asks for more again
        StubServer.set("messages", "{}")
        list.viewModel.loadMessages(true, LoadType.LoadMore)
        waitUntil { result.value is NetResult.Error }
        StubServer.set("messages", messages)
        list.viewModel.loadMessages(true, LoadType.LoadMore)
        waitUntil { result.value is NetResult.Success }
        // With pages of ten, as this list implies, the retry must fetch page two, 消息11 to 消息20.
        // Had the failed call moved the page on, 消息21 to 消息25 would follow the first ten instead.
        assertEquals((1..20).map { "消息$it" }, (list.findViewById<RecyclerView>(R.id.rv_messages).adapter as MessageAdapter).data.map { it.title })
    }

    /**
     * Only rows attached to the RecyclerView are counted, so rows scrolled off screen are left
     * out.
     */
    private fun redDots(rows: RecyclerView) =
        (0 until rows.childCount).count { rows.getChildAt(it).findViewById<View>(R.id.red_dot)?.visibility == View.VISIBLE }

    /**
     * Gives false when no dialog has been shown yet, as getLatestDialog then returns null.
     */
    private fun dialogShown() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true

}

