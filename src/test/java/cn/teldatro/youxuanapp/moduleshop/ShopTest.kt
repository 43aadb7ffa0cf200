package cn.teldatro.youxuanapp.moduleshop

import android.app.Activity
import cn.teldatro.youxuanapp.AppTest
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

/** Base of the cart and checkout tests: the app started anew for each test, on a tall screen that lays whole lists out. */
@Config(qualifiers = "w411dp-h3000dp")
abstract class ShopTest : AppTest() {

    /** Opens [path] from a screen as the app's callers do; [follow] then starts what it asked for. */
    fun route(path: String, extras: com.alibaba.android.arouter.facade.Postcard.() -> Unit = {}): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        ARouter.getInstance().build(path).apply(extras).navigation(from)
        return from
    }
}
