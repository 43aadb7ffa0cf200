/*
 * Drives the screens reached from the home tab end to end against the stub server. Each test opens
 * a screen through openHome, a route or a direct activity build, then waits for stub data to show
 * as text. It then taps, and checks which activity starts next and with which extra. Several tests
 * share one pattern for answers that arrive out of order: holdingFirst gets a request path and the
 * action that sends the first request, and its block makes a later choice. The test then checks
 * that the screen ends on that later choice. openCategory reaches the category screen through the
 * home header's button, as a user would.
 */
package cn.teldatro.youxuanapp.home

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.category.BrandCategoryActivity
import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity
import cn.teldatro.youxuanapp.business.home.ui.activity.TodayActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.business.search.SearchActivity
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** The screens the home tab opens: its other first-level pages, search, category and a campaign page. */
class HomeScreensTest : HomePartTest() {

    @Test
    fun otherFirstLevelPageListsTheVenuesOfItsCategory() {
        // openHome signs in before it starts the main screen, so every request below is sent as a
        // signed-in user.
        val main = openHome()
        val root = main.window.decorView
        // The first-level titles come from the network. Tapping before they show would fail on the
        // non-null assertion inside tapText.
        waitUntil { texts(root).contains("服饰鞋包") }
        // Passing first_tab as the root limits the search to the title strip, so a venue or page
        // showing the same text cannot be picked instead.
        tapText(main.findViewById(R.id.first_tab), "服饰鞋包")
        val pager = main.findViewById<ViewPager2>(R.id.vp2)
        waitUntil { texts(pager).contains("轻运动服饰") }
        // The page for 服饰鞋包 must not carry the beauty venue, which belongs to another first-level
        // category.
        assertFalse(texts(pager).contains("花漾美妆专场"))
        tapText(pager, "轻运动服饰")
        // follow is used here for the activity that main started, the venue page. 5003 is the
        // venue id expected for 轻运动服饰.
        assertEquals("5003", follow(main, OnSaleActivity2::class.java).intent.getStringExtra("goods_group_id"))
    }

    @Test
    fun searchRefusesAnEmptyKeywordAndFindsBrandsAndGoods() {
        val main = openHome()
        // R.id.constraint is the search box in the home header. Clicking it starts the search
        // screen rather than editing in place.
        main.findViewById<View>(R.id.constraint).performClick()
        val search = follow(main, SearchActivity::class.java)
        search.findViewById<View>(R.id.search).performClick()
        // The first click is made with an empty field, so the only effect checked is the toast; no
        // search is expected.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())
        search.findViewById<EditText>(R.id.et_layout).setText("清透")
        search.findViewById<View>(R.id.search).performClick()
        val root = search.window.decorView
        // The keyword matches a brand (清透护肤节) and three goods, and all four must show before the
        // next check.
        waitUntil { texts(root).containsAll(listOf("清透护肤节", "清透保湿面霜", "清透补水面膜", "清透洁面乳")) }
        // Goods without the keyword in their name stay out of the results.
        assertFalse(texts(root).contains("花漾保湿口红"))
        tapText(root, "清透护肤节")
        assertEquals("5002", follow(search, OnSaleActivity2::class.java).intent.getStringExtra("goods_group_id"))
    }

    @Test
    fun searchKeepsTheLastChosenOrderWhenAnEarlierOneAnswersLast() {
        val main = openHome()
        main.findViewById<View>(R.id.constraint).performClick()
        val search = follow(main, SearchActivity::class.java)
        search.findViewById<EditText>(R.id.et_layout).setText("清透")
        search.findViewById<View>(R.id.search).performClick()
        val goods = search.findViewById<RecyclerView>(R.id.recycler)
        // Keeps only the three expected goods names, in the order texts returns them, so the order
        // after sorting can be compared directly.
        val names = { texts(goods).filter { it in listOf("清透保湿面霜", "清透补水面膜", "清透洁面乳") } }
        waitUntil { names().size == 3 }
        // The search results live data is given to newAnswerAfter, so the block waits for an
        // answer that comes after the second tap.
        val answers = search.viewModel.searchResults
        // price up answers only after price down, chosen next, has its own
        holdingFirst("/api/goods/search", { search.findViewById<View>(R.id.ll_price).performClick() }) {
            newAnswerAfter(answers) { search.findViewById<View>(R.id.ll_price).performClick() }
        }
        // The order expected is that of the second tap's answer. If the held first answer had
        // replaced it, the list would be in the other order.
        assertEquals(listOf("清透保湿面霜", "清透洁面乳", "清透补水面膜"), names())
    }

    @Test
    fun todayKeepsTheLastChosenTimeSlotWhenAnEarlierOneAnswersLast() {
        signIn()
        // Built directly, without the home tab, after signing in.
        val today = Robolectric.buildActivity(TodayActivity::class.java).setup().get()
        val venues = today.findViewById<RecyclerView>(R.id.rvContent)
        waitUntil { texts(venues).contains("花漾美妆专场") }
        val slots = today.findViewById<RecyclerView>(R.id.rvItem)
        val answers = today.viewModel.goods
        // 20:00's slot (no venue starts in it) answers only after 10:00, chosen again, has its own
        holdingFirst("/api/goods-group/list", { slots.getChildAt(1).performClick() }) {
            newAnswerAfter(answers) { slots.getChildAt(0).performClick() }
        }
        // Both venues of the 10:00 slot remain. Had the late 20:00 answer won, the list would be
        // empty, since no venue starts in that slot.
        assertTrue(texts(venues).containsAll(listOf("花漾美妆专场", "暖冬家居馆")))
    }

    @Test
    fun categoryShowsTheBrandsOfTheChosenCategoryAndOpensThem() {
        val category = openCategory()
        val root = category.window.decorView
        // The left list shows the three categories, and the right side shows the first category's
        // brands.
        waitUntil { texts(root).containsAll(listOf("美妆", "服饰", "家居", "花漾美妆专场", "清透护肤节")) }
        tapText(root, "服饰")
        // Waits both for the new brand and for the old one to go, so the next tap does not land on
        // a list that is only partly replaced.
        waitUntil { texts(root).contains("轻运动服饰") && !texts(root).contains("花漾美妆专场") }
        tapText(root, "轻运动服饰")
        assertEquals("5003", follow(category, OnSaleActivity2::class.java).intent.getStringExtra("goods_group_id"))
        // The search bar of the category screen also opens search.
        category.findViewById<View>(R.id.llOpenSearch).performClick()
        follow(category, SearchActivity::class.java)
    }

    @Test
    fun categoryKeepsTheLastChosenCategoryWhenAnEarlierOneAnswersLast() {
        val category = openCategory()
        val root = category.window.decorView
        waitUntil { texts(root).contains("花漾美妆专场") }
        // a slow network: 服饰's brand list answers only once 家居's has shown
        holdingFirst("/api/category/goods-group/list", { tapText(root, "服饰") }) {
            tapText(root, "家居")
            // The condition advances time on each round before it checks, until 家居's brand shows.
            waitUntil { advance(100); texts(root).contains("暖冬家居馆") }
        }
        // 家居's brand stays, and the late 服饰 answer does not bring 轻运动服饰 in.
        assertEquals(listOf(true, false), listOf(texts(root).contains("暖冬家居馆"), texts(root).contains("轻运动服饰")))
    }

    @Test
    fun campaignPageLaysOutTheFloorImagesAndRoutesTheirTaps() {
        signIn()
        // Opened by route with area id 7001, the same id the home banner's hot area carries.
        ARouter.getInstance().build("/OnSale/CustomCampaignsActivity").withString("id", "7001").navigation(app)
        val page = Robolectric.buildActivity(CustomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // one container per floor of the area; a floor's images come in once Glide has loaded them all
        val floors = page.findViewById<LinearLayout>(R.id.llCustom)
        // The first floor must show two images and the second floor one.
        waitUntil { floors.childCount == 2 && (floors.getChildAt(0) as LinearLayout).childCount == 2 && (floors.getChildAt(1) as LinearLayout).childCount == 1 }
        val (coupons, venue) = (floors.getChildAt(0) as LinearLayout).let { it.getChildAt(0) to it.getChildAt(1) }
        // both images of the first floor take the ratio of its shortest image (375x200)
        assertEquals(listOf(200 * venue.layoutParams.width / 375, 200 * venue.layoutParams.width / 375), listOf(coupons.layoutParams.height, venue.layoutParams.height))
        coupons.performClick()
        follow(page, GetCouponCenterActivity::class.java)
        venue.performClick()
        assertEquals("5001", follow(page, OnSaleActivity2::class.java).intent.getStringExtra("goods_group_id"))
        (floors.getChildAt(1) as LinearLayout).getChildAt(0).performClick()
        follow(page, NGoodsDetailActivity::class.java)
        // the mini-program card waits for its cover image; the WeChat app is not on this device
        page.findViewById<View>(R.id.shareImageView).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }
    }

    @Test
    fun campaignFloorWithAnImageThatFailsStillShowsItsOtherImages() {
        signIn()
        // Reads the stub's activity areas, adds a detail with skipType 2 to the second floor of
        // the first area, and stores the data back. That floor then lists two images.
        val areas = JSONObject(StubServer.get("activityAreas")).getJSONArray("resultData")
        areas.getJSONObject(0).getJSONArray("floors").getJSONObject(1).getJSONArray("details")
            .put(JSONObject().put("activityAreaFloorId", 7102).put("id", 7122).put("imageUrl", "img/area/7122.png").put("skipType", 2))
        StubServer.set("activityAreas", areas.toString())
        ARouter.getInstance().build("/OnSale/CustomCampaignsActivity").withString("id", "7001").navigation(app)
        val page = Robolectric.buildActivity(CustomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // 7122.png is not on the image host: the floor still lays out both of its images
        val floors = page.findViewById<LinearLayout>(R.id.llCustom)
        // The second floor must reach two children even though one of its images cannot be loaded.
        waitUntil { floors.childCount == 2 && (floors.getChildAt(1) as LinearLayout).childCount == 2 }
    }

    private fun openCategory(): BrandCategoryActivity {
        val main = openHome()
        main.findViewById<View>(R.id.category).performClick()
        return follow(main, BrandCategoryActivity::class.java)
    }
}
