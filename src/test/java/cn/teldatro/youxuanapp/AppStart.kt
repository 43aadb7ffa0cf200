package cn.teldatro.youxuanapp

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.login.LoginActivity
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The start command (not named *Test, so the suite skips it):
 * `mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`.
 * Starts stubs/server and the app from the manifest's launcher, and prints what each screen shows as
 * the app goes splash → consent → login → main, signing in with the seed user through the login form.
 */
class AppStart : AppTest() {

    private fun show(screen: String, root: View) {
        println("\n=== $screen ===")
        texts(root).forEach { println("  $it") }
        System.out.flush()
    }

    private fun tap(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        println("> tap \"$text\"")
        checkNotNull(find(root)) { "no \"$text\" on screen" }.performClick()
    }

    /** Lets network answers arrive and the main looper run for [ms] of wall time. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitUntil(ms + 1000) { System.currentTimeMillis() >= end }
    }

    @Test
    fun start() {
        val splash = launch().get()
        show("splash: ${splash.javaClass.simpleName}", splash.window.decorView)

        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val consent = ShadowDialog.getLatestDialog().window!!.decorView
        show("consent dialog", consent)
        tap(consent, "同意")
        advance(1000)

        val login = follow(splash, LoginActivity::class.java)
        show("login: ${login.javaClass.simpleName}", login.window.decorView)
        println("> tick the agreement, sign in as 13800000001 / 123456")
        login.findViewById<View>(R.id.select).performClick()
        login.findViewById<EditText>(R.id.etAccount).setText("13800000001")
        login.findViewById<EditText>(R.id.etPass).setText("123456")
        tap(login.window.decorView, "登录")
        waitUntil { shadowOf(login).peekNextStartedActivity() != null }

        val main = follow(login, MainActivity::class.java)
        settle(1500)
        show("main: ${main.javaClass.simpleName}", main.window.decorView)
    }
}
