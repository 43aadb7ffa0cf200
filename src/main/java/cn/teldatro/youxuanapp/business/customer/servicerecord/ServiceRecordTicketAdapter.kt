/*
 * Shows ServiceRecordDetailBean entries as ticket rows. Each bean is set as serviceRecordDetail on
 * the item_service_record_detail_ticket layout, and its binding expressions produce all the
 * visible content.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding6
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordTicketAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBinding6>>(R.layout.item_service_record_detail_ticket , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordDetailBinding6>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            serviceRecordDetail = item
            // Binds now, so scrolling never shows a ticket row with data left over from the item
            // it held before.
            executePendingBindings()
        }
    }


}
