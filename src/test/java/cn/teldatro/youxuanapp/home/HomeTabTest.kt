package cn.teldatro.youxuanapp.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.category.BrandCategoryActivity
import cn.teldatro.youxuanapp.business.search.SearchActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeTabTest : AppTest() {

    /** The main screen on its home tab, opened by its route as the splash does. */
    private fun openHome(): MainActivity {
        signIn()
        ARouter.getInstance().build("/app/mainActivity").navigation(app)
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** The first view under [root] showing [text]. */
    private fun viewWithText(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
        return null
    }

    @Test
    fun homeHeaderShowsTheShopTitlesAndUnreadCountAndOpensSearchAndCategory() {
        val main = openHome()
        val root = main.window.decorView
        waitUntil { texts(root).containsAll(listOf("优选旗舰店", "美妆个护", "服饰鞋包", "2")) }
        main.findViewById<View>(R.id.constraint).performClick()
        follow(main, SearchActivity::class.java)
        main.findViewById<View>(R.id.category).performClick()
        follow(main, BrandCategoryActivity::class.java)
        // a first-level title shows its page
        viewWithText(main.findViewById(R.id.first_tab), "服饰鞋包")!!.performClick()
        val pager = main.findViewById<ViewPager2>(R.id.vp2)
        assertTrue(pager.currentItem > 0)
    }
}
