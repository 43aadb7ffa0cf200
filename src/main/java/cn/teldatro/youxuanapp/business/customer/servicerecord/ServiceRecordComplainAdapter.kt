/*
 * Shows ServiceRecordDetailBean entries as complaint rows using the service_item_complain layout.
 * Each bean is passed in as bean, and data binding fills in every field.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordBaseBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordComplainAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordBaseBinding>>(R.layout.service_item_complain , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordBaseBinding>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            bean = item
            // Applies the bean now rather than deferring it, so scrolling never shows the
            // complaint of a previously bound item.
            executePendingBindings()
        }
    }
}
