package cn.teldatro.youxuanapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.teldatro.youxuanapp.common.view.SwipeLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import java.io.File

/**
 * Looks at a screen as a person does on a phone of 360 by 740 dp (tests that use it run with
 * `@Config(qualifiers = "w360dp-h740dp")` and native graphics). [faults] names the controls and texts
 * that are shown but can't be seen or reached (but for those a swipe or a pull brings in), [touch] taps
 * a control where a finger would, and with `-Dscreens=DIR` [look] also writes each screen as
 * DIR/<name>.png with a list of its views' places.
 */
object Screens {

    /** Where [view] lies in its window. */
    private fun place(view: View): Rect {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return Rect(at[0], at[1], at[0] + view.width, at[1] + view.height)
    }

    private fun name(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("#${view.id}") else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"${it.toString().take(20)}\"" } ?: ""
        return view.javaClass.simpleName + id + text
    }

    private fun shownViews(view: View): List<View> =
        if (!view.isShown) emptyList()
        else listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) } else emptyList()

    /** A view inside a scrolling list or pager may lie off the screen: scrolling brings it in. */
    private fun scrolls(view: View): Boolean {
        var p = view.parent
        while (p is View) {
            if (p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)) return true
            p = p.parent
        }
        return false
    }

    /** A part that a gesture brings in: a swiped row's menu, or the header and footer of a pull to refresh. */
    private fun pulledIn(view: View) = generateSequence(view) { it.parent as? View }.any { it is RefreshComponent } ||
        generateSequence(view) { it.parent as? View }.zipWithNext().any { (child, parent) -> parent is SwipeLayout && parent.indexOfChild(child) < parent.childCount - 1 }

    /** A touch on [view] lands on it, on a view inside it, or on the control around it, and on nothing that covers it. */
    private fun lands(view: View, chain: List<View>) = view in chain || generateSequence(view.parent) { it.parent }.any { it === chain.last() }

    /** The chain of views that took a touch at ([x], [y]) of [root], from the root down. */
    private fun touched(root: View, x: Float, y: Float, action: Int, down: Long): List<View> {
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
        root.dispatchTouchEvent(event)
        event.recycle()
        val chain = mutableListOf(root)
        while (true) {
            val group = chain.last() as? ViewGroup ?: break
            val target = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }.get(group) ?: break
            chain += target.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(target) as View
        }
        return chain
    }

    /** The shown controls and texts under [root] that are 0 px, off the window, or that a touch at their middle doesn't reach. */
    fun faults(root: View): List<String> =
        shownViews(root).filter { (it.hasOnClickListeners() || (it is TextView && it.text.isNotBlank())) && !pulledIn(it) }.mapNotNull { view ->
            val seen = Rect()
            when {
                view.width <= 0 || view.height <= 0 -> "${name(view)} is ${view.width}x${view.height} px"
                !view.getGlobalVisibleRect(seen) -> if (scrolls(view)) null else "${name(view)} at ${place(view)} lies off the window or outside its parent"
                view.isClickable && !reaches(root, view, seen) -> "${name(view)} at ${place(view)} is covered where it shows ($seen)"
                else -> null
            }
        }

    private fun reaches(root: View, view: View, at: Rect): Boolean {
        val down = SystemClock.uptimeMillis()
        val chain = touched(root, at.exactCenterX(), at.exactCenterY(), MotionEvent.ACTION_DOWN, down)
        touched(root, at.exactCenterX(), at.exactCenterY(), MotionEvent.ACTION_CANCEL, down)
        return lands(view, chain)
    }

    /** Taps [view] at its middle through its window, as a finger does; fails if the touch doesn't reach it. */
    fun touch(view: View) {
        val root = view.rootView
        val at = Rect()
        check(view.isShown && view.getGlobalVisibleRect(at)) { "${name(view)} can't be touched: it is 0 px or off the window" }
        val down = SystemClock.uptimeMillis()
        val chain = touched(root, at.exactCenterX(), at.exactCenterY(), MotionEvent.ACTION_DOWN, down)
        check(lands(view, chain)) { "a touch on ${name(view)} reaches ${name(chain.last())}" }
        touched(root, at.exactCenterX(), at.exactCenterY(), MotionEvent.ACTION_UP, down)
    }

    /** With `-Dscreens=DIR`, writes [root] as DIR/[name].png and the places of its shown views as DIR/[name].txt. */
    fun look(root: View, name: String) {
        val dir = System.getProperty("screens")?.let(::File) ?: return
        dir.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "$name.txt").writeText(shownViews(root).joinToString("\n") { view ->
            var depth = 0
            var p = view.parent
            while (p is View && p !== root.parent) { depth++; p = p.parent }
            "  ".repeat(depth) + name(view) + " " + place(view).toShortString()
        } + "\n\nfaults:\n" + faults(root).joinToString("\n"))
    }
}
