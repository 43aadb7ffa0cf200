/*
 * Tests the home tab of the main screen: the header's titles, unread badge, search and category
 * entries, and the first page's list inside MainFragment2. It also covers pull to refresh,
 * second-level titles with paging, and an expired session. A test sets stub data with
 * StubServer.set before openHome when the first load must see it, or after the first load when
 * only a reload should pick it up. Private helpers find the first page's list through the fragment
 * tree, send a down and up touch pair, and build venue JSON for goodsGroups.
 */
package cn.teldatro.youxuanapp.home

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.category.BrandCategoryActivity
import cn.teldatro.youxuanapp.business.message.MessageListActivity
import cn.teldatro.youxuanapp.business.search.SearchActivity
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.business.home.HomePageFragment
import cn.teldatro.youxuanapp.business.home.fragment.MainFragment2
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.common.view.DetailTouchLinearLayout
import cn.teldatro.youxuanapp.business.login.LoginActivity
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.StubServer

class HomeTabTest : HomePartTest() {

    @Test
    fun homeHeaderShowsTheShopTitlesAndUnreadCountAndOpensMessagesSearchAndCategory() {
        val main = openHome()
        val root = main.window.decorView
        // "2" is the unread count shown in the header badge.
        waitUntil { texts(root).containsAll(listOf("优选旗舰店", "美妆个护", "服饰鞋包", "2")) }
        // the unread badge opens the message list with its count
        (main.findViewById<View>(R.id.msg).parent as View).performClick()
        assertEquals(2, follow(main, MessageListActivity::class.java).intent.getIntExtra("count", 0))
        main.findViewById<View>(R.id.constraint).performClick()
        follow(main, SearchActivity::class.java)
        main.findViewById<View>(R.id.category).performClick()
        follow(main, BrandCategoryActivity::class.java)
        // a first-level title shows its page
        viewWithText(main.findViewById(R.id.first_tab), "服饰鞋包")!!.performClick()
        val pager = main.findViewById<ViewPager2>(R.id.vp2)
        // Any index above 0 means a page other than the first one is showing.
        assertTrue(pager.currentItem > 0)
    }

    /** The home list of the first page (MainFragment2). */
    private fun firstPageList(main: MainActivity): RecyclerView =
        main.supportFragmentManager.fragments.single { it is HomePageFragment }.childFragmentManager.fragments
            .single { it is MainFragment2 }.requireView().findViewById(R.id.recycler)

    /** A tap at (x, y) of [view], as a finger gives it. */
    private fun touch(view: View, x: Float, y: Float) {
        // Down, then up, at the same point with time 0 and meta state 0. Both go through
        // dispatchTouchEvent, so the view's own touch handling sees a whole tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    @Test
    fun firstPageShowsTheLuBanBannerAndTheVenuesAndOpensThem() {
        val main = openHome()
        val list = firstPageList(main)
        // The list shows the two second-level titles and a venue.
        waitUntil { texts(list).containsAll(listOf("今日上新", "爆款推荐", "花漾美妆专场")) }
        // the LuBan banner (its JSON from the CDN address, here the stub server) routes its hot area
        val banner = { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<DetailTouchLinearLayout>(R.id.touchImageContainer) }
        // The banner is looked up again on each round, since its view holder can be rebound. It
        // counts as ready once its container holds one child.
        waitUntil { banner()?.childCount == 1 }
        // A point near the top-left corner of the banner. The test expects it to fall in the hot
        // area that routes to campaign 7001.
        touch(banner()!!, 10f, 10f)
        assertEquals("7001", follow(main, CustomActivity::class.java).intent.getStringExtra("id"))
        tapText(list, "花漾美妆专场")
        assertEquals("5001", follow(main, OnSaleActivity2::class.java).intent.getStringExtra("goods_group_id"))
    }

    @Test
    fun withALiveTheFirstPageShowsTheLiveSlotWhoseEntryOpensTheMiniProgram() {
        // One live with isLive 1 is set before the home opens, so the first load of the page sees
        // it.
        StubServer.set("actLives", "[{\"actLiveId\": 1, \"actLiveTitleUsr\": \"年货节直播\", \"isLive\": 1}]")
        val list = firstPageList(openHome())
        // The entry view exists only once the live slot has been bound.
        waitUntil { list.findViewById<View>(R.id.liveListEntry) != null }
        list.findViewById<View>(R.id.liveListEntry).performClick()
        // the WeChat app is not on this device, so the SDK is not asked to open the mini program
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pullToRefreshOnTheFirstPageReloadsTheHeaderTitles() {
        val main = openHome()
        val list = firstPageList(main)
        waitUntil { texts(list).contains("花漾美妆专场") }
        // Set after the first load, so 数码家电 can reach the title strip only through the refresh.
        StubServer.set("brandCategories", """[{"id": 14, "groupId": 2, "transitionState": 0, "editTime": 1700000000000, "state": 1, "firstClassify": "数码家电"}]""")
        // the user's pull on the list's refresh layout (ViewPager2 1.0.0 threw here on the titles' reload under Robolectric)
        generateSequence(list as View) { it.parent as? View }.filterIsInstance<com.scwang.smart.refresh.layout.SmartRefreshLayout>().first().autoRefresh()
        // Only the title strip is checked, since the refreshed titles show there.
        waitUntil { advance(20); texts(main.findViewById(R.id.first_tab)).contains("数码家电") }
    }

    /** Venues named [names], each under the second-level title of the same index in [titles]. */
    private fun venues(names: List<String>, titles: List<Int>): String = names.indices.joinToString(",", "[", "]") {
        """{"goodsGroupId": ${5100 + it}, "groupName": "${names[it]}", "pushTypes": ["isMaJorPush"], "brandCategoryClassifyId": 11,
           "homePageTitleOfAppletIds": [${titles[it]}], "saleStartTime": 1700000000000, "saleEndTime": 4102444800000, "tag": ""}"""
    }

    @Test
    fun secondLevelTitleStaysInTheLoadMoreRequestAndTopReturnsUp() {
        // Three venues named 上新1..上新3 and twelve named 爆款1..爆款12.
        val names = List(3) { "上新${it + 1}" } + List(12) { "爆款${it + 1}" }
        // The first three go under title 21 and the other twelve under title 22. The venues helper
        // gives them ids 5100 to 5114.
        StubServer.set("goodsGroups", venues(names, List(3) { 21 } + List(12) { 22 }))
        val main = openHome()
        val list = firstPageList(main)
        waitUntil { texts(list).contains("上新1") }
        tapText(list, "爆款推荐")
        // Waiting for 上新1 to go shows that the list was replaced rather than appended to.
        waitUntil { texts(list).contains("爆款1") && !texts(list).contains("上新1") }
        // the end of the page asks for the next one, still of the chosen title
        list.scrollBy(0, 100000)
        // Keeps scrolling on each round until 爆款12, the last of the twelve, has shown.
        waitUntil { list.scrollBy(0, 100000); texts(list).contains("爆款12") }
        // No 上新 venue came in with the later pages, so the chosen title was kept in each load-more
        // request.
        assertTrue(texts(list).none { it.startsWith("上新") })
        // back to top
        val top = main.findViewById<View>(R.id.top)
        // After the long scroll the back-to-top button is showing.
        assertEquals(View.VISIBLE, top.visibility)
        top.performClick()
        // Done once the first item's top is back at 0.
        waitUntil { advance(100); list.layoutManager!!.findViewByPosition(0)?.top == 0 }
    }

    @Test
    fun secondLevelTitleChosenLastKeepsItsVenuesWhenAnEarlierOneAnswersLast() {
        // One venue for each of the two titles.
        StubServer.set("goodsGroups", venues(listOf("上新1", "爆款1"), listOf(21, 22)))
        val list = firstPageList(openHome())
        waitUntil { texts(list).contains("上新1") }
        // 爆款推荐's venues answer only after 今日上新, chosen next, has its own (上新1 alone)
        holdingFirst("/api/goods-group/list", { tapText(list, "爆款推荐") }) {
            val shown = list.adapter!!.itemCount
            tapText(list, "今日上新")
            waitUntil { list.adapter!!.itemCount == shown - 1 }
        }
        // 上新1 shows, and the late 爆款1 does not.
        assertEquals(listOf(true, false), listOf(texts(list).contains("上新1"), texts(list).contains("爆款1")))
    }

    @Test
    fun unreadBadgeCountsUpTo99AndThenShows99Plus() {
        // 150 messages, of which the first two (index 0 and 1) have isRead 1. That leaves 148
        // unread, which is above 99.
        StubServer.set("messages", List(150) { """{"userMessageId": "u$it", "userId": "10001", "title": "t", "sendTime": $it, "isRead": ${if (it < 2) 1 else 0}}""" }
            .joinToString(",", "[", "]"))
        val main = openHome()
        // With more than 99 unread, the badge shows "99+" rather than the number.
        waitUntil { texts(main.window.decorView).containsAll(listOf("优选旗舰店", "99+")) }
    }

    @Test
    fun expiredSessionOnTheHomeTabEndsAtTheLoginScreen() {
        signIn()
        // Replaces only the token of the stored login with "expired" and keeps its other fields.
        UserSession.instance.loginBean = UserSession.instance.loginBean!!.copy(token = "expired")
        ARouter.getInstance().build("/app/mainActivity").navigation(app)
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Waits until some activity has been started from the app.
        waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The stored token is cleared along with the move to login.
        assertNull(UserSession.instance.getToken())
    }
}
