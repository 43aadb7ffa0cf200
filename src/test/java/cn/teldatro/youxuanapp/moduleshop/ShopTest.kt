package cn.teldatro.youxuanapp.moduleshop

import android.app.Activity
import cn.teldatro.youxuanapp.AppTest
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Base of the cart and checkout tests: the app started anew for each test, on a tall screen that lays whole lists out. */
@Config(qualifiers = "w411dp-h3000dp")
abstract class ShopTest : AppTest() {

    /**
     * androidx.startup runs each initializer once per process and keeps that in a static; the
     * process outlives a test here, so the app's start-up (ARouter.init among it) runs again.
     */
    @Before
    fun startAppAgain() {
        if (ARouter::class.java.getDeclaredField("hasInit").apply { isAccessible = true }.getBoolean(null)) return
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "cn.teldatro.youxuanapp.androidx-startup")
    }

    /** Opens [path] from a screen as the app's callers do; [follow] then starts what it asked for. */
    fun route(path: String, extras: com.alibaba.android.arouter.facade.Postcard.() -> Unit = {}): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(path).apply(extras).navigation(from)
        return from
    }
}
