/*
 * Tests the coupon and equity screens reached from the mine tab: giving and using coupons,
 * claiming in the coupon centre, and giving equities. It also checks that the last chosen tab is
 * kept when answers come back out of order. Coupon data is set through StubServer.set, using
 * giveable or variants built from it by string edits. The screens are then opened through the mine
 * tab's service grid or by building the activity directly. Rows are found with rowOf, which
 * matches an item in the BaseQuickAdapter's data by its toString text, scrolls it into view and
 * returns its item view.
 */
package cn.teldatro.youxuanapp.mine

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.EquityCenterActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.EquityHistoryActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.MyCouponActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.PresenterRecordActivity
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.common.api.ApiService
import cn.teldatro.youxuanapp.common.network.ApiManager
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

/** My coupons, the coupon centre and the equity centre, from the mine tab's service grid. */
class CouponEquityTest : MinePartTest() {

    /**
     * One coupon, 8103, that may be given (give 1) and has no daily limit (limitDaily 0). Its
     * range 1 with rangeExt 5003 points at the venue opened when it is used. Other tests build
     * variants with replace, so the substrings "8103", "\"give\": 1" and "\"limitDaily\": 0" must
     * stay exactly as written.
     */
    private val giveable = """[{"yxCouponId": 8103, "couponName": "全场无门槛5元券", "amount": 5, "typeExt": 1, "limitType": 0,
        "limitAmount": 0, "floorCount": 0, "range": 1, "rangeExt": "5003", "startTime": 1700000000000,
        "endTime": 4102444800000, "expiryDateType": 1, "expiryDate": 0, "showType": 1, "give": 1, "limitDaily": 0}]"""

    @Test
    fun myCouponsCanBeGivenAndShowInTheGiveRecords() {
        signIn()
        StubServer.set("coupons", giveable)
        // The user holds two copies of coupon 8103, both with state 0.
        StubServer.set("userCoupons", """[{"userYxCouponId": 1, "userId": "10001", "yxCouponId": 8103, "grantTime": 1717000000000, "state": 0},
            {"userYxCouponId": 2, "userId": "10001", "yxCouponId": 8103, "grantTime": 1717000000000, "state": 0}]""")
        val main = mineTab()
        clickText(main.findViewById(R.id.rvContent), "优惠券")
        val coupons = follow(main, MyCouponActivity::class.java)
        val tabs = coupons.findViewById<TabLayout>(R.id.tabLayout)
        // The first tab's title counts the two unused coupons.
        waitUntil { tabs.getTabAt(0)?.text == "未使用(2)" }
        val row = rowOf(coupons.findViewById(R.id.rvCoupon), "全场无门槛5元券")
        row.findViewById<View>(R.id.tvGive).performClick()
        // Confirms the give in the dialog that the give button opened.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        coupons.findViewById<View>(R.id.llPresenterRecord).performClick()
        val records = follow(coupons, PresenterRecordActivity::class.java)
        // Done once an entry in the give records' data contains the coupon's name.
        waitUntil { names(records.findViewById(R.id.rv)).any { it.contains("全场无门槛5元券") } }
        // using the other one opens its one venue; its venues list opens the venue room
        row.findViewById<View>(R.id.tvUse).performClick()
        // 5003 comes from the coupon's rangeExt.
        assertEquals("5003", follow(coupons, OnSaleActivity2::class.java).intent.getStringExtra("goods_group_id"))
        row.findViewById<View>(R.id.tvCouponRoom).performClick()
        // The coupon's venue list is expected to open this activity.
        follow(coupons, cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.CouponRoomActivity::class.java)
    }

    @Test
    fun myCouponsShowTheGiveButtonOnlyOnACouponThatMayBeGiven() {
        signIn()
        // drop(1) removes giveable's leading "[". Changing the id, the name and give gives a
        // second object, 8105, that ends with "]".
        val kept = giveable.drop(1).replace("8103", "8105").replace("全场无门槛5元券", "不可赠送券").replace("\"give\": 1", "\"give\": 0")
        // dropLast(1) removes giveable's closing "]". Joining with ", " makes a two-element array
        // of 8103 and 8105.
        StubServer.set("coupons", giveable.dropLast(1) + ", " + kept)
        StubServer.set("userCoupons", """[{"userYxCouponId": 1, "userId": "10001", "yxCouponId": 8103, "grantTime": 1717000000000, "state": 0},
            {"userYxCouponId": 2, "userId": "10001", "yxCouponId": 8105, "grantTime": 1717000000000, "state": 0}]""")
        val coupons = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val list = coupons.findViewById<RecyclerView>(R.id.rvCoupon)
        waitUntil { names(list).size == 2 }
        // A coupon that may not be given hides its button as INVISIBLE, so it keeps its space,
        // rather than GONE.
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE),
            listOf("全场无门槛5元券", "不可赠送券").map { rowOf(list, it).findViewById<View>(R.id.tvGive).visibility })
    }

    @Test
    fun couponCentreClaimsACouponThatThenIsMine() {
        signIn()
        // Allows two claims a day of the same coupon.
        StubServer.set("coupons", giveable.replace("\"limitDaily\": 0", "\"limitDaily\": 2"))
        val main = mineTab()
        clickText(main.findViewById(R.id.rvContent), "领券中心")
        val centre = follow(main, GetCouponCenterActivity::class.java)
        val list = centre.findViewById<RecyclerView>(R.id.rv)
        waitUntil({ names(list) to texts(centre.window.decorView) }) { names(list).any { it.contains("全场无门槛5元券") } }
        val status = rowOf(list, "全场无门槛5元券").findViewById<TextView>(R.id.statusTv)
        // Before any claim, the row offers 立即领取.
        assertTrue(texts(rowOf(list, "全场无门槛5元券")).contains("立即领取"))
        // two a day: the second claim the list offers is taken too, then none is left
        repeat(2) {
            // Takes the toast count before the click, so the wait notices a new toast even when
            // its text repeats the one before.
            val shown = ShadowToast.shownToastCount()
            status.performClick()
            waitUntil { ShadowToast.shownToastCount() > shown }
            assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        }
        // After two claims the row shows 已领完.
        waitUntil { texts(rowOf(list, "全场无门槛5元券")).contains("已领完") }
        // llMyCoupon opens my coupons, where the claimed coupon must now be listed.
        centre.findViewById<View>(R.id.llMyCoupon).performClick()
        val mine = follow(centre, MyCouponActivity::class.java)
        waitUntil { names(mine.findViewById(R.id.rvCoupon)).any { it.contains("全场无门槛5元券") } }
    }

    @Test
    fun aFailedClaimSaysSoAndKeepsTheDailyCount() {
        signIn()
        val centre = Robolectric.buildActivity(GetCouponCenterActivity::class.java).setup().get()
        val list = centre.findViewById<RecyclerView>(R.id.rv)
        waitUntil({ names(list) to texts(centre.window.decorView) }) { names(list).any { it.contains("全场无门槛5元券") } }
        // the coupon is taken on another device after the list was shown
        runBlocking {
            // Claims coupon 8103 for shop 2001 through the app's own Retrofit service, outside the
            // screen. The list on screen is then stale.
            ApiManager.instance.retrofit.create(ApiService::class.java).receiveCoupon(mapOf("shopId" to "2001", "yxCouponId" to "8103"))
        }
        rowOf(list, "全场无门槛5元券").findViewById<View>(R.id.statusTv).performClick()
        // The server refuses the second claim, and the screen shows its message.
        waitUntil { ShadowToast.getTextOfLatestToast() == "您已领取过该优惠券" }
        // The row still offers a claim, so the failed claim did not use up the daily count.
        assertTrue(texts(rowOf(list, "全场无门槛5元券")).contains("立即领取"))
    }

    @Test
    fun equityCentreGivesAnEquityThatTheHistoryShowsAsGiven() {
        signIn()
        val main = mineTab()
        clickText(main.findViewById(R.id.rvContent), "权益中心")
        val centre = follow(main, EquityCenterActivity::class.java)
        val list = centre.findViewById<RecyclerView>(R.id.rv)
        // The equity centre's data must contain 运费券 before its row is used.
        waitUntil { names(list).any { it.contains("运费券") } }
        rowOf(list, "运费券").findViewById<View>(R.id.tvGive).performClick()
        // Confirms the give in the latest dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        // bottomLayout opens the equity history.
        centre.findViewById<View>(R.id.bottomLayout).performClick()
        val history = follow(centre, EquityHistoryActivity::class.java)
        val tabs = history.findViewById<TabLayout>(R.id.tab_equity)
        // The third tab (index 2) counts the one equity given.
        waitUntil { tabs.getTabAt(2)?.text == "已赠送(1)" }
        tabs.getTabAt(2)!!.select()
        waitUntil { names(history.findViewById(R.id.rv_equity)).any { it.contains("运费券") } }
        // buying goes to the equity's venue
        rowOf(list, "运费券").findViewById<View>(R.id.toBuy).performClick()
        follow(centre, OnSaleActivity2::class.java)
    }

    @Test
    fun equityCentreShowsTheVenueArrowOnlyOnAnEquityOfSeveralVenues() {
        signIn()
        // 运费券 has one venue and 双会场券 has two (5001 and 5003).
        StubServer.set("equities", """[{"userId": "10001", "equityId": "e1", "equityReceivedId": "r1", "equityName": "运费券", "quantity": 3, "status": 0,
            "startTime": 1717000000000, "endTime": 4102415999000, "grantScope": 1, "usingMethod": 2, "scopeGoodsGroupList": [{"id": "1001", "imageUrl": null, "text": "大促会场"}]},
            {"userId": "10001", "equityId": "e4", "equityReceivedId": "r4", "equityName": "双会场券", "quantity": 1, "status": 0, "startTime": 1717000000000,
            "endTime": 4102415999000, "grantScope": 2, "usingMethod": 2, "scopeGoodsGroupList": [{"id": "5001", "imageUrl": null, "text": "美妆"}, {"id": "5003", "imageUrl": null, "text": "服饰"}]}]""")
        val centre = Robolectric.buildActivity(EquityCenterActivity::class.java).setup().get()
        val list = centre.findViewById<RecyclerView>(R.id.rv)
        waitUntil { names(list).any { it.contains("双会场券") } }
        // The arrow is GONE for one venue and VISIBLE for two.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf("运费券", "双会场券").map { rowOf(list, it).findViewById<View>(R.id.iv_show_goods).visibility })
    }

    @Test
    fun myCouponsKeepTheLastChosenTabWhenAnEarlierOneAnswersLast() {
        signIn()
        // One unused coupon, 8103, and one used coupon, 8101 (state 1).
        StubServer.set("userCoupons", """[{"userYxCouponId": 1, "userId": "10001", "yxCouponId": 8103, "grantTime": 1717000000000, "state": 0},
            {"userYxCouponId": 2, "userId": "10001", "yxCouponId": 8101, "grantTime": 1717000000000, "state": 1}]""")
        val coupons = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val list = coupons.findViewById<RecyclerView>(R.id.rvCoupon)
        waitUntil { names(list).any { it.contains("全场无门槛5元券") } }
        val tabs = coupons.findViewById<TabLayout>(R.id.tabLayout)
        val answers = coupons.viewModel.myCouponsLiveData
        // the used coupons answer only after the unused ones, chosen again, have their own
        holdingFirst("/api/coupon/mycoupon/list", { tabs.getTabAt(1)!!.select() }) {
            newAnswerAfter(answers) { tabs.getTabAt(0)!!.select() }
        }
        // The unused coupon shows, and the used coupon's name from the late answer does not.
        assertEquals(listOf(true, false), listOf(names(list).any { it.contains("全场无门槛5元券") }, names(list).any { it.contains("美妆专场满100减20") }))
    }

    @Test
    fun equityHistoryKeepsTheLastChosenTabWhenAnEarlierOneAnswersLast() {
        signIn()
        val history = Robolectric.buildActivity(EquityHistoryActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv_equity)
        // 会员折扣卡 is expected on the first tab.
        waitUntil { names(list).any { it.contains("会员折扣卡") } }
        val tabs = history.findViewById<TabLayout>(R.id.tab_equity)
        val answers = history.viewModel.getResultLiveData()
        // the expired equities answer only after the used ones, chosen again, have their own
        holdingFirst("/api/equity/history/list", { tabs.getTabAt(1)!!.select() }) {
            newAnswerAfter(answers) { tabs.getTabAt(0)!!.select() }
        }
        // 会员折扣卡 shows, and 新人礼包 from the late answer does not.
        assertEquals(listOf(true, false), listOf(names(list).any { it.contains("会员折扣卡") }, names(list).any { it.contains("新人礼包") }))
    }

    /** The row of the coupon or equity named [name] (by the adapter's items; the card shows the name as an image here). */
    private fun rowOf(list: RecyclerView, name: String): View {
        val items = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
        // Matches a toString field ending in Name, such as couponName or equityName, followed by
        // "," or ")". Requiring that end keeps a name from matching a longer name that starts with
        // it.
        val at = items.indexOfFirst { Regex("Name=$name[,)]").containsMatchIn(it.toString()) }
        // Fails with the whole data list in the message when no item matches.
        check(at >= 0) { "no $name in $items" }
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // The adapter position is the data index plus the header count. For example, index 0 with
        // one header is position 1.
        list.scrollToPosition(at + adapter.headerLayoutCount)
        advance(10)
        return list.findViewHolderForAdapterPosition(at + adapter.headerLayoutCount)!!.itemView
    }

    /**
     * The toString of each data item, so a contains check can match text in any of its fields.
     */
    private fun names(list: RecyclerView) = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { it.toString() }

}
