/*
 * Shows promotion tiers as selectable tabs, each with a threshold count and a cash amount.
 * Selection is kept in two places: each item's status flag, which convert reads whenever a tab is
 * bound, and selectedPosition, which select uses to find the previous tab to clear. select
 * restyles the affected tabs' views directly through the LinearLayoutManager given to
 * setTabLayoutManager instead of notifying the adapter. Without that manager only the status flags
 * change, and the styles apply at the next bind.
 */
package cn.teldatro.youxuanapp.business.goods.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.active.bean.ActMorePromotion
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PromotionTabAdapter : BaseQuickAdapter<ActMorePromotion, BaseViewHolder>(R.layout.item_tab_promotion) {

    /**
     * -1 means no tab has been selected through select.
     */
    private var selectedPosition = -1
    private var layoutManager: LinearLayoutManager? = null

    /**
     * item页面的管理器，供适配器局部刷新
     */
    fun setTabLayoutManager(layoutManager: LinearLayoutManager?) {
        this.layoutManager = layoutManager
    }

    /**
     * 根据 position 获取 itemView
     */
    private fun findItemView(position: Int): View? {
        // Returns null when no manager is set or the position is not currently laid out. In that
        // case callers only update the flags.
        return layoutManager?.findViewByPosition(position)
    }

    /**
     * 选中当前项
     */
    private fun selectItem(position: Int) {
        // The flag is set before the views are touched, so a later rebind of this position also
        // draws it as selected.
        data[position].status = true
        // 取消上一个
        if (selectedPosition >= 0 && selectedPosition != position) {
            unselectItem(selectedPosition)
        }
        // 选中当前
        findItemView(position)?.apply {
            val rootLayout = findViewById<View>(R.id.rootLayout)
            val tvMoney = findViewById<TextView>(R.id.money)
            val count = findViewById<TextView>(R.id.count)
            val item = findViewById<TextView>(R.id.item)
            rootLayout.setBackgroundResource(R.drawable.bg_tab_promotion_selected)
            count.setTextColor(Color.parseColor("#000000"))
            item.setTextColor(Color.parseColor("#000000"))
            tvMoney.setBackgroundResource(R.drawable.bg_10_ff445e)
            tvMoney.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // This runs after unselectItem, which resets the value to -1.
        selectedPosition = position
    }

    /**
     * 取消选中某一项
     */
    private fun unselectItem(position: Int) {
        data[position].status = false
        findItemView(position)?.apply {
            val rootLayout = findViewById<View>(R.id.rootLayout)
            val tvMoney = findViewById<TextView>(R.id.money)
            val count = findViewById<TextView>(R.id.count)
            val item = findViewById<TextView>(R.id.item)
            rootLayout.setBackgroundResource(R.drawable.bg_tab_promotion_unselected)
            count.setTextColor(Color.parseColor("#ABABAB"))
            item.setTextColor(Color.parseColor("#ABABAB"))
            tvMoney.setBackgroundResource(R.drawable.bg_10_eeee)
            tvMoney.setTextColor(Color.parseColor("#ABABAB"))
        }
        selectedPosition = -1
    }

    //当Item渲染时会调用此方法
    override fun convert(holder: BaseViewHolder, item: ActMorePromotion) {
        // setIsRecyclable(false) keeps this holder out of the recycle pool.
        holder.setIsRecyclable(false)
        //渲染每一个item
        val count = holder.getView<TextView>(R.id.count)
        val money = holder.getView<TextView>(R.id.money)

        count.text = item.actRuleAmount?.toString()
        // The result of formatTrimmedTwoDecimals fills the rmb_num_with_space format. If that
        // result is null, an empty string is used instead.
        money.text = ResourceUtils.getStringFormat(R.string.rmb_num_with_space,PriceFormatUtils.formatTrimmedTwoDecimals( item.actRuleCash ) ?: "")

        //选中条目
        if (item.status == true) {// 如果当前item被选中
            holder.getView<View>(R.id.rootLayout).setBackgroundResource(R.drawable.bg_tab_promotion_selected)
            holder.getView<TextView>(R.id.count).setTextColor(Color.parseColor("#000000"))
            holder.getView<TextView>(R.id.item).setTextColor(Color.parseColor("#000000"))
            money.setBackgroundResource(R.drawable.bg_10_ff445e)
            money.setTextColor(Color.parseColor("#FFFFFF"))
        } else {
            holder.getView<View>(R.id.rootLayout).setBackgroundResource(R.drawable.bg_tab_promotion_unselected)
            holder.getView<TextView>(R.id.count).setTextColor(Color.parseColor("#ABABAB"))
            holder.getView<TextView>(R.id.item).setTextColor(Color.parseColor("#ABABAB"))
            money.setBackgroundResource(R.drawable.bg_10_eeee)
            money.setTextColor(Color.parseColor("#ABABAB"))
        }

    }

    /**
     * This is the public way to select a tab. The position must be a valid index into data,
     * because it is used directly.
     */
    fun select(position: Int) {
        selectItem(position)
    }
}
