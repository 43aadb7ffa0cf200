/*
 * Shows ServiceRecordDetailBean entries as explanation rows. Each bean is set as record on the
 * item_service_record_explain layout, which renders it entirely through data binding.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding7
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordExplainAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBinding7>>(R.layout.item_service_record_explain , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordDetailBinding7>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            record = item
            // Flushes the binding at once, so a recycled view shows this item's explanation before
            // it is laid out.
            executePendingBindings()
        }
    }


}
