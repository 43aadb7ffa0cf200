/*
 * Shows ServiceRecordDetailBean entries as size rows using the item_service_record_size layout.
 * Each bean is handed in as bean, and data binding fills the row from its fields.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordItemBinding2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordSizeAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordItemBinding2>>(R.layout.item_service_record_size , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordItemBinding2>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            bean = item
            // Applies the bean at once, so a reused row shows this item's size values before it is
            // laid out.
            executePendingBindings()
        }
    }



}
