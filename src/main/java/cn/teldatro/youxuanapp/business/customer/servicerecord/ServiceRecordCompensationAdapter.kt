/*
 * Shows ServiceRecordDetailBean entries as compensation rows. Each bean is exposed to the
 * item_service_record_detail_compensation layout as serviceRecord, and that layout's binding
 * expressions do all the display.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding12
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordCompensationAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBinding12>>(R.layout.item_service_record_detail_compensation , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordDetailBinding12>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            serviceRecord = item
            // Runs the pending binding at once, so a reused row switches to this item's
            // compensation data before it is drawn.
            executePendingBindings()
        }
    }


}
