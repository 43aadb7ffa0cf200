/*
 * Tests the venue screens: a brand venue, its brand intro, a full-discount activity, the
 * multi-piece promotion and the popular list. Each is opened by its ARouter path through open()
 * after signIn. Several tests rewrite the stub sections "goodsGroups", "goods" and "actDiscounts"
 * before opening a screen, to get an ended venue, an odd discount rule or a second page of
 * results. Two tests hold back the answer to the first of two choices, to check that the screen
 * keeps the last choice when answers arrive out of order. Small helpers read the next started
 * intent, the clipboard text, and page through a list until a given text shows.
 */
package cn.teldatro.youxuanapp.goods

import android.os.Bundle
import android.view.View
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.active.activity.FullDiscountActivity
import cn.teldatro.youxuanapp.business.active.activity.MorePromotionActivity
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.business.onsale.adapter.GoodsAdapter
import cn.teldatro.youxuanapp.business.onsale.intro.BrandIntroActivity
import cn.teldatro.youxuanapp.business.popular.PopularMainActivity
import cn.teldatro.youxuanapp.business.popular.PopularMainAdapter
import android.app.Activity
import android.content.ClipboardManager
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

class VenueTest : GoodsTest() {

    /**
     * nextStartedActivity removes the intent from the queue, so each call checks one new launch.
     * checkNotNull fails the test when the click started nothing.
     */
    private fun started() = checkNotNull(shadowOf(app).nextStartedActivity)

    /** Eleven more venues like 暖冬家居馆 (one goods each), all on the popular list and in activity 72: a second page of each. */
    private fun moreVenues() {
        // Reads the "resultData" array of a stored section, which is edited and then written back
        // whole.
        fun section(name: String) = JSONObject(StubServer.get(name)).getJSONArray("resultData")
        val groups = section("goodsGroups"); val goods = section("goods"); val acts = section("actDiscounts")
        for (i in 1..11) {
            // Each new venue is a copy of the group at index 3, taken through toString so the
            // original stays unchanged. The copies get ids 5101 to 5111 and the names the tests
            // later wait for.
            groups.put(JSONObject(groups.getJSONObject(3).toString()).put("goodsGroupId", 5100 + i).put("groupName", "加推会场$i"))
            // Gives each new venue one goods, copied from goods index 5, with ids 69001 to 69011.
            goods.put(JSONObject(goods.getJSONObject(5).toString()).put("goodsId", 69000 + i).put("goodsGroupId", 5100 + i))
            // Adds every new venue to the goodsGroupIds of the activity entry at index 1.
            acts.getJSONObject(1).getJSONArray("goodsGroupIds").put(5100 + i)
        }
        // All three sections are written back; callers run this before opening the screen that
        // reads them.
        StubServer.set("goodsGroups", groups.toString()); StubServer.set("goods", goods.toString()); StubServer.set("actDiscounts", acts.toString())
    }

    /** Scrolls [list] to its end until [last] shows: the next page loaded. */
    private fun scrollUntil(list: RecyclerView, last: String) = waitUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); advance(100); texts(list).contains(last) }

    /**
     * Returns null when the clipboard holds nothing.
     */
    private fun clip(page: Activity) = page.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    @Test
    fun brandVenueShowsItsCouponsSortedGoodsAndClosedState() {
        signIn()
        val page = open("/OnSale/OnSaleActivity", OnSaleActivity2::class.java, Bundle().apply { putString("goods_group_id", "5002") })
        waitUntil { texts(page.window.decorView).contains("清透洁面乳") }
        // header and, as the venue has no full discount, its coupons; the one taken shows as taken
        assertTrue(texts(page.window.decorView).containsAll(listOf("清透护肤节", "护肤节8.5折券", "8.5", "满2件可用", "清透保湿面霜")))
        val coupons = page.findViewById<RecyclerView>(R.id.rvCoupon)
        // Taps the get button of the first coupon, then waits for its row to show the taken text.
        coupons.getChildAt(0).findViewById<View>(R.id.brn_get).performClick()
        waitUntil { texts(coupons).contains("已领取") }
        // the float cart
        tap(page.findViewById(R.id.onSaleCar), "购物车")
        assertTrue(started().component!!.className.endsWith("ShopcartActivity"))

        // the goods grid sorted by price, up then down
        val other = open("/OnSale/OnSaleActivity", OnSaleActivity2::class.java, Bundle().apply { putString("goods_group_id", "5001") })
        waitUntil { texts(other.findViewById(R.id.recycler)).contains("花漾气垫粉底") }
        // A lambda, so each call reads the grid again. The prefix filter drops the other texts of
        // the cells.
        val names = { texts(other.findViewById(R.id.recycler)).filter { it.startsWith("花漾") } }
        other.findViewById<View>(R.id.ll_price).performClick()
        waitUntil { names() == listOf("花漾保湿口红", "花漾气垫粉底") }
        // let the grid's follow-up page request (empty) come back before sorting again
        repeat(5) { Thread.sleep(50); advance(100) }
        // The second tap on the price sort reverses the order seen after the first.
        other.findViewById<View>(R.id.ll_price).performClick()
        waitUntil { names() == listOf("花漾气垫粉底", "花漾保湿口红") }

        // a venue not on sale shows its dismissed layout, without goods
        val closed = open("/OnSale/OnSaleActivity", OnSaleActivity2::class.java, Bundle().apply { putString("goods_group_id", "5003") })
        waitUntil { texts(closed.window.decorView).contains("会场已结束") }
        // The on-sale layout must be hidden for an ended venue.
        assertEquals(View.GONE, closed.findViewById<View>(R.id.layoutSaling).visibility)
    }

    @Test
    fun venueKeepsTheLastChosenOrderWhenAnEarlierOneAnswersLast() {
        signIn()
        val venue = open("/OnSale/OnSaleActivity", OnSaleActivity2::class.java, Bundle().apply { putString("goods_group_id", "5001") })
        val grid = venue.findViewById<RecyclerView>(R.id.recycler)
        // Reads the adapter's data rather than the views, so the order checked does not depend on
        // layout.
        val names = { (grid.adapter as GoodsAdapter).data.map { it.goodsName } }
        waitUntil { names().size == 2 }
        val answers = venue.viewModel.getGoodListResult()
        // price up answers only after price down, chosen next, has its own
        holdingFirst("/api/goods/list", { venue.findViewById<View>(R.id.ll_price).performClick() }) {
            newAnswerAfter(answers) { venue.findViewById<View>(R.id.ll_price).performClick() }
        }
        assertEquals(listOf("花漾气垫粉底", "花漾保湿口红"), names())
    }

    @Test
    fun endedVenueListsTheVenuesStillOnSale() {
        val groups = JSONObject(StubServer.get("goodsGroups")).getJSONArray("resultData")
        // Sets saleEndTime on the group at index 1 before sign-in, so the venue opened below loads
        // with the changed time.
        groups.getJSONObject(1).put("saleEndTime", 1700000001000L)
        StubServer.set("goodsGroups", groups.toString())
        signIn()
        val page = open("/OnSale/OnSaleActivity", OnSaleActivity2::class.java, Bundle().apply { putString("goods_group_id", "5002") })
        // below the ended venue, the venues still on sale
        waitUntil { texts(page.findViewById(R.id.rvRecommend)).contains("花漾美妆专场") }
        assertEquals(View.GONE, page.findViewById<View>(R.id.layoutSaling).visibility)
    }

    @Test
    fun brandIntroShowsScoresAndCopiesItsText() {
        signIn()
        val page = open("/OnSale/BrandIntroActivity", BrandIntroActivity::class.java, Bundle().apply { putInt("args_brand_intro_id", 11); putString("args_brand_intro_name", "花漾") })
        waitUntil { texts(page.window.decorView).contains("年轻、平价、好用") }
        assertTrue(texts(page.window.decorView).containsAll(listOf("质量 4.8", "售后 4.9", "品牌故事", "始于2010年的国货美妆品牌")))
        tap(page.window.decorView, "复制")
        assertEquals("始于2010年的国货美妆品牌", clip(page))
        // copy all: name, the sections and the proposal
        tap(page.window.decorView, "复制全部")
        // The expected copy starts with a newline and the name, then each section title and text
        // on its own line. An empty line comes before the proposal section.
        assertEquals("\n花漾\n品牌故事\n始于2010年的国货美妆品牌\n品牌定位\n年轻、平价、好用\n\n品牌建议\n建议搭配同系列保湿产品", clip(page))
    }

    @Test
    fun fullDiscountListsItsVenuesOpensOneAndLoadsMore() {
        signIn()
        moreVenues()
        // The route for this screen is spelled "fullDiscountActivity".
        val page = open("/OnSale/fullDiscountActivity", FullDiscountActivity::class.java, Bundle().apply { putString("act_discount_id", "72") })
        waitUntil { texts(page.window.decorView).contains("暖冬家居馆") }
        // rule tag and the venues of the activity
        assertTrue(texts(page.window.decorView).containsAll(listOf("满2件打9折; 满3件打8折", "暖冬家居馆", "轻运动服饰")))
        val list = page.findViewById<RecyclerView>(R.id.recycler)
        // The first venue row must start the brand venue for group 5004.
        list.getChildAt(0).performClick()
        started().let { assertTrue(it.component!!.className.endsWith("OnSaleActivity2")); assertEquals("5004", it.getStringExtra("goods_group_id")) }
        page.findViewById<View>(R.id.fsv_cat).findViewById<View>(R.id.cart).performClick()
        assertTrue(started().component!!.className.endsWith("ShopcartActivity"))
        // refresh reloads the same venues
        val refresh = page.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // After autoRefresh, the wait advances in 20 ms steps until the layout is back in state
        // None and the venues are shown again.
        refresh.autoRefresh()
        advance(1000)
        waitUntil { advance(20); refresh.state == com.scwang.smart.refresh.layout.constant.RefreshState.None && texts(list).contains("暖冬家居馆") }
        // scrolling to the end loads the second page
        scrollUntil(list, "加推会场11")
    }

    @Test
    fun fullDiscountShowsItsRuleTagWhenARuleEntryHasNoColon() {
        signIn()
        val acts = JSONObject(StubServer.get("actDiscounts")).getJSONArray("resultData")
        // The second rule entry "3" has no colon, yet the tag for "2:9" must still show.
        StubServer.set("actDiscounts", acts.apply { getJSONObject(1).put("discountRule", "2:9,3") }.toString())
        val page = open("/OnSale/fullDiscountActivity", FullDiscountActivity::class.java, Bundle().apply { putString("act_discount_id", "72") })
        waitUntil { texts(page.window.decorView).containsAll(listOf("满2件打9折", "暖冬家居馆")) }
    }

    @Test
    fun morePromotionShowsTabsAndTheirGoods() {
        signIn()
        val page = open("/OnSale/MorePromotionActivity", MorePromotionActivity::class.java)
        waitUntil { texts(page.window.decorView).contains("花漾保湿口红") }
        val tabs = page.findViewById<RecyclerView>(R.id.tab)
        // Each tab shows a price and a piece count, in that order.
        assertEquals(listOf("¥ 99", "3", "¥ 100", "2"), texts(tabs))
        val goods = page.findViewById<RecyclerView>(R.id.recycler)
        assertTrue(texts(goods).containsAll(listOf("花漾保湿口红", "花漾气垫粉底", "速干运动T恤")))
        page.findViewById<View>(R.id.floatView).findViewById<View>(R.id.cart).performClick()
        assertTrue(started().component!!.className.endsWith("ShopcartActivity"))
        tabs.getChildAt(1).performClick()
        waitUntil { texts(goods).contains("加厚珊瑚绒毯") }
        // a goods item opens goods detail
        goods.getChildAt(0).performClick()
        // Reads the intent from the activity's shadow, since the item starts the detail from the
        // page itself.
        val next = checkNotNull(shadowOf(page).nextStartedActivity)
        assertTrue(next.component!!.className.endsWith("NGoodsDetailActivity"))
        assertEquals("60006", next.getStringExtra("goodsId"))
        // The detail is opened with actMorePromotionFlag 1; 0 is only the fallback when the extra
        // is missing.
        assertEquals(1, next.getIntExtra("actMorePromotionFlag", 0))
    }

    @Test
    fun morePromotionKeepsTheLastChosenTabWhenAnEarlierOneAnswersLast() {
        signIn()
        val page = open("/OnSale/MorePromotionActivity", MorePromotionActivity::class.java)
        val goods = page.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { texts(goods).contains("花漾保湿口红") }
        val tabs = page.findViewById<RecyclerView>(R.id.tab)
        val answers = page.viewModel.listLiveData
        // the second tab's goods answer only after the first tab, chosen again, has its own
        holdingFirst("/api/act-more-promotion/act-goods-list/get", { tabs.getChildAt(1).performClick() }) {
            newAnswerAfter(answers) { tabs.getChildAt(0).performClick() }
        }
        // The first tab's goods must remain, and none of the second tab's.
        assertTrue(texts(goods).contains("花漾保湿口红"))
        assertFalse(texts(goods).contains("加厚珊瑚绒毯"))
    }

    @Test
    fun popularListsVenuesLoadsMoreAndAnEmptyListShowsTheEmptyState() {
        signIn()
        moreVenues()
        val page = open("/OnSale/PopularMainActivity", PopularMainActivity::class.java)
        waitUntil { texts(page.window.decorView).contains("花漾美妆专场") }
        assertTrue(texts(page.window.decorView).containsAll(listOf("花漾美妆专场", "2单品", "清透护肤节", "3单品")))
        // the end reached twice before the next page comes: it is asked for, and shown, once
        val list = page.findViewById<RecyclerView>(R.id.recycler)
        // The first page already holds "暖冬家居馆", read from the single PopularMainAdapter inside the
        // ConcatAdapter.
        assertTrue((list.adapter as ConcatAdapter).adapters.filterIsInstance<PopularMainAdapter>().single().getItems().any { it.groupName == "暖冬家居馆" })
        // Scrolls to the end, steps back one pixel and reaches the end again, so the end is
        // reached twice before the next page arrives.
        list.scrollBy(0, 100_000)
        list.scrollBy(0, -1)
        list.scrollBy(0, 1)
        scrollUntil(list, "加推会场11")
        // Gives any second answer time to arrive and be applied before the ids are compared.
        Thread.sleep(500)
        advance(100)
        val ids = (list.adapter as ConcatAdapter).adapters.filterIsInstance<PopularMainAdapter>().single().getItems().map { it.goodsGroupId }
        // No venue id may appear twice in the adapter.
        assertEquals(ids.distinct(), ids)
        // Replaces the groups with an empty array, so a newly opened list has nothing to show.
        StubServer.set("goodsGroups", "[]")
        val empty = open("/OnSale/PopularMainActivity", PopularMainActivity::class.java)
        waitUntil { texts(empty.window.decorView).contains("暂无数据") }
    }
}
