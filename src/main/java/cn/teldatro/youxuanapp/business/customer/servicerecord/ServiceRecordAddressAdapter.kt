/*
 * Shows ServiceRecordDetailBean entries as address rows. The item_service_record_address layout
 * reads each bean through data binding, so all formatting lives in that layout.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding8
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordAddressAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBinding8>>(R.layout.item_service_record_address , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordDetailBinding8>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            bean = item
            // Binding right away stops a reused row from flashing the old bean's address while the
            // list scrolls.
            executePendingBindings()
        }
    }


}
