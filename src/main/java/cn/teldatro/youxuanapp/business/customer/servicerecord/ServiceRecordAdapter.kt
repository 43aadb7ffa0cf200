/*
 * Binds each service record into a list row, and the list supports paged loading through
 * LoadMoreModule. Tapping a row whose canTurnBack() returns true opens the detail screen through
 * RouterClient, passing the record's after-sales record id and ticket id. It then sets readStatus
 * to 2 and redraws the list so the new status shows. Rows where canTurnBack() is false ignore
 * taps.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import androidx.core.os.bundleOf
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordBean
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.databinding.ServiceRecordItemBinding3
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordAdapter(data: MutableList<ServiceRecordBean>) :
    BaseQuickAdapter<ServiceRecordBean, BaseDataBindingHolder<ServiceRecordItemBinding3>>(R.layout.item_service_record, data),
    LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordItemBinding3>, item: ServiceRecordBean) {

        holder.dataBinding?.apply {
            // The listener is set again on every bind, so a recycled row always acts on the item
            // it currently shows rather than on an earlier one.
            root.setOnClickListener {
                if (item.canTurnBack()) {
                    val params = bundleOf("service_detail_salesServiceId" to item?.afterSalesServiceRecordId, "service_detail_ticketId" to item?.ticketId)
                    RouterClient.start("/Customer/ServiceRecordDetailActivity", params)
                    /**变成已读状态*/
                    item.readStatus = 2
                    // This redraws every row, not only the tapped one. That works because the item
                    // was changed in place inside the adapter's own data list, so the rebind picks
                    // up the new readStatus.
                    notifyDataSetChanged()
                }
            }

            record = item
            // Applies the binding at once instead of on the next frame, so a recycled row does not
            // briefly show the previous record.
            executePendingBindings()
        }
    }


}
