/*
 * Renders logistics trace entries as rows of detail text and time, with the first row coloured
 * differently from the rest.
 */
package cn.teldatro.youxuanapp.business.transport.adapter

import android.graphics.Color
import android.widget.TextView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressDetailInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 *物流信息展示
 */
class ExpressDetailAdapter : BaseQuickAdapter<ExpressDetailInfo, BaseViewHolder>(R.layout.item_transport_line) {
    override fun convert(holder: BaseViewHolder, item: ExpressDetailInfo) {
        // Only the row at layoutPosition 0 gets the highlight colour; the else branch resets it,
        // since a recycled view that was once the top row would otherwise keep that colour.
        if (holder.layoutPosition == 0) {
            holder.getView<TextView>(R.id.tvDetail).setTextColor(Color.parseColor("#FFFF4466"))
        } else {
            holder.getView<TextView>(R.id.tvDetail).setTextColor(Color.parseColor("#FF666666"))
        }
        holder.setText(R.id.tvDetail, item.context)
        holder.setText(R.id.tvTime, item.time)
    }
}
