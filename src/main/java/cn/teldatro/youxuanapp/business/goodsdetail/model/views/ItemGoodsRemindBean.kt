/*
 * Describes a reminder row in the goods detail pager that, unlike the other beans here, holds no
 * view model. getItemData returns null, and cover fills the row itself from the title and the
 * isShowImage flag.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model.views

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import com.eltalor.commonrv.bean.BaseBindPagerBean
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * 商品详情提醒协议
 */
class ItemGoodsRemindBean(val title: String, private val isShowImage: Boolean) :
    BaseBindPagerBean() {

    override fun getContentViewId(): Int {
        return R.layout.item_n_goods_detail_remind
    }

    override fun getVariable(): Int {
        return 32
    }

    /**
     * Returns null because the row takes no view model; its text, icon visibility and font are set
     * in cover instead.
     */
    override fun getItemData(): Any? {
        return null
    }

    override fun cover(bindView: ViewDataBinding) {
        bindView.root.findViewById<TextView>(ViewIds.tvRemind).text = title
        val visibility = if (isShowImage) View.VISIBLE else View.GONE
        val ivRemind = bindView.root.findViewById<ImageView>(ViewIds.ivRemind)
        ivRemind.visibility = visibility
        // Reports the same visibility to VdsAgent right after setting it on the view.
        VdsAgent.onSetViewVisibility(ivRemind, visibility)
        // The flag also picks the font: bold when the image is shown, normal when it is not;
        // setting it in both branches overwrites whatever style the view had before.
        if (isShowImage) {
            bindView.root.findViewById<TextView>(ViewIds.tvRemind)
                .typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        } else {
            bindView.root.findViewById<TextView>(ViewIds.tvRemind)
                .typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }
}
