/*
 * Shows ServiceRecordDetailBean entries as logistics rows. Each bean is passed as bean to the
 * item_service_record_detail_logistics layout, and data binding renders every field from it.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBindingBase
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordLogisticsAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBindingBase>>(R.layout.item_service_record_detail_logistics , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordDetailBindingBase>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            bean = item
            // Runs the binding at once, so reused rows switch to this item's logistics data before
            // they are drawn.
            executePendingBindings()
        }
    }


}
