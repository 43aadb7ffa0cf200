package cn.teldatro.youxuanapp.mine

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import org.robolectric.Robolectric

/** Base of this part's tests: the mine tab and finding what it shows. */
abstract class MinePartTest : AppTest() {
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
            waitUntil(done = done)
        } catch (e: IllegalStateException) {
            throw IllegalStateException("timed out; shown: ${shown()}")
        }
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
