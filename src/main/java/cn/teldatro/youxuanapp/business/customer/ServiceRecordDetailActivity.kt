/*
 * Shows one service record. The ids come from the launching intent, onViewReady requests the
 * detail, and the resultLiveData observer turns the outcome into a content or error state. On
 * success, detailAdapter builds a ConcatAdapter of single-row adapters that all wrap the same
 * bean. Which adapters it adds depends on the service type and on which lists are non-empty.
 */
package cn.teldatro.youxuanapp.business.customer

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordAddressAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordCancelOrderAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordCompensationAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordComplainAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordConsultAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordExplainAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordImageListAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordInfoAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordLogisticsAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordResultAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordSizeAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord.ServiceRecordTicketAdapter
import cn.teldatro.youxuanapp.business.customer.servicerecord2.ServiceRecordDetailVM
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.databinding.CustomerListBinding
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 服务记录详情：按服务类型拼出详情各行（基本信息、该类型的内容、图片、视频、处理结果）。
 */
@Route(path = "/Customer/ServiceRecordDetailActivity")
class ServiceRecordDetailActivity :
    BaseDataBindActivity<ServiceRecordDetailVM, CustomerListBinding>(R.layout.activity_service_record_detail, 33) {

    /**
     * A missing extra becomes an empty string, so the request is still sent with "".
     */
    private val salesServiceId by lazy { intent.getStringExtra("service_detail_salesServiceId") ?: "" }
    private val ticketId by lazy { intent.getStringExtra("service_detail_ticketId") ?: "" }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean("服务详情", null, Color.parseColor("#F0F0F0")))

        // Every result replaces the whole adapter, so a retry that succeeds rebuilds all rows.
        viewModel.resultLiveData.observe(this) { result ->
            val list = findViewById<RecyclerView>(R.id.rv_content)
            // A Success carrying null data is treated the same as a failure.
            if (result is NetResult.Success && result.data != null) {
                wrapState(list).showContent()
                list.adapter = detailAdapter(result.data)
            } else {
                // The retry repeats the request with the same two ids read from the intent.
                wrapState(list).showError {
                    viewModel.requestServiceRecordDetail(salesServiceId, ticketId)
                }
            }
        }
    }

    /**
     * Sends the first request. Later ones come only from the error view's retry.
     */
    override fun onViewReady() {
        super.onViewReady()
        viewModel.requestServiceRecordDetail(salesServiceId, ticketId)
    }

    /**
     * One row adapter per part of the record: the record itself, the part its service type adds
     * (1 取消订单 … 11 投诉店主; 5 特殊售后 adds none), the images, the videos and the result.
     */
    private fun detailAdapter(bean: ServiceRecordDetailBean): ConcatAdapter {
        // The info row always comes first, and the ConcatAdapter shows rows in list order.
        val rows = mutableListOf<RecyclerView.Adapter<*>>(ServiceRecordInfoAdapter(mutableListOf(bean)))
        // Types 5, 6 and 7 aside, any type outside 1 to 11 also adds no type row.
        when (bean.serviceType) {
            1 -> rows.add(ServiceRecordCancelOrderAdapter(mutableListOf(bean)))
            2 -> rows.add(ServiceRecordAddressAdapter(mutableListOf(bean)))
            3 -> rows.add(ServiceRecordSizeAdapter(mutableListOf(bean)))
            4 -> rows.add(ServiceRecordLogisticsAdapter(mutableListOf(bean)))
            // Types 6 and 7 share the explain row.
            6, 7 -> rows.add(ServiceRecordExplainAdapter(mutableListOf(bean)))
            8 -> rows.add(ServiceRecordConsultAdapter(mutableListOf(bean)))
            9 -> rows.add(ServiceRecordCompensationAdapter(mutableListOf(bean)))
            10 -> rows.add(ServiceRecordTicketAdapter(mutableListOf(bean)))
            11 -> rows.add(ServiceRecordComplainAdapter(mutableListOf(bean)))
        }
        if (!bean.imageList.isNullOrEmpty()) {
            // The second argument picks the media: 0 for images here, 1 for videos below.
            rows.add(ServiceRecordImageListAdapter(mutableListOf(bean), 0))
        }
        if (!bean.videoList.isNullOrEmpty()) {
            rows.add(ServiceRecordImageListAdapter(mutableListOf(bean), 1))
        }
        // Example: type 3 with two images, no videos and a handleResult gives four rows: info,
        // size, images, result.
        if (!bean.handleResult.isNullOrEmpty()) {
            rows.add(ServiceRecordResultAdapter(mutableListOf(bean)))
        }
        // Each row adapter holds a one-element list with the same bean.
        return ConcatAdapter(rows)
    }
}
