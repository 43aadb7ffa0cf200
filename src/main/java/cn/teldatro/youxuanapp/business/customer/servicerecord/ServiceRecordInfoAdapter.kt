/*
 * Shows ServiceRecordDetailBean entries as information rows. Each bean is exposed as record to the
 * item_service_record_detail_info layout, which formats all of it through data binding.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordInfoAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBinding2>>(R.layout.item_service_record_detail_info , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordDetailBinding2>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            record = item
            // Binds now rather than on the next frame, so a recycled row never shows another
            // item's information.
            executePendingBindings()
        }
    }

}
