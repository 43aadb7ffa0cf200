/*
 * Walks the app from its first screen by touch: it accepts the consent dialog, fills and sends the
 * login form, then opens each tab and link up to three touches deep. Every screen goes through
 * look, which adds the faults Screens finds to one shared list under the screen's name and asserts
 * nothing itself. The list is checked only at the end, so one run reports every screen's faults.
 * open turns a touch into a running screen: it waits for the started intent, builds that activity
 * and lets its data arrive before looking.
 */
package cn.teldatro.youxuanapp

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.business.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The walk from the start by touch on a phone of 360 by 740 dp: each screen one, two and three touches
 * away shows its controls and texts with a size, on the window and within reach of a finger.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest : AppTest() {
    private val faults = mutableListOf<String>()

    private fun look(name: String, root: View) {
        Screens.look(root, name)
        faults += Screens.faults(root).map { "$name: $it" }
    }

    /** The shown text view that starts with [text], once the screen's data has come. */
    private fun shown(root: View, text: String): View {
        // Searches depth first in child order, so the first match wins. isShown also needs every
        // parent to be visible, so texts in hidden tabs or pages are passed over. A prefix match
        // lets a text carry more after it.
        fun find(v: View): View? = if (v is TextView && v.text.startsWith(text) && v.isShown) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        waitUntil { find(root) != null }
        return find(root)!!
    }

    /** Lets network answers arrive and the main looper run for [ms] of wall time. */
    private fun settle(ms: Long = 1500) {
        val end = System.currentTimeMillis() + ms
        // waitUntil gets 1 s more than the wait itself, so the clock reaches the deadline first:
        // with ms 1500, the condition turns true at 1500 ms against a limit of 2500 ms.
        waitUntil(ms + 1000) { System.currentTimeMillis() >= end }
    }

    /** Touches [view] of [from] and looks at the screen it opens. */
    private fun open(from: Activity, view: View, name: String): Activity {
        Screens.touch(view)
        // Peeking leaves the intent queued. The next line takes it off, so a later open from the
        // same screen sees only the intent its own touch started.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val next = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        settle()
        look(name, screen.window.decorView)
        return screen
    }

    @Test
    fun everyScreenNearTheStartCanBeSeenAndTouched() {
        val splash = launch().get()
        look("splash", splash.window.decorView)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val consent = ShadowDialog.getLatestDialog().window!!.decorView
        look("consent", consent)
        Screens.touch(shown(consent, "同意"))
        advance(1000)
        val login = follow(splash, LoginActivity::class.java)
        look("login", login.window.decorView)
        Screens.touch(login.findViewById(R.id.select))
        login.findViewById<EditText>(R.id.etAccount).setText("13800000001")
        login.findViewById<EditText>(R.id.etPass).setText("123456")
        val main = open(login, login.findViewById(R.id.tvLogin), "home")

        // Tabs swap content inside this one window, so cart and mine are later looked at through
        // this same root after their tab is touched.
        val home = main.window.decorView
        open(main, home.findViewById(R.id.category), "category")
        // The icon's parent is touched, and Screens.touch fails unless the touch lands on it or on
        // a control around it.
        open(main, home.findViewById<View>(R.id.msg).parent as View, "messages")
        open(main, home.findViewById(R.id.constraint), "search")
        open(main, shown(home, "花漾美妆专场"), "venue")

        Screens.touch(main.findViewById(R.id.la_shop_cart))
        settle()
        look("cart", home)
        // Opened from main because the cart lives in its tab. The cast reaches the fragment
        // manager that holds the spec dialog.
        val goods = open(main, shown(home, "花漾保湿口红"), "goods") as FragmentActivity
        Screens.touch(goods.findViewById(R.id.addCart))
        advance(100)
        // The last DialogFragment in the manager is the one the touch above just added.
        look("spec", goods.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView)
        val checkout = open(main, shown(home, "已选"), "checkout") as FragmentActivity
        Screens.touch(shown(checkout.window.decorView, "请选择优惠券"))
        advance(100)
        look("coupons", checkout.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!.window!!.decorView)

        Screens.touch(main.findViewById(R.id.la_mine))
        settle()
        look("mine", home)
        val orders = open(main, shown(home, "全部订单"), "orders")
        val list = orders.findViewById<RecyclerView>(R.id.rv_order)
        // Rows arrive with the server's answer; without this wait there would be no first row to
        // open.
        waitUntil { list.childCount > 0 }
        open(orders, list.getChildAt(0), "order")
        open(main, home.findViewById(R.id.ivSetting), "settings")
        // Comparing with an empty list makes a failure print every fault collected.
        assertEquals(emptyList<String>(), faults)
    }
}
