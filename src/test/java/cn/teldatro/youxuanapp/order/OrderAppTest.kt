package cn.teldatro.youxuanapp.order

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.dialog.SelectItemDialog
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ClickDebouncer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Helpers of the order and parcel tests: a route opened from a screen, taps, the confirm dialog. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h2000dp")
abstract class OrderAppTest : AppTest() {

    /** The payment countdown's timer ran on the previous test's looper; a new process starts without it. */
    @Before
    fun dropCountdown() {
        cn.teldatro.youxuanapp.common.utils.CountdownManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Opens [path] from a screen, as the app's callers do, and returns the started activity. */
    fun <T : Activity> open(cls: Class<T>, path: String, extras: Postcard.() -> Postcard = { this }): T {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build(path).extras().navigation(from)
        return follow(from, cls)
    }

    /** Runs the looper with the clock moving (layout passes need frames) until [done] holds; a timeout tells what is on screen. */
    fun settle(done: () -> Boolean) = try {
        waitUntil { advance(20); done() }
    } catch (e: IllegalStateException) {
        val shown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)
            .map { it.javaClass.simpleName + texts(it.window.decorView) }
        throw IllegalStateException("timed out; toast ${ShadowToast.getTextOfLatestToast()}; shown $shown", e)
    }

    /** Checks that [root] shows each of [words] (as whole texts). */
    fun assertShows(root: View, vararg words: String) {
        val shown = texts(root)
        assertTrue("shown: $shown", shown.containsAll(words.toList()))
    }

    /** A tap the click debouncer lets through, as a user's after a pause. */
    fun tap(view: View) {
        ClickDebouncer::class.java.getDeclaredField("lastTime").apply { isAccessible = true }.setLong(ClickDebouncer, 0L)
        assertTrue(view.performClick())
    }

    /**
     * The view of the [T] dialog among [fragments], once it has come back after [page] is rotated with it
     * open.
     */
    inline fun <reified T : Fragment> rotatedWith(
        page: ActivityController<out FragmentActivity>,
        noinline fragments: () -> List<Fragment> = { page.get().supportFragmentManager.fragments }
    ): View {
        val shown = { fragments().filterIsInstance<T>().singleOrNull()?.view }
        settle { shown() != null }
        page.recreate()
        settle { shown() != null }
        return shown()!!
    }

    /** Picks row [index] of the wheel in the SelectItemDialog on screen and confirms it. */
    fun pick(activity: FragmentActivity, index: Int) {
        settle { activity.supportFragmentManager.fragments.any { it is SelectItemDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SelectItemDialog>().single()
        val wheel = dialog.requireView().findViewById<RecyclerView>(R.id.items)
        wheel.smoothScrollToPosition(index)
        advance(1000)
        tap(dialog.requireView().findViewById(R.id.confirm))
        settle { activity.supportFragmentManager.fragments.none { it is SelectItemDialog } }
    }

    /** Taps 确定 on the ConfirmDialog2 on screen. */
    fun confirmDialog() = tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure))
}
