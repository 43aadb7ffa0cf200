package cn.teldatro.youxuanapp.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.business.MainActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Base of the home part's tests: AppTest with the app's start-up run again for each test, and the part's helpers. */
abstract class HomePartTest : AppTest() {

    /** androidx.startup keeps what it has run in a static instance, so a later test's provider would skip the app's start-up. */
    @Before
    fun runStartupAgain() {
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cn.teldatro.youxuanapp.androidx-startup")
    }

    /** The main screen on its home tab, opened by its route as the splash does. */
    fun openHome(): MainActivity {
        signIn()
        ARouter.getInstance().build("/app/mainActivity").navigation(app)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The first view under [root] showing [text]. */
    fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the text [text] under [root]: the click goes to its nearest ancestor that takes clicks. */
    fun tapText(root: View, text: String) {
        var view: View = viewWithText(root, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }
}
