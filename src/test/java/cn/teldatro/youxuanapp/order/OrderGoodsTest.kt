/*
 * Follows the order detail into the screens it opens for its goods and its address: the after-sale
 * choice and form, the change of address, and the change of size. Most tests open a seed order as
 * the app routes to it, tap an entry, follow the started activity, and check toasts, texts and
 * view-model values. The refund-only form is instead built directly with extras, so the rotation
 * tests can recreate it with a picker or the tips sheet open. The size test first replaces the
 * stub server's goodsSpecs with the seed specs plus two added sizes, then signs in.
 */
package cn.teldatro.youxuanapp.order

import android.content.Intent
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.address.AddressEditActivity
import cn.teldatro.youxuanapp.business.mine.ui.activity.AfterSaleActivity
import cn.teldatro.youxuanapp.business.order.ChangeAddressActivity
import cn.teldatro.youxuanapp.business.order.OrderDetailActivity
import cn.teldatro.youxuanapp.business.order.RefundApplyActivity
import cn.teldatro.youxuanapp.business.order.RefundChooseActivity
import cn.teldatro.youxuanapp.business.order.view.OrderOperateBar
import cn.teldatro.youxuanapp.common.dialog.BottomTipsDialog
import cn.teldatro.youxuanapp.common.dialog.SelectItemDialog
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.json.JSONObject
import stubserver.StubServer
import cn.teldatro.youxuanapp.business.order.ChangeSizeActivity

/** What the order detail opens for its goods and its address: after-sale (choose, apply) and change address. */
class OrderGoodsTest : OrderAppTest() {

    /**
     * Unlike the detail test's helper, this waits until the order number itself is drawn in the
     * window. goodsGroupId picks the goods group and is 100 unless given.
     */
    private fun openDetail(orderId: String, goodsGroupId: String = "100"): OrderDetailActivity {
        val detail = open(OrderDetailActivity::class.java, "/Order/OrderDetailActivity") {
            withString("orderId", orderId).withString("goodsGroupId", goodsGroupId)
        }
        settle { detail.viewModel.order.value != null && texts(detail.window.decorView).contains(detail.viewModel.order.value!!.orderSn) }
        return detail
    }

    /**
     * Collects every view of cls, root first, then each child's subtree in index order. Nested
     * matches are kept too, so a bar's TextViews inside inner layouts all come back.
     */
    private fun <T : View> all(root: View, cls: Class<T>): List<T> =
        (if (cls.isInstance(root)) listOf(cls.cast(root)) else emptyList()) +
            ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), cls) } } ?: emptyList())

    @Test
    fun appliesForAReturnWithAReasonADescriptionAndAPhoto() {
        signIn()
        val detail = openDetail("30002")
        // The choose screen's action leads to the return form for the T-shirt, which shows its
        // goods name and the state 已收到.
        tap(detail.findViewById(R.id.opt_after_sale))
        val choose = follow(detail, RefundChooseActivity::class.java)
        tap(choose.dataBinding.tvAction)
        val apply = follow(choose, RefundApplyActivity::class.java)
        assertShows(apply.window.decorView, "商品名称：纯棉T恤", "已收到")

        // The form refuses what is missing, one thing at a time.
        tap(apply.dataBinding.statusText)
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast())
        // The reason options load asynchronously, so the picker is opened only once they are
        // present.
        settle { apply.viewModel.reasonOptions.value != null }
        tap(apply.dataBinding.reasonView)
        // Row 1 of the reason wheel is expected to be 尺码不合适, as the next wait checks.
        pick(apply, 1)
        settle { texts(apply.window.decorView).contains("尺码不合适") }
        tap(apply.dataBinding.statusText)
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast())
        apply.dataBinding.remarkInput.setText("偏小一码")
        tap(apply.dataBinding.statusText)
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())

        // The gallery's part: one photo chosen.
        tap(all(apply.dataBinding.itemList.getChildAt(0), android.widget.ImageView::class.java).first { it.hasOnClickListeners() })
        // A small temp file that the form can upload; its content is not checked here.
        val photo = File.createTempFile("refund", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // A LocalMedia whose path and realPath both name the file answers the selector as one
        // chosen picture.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.path; realPath = photo.path }))
        tap(apply.dataBinding.statusText)
        // With reason, description and photo all present, the submit succeeds and the form closes.
        settle { ShadowToast.getTextOfLatestToast() == "提交成功" && apply.isFinishing }
        // Then the after-sale list (/app/afterSaleActivity).
        assertEquals(AfterSaleActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The refund-only form for seed order 30002's T-shirt, as RefundChooseActivity opens it. */
    private fun refundForm() = Robolectric.buildActivity(RefundApplyActivity::class.java, Intent(app, RefundApplyActivity::class.java)
        .putExtra("return", false).putExtra("goodsName", "纯棉T恤").putExtra("goodsNumber", "KZL-400021")
        .putExtra("orderGoodsId", "400021").putExtra("goodsImage", "").putExtra("orderSn", "202401040002")
        .putExtra("supplierAccountNumberId", "sup-1")).setup()

    @Test
    fun photoRequirementsStillShowAfterRotation() {
        signIn()
        val form = refundForm()
        // 查看详细要求, the link at the end of the photo hint
        val hint = form.get().dataBinding.tips
        (hint.text as Spanned).getSpans(0, hint.text.length, ClickableSpan::class.java).single().onClick(hint)
        // The tips sheet is opened through the span's onClick, then rotatedWith recreates the form
        // and returns the sheet's new view.
        val tips = rotatedWith<BottomTipsDialog>(form)
        assertShows(tips, "图片上传要求")
        val text = tips.findViewById<TextView>(R.id.text).text
        assertTrue(text.contains("1. 快递物流截图：") && text.contains("需清晰呈现测量数据"))
        // with its bold and grey parts
        assertTrue((text as Spanned).getSpans(0, text.length, CharacterStyle::class.java).size >= 16)
    }

    @Test
    fun refundPickersStillChooseAfterRotation() {
        signIn()
        val form = refundForm()
        // titleText opens the receive-status wheel; after the pick, the view model reads 未收到.
        tap(form.get().dataBinding.titleText)
        settle { form.get().supportFragmentManager.fragments.any { it is SelectItemDialog && it.view != null } }
        // Recreating with the wheel up checks that the restored dialog still reports the choice to
        // the new activity's view model.
        form.recreate()
        pick(form.get(), 1)
        // Not received: service type 2's reasons for goods not received.
        settle { form.get().viewModel.reasonOptions.value == listOf("不想要了", "快递一直未送到", "未按约定时间发货") }
        assertEquals("未收到", form.get().viewModel.receiveStatusText.value)

        tap(form.get().dataBinding.reasonView)
        settle { form.get().supportFragmentManager.fragments.any { it is SelectItemDialog && it.view != null } }
        form.recreate()
        // Index 2 of the new list is 未按约定时间发货, and reasonIndex keeps the index, not the text.
        pick(form.get(), 2)
        assertEquals(2, form.get().viewModel.reasonIndex.value)
    }

    @Test
    fun changesTheAddressOfAnUnpaidOrder() {
        signIn()
        val detail = openDetail("30001")
        // The bar has no other way to reach 修改地址 here than its TextView of that text, which must
        // be shown among the bar's buttons.
        val bar = all(detail.window.decorView, OrderOperateBar::class.java).single()
        tap(all(bar, android.widget.TextView::class.java).first { it.text == "修改地址" })
        val change = follow(detail, ChangeAddressActivity::class.java)
        val rv = change.dataBinding.rv
        settle { texts(rv).contains("李四 13800000002") }
        // The row of the other saved address (李四) is chosen before confirming.
        tap((0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains("李四 13800000002") })
        tap(change.findViewById(R.id.confirm))
        settle { ShadowToast.getTextOfLatestToast() == "保存成功" && change.isFinishing }
        // The order is reloaded by hand before the new street 文三路1号 is looked for on the detail.
        detail.viewModel.loadOrderDetail("30001")
        settle { texts(detail.window.decorView).any { it.contains("文三路1号") } }

        // The same bar is reused, since the detail activity stays under the closed change screen.
        tap(all(bar, android.widget.TextView::class.java).first { it.text == "修改地址" })
        val again = follow(detail, ChangeAddressActivity::class.java)
        // On the second visit, the title's right action reads 新增地址 and leads to the address
        // editor.
        assertShows(again.findViewById(R.id.tvTitleRight), "新增地址")
        tap(again.findViewById(R.id.tvTitleRight))
        follow(again, AddressEditActivity::class.java)
    }

    @Test
    fun changesTheSizeToAnotherOfTheSamePrice() {
        // Two more sizes of the ordered T-shirt (goods 60005, black L): XL at its price, XXL dearer.
        val catalog = JSONObject(File("stubs/server-data.json").readText()).getJSONArray("goodsSpecs")
        // XL at a daily price of 79 is expected to match the ordered size; XXL at 89 differs by
        // 10, which the screen refuses.
        catalog.put(JSONObject("""{"goodsSpecId":61015,"goodsId":60005,"specOne":"黑色","specTwo":"XL","dailyPrice":79,"marketPrice":99,"supplyPrice":45,"totalStock":10}"""))
        catalog.put(JSONObject("""{"goodsSpecId":61025,"goodsId":60005,"specOne":"黑色","specTwo":"XXL","dailyPrice":89,"marketPrice":99,"supplyPrice":45,"totalStock":10}"""))
        // The whole array, seed specs plus both additions, replaces goodsSpecs before sign-in, so
        // the change screen sees all of them.
        StubServer.set("goodsSpecs", catalog.toString())
        signIn()
        // Order 30008 is opened with goods group 5003, not the default 100.
        val detail = openDetail("30008", "5003")
        tap(detail.findViewById(R.id.opt_change_size))
        val change = follow(detail, ChangeSizeActivity::class.java)
        // Only shown views count, since the same size text may also sit in a hidden layout.
        val size = { word: String -> all(change.window.decorView, android.widget.TextView::class.java).first { it.text == word && it.isShown } }
        settle { all(change.window.decorView, android.widget.TextView::class.java).any { it.text == "XXL" && it.isShown } }
        // With the colour chosen, the dearer size is not offered.
        tap(size("黑色"))
        tap(size("XXL"))
        // The refusal comes at once as a toast, with no settle, and the choice does not move to
        // XXL.
        assertEquals("规格价格不一致，不支持修改", ShadowToast.getTextOfLatestToast())
        tap(size("XL"))
        // A short advance lets the XL choice settle before tvTitle is tapped to confirm.
        advance(100)
        tap(change.dataBinding.tvTitle)
        settle { change.isFinishing }
        detail.viewModel.loadOrderDetail("30008")
        // After the reload, the detail shows the new spec as colour | size.
        settle { texts(detail.window.decorView).contains("黑色 | XL") }
    }
}
