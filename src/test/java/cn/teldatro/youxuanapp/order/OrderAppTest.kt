package cn.teldatro.youxuanapp.order

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ClickDebouncer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Helpers of the order and parcel tests: a route opened from a screen, taps, the confirm dialog. A tall screen shows whole lists. */
@Config(qualifiers = "w360dp-h2000dp")
abstract class OrderAppTest : AppTest() {

    /**
     * androidx.startup runs each initializer once per process and keeps that in a static; here the
     * process outlives a test, so the app's start-up (ARouter.init among it) is run again as a new
     * process would.
     */
    @Before
    fun startAppAgain() {
        val hasInit = ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }
        if (hasInit.getBoolean(null)) return
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.teldatro.youxuanapp.androidx-startup")
    }

    /** Opens [path] from a screen, as the app's callers do, and returns the started activity. */
    fun <T : Activity> open(cls: Class<T>, path: String, extras: Postcard.() -> Postcard = { this }): T {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().build(path).extras().navigation(from)
        return follow(from, cls)
    }

    /** Runs the looper with the clock moving (layout passes need frames) until [done] holds. */
    fun settle(done: () -> Boolean) = waitUntil { advance(20); done() }

    /** A tap the click debouncer lets through, as a user's after a pause. */
    fun tap(view: View) {
        ClickDebouncer::class.java.getDeclaredField("lastTime").apply { isAccessible = true }.setLong(ClickDebouncer, 0L)
        assertTrue(view.performClick())
    }

    /** Taps 确定 on the ConfirmDialog2 on screen. */
    fun confirmDialog() = tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure))
}
