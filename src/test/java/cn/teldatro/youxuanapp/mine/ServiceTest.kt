/*
 * Checks the after-sales list with its search, the help centre's categories and problem details,
 * the live redeem form's submission and checks, and the suggestion form's checks and photo grid.
 * Each screen is reached from the mine tab or built directly. To pick photos, pickPhotos taps the
 * add cell and hands temporary files straight to the listener PictureSelector keeps in its config,
 * then lets the grid redraw. The grid and shownDialog helpers find the current view or dialog when
 * recreated or redrawn ones overlap older ones.
 */
package cn.teldatro.youxuanapp.mine

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.aftersale.AftersaleDetailActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.AfterSaleActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.LiveRedeemActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.ProblemListActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.ServiceCenterActivity
import cn.teldatro.youxuanapp.business.suggestion.SuggestionActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast
import java.io.File

/** After-sales list, help centre, live redeem and suggestions. */
class ServiceTest : MinePartTest() {

    @Test
    fun afterSalesListShowsTheUsersRequestsAndSearches() {
        signIn()
        val main = mineTab()
        main.findViewById<View>(R.id.rl_service).performClick()
        val list = follow(main, AfterSaleActivity::class.java)
        waitUntil { texts(list.window.decorView).contains("纯棉短袖T恤") }
        val search = list.findViewById<EditText>(R.id.et_search)
        search.setText("袜")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Waiting for the non-matching order to leave shows that the filtered result has replaced
        // the full list.
        waitUntil { !texts(list.window.decorView).contains("纯棉短袖T恤") }
        assertTrue(texts(list.window.decorView).contains("运动袜三双装"))
        clickText(list.window.decorView, "运动袜三双装")
        val detail = follow(list, AftersaleDetailActivity::class.java)
        // Compared as text, so the test does not depend on the extra's numeric type.
        assertEquals("3002", detail.intent.extras?.get("afterSalesId")?.toString())
    }

    @Test
    fun helpCentreShowsTheCategoriesAndAProblemsDetail() {
        signIn()
        val main = mineTab()
        // Outside audit mode this entry opens the help centre, not the contact dialog it opens in
        // audit mode.
        clickText(main.findViewById(R.id.rvContent), "联系客服")
        val centre = follow(main, ServiceCenterActivity::class.java)
        waitUntil { texts(centre.window.decorView).containsAll(listOf("订单问题", "售后问题", "如何申请退款？")) }
        clickText(centre.window.decorView, "如何查看订单物流？")
        // On a timeout the message shows the fragments present and the latest toast.
        waitUntil({ centre.supportFragmentManager.fragments to ShadowToast.getTextOfLatestToast() }) { shownDialog(centre) != null }
        assertTrue(texts(shownDialog(centre)!!.requireView()).contains("如何查看订单物流？"))
        // dismissNow removes the dialog at once, so the next lookups see the centre without it.
        shownDialog(centre)!!.dismissNow()
        advance(10)
        // The second category row's "more" opens the problem list for that category.
        centre.findViewById<RecyclerView>(R.id.rvContent).getChildAt(1).findViewById<View>(R.id.tvMore).performClick()
        val problems = follow(centre, ProblemListActivity::class.java)
        // the tab of that category is scrolled to
        waitUntil { problems.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content).adapter != null }
        // The pager's move to the category's tab is given time to run before the current item is
        // read.
        advance(1000)
        assertEquals(1, problems.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp_content).currentItem)
        waitUntil { texts(problems.window.decorView).contains("如何申请退款？") }
        clickText(problems.window.decorView, "如何申请退款？")
        // The problem dialog is added by the page fragment, so it is sought among the child
        // fragments rather than the activity's.
        waitUntil { problems.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is DialogFragment } }
    }

    @Test
    fun aProblemsDetailStillShowsAfterRotation() {
        signIn()
        val controller = Robolectric.buildActivity(ServiceCenterActivity::class.java).setup()
        waitUntil { texts(controller.get().window.decorView).contains("如何查看订单物流？") }
        clickText(controller.get().window.decorView, "如何查看订单物流？")
        waitUntil { shownDialog(controller.get()) != null }
        controller.recreate()
        // The restored dialog fragment comes back before its view, so the wait is for the view,
        // not only the fragment.
        waitUntil { shownDialog(controller.get())?.view != null }
        val detail = shownDialog(controller.get())!!.requireView()
        assertTrue(texts(detail).contains("如何查看订单物流？"))
        // The answer is loaded into the WebView as HTML data, so the last loadDataWithBaseURL call
        // holds its text.
        val page = org.robolectric.Shadows.shadowOf(detail.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("在我的-订单中点开订单即可查看物流。"))
    }

    @Test
    fun liveRedeemUploadsTheKeptPhotosAndSubmitsTheForm() {
        signIn()
        val centre = Robolectric.buildActivity(ServiceCenterActivity::class.java).setup().get()
        waitUntil { texts(centre.window.decorView).contains("订单问题") }
        centre.findViewById<View>(R.id.llLive).performClick()
        val form = follow(centre, LiveRedeemActivity::class.java)
        type(form, R.id.etName, "王五")
        type(form, R.id.etPhone, "13900000009")
        pickPhotos(form, 2)
        // the second photo is removed again
        grid(form).getChildAt(1).findViewById<View>(R.id.iv_del).performClick()
        type(form, R.id.etGetName, "赵六")
        type(form, R.id.etGetPhone, "13900000010")
        type(form, R.id.etGetAddress, "科技园1号")
        form.findViewById<View>(R.id.viewAreaClick).performClick()
        // waitFor returns the area dialog once it is added and not being removed.
        val areas = waitFor { shownDialog(form) }
        for (name in listOf("广东省", "深圳市", "南山区")) {
            // Each level's names appear only after the level above is chosen, so every tap first
            // waits for its name.
            waitUntil { texts(areas.requireView()).contains(name) }
            clickText(areas.requireView(), name)
        }
        // The chosen area is shown as one text holding the district, hence any with contains.
        waitUntil { texts(form.window.decorView).any { it.contains("南山区") } }
        form.findViewById<View>(R.id.view1).performClick()
        // the success callback runs on a worker: it finishes the page at once and posts its toast to the main thread
        waitUntil { form.isFinishing && ShadowToast.getTextOfLatestToast() != null }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun liveRedeemFormRefusesAnIncompleteForm() {
        signIn()
        val form = Robolectric.buildActivity(LiveRedeemActivity::class.java).setup().get()
        form.findViewById<View>(R.id.view1).performClick()
        // The checks run in order and stop at the first failure: name first, then the phone, then
        // the photos.
        assertEquals("请填写中奖人姓名", ShadowToast.getTextOfLatestToast())
        type(form, R.id.etName, "王五")
        // Seven digits are too short for a valid phone, so the phone message follows.
        type(form, R.id.etPhone, "1390000")
        form.findViewById<View>(R.id.view1).performClick()
        assertEquals("请填写有效中奖人手机号", ShadowToast.getTextOfLatestToast())
        type(form, R.id.etPhone, "13900000009")
        pickPhotos(form, 1)
        // Adding and then deleting the only photo leaves none, so the photo check fails.
        grid(form).getChildAt(0).findViewById<View>(R.id.iv_del).performClick()
        form.findViewById<View>(R.id.view1).performClick()
        assertEquals("请上传中奖凭证图片", ShadowToast.getTextOfLatestToast())
        assertFalse(form.isFinishing)
    }

    @Test
    fun suggestionIsCheckedSubmittedAndClosesTheScreen() {
        val screen = openSuggestion()
        val page = screen.supportFragmentManager.fragments.first { it.isVisible || it.isResumed }.requireView()
        page.findViewById<EditText>(R.id.etContent).setText("好")
        page.findViewById<View>(R.id.btnSubmit).performClick()
        // One character is under the two-character minimum.
        assertEquals("请填写2字以上的内容", ShadowToast.getTextOfLatestToast())
        page.findViewById<EditText>(R.id.etContent).setText("希望多上新品")
        page.findViewById<EditText>(R.id.etPhone).setText("1380000")
        page.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast())
        page.findViewById<EditText>(R.id.etPhone).setText("13800000001")
        page.findViewById<View>(R.id.btnSubmit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "建议提交成功" }
        // The screen closes after a delay that follows the success toast; 2.5 s of looper time
        // lets it run.
        advance(2500)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun suggestionGridFullOfPhotosTellsOfTheAddCellAfterARemoval() {
        val screen = openSuggestion()
        // the photos are on the shop owner complaint tab
        screen.findViewById<View>(R.id.tvComplainShopkeeper).performClick()
        // The complaint tab's fragment carries position 2 in its arguments.
        val page = screen.supportFragmentManager.fragments.first { it.arguments?.getInt("position") == 2 }.requireView()
        val grid = page.findViewById<RecyclerView>(R.id.recycler)
        waitUntil { grid.childCount == 1 }
        pickPhotos(5) { grid }
        // At five photos the add cell is gone: five children, not six.
        assertEquals(5, grid.childCount)
        // the grid's observers are told of each cell that comes or goes, so they count what it holds
        var told = grid.adapter!!.itemCount
        grid.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { told += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { told -= itemCount }
        })
        grid.getChildAt(0).findViewById<View>(R.id.iv_del).performClick()
        advance(1000)
        assertEquals("4/5", page.findViewById<android.widget.TextView>(R.id.tvNum).text.toString())
        // four photos and the add cell after them
        assertEquals(5, grid.adapter!!.itemCount)
        // Removing a photo and bringing back the add cell net to zero: 5 − 1 + 1 = 5, equal to
        // itemCount.
        assertEquals(5, told)
    }

    /**
     * Signs in and routes from the mine tab, then returns the suggestion screen that the route
     * opened.
     */
    private fun openSuggestion(): SuggestionActivity {
        signIn()
        val from = mineTab()
        ARouter.getInstance().build("/Suggest/SuggestActivity").navigation(from)
        return follow(from, SuggestionActivity::class.java)
    }

    private fun type(form: LiveRedeemActivity, id: Int, text: String) {
        form.findViewById<EditText>(id).setText(text)
    }

    /** Picks [n] photos in the gallery the form opened (PictureSelector hands them to its listener). */
    /** The photo grid now shown (a redrawn row may briefly stand beside the one it replaces). */
    private fun grid(form: LiveRedeemActivity): RecyclerView {
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // Of the rvItem grids found, the one with the most children is taken as the current one.
        return all(form.findViewById(R.id.rvContent)).filter { it.id == R.id.rvItem }.map { it as RecyclerView }.maxBy { it.childCount }
    }

    private fun pickPhotos(form: LiveRedeemActivity, n: Int) = pickPhotos(n) { grid(form) }

    private fun pickPhotos(n: Int, grid: () -> RecyclerView) {
        // PictureSelector ignores a second open within 800 ms of real time (another test's tap)
        com.luck.picture.lib.tools.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // While the grid holds fewer photos than the limit, the first cell is the add cell, and
        // tapping it opens the picker.
        grid().getChildAt(0).findViewById<View>(R.id.fiv).performClick()
        val photos = (1..n).map { i ->
            val file = File.createTempFile("photo$i", ".png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
            LocalMedia().apply { path = file.path; realPath = file.path; mimeType = "image/png" }
        }
        // The listener receives the picked list as if it had been chosen in the gallery.
        PictureSelectionConfig.listener.onResult(photos.toMutableList())
        // the grid is drawn again on the next frames: the photos and the add button
        repeat(50) { if (grid().childCount < minOf(n + 1, 5)) advance(20) }
    }

    private fun shownDialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull { it.isAdded && !it.isRemoving }

    private fun <T> waitFor(get: () -> T?): T {
        var v: T? = null
        // Keeps the last value polled, so the non-null one that ended the wait is returned.
        waitUntil { get().also { v = it } != null }
        return v!!
    }

}
