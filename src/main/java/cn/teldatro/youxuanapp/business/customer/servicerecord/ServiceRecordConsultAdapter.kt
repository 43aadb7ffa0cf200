/*
 * Shows ServiceRecordDetailBean entries as consultation rows. Each bean is given to the
 * item_service_record_detail_consult layout as bean, and every text comes from that layout's
 * binding expressions.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.databinding.ServiceRecordDetailBinding13
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class ServiceRecordConsultAdapter(data: MutableList<ServiceRecordDetailBean>) :
    BaseQuickAdapter<ServiceRecordDetailBean, BaseDataBindingHolder<ServiceRecordDetailBinding13>>(R.layout.item_service_record_detail_consult , data) {

    override fun convert(holder: BaseDataBindingHolder<ServiceRecordDetailBinding13>, item: ServiceRecordDetailBean) {
        holder.dataBinding?.apply {
            bean = item
            // Binding right away keeps a recycled row from briefly showing the consultation
            // content of the item it held before.
            executePendingBindings()
        }
    }


}
