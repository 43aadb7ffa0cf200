package cn.teldatro.youxuanapp.order

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.address.AddressEditActivity
import cn.teldatro.youxuanapp.business.order.ChangeAddressActivity
import cn.teldatro.youxuanapp.business.order.OrderDetailActivity
import cn.teldatro.youxuanapp.business.order.RefundApplyActivity
import cn.teldatro.youxuanapp.business.order.RefundChooseActivity
import cn.teldatro.youxuanapp.business.order.view.OrderOperateBar
import cn.teldatro.youxuanapp.common.dialog.SelectItemDialog
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** What the order detail opens for its goods and its address: after-sale (choose, apply) and change address. */
class OrderGoodsTest : OrderAppTest() {

    private fun openDetail(orderId: String): OrderDetailActivity {
        val detail = open(OrderDetailActivity::class.java, "/Order/OrderDetailActivity") {
            withString("orderId", orderId).withString("goodsGroupId", "100")
        }
        settle { detail.viewModel.order.value != null && texts(detail.window.decorView).contains(detail.viewModel.order.value!!.orderSn) }
        return detail
    }

    private fun <T : View> all(root: View, cls: Class<T>): List<T> =
        (if (cls.isInstance(root)) listOf(cls.cast(root)) else emptyList()) +
            ((root as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it), cls) } } ?: emptyList())

    /** Picks row [index] of the wheel in the SelectItemDialog on screen and confirms it. */
    private fun pick(activity: FragmentActivity, index: Int) {
        settle { activity.supportFragmentManager.fragments.any { it is SelectItemDialog && it.view != null } }
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SelectItemDialog>().single()
        val wheel = dialog.requireView().findViewById<RecyclerView>(R.id.items)
        wheel.smoothScrollToPosition(index)
        advance(1000)
        tap(dialog.requireView().findViewById(R.id.confirm))
        settle { activity.supportFragmentManager.fragments.none { it is SelectItemDialog } }
    }

    @Test
    fun appliesForAReturnWithAReasonADescriptionAndAPhoto() {
        signIn()
        val detail = openDetail("30002")
        tap(detail.findViewById(R.id.opt_after_sale))
        val choose = follow(detail, RefundChooseActivity::class.java)
        tap(choose.dataBinding.tvAction)
        val apply = follow(choose, RefundApplyActivity::class.java)
        assertTrue(texts(apply.window.decorView).containsAll(listOf("退货退款", "纯棉T恤", "已收到")))

        // The form refuses what is missing, one thing at a time.
        tap(apply.dataBinding.statusText)
        assertEquals("请选择售后原因", ShadowToast.getTextOfLatestToast())
        settle { apply.viewModel.reasonOptions.value != null }
        tap(apply.dataBinding.reasonView)
        pick(apply, 1)
        settle { texts(apply.window.decorView).contains("尺码不合适") }
        tap(apply.dataBinding.statusText)
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast())
        apply.dataBinding.remarkInput.setText("偏小一码")
        tap(apply.dataBinding.statusText)
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())

        // The gallery's part: one photo chosen.
        tap(apply.dataBinding.itemList.getChildAt(0))
        val photo = File.createTempFile("refund", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { path = photo.path; realPath = photo.path }))
        tap(apply.dataBinding.statusText)
        settle { ShadowToast.getTextOfLatestToast() == "提交成功" && apply.isFinishing }
        assertEquals("cn.teldatro.youxuanapp.business.aftersale.AftersaleDetailActivity".substringAfterLast('.'),
            shadowOf(app).nextStartedActivity.component!!.className.substringAfterLast('.'))
    }

    @Test
    fun changesTheAddressOfAnUnpaidOrder() {
        signIn()
        val detail = openDetail("30001")
        val bar = all(detail.window.decorView, OrderOperateBar::class.java).single()
        tap(all(bar, android.widget.TextView::class.java).first { it.text == "修改地址" })
        val change = follow(detail, ChangeAddressActivity::class.java)
        val rv = change.dataBinding.rv
        settle { texts(rv).contains("李四") }
        tap((0 until rv.childCount).map { rv.getChildAt(it) }.first { texts(it).contains("李四") })
        tap(change.findViewById(R.id.confirm))
        settle { ShadowToast.getTextOfLatestToast() == "保存成功" && change.isFinishing }
        detail.viewModel.loadOrderDetail("30001")
        settle { texts(detail.window.decorView).any { it.contains("文三路1号") } }

        val again = follow(detail.also {
            tap(all(bar, android.widget.TextView::class.java).first { it.text == "修改地址" })
        }, ChangeAddressActivity::class.java)
        tap(again.findViewById(R.id.tvTitleRight))
        follow(again, AddressEditActivity::class.java)
    }
}
