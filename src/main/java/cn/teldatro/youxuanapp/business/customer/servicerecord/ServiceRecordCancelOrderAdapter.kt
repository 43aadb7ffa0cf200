/*
 * Shows ServiceRecordDetailBean entries as cancel-order rows. Each bean is handed to the
 * item_service_record_detail_cancel_order layout as detailBean, and the layout decides what to
 * show.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding10
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordCancelOrderAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBinding10>>(R.layout.item_service_record_detail_cancel_order , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordDetailBinding10>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            detailBean = item
            // Forces the layout to update now, so a recycled row never shows stale cancel-order
            // data for a frame.
            executePendingBindings()
        }
    }


}
