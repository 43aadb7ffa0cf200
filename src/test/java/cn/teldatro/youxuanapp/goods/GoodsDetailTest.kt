package cn.teldatro.youxuanapp.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.AppTest
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderConfirmBean
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Opens [path] through ARouter from the launcher activity, as the app's callers do, and starts the activity it asked for. */
fun <T : Activity> AppTest.open(path: String, cls: Class<T>, extras: Bundle = Bundle()): T {
    val from = launch().get()
    ARouter.getInstance().build(path).with(extras).navigation(from)
    return follow(from, cls)
}

/** Taps the visible text view under [root] that shows [text]. */
fun AppTest.tap(root: View, text: String) {
    fun find(v: View): View? = if (v.visibility != View.VISIBLE) null
        else if (v is TextView && v.text.toString() == text) v
        else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
    checkNotNull(find(root)) { "no $text in ${texts(root)}" }.performClick()
    advance(100)
}

/** The dialog the activity shows last. */
fun dialogOf(page: FragmentActivity) = page.supportFragmentManager.fragments.last { it is DialogFragment }.requireView()

/** Base of this part's tests: opens the goods page and buys from it. */
abstract class GoodsTest : AppTest() {
    fun detail(groupId: String = "5001", flag: Int = 0, goodsId: String? = null): NGoodsDetailActivity {
        signIn()
        val page = open("/Goods/GoodsDetailActivity", NGoodsDetailActivity::class.java,
            Bundle().apply { putString("goodsGroupId", groupId); putInt("actMorePromotionFlag", flag); putString("goodsId", goodsId) })
        waitUntil { page.viewModel.detailData.value != null && page.viewModel.roomData.value != null }
        return page
    }

    /** Buy now with the spec [specs] × [count]: the order the page hands to the confirm page, or null when it hands none. */
    fun buyNow(page: NGoodsDetailActivity, count: Int, vararg specs: String, button: String = "立即购买"): OrderConfirmBean? {
        page.findViewById<View>(R.id.goBuy).performClick()
        advance(100)
        val dialog = dialogOf(page)
        // a goods with one spec comes with it chosen; a tap would drop it
        if (texts(dialog).none { it.startsWith("已选") }) specs.forEach { tap(dialog, it) }
        repeat(count - 1) { dialog.findViewById<View>(R.id.add).performClick() }
        waitUntil { texts(dialog).contains(button) }
        dialog.findViewById<View>(R.id.go_buy).performClick()
        var next: android.content.Intent? = null
        runCatching { waitUntil(2000) { shadowOf(app).nextStartedActivity?.also { next = it } != null } }
        return next?.getParcelableExtra("orderConfirmBean")
    }
}

class GoodsDetailTest : GoodsTest() {

    @Test
    fun goodsDetailShowsTheGoodsItsVenueAndRecommendationsAndScrollsByTab() {
        val page = detail()
        val shown = texts(page.window.decorView)
        // info, then the venue ("room") with its goods under the 会场 tab
        for (t in listOf("花漾保湿口红", "MZ001", "满100元减10·满200元减30")) {
            assertTrue("$t in $shown", shown.contains(t))
        }
        val recycler = page.findViewById<RecyclerView>(R.id.recyclerView)
        val layout = recycler.layoutManager as LinearLayoutManager
        val tabs = page.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabTitle)
        tabs.getTabAt(1)!!.view.performClick()
        advance(100)
        // 会场: the venue card sits right under the title bar
        val top = layout.findViewByPosition(3)!!.top
        assertTrue(top > 0 && texts(layout.findViewByPosition(3)!!).containsAll(listOf("花漾美妆专场", "花漾气垫粉底")))
        tabs.getTabAt(0)!!.view.performClick()
        advance(100)
        assertEquals(0, layout.findFirstVisibleItemPosition())
        tabs.getTabAt(2)!!.view.performClick()
        advance(100)
        assertTrue(texts(layout.findViewByPosition(4)!!).contains("商品详情"))
        // 推荐: the recommended venues
        tabs.getTabAt(3)!!.view.performClick()
        assertTrue(texts(recycler).contains("推荐"))
        waitUntil { recycler.scrollBy(0, 50); texts(recycler).contains("清透护肤节") }
    }

    @Test
    fun bottomBarLoadsTheVenueLogoIntoItsRoundIconAndTheVenuePictureBesideIt() {
        val page = detail()
        advance(100)
        // the image each view was last asked to show
        fun loading(id: Int) = "${page.findViewById<View>(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)}"
        val loads = listOf(loading(R.id.home_title), loading(R.id.ivBrandLogo))
        assertTrue("$loads", loads[0].contains("logo/5001.png") && loads[1].contains("brand/5001.png"))
    }

    @Test
    fun pickASpecAndAddToCart() {
        val page = detail()
        waitUntil { page.viewModel.cartCountText.value == "4" }
        page.findViewById<View>(R.id.addCart).performClick()
        advance(100)
        val dialog = dialogOf(page)
        tap(dialog, "02 豆沙")
        tap(dialog, "3.5g")
        assertTrue(texts(dialog).contains("99.9"))
        dialog.findViewById<View>(R.id.add).performClick()
        dialog.findViewById<View>(R.id.add_cart).performClick()
        // the cart count comes back from the server with the two new pieces
        waitUntil { page.viewModel.cartCountText.value == "6" }
        assertTrue(texts(page.window.decorView).contains("6"))
        // back on the main screen (the page's home item) its cart badge takes the sticky count at once
        page.findViewById<View>(R.id.ivMenu).performClick()
        advance(100)
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.llHome).performClick()
        val main = follow(page, cn.teldatro.youxuanapp.business.MainActivity::class.java)
        assertEquals("6", main.findViewById<TextView>(R.id.cart_count).text.toString())
    }

    @Test
    fun specAndShareSheetsStillActAfterRotation() {
        signIn()
        val page = Robolectric.buildActivity(NGoodsDetailActivity::class.java,
            Intent(app, NGoodsDetailActivity::class.java).putExtra("goodsGroupId", "5001")).setup()
        waitUntil { page.get().viewModel.detailData.value != null && page.get().viewModel.cartCountText.value == "4" }
        page.get().findViewById<View>(R.id.addCart).performClick()
        advance(100)
        page.recreate()
        advance(100)
        val spec = dialogOf(page.get())
        tap(spec, "02 豆沙")
        tap(spec, "3.5g")
        spec.findViewById<View>(R.id.add_cart).performClick()
        waitUntil { page.get().viewModel.cartCountText.value == "5" }

        page.get().findViewById<View>(R.id.ivShare).performClick()
        advance(100)
        page.recreate()
        advance(100)
        dialogOf(page.get()).findViewById<View>(R.id.ll_link).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }
    }

    @Test
    fun buyNowTakesTheVenueDiscountToTheConfirmPage() {
        val page = detail()
        val order = checkNotNull(buyNow(page, 2, "01 正红", "3.5g"))
        assertEquals(179.8, order.orderTotalPrice, 0.001)
        assertEquals(10.0, order.actDiscountPrice, 0.001)
        assertEquals("61001", order.orderList[0].goods[0].goodsSpecId)
        assertEquals("71", order.orderList[0].actDiscountId)
    }

    @Test
    fun pageActionsOpenTheirScreensAndNotes() {
        val page = detail()
        fun click(id: Int) { page.window.decorView.findViewById<View>(id).performClick(); advance(100) }
        fun started() = checkNotNull(shadowOf(page).nextStartedActivity ?: shadowOf(app).nextStartedActivity)
        fun notes() = texts(dialogOf(page)).also { page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissNow() } }
        // activity zone: the venue's full discount
        click(R.id.llGetAct)
        started().let { assertEquals(".business.active.activity.FullDiscountActivity", it.component!!.shortClassName); assertEquals("71", it.getStringExtra("act_discount_id")) }
        // the venue card opens the brand venue
        click(R.id.clRoom)
        started().let { assertTrue(it.component!!.className.endsWith("OnSaleActivity2")); assertEquals("5001", it.getStringExtra("goods_group_id")) }
        // copy the goods number
        click(R.id.ivNumCopy)
        assertEquals("MZ001", page.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        // service and shipping notes, in the row under the info
        page.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(2)
        advance(100)
        click(R.id.llService)
        assertTrue(notes().containsAll(listOf("保障服务", "7天无理由退货")))
        click(R.id.llSend)
        assertTrue(notes().containsAll(listOf("发货", "包邮", "付款后48小时内发货")))
        // cart
        click(R.id.shopping_cart_icon)
        assertTrue(started().component!!.className.endsWith("ShopcartActivity"))
        // the banner opens the picture browser on the tapped picture
        page.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(0)
        advance(100)
        val banner = page.window.decorView.findViewById<com.youth.banner.Banner<*, *>>(R.id.banner)
        ((banner.getViewPager2().getChildAt(0) as RecyclerView).getChildAt(0)).performClick()
        started().let {
            assertTrue(it.component!!.className.endsWith("PhotoBrowserActivity"))
            assertEquals(listOf("https://img.example.com/goods/60001-1.png", "https://img.example.com/goods/60001-2.png"), it.getStringArrayListExtra("imageUrls"))
        }
        // the popup menu: home and mine
        for ((item, tab) in listOf(R.id.llHome to "Home", R.id.llMine to "Mine")) {
            click(R.id.ivMenu)
            shadowOf(app).latestPopupWindow.contentView.findViewById<View>(item).performClick()
            started().let { assertTrue(it.component!!.className.endsWith("MainActivity")); assertEquals(tab, it.getSerializableExtra("target").toString()) }
        }
        // back to top
        page.findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(8)
        advance(100)
        click(R.id.back_top)
        assertEquals(0, (page.findViewById<RecyclerView>(R.id.recyclerView).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun specRowDropsTheTagsThatDoNotFitInsteadOfShrinkingThem() {
        val row = cn.teldatro.youxuanapp.common.view.DiscardFlexLayout(app)
        row.setTags(List(8) { "规格$it 保湿滋润款" })
        row.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        row.layout(0, 0, 100, row.measuredHeight)
        val shown = (0 until row.childCount).map { row.getChildAt(it) as TextView }.filter { it.visibility == View.VISIBLE }
        // the tags that fit stay whole; the rest are gone, not squeezed onto the row
        assertTrue(shown.size in 1 until 8)
        shown.forEach { assertEquals(0, it.layout.getEllipsisCount(0)); assertTrue(it.right <= 100) }
    }

    @Test
    fun shareSheetSharesALinkMakesAPosterOrCloses() {
        val page = detail()
        page.findViewById<View>(R.id.ivShare).performClick()
        advance(100)
        assertEquals(listOf("分享链接", "生成海报", "取消"), texts(dialogOf(page)))
        // the link is a mini-program card made with the goods page's share config; the WeChat app is not on this device
        dialogOf(page).findViewById<View>(R.id.ll_link).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "您还没有安装微信" }
        page.findViewById<View>(R.id.ivShare).performClick()
        advance(100)
        tap(dialogOf(page), "取消")
        assertTrue(page.supportFragmentManager.fragments.none { it is DialogFragment })
        page.findViewById<View>(R.id.ivShare).performClick()
        advance(100)
        dialogOf(page).findViewById<View>(R.id.ll_poster).performClick()
        // the server makes the poster of this goods and the page loads it to save it
        waitUntil { page.viewModel.posterPath.value != null }
        assertTrue(page.viewModel.posterPath.value!!.contains("id=60001"))
        // Glide loads it and the page saves it to the pictures
        waitUntil { shadowOf(page.contentResolver).insertStatements.any { it.uri == android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI } }
    }
}
