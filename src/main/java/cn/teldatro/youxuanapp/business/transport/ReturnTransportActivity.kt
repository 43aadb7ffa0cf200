/*
 * Shows the return shipment's carrier and tracking number from the ParamsBean in the intent, along
 * with a tracking timeline fetched by afterSalesId through the view model. Each successful result
 * is tagged by position before it goes to ExpressTimelineAdapter. An empty result shows the empty
 * state, and any other non-success result shows a retry state. An edit link, shown only when the
 * bean allows it, opens the edit screen with the same bean, and a copy link puts the number on the
 * clipboard. Pull to refresh fetches again, while load more has nothing to load.
 */
package cn.teldatro.youxuanapp.business.transport

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.bean.ParamsBean
import cn.teldatro.youxuanapp.business.transport.adapter.ExpressTimelineAdapter
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressDetailInfo
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ClipboardHelper
import cn.teldatro.youxuanapp.databinding.TraceBaseBinding

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 回寄物流信息
 */

@Route(path = "/TransportReturn/TransportReturnActivity")
class ReturnTransportActivity : BaseDataBindActivity<TransportViewModel, TraceBaseBinding>(R.layout.activity_return_transport, 32),OnLoadMoreListener,
    OnRefreshListener{

    /**
     * Must be in the intent under "paramsBean"; its afterSalesId drives every fetch, and when that
     * id is null no fetch is made.
     */
    private var paramsBean: ParamsBean? = null
    private val traceAdapter: ExpressTimelineAdapter=ExpressTimelineAdapter()

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setupTitleBar()

        findViewById<SmartRefreshLayout>(R.id.returnRefreshLayout).setOnLoadMoreListener(this)
        findViewById<SmartRefreshLayout>(R.id.returnRefreshLayout).setOnRefreshListener(this)
        findViewById<RecyclerView>(R.id.rvTrace).adapter=traceAdapter

        paramsBean = intent.getSerializableExtra("paramsBean") as ParamsBean
        findViewById<TextView>(R.id.tvName).text = paramsBean?.expressCompany
        findViewById<TextView>(R.id.tvNum).text = paramsBean?.expressNo

        //是否显示编辑物流
        findViewById<TextView>(R.id.tvEdit).visibility = if (paramsBean?.isModifyExpressInfo!!) View.VISIBLE else View.GONE

        // Passes the same bean on, so the edit screen gets the ids it copies into its request.
        findViewById<TextView>(R.id.tvEdit).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putSerializable("paramsBean", paramsBean)
                RouterClient.start("/EditTransport/EditTransportActivity", bundle)
            }
        })

        findViewById<TextView>(R.id.tvCopy).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Copies the number as it is shown in tvNum, which was set from expressNo above.
                ClipboardHelper.copyToClipboard(
                    this@ReturnTransportActivity,
                    findViewById<TextView>(R.id.tvNum).text as String
                )
            }
        })
    }

    /**
     * 设置titlebar
     */
    private fun setupTitleBar() {

        val bean = TitleBarBean()
        bean.title = "回寄物流信息"
        bean.backResource = Color.parseColor("#f0f0f0")
        bean.titleTextColor = Color.parseColor("#3C3C3C")
        setTitleBar(bean)

    }

    override fun onViewReady() {
        super.onViewReady()

        // The fetch starts before the observer is attached; when afterSalesId is null nothing is
        // fetched and no result arrives.
        paramsBean?.afterSalesId?.let { viewModel.fetchAfterSalesExpress(it) }

        viewModel.getAfterSalesExpressResult().observe(this) {
            when (it) {
                is NetResult.Success -> {
                    val express = it.data?.expressDetailInfo
                    if (express.isNullOrEmpty()) {
                        //没请求到数据
                       wrapState(binding.returnRefreshLayout).showEmpty()

                    } else {
                        //请求到数据
                        wrapState(binding.returnRefreshLayout).showContent()

                        //设置每一项的状态
                        for ((index, element) in express.withIndex()) {
                            // The first item gets type 2, the last type 0 and all others type 1,
                            // so 3 entries become 2, 1, 0. With a single entry, index 0 is also
                            // size - 1, and since the first matching branch wins, it gets 2.
                            when (index) {
                                0 -> {
                                    element.itemType = 2
                                }
                                express.size - 1 -> {
                                    element.itemType = 0
                                }
                                else -> {
                                    element.itemType = 1
                                }
                            }
                        }
                        // The cast depends on the list object being mutable at runtime; the
                        // adapter takes this list as its new data.
                        traceAdapter.setNewInstance(express as MutableList<ExpressDetailInfo>)

                    }

                }
                else -> {
                    // Retrying runs the same fetch, guarded by the same null check on
                    // afterSalesId.
                    wrapState(binding.returnRefreshLayout).onRetry {
                        paramsBean?.afterSalesId?.let { viewModel.fetchAfterSalesExpress(it) }
                    }
                }

            }

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        paramsBean?.afterSalesId?.let { viewModel.fetchAfterSalesExpress(it) }
        // finishRefresh is called right after the fetch starts, so the spinner stops without
        // waiting for the result.
        findViewById<SmartRefreshLayout>(R.id.returnRefreshLayout).finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Nothing is paged here; the load-more indicator is simply closed.
        refreshLayout.finishLoadMore()

    }
}
