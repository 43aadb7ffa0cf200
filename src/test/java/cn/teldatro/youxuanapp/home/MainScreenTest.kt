package cn.teldatro.youxuanapp.home

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.dialog.ProgressDialog
import cn.jpush.android.api.JPushInterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

class MainScreenTest : HomePartTest() {

    @Test
    fun splashOpensTheMainScreenWithTheUpdateDialogCartBadgeAndTargetTab() {
        signIn()
        StubServer.set("app", "{\"isAudit\": 0}")
        StubServer.set("versions", "[{\"version\": \"1.1.0\", \"content\": \"新版本\", \"isForce\": 0, \"apkSize\": 3000}]")
        val splash = launch().get()
        waitUntil { advance(100); shadowOf(app).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val main = controller.get()
        val pager = main.findViewById<ViewPager2>(R.id.viewpager)
        assertEquals(0, pager.currentItem)
        // the cart badge: 2 + 1 + 1 in the seed cart
        val badge = main.findViewById<TextView>(R.id.cart_count)
        waitUntil { badge.visibility == View.VISIBLE }
        assertEquals("4", badge.text.toString())
        // the update offered by the server (optional): its download closes the dialog when done
        val dialog = ShadowDialog.getShownDialogs().single { it is ProgressDialog }
        assertTrue(texts(dialog.window!!.decorView).containsAll(listOf("新版本", "V1.1.0")))
        dialog.findViewById<View>(R.id.tv_close).performClick()
        waitUntil { !dialog.isShowing }
        // another start of the main screen with a target picks that tab
        MainActivity.start(main, MainActivity.Tab.Mine)
        controller.newIntent(shadowOf(main).nextStartedActivity)
        assertEquals(2, pager.currentItem)
        // the JPush registration id is kept 5 s after the start
        advance(5000)
        assertEquals(JPushInterface.getRegistrationID(main), AppContextHolder.getPrefString("registrationId", null))
    }
}
