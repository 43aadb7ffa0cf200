/*
 * Copies the given beans into a new mutable list for the base pager adapter; on recycling it runs
 * the base handling first, then destroys any countdown view with id counter in the item.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.view.DetailCountDownTimeView
import com.eltalor.commonrv.adapter.BindPagerAdapter
import com.eltalor.commonrv.adapter.BindingViewHolder
import com.eltalor.commonrv.bean.BaseBindPagerBean

/**
 * 倒计时列表：回收 ViewHolder 时销毁其中的倒计时控件。
 */
class CountDownListAdapter(
    private val list: List<BaseBindPagerBean>
) : BindPagerAdapter(list.toMutableList()) {

    /**
     * Layouts without a counter view get null from findViewById, so the safe call skips them.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        super.onViewRecycled(holder)
        // 回收时停止该 item 里可能存在的倒计时定时器
        holder.itemView.findViewById<DetailCountDownTimeView>(R.id.counter)?.destroy()
    }
}
