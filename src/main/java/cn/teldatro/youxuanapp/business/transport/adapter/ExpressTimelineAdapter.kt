/*
 * Shows logistics events as a multi-type timeline, choosing a layout per item type and splitting
 * each item's time string into a date label and an hour:minute label.
 */
package cn.teldatro.youxuanapp.business.transport.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressDetailInfo
import cn.teldatro.youxuanapp.common.utils.DateUtils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 *物流信息展示
 */
class ExpressTimelineAdapter : BaseMultiItemQuickAdapter<ExpressDetailInfo, BaseViewHolder>(null) {

    /**
     * The item's type value, 0, 1 or 2, picks which of these layouts is inflated.
     */
    init {
        addItemType(0, R.layout.item_transport_begin)
        addItemType(1, R.layout.item_logistic_end1)
        addItemType(2, R.layout.item_logistic_end)
    }

    override fun convert(holder: BaseViewHolder, item: ExpressDetailInfo) {
        val timeStr = item.time
        timber.log.Timber.d("time%s", timeStr);
        // The time is split on a space into a date part Y-M-D and a clock part h:m:s, giving
        // labels "M.D" or "Y.\nM.D" and "h:m".
        val times: List<String>? = timeStr?.split(" ")
        val date: List<String>? = times?.get(0)?.split("-")
        val hours: List<String>? = times?.get(1)?.split(":")

        val dateYear = date?.get(0)?.toInt()
        val dateStr = StringBuilder()
        val clockStr = StringBuilder()
        // Current-year dates drop the year; other years put the year and a line break before
        // month.day.
        if (DateUtils.isCurrentYear(dateYear)) {
            dateStr.clear();
            dateStr.append(date?.get(1))
                .append(".")
                .append(date?.get(2))
        } else {
            dateStr.clear();
            dateStr.append(date?.get(0))
                .append(".")
                .append("\n")
                .append(date?.get(1))
                .append(".")
                .append(date?.get(2))
        }
        holder.setText(R.id.accept_time_tv, dateStr.toString())
        // Seconds are dropped, since only the first two colon-separated fields are used.
        holder.setText(R.id.accept_time_tv1, clockStr.append(hours?.get(0)).append(":").append(hours?.get(1)).toString())
        holder.setText(R.id.accept_station_tv, item.context)
    }
}
