package cn.teldatro.youxuanapp.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.common.utils.UserSession
import org.junit.Before
import org.robolectric.Robolectric

/**
 * Base of this part's tests. androidx.startup keeps the initializers it has run in a process-wide
 * instance, so from a JVM's second test on the provider ran none and ARouter stayed uninitialised:
 * the instance is dropped and the provider created again. The session's audit status is also
 * process-wide.
 */
abstract class MinePartTest : AppTest() {
    @Before
    fun startAgain() {
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.teldatro.youxuanapp.androidx-startup")
        // A new process starts out of audit mode; an earlier test's version check may have set it.
        UserSession.instance.status = 2
    }

    /** The main screen on its mine tab, once the user card is shown. */
    fun mineTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("target", MainActivity.PageTarget.Mine)).setup().get()
        waitUntil { main.findViewById<View>(R.id.rvContent)?.let { texts(it).contains("优选用户") } == true }
        return main
    }

    /** [waitUntil], telling on a timeout what [shown] gave. */
    fun waitUntil(shown: () -> Any?, done: () -> Boolean) {
        try {
            waitUntil(5000, done)
        } catch (e: IllegalStateException) {
            throw IllegalStateException("timed out; shown: ${shown()}")
        }
    }

    /** Taps the nearest clickable view holding [text] under [root]. */
    fun clickText(root: View, text: String) {
        fun find(v: View): View? {
            if (v.visibility != View.VISIBLE) return null
            if (v is TextView && v.text.toString() == text) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v: View? = checkNotNull(find(root)) { "no \"$text\" shown" }
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        checkNotNull(v) { "\"$text\" is not clickable" }.performClick()
    }
}
