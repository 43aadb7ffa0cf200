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
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.business.home.HomePageFragment
import cn.teldatro.youxuanapp.business.home.fragment.MainFragment2
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout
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

    /** The home list of the first page (MainFragment2). */
    private fun firstPageList(main: MainActivity): RecyclerView =
        main.supportFragmentManager.fragments.single { it is HomePageFragment }.childFragmentManager.fragments
            .single { it is MainFragment2 }.requireView().findViewById(R.id.recycler)

    /** Taps the text [text] under [root]: the click goes to its nearest ancestor that takes clicks. */
    private fun tapText(root: View, text: String) {
        var view: View = viewWithText(root, text)!!
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /** A tap at (x, y) of [view], as a finger gives it. */
    private fun touch(view: View, x: Float, y: Float) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    @Test
    fun firstPageShowsTheLuBanBannerAndTheVenuesAndOpensThem() {
        val main = openHome()
        val list = firstPageList(main)
        waitUntil { texts(list).containsAll(listOf("今日上新", "爆款推荐", "花漾美妆专场")) }
        // the LuBan banner (its JSON from the CDN address, here the stub server) routes its hot area
        val banner = list.findViewById<DetailTouchLinearLayout>(R.id.touchImageContainer)
        waitUntil { banner.childCount == 1 }
        touch(banner, 10f, 10f)
        assertEquals("7001", follow(main, CustomActivity::class.java).intent.getStringExtra("id"))
        tapText(list, "花漾美妆专场")
        assertEquals("5001", follow(main, OnSaleActivity2::class.java).intent.getStringExtra("goods_group_id"))
    }
}
