/*
 * Drives the cart screen under Robolectric against the stub server. It covers opening the cart by
 * route or as the main screen's cart tab, the order of brand and invalid rows, ticking goods,
 * changing quantity and spec, deleting goods and brands, claiming coupons, the recommended venues,
 * and settling. Rows are found by the texts they show, so only rows the RecyclerView has laid out
 * can be found or clicked. Expected totals follow the stub prices (lipstick 89.90, cleanser 49.00)
 * and the lipstick brand's 100-cut-10 and 200-cut-30 activity. The lower-level requests
 * CartDeleteRequest, CouponRequest and DelayedDismissEffect are also run directly on a bare
 * BaseViewModel.
 */
package cn.teldatro.youxuanapp.moduleshop

import android.app.Activity
import android.content.Intent
import android.os.Process
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.view.spec.SpecDialog
import cn.teldatro.youxuanapp.moduleshop.shopcart.CartDeleteRequest
import cn.teldatro.youxuanapp.moduleshop.shopcart.CouponRequest
import cn.teldatro.youxuanapp.moduleshop.shopcart.DelayedDismissEffect
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartActivity
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter.GoodsClickItem
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartFragment2
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.ShopCartConfirmActivity
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File

/** The cart (/Shopcart/ShopcartActivity, hosting ShopcartFragment2 as the main screen's cart tab does). */
class CartTest : ShopTest() {

    /** Opens the cart through its route, as the goods screens do, and waits for the rows. */
    private fun openCart(priced: Boolean = true): ShopcartActivity {
        // Signs in first, so the route opens the signed-in cart instead of another screen.
        signIn()
        val from = route("/Shopcart/ShopcartActivity")
        val cart = follow(from, ShopcartActivity::class.java)
        // Waits for the rows and, unless priced is false, for the first amount answer. This way
        // the bottom bar's totals are set before a test reads them.
        waitUntil { fragment(cart).dataList.isNotEmpty() && (!priced || fragment(cart).viewModel.amountLive.value != null) }
        return cart
    }

    /**
     * Looks the fragment up again on each call. single() fails if the activity hosts no
     * ShopcartFragment2, or more than one.
     */
    private fun fragment(cart: ShopcartActivity) =
        cart.supportFragmentManager.fragments.filterIsInstance<ShopcartFragment2>().single()

    private fun list(cart: ShopcartActivity) = cart.findViewById<RecyclerView>(R.id.cartList)

    /** The shown row (brand header or goods) that shows [text]. */
    private fun row(cart: ShopcartActivity, text: String): View {
        val rv = list(cart)
        // Searches only attached children. A row outside the laid-out range is not found, and
        // first() then throws.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains(text) }
    }

    /** The texts of the cart's own rows (the recommended venues follow them in the same list). */
    private fun cartTexts(cart: ShopcartActivity): List<String> {
        val rv = list(cart)
        val rows = fragment(cart).adapter.itemCount
        // Keeps only children whose adapter position falls inside the cart adapter's count. This
        // drops the recommended venues after the cart rows, and any view no longer bound (position
        // -1).
        return (0 until rv.childCount).map { rv.getChildAt(it) }.filter { rv.getChildAdapterPosition(it) in 0 until rows }.flatMap { texts(it) }
    }

    private fun bottom(cart: ShopcartActivity) = texts(cart.findViewById(R.id.cartBottomBar))

    @Test
    fun cartShowsGoodsByBrandWithInvalidGoodsLast() {
        val cart = openCart()
        val names = listOf("花漾美妆专场", "花漾保湿口红", "清透护肤节", "清透洁面乳", "失效商品", "清透保湿面霜")
        // Both brands come first, each followed by its goods. The 失效商品 heading and the cream under
        // it come last.
        assertEquals(names, cartTexts(cart).filter { it in names })
    }

    @Test
    fun tickingAGoodsSendsTheCheckedIdsAndReprices() {
        val cart = openCart()
        // 218.80 = 2 x 89.90 + 49.00 − 10.00, over three checked pieces.
        assertTrue(bottom(cart).containsAll(listOf("218.80", "已选(3)")))
        row(cart, "清透洁面乳").findViewById<View>(R.id.selectCheck).performClick()
        // The server counts only the still-checked goods, and its amount agrees with the local total.
        waitUntil { fragment(cart).viewModel.amountLive.value?.totalGoodsOriginalPrice == 179.8 }
        // With the cleanser unchecked, 179.80 still reaches the 100 tier, so the amount is 179.80
        // − 10.00.
        assertEquals(169.8, fragment(cart).viewModel.amountLive.value!!.amount!!, 0.001)
        assertTrue(bottom(cart).toString(), bottom(cart).containsAll(listOf("169.80", "已选(2)")))
    }

    @Test
    fun quantityChangeIsSent() {
        val cart = openCart()
        // The add button raises the lipstick's quantity from 2 to 3.
        row(cart, "花漾保湿口红").findViewById<View>(cn.teldatro.youxuanapp.R.id.add).performClick()
        // 3 x 89.90 + 49.00, less the full-discount's 10 (269.70 reaches the 200 tier: 30).
        waitUntil { fragment(cart).viewModel.amountLive.value?.totalGoodsOriginalPrice?.let { Math.abs(it - 318.7) < 0.001 } == true }
        assertTrue(texts(row(cart, "花漾保湿口红")).contains("3"))
        // 318.70 − 30.00 = 288.70, over four checked pieces.
        waitUntil { bottom(cart).containsAll(listOf("288.70", "共优惠¥30.00", "已选(4)")) }
    }

    @Test
    fun changingTheSpecReplacesTheCartLinesSpec() {
        val cart = openCart()
        // The edit button opens the SpecDialog for this line.
        row(cart, "花漾保湿口红").findViewById<View>(R.id.editButton).performClick()
        waitUntil { cart.supportFragmentManager.fragments.any { it is SpecDialog } }
        val dialog = cart.supportFragmentManager.fragments.filterIsInstance<SpecDialog>().single().requireView()
        // The dialog shows the line's spec; another colour is picked and confirmed.
        assertTrue(texts(dialog).contains("已选：01 正红，3.5g"))
        clickText(dialog, "02 豆沙")
        dialog.findViewById<View>(cn.teldatro.youxuanapp.R.id.confirm).performClick()
        // The cart's data must hold the new spec id before the shown row is checked.
        waitUntil { fragment(cart).dataList.filterIsInstance<GoodsClickItem>().any { it.getShopCartGoods().goods.goodsSpecId == "61011" } }
        // Each try first calls advance(100), so the wait also moves the clock for later refreshes.
        waitUntil { advance(100); cartTexts(cart).containsAll(listOf("02 豆沙, 3.5g", "99.90")) }
    }

    @Test
    fun changingTheSpecWithTheDialogOpenDuringRotationReachesTheCart() {
        signIn()
        // The cart tab of the main screen, which re-creates the cart fragment with the activity.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("target", MainActivity.PageTarget.Cart)).setup()
        // Looked up again on each call, because recreate() replaces the fragment and its data
        // list.
        fun cart() = main.get().supportFragmentManager.fragments.filterIsInstance<ShopcartFragment2>().single()
        fun lines() = cart().dataList.filterIsInstance<GoodsClickItem>().map { it.getShopCartGoods().goods.goodsSpecId }
        waitUntil { advance(20); lines().contains("61001") && cart().requireView().findViewById<RecyclerView>(R.id.cartList).childCount > 0 }
        val rv = cart().requireView().findViewById<RecyclerView>(R.id.cartList)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains("花漾保湿口红") }.findViewById<View>(R.id.editButton).performClick()
        waitUntil { main.get().supportFragmentManager.fragments.any { it is SpecDialog && it.view != null } }
        // Re-creates the activity while the dialog shows. The following wait needs the restored
        // dialog to have a view again.
        main.recreate()
        waitUntil { advance(20); main.get().supportFragmentManager.fragments.any { it is SpecDialog && it.view != null } }
        val dialog = main.get().supportFragmentManager.fragments.filterIsInstance<SpecDialog>().single().requireView()
        clickText(dialog, "02 豆沙")
        dialog.findViewById<View>(cn.teldatro.youxuanapp.R.id.confirm).performClick()
        // The old spec 61001 must be gone as well, so the pick replaced the line instead of adding
        // a second one.
        waitUntil { advance(20); lines().contains("61011") && !lines().contains("61001") }
    }

    /**
     * Walks the view tree depth first. Every TextView whose whole text equals text is clicked, not
     * only the first one found.
     */
    private fun clickText(root: View, text: String) {
        if (root is android.widget.TextView && root.text.toString() == text) { root.performClick(); return }
        if (root is android.view.ViewGroup) (0 until root.childCount).forEach { clickText(root.getChildAt(it), text) }
    }

    @Test
    fun deletingAGoodsAndABrandRemovesOnlyTheirRows() {
        val cart = openCart()
        // Deletes one goods line through its own delete button.
        row(cart, "清透洁面乳").findViewById<View>(R.id.deleteButton).performClick()
        waitUntil { !cartTexts(cart).contains("清透洁面乳") }
        assertTrue(cartTexts(cart).containsAll(listOf("花漾保湿口红", "清透保湿面霜")))
        // The brand header's subtitleText removes the whole brand. Here that brand holds only the
        // lipstick.
        row(cart, "花漾美妆专场").findViewById<View>(R.id.subtitleText).performClick()
        waitUntil { !cartTexts(cart).contains("花漾保湿口红") }
        assertEquals(listOf("失效商品", "清透保湿面霜"), cartTexts(cart).filter { it in listOf("失效商品", "清透保湿面霜", "花漾美妆专场") })
        // The server's cart lost exactly those lines.
        val reopened = openCart(priced = false)
        assertEquals(listOf("清透保湿面霜"), cartTexts(reopened).filter { it in listOf("清透保湿面霜", "清透洁面乳", "花漾保湿口红") })
    }

    @Test
    fun aDeleteTheServerFailsLeavesTheAppRunningAndTheRow() {
        val cart = openCart()
        // The Job behind viewModelScope. Its children are the view model's launched requests.
        val requests = fragment(cart).viewModel.viewModelScope.coroutineContext.job
        // Waits for the opening requests to finish, so the next wait covers only the delete.
        waitUntil { requests.children.all { it.isCompleted } }
        // The server's cart store breaks: the delete is answered with HTTP 500.
        StubServer.set("carts", "{}")
        row(cart, "清透洁面乳").findViewById<View>(R.id.deleteButton).performClick()
        // A request that throws reaches the crash handler before its job completes.
        waitUntil { requests.children.all { it.isCompleted } }
        // Neither a process kill nor a file in the Crash folder under externalCacheDir may appear.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        assertTrue(File(app.externalCacheDir, "Crash").listFiles().isNullOrEmpty())
        assertTrue(cartTexts(cart).contains("清透洁面乳"))
    }

    @Test
    fun cartDeleteRequestDeletesItsLinesAndReports() {
        signIn()
        StubServer.set("carts", """[{"cartId": 7, "userId": "10001", "shopId": "2001", "goodsId": "60001", "goodsSpecId": "61001", "quantity": 2, "checked": 1}]""")
        val vm = BaseViewModel()
        var answer: WgResult<*>? = null
        // The request runs inside the view model's launchOnUI. Its callback stores whatever answer
        // the server gave.
        vm.launchOnUI { CartDeleteRequest(vm, null, LoadType.Normal, Job(), { answer = it }, listOf(7L)).run() }
        waitUntil { answer != null }
        assertTrue(answer!!.isSuccess)
        assertEquals(0, org.json.JSONObject(StubServer.get("carts")).getJSONArray("resultData").length())
    }

    @Test
    fun cartCouponRequestClaimsItsCouponsAndReports() {
        signIn()
        val vm = BaseViewModel()
        var answer: WgResult<*>? = null
        vm.launchOnUI { CouponRequest(vm, null, LoadType.Normal, Job(), { _, result -> answer = result }, { _, _ -> }, mutableListOf(8101L)).run() }
        waitUntil { answer != null }
        assertTrue(answer!!.isSuccess)
        // The claimed coupon 8101 must now be the first held coupon in the stub store.
        assertEquals(8101, org.json.JSONObject(StubServer.get("userCoupons")).getJSONArray("resultData").getJSONObject(0).getInt("yxCouponId"))
    }

    @Test
    fun cartDelayedLoadingShowsItsMessageAfterASecond() {
        val vm = BaseViewModel()
        vm.launchOnUI { DelayedDismissEffect(vm, LoadType.Normal, "加载中").run() }
        // Moves the clock a full second, the delay the effect waits before it shows its message.
        advance(1000)
        assertEquals("加载中", (vm.uiState.value as LoadState.Loading).message)
    }

    @Test
    fun receivingABrandsCouponsAppliesTheBest() {
        val cart = openCart()
        // The brand header offers 领券 only once there are coupons to receive.
        waitUntil { texts(row(cart, "清透护肤节")).contains("领券") }
        // On this header, deleteText is the control that receives the coupons.
        row(cart, "清透护肤节").findViewById<View>(R.id.deleteText).performClick()
        // After the claim, the totals read 213.80 = 218.80 − 5.00, and 15.00 = 10.00 activity
        // discount + 5.00 coupon.
        waitUntil { ShadowToast.getTextOfLatestToast() == "领取成功" }
        // One piece of 49.00: the no-threshold 5.00 coupon beats the two-piece discount coupon,
        // and nothing is left to receive.
        waitUntil { bottom(cart).containsAll(listOf("213.80", "共优惠¥15.00")) }
        assertFalse(texts(row(cart, "清透护肤节")).contains("领券"))
    }

    @Test
    fun recommendedVenuesPageAndOpen() {
        val cart = openCart()
        waitUntil { texts(list(cart)).contains("暖冬家居馆") }
        // The first page came; scrolling to the end asks for the next.
        assertEquals(2, fragment(cart).viewModel.page)
        row(cart, "暖冬家居馆").performClick()
        // The venue and the goods open through their routes (the goods part's screens).
        val venue = shadowOf(app).nextStartedActivity
        // Only the simple class name is compared.
        assertEquals("OnSaleActivity2", venue.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("5004", venue.getStringExtra("goods_group_id"))
        // goodsContent is the part of a goods row that opens that goods' detail.
        row(cart, "花漾保湿口红").findViewById<View>(R.id.goodsContent).performClick()
        val goods = shadowOf(app).nextStartedActivity
        assertEquals("NGoodsDetailActivity", goods.component!!.shortClassName.substringAfterLast('.'))
        assertEquals("61001", goods.getStringExtra("goodsSpecId"))
    }

    @Test
    fun settleOpensTheConfirmPageWithTheCheckedGoods() {
        val cart = openCart()
        // Settle passes the checked goods on to ShopCartConfirmActivity.
        cart.findViewById<View>(R.id.cartSettle).performClick()
        val confirm = follow(cart, ShopCartConfirmActivity::class.java)
        // The address text appears once the confirm page's data has come.
        waitUntil { texts(confirm.window.decorView).contains("张三13800000001") }
        val shown = texts(confirm.window.decorView)
        // The unchecked cream is absent. x2 and x1 are the quantities under each brand.
        assertEquals(listOf("花漾美妆专场", "花漾保湿口红", "x2", "清透护肤节", "清透洁面乳", "x1"),
            shown.filter { it in listOf("花漾美妆专场", "花漾保湿口红", "清透护肤节", "清透洁面乳", "清透保湿面霜", "x1", "x2") })
        assertTrue(shown.containsAll(listOf("共3件，共计: ", "满减", "-¥10.00")))
    }
}
