/*
 * Shows one delivery of an order: a four-column grid of goods images, a row of tags with one per
 * express package, and the tracking timeline of the selected package fetched through
 * TransportViewModel. inflateContent reads the OrderDeliver stored by newInstance, builds the tags
 * and the image grid and attaches the timeline adapter. initData then requests the first package's
 * tracking and registers the observer that fills the timeline. Tapping a tag or pulling to refresh
 * requests again by expressId, the shared field that remembers the selected package, and every
 * response lands in that same observer.
 */
package cn.teldatro.youxuanapp.business.transport.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.transport.TransportViewModel
import cn.teldatro.youxuanapp.business.transport.adapter.DeliverGoodsImageAdapter
import cn.teldatro.youxuanapp.business.transport.adapter.ExpressDetailAdapter
import cn.teldatro.youxuanapp.business.transport.adapter.ExpressTagAdapter
import cn.teldatro.youxuanapp.business.transport.network.data.DeliverExpres
import cn.teldatro.youxuanapp.business.transport.network.data.DeliverGoods
import cn.teldatro.youxuanapp.business.transport.network.data.ExpessBean
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressInfoBean
import cn.teldatro.youxuanapp.business.transport.network.data.OrderDeliver
import cn.teldatro.youxuanapp.common.databind.BaseDataBindFragment
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.utils.ClipboardHelper
import cn.teldatro.youxuanapp.common.utils.DisplayMetricsUtils
import cn.teldatro.youxuanapp.databinding.ListBaseBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.widget.TextView
import cn.teldatro.youxuanapp.business.order.view2.bind
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class TransportDetailFragment :
    BaseDataBindFragment<TransportViewModel, ListBaseBinding>(
        R.layout.fragment_transport_detial,
        32
    ), View.OnClickListener, OnRefreshListener {
    companion object {
        val factory get() = this

        /**
         * Stores the delivery under the "orderDeliver" key, the same key inflateContent reads
         * back, so the fragment gets its data only when created through this method.
         */
        fun newInstance(orderDeliver: OrderDeliver): Fragment {
            val bundle = Bundle()
            bundle.putSerializable("orderDeliver", orderDeliver)
            val fragment = TransportDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each of these getters calls findViewById on content at every read, so no view reference is
     * held between calls.
     */
    private val slTransport get() = content.findViewById<SmartRefreshLayout>(R.id.slTransport)
    private val rvGoodImages get() = content.findViewById<RecyclerView>(R.id.rvGoodImages)
    private val rvTransportLine get() = content.findViewById<RecyclerView>(R.id.rvTransportLine)
    private val rvTags get() = content.findViewById<RecyclerView>(R.id.rvTags)
    private val TvTransName get() = content.findViewById<TextView>(R.id.TvTransName)
    private val TvTransNum get() = content.findViewById<TextView>(R.id.TvTransNum)

    private var orderDeliver: OrderDeliver? = null
    /**
     * Id of the package whose tracking is shown: set from the first package in initData and from
     * the tapped one in selectExpress, then reused by onRefresh. It stays null when the delivery
     * has no packages, and then no fetch is made.
     */
    private var expressId: String? = null

    private var goodsList: List<DeliverGoods>? = null

    // 物流详情
    private var expressList: List<DeliverExpres>? = null

    private var goodsAdapter = DeliverGoodsImageAdapter()

    private var itemDecoration: RecyclerView.ItemDecoration = SpacingDecoration()

    /*物流列表*/
    private var transportLineAdapter = ExpressDetailAdapter()

    /*物流切换*/
    private var tagAdapter = ExpressTagAdapter()

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        slTransport.setOnRefreshListener(this)

        orderDeliver = arguments?.get("orderDeliver") as OrderDeliver

        goodsList = orderDeliver?.deliverGoodsList
        expressList = orderDeliver?.deliverExpress
        initExpressTags(expressList)
        // Four goods images per row, scrolling vertically.
        val gridLayoutManager: LinearLayoutManager = GridLayoutManager(context, 4)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        rvGoodImages.layoutManager = gridLayoutManager
        // The decoration is a single instance, so removing it before adding it keeps the spacing
        // from being applied twice if the content is inflated again.
        rvGoodImages
            .removeItemDecoration(itemDecoration)
        rvGoodImages
            .addItemDecoration(itemDecoration)
        rvGoodImages
            .adapter = goodsAdapter
        goodsAdapter.setNewInstance(goodsList as MutableList<DeliverGoods>)

        rvTransportLine.adapter = transportLineAdapter

        viewModel.getClickEvent().bind(this)
    }

    override fun initData() {
        super.initData()

        // Only the first package is fetched at start, matching the tag that initExpressTags marks
        // at index 0.
        expressId = expressList?.firstOrNull()?.orderDeliverExpressId?.toString()
        expressId?.let { viewModel.fetchExpressInfo(it) }
        // Tied to the view lifecycle, this one observer handles the initial fetch, tag switches
        // and refreshes alike. On success a running refresh is ended, otherwise the state layout
        // shows content; a missing or empty expressDetailInfo then switches it to the empty state,
        // so a success with zero entries goes showContent then showEmpty.
        viewModel.getExpressInfoResult().observe(viewLifecycleOwner, object : Observer<NetResult<ExpressInfoBean>> {
            override fun onChanged(result: NetResult<ExpressInfoBean>) {
                when (result is NetResult.Success) {
                    true -> {
                        if (slTransport.isRefreshing) {
                            slTransport
                                .finishRefresh()
                        } else {
                            getStateWrapLayout(
                                rvTransportLine
                            ).showContent()
                        }
                        // The inner Success check only smart-casts result; inside this branch it
                        // is always Success.
                        val transports =
                            (if (result is NetResult.Success) result.data else null)?.expressDetailInfo
                        if (transports.isNullOrEmpty()) {
                            getStateWrapLayout(
                                rvTransportLine
                            ).showEmpty()
                        } else {
                            // Replaces all timeline rows with a mutable copy of the returned
                            // entries.
                            transportLineAdapter.setNewInstance(
                                transports.toMutableList()
                            )
                        }
                    }
                    else -> {
                        // A toast appears only for a failed pull-to-refresh; a failed plain load
                        // just shows the empty state.
                        if (slTransport.isRefreshing) {
                            (result as NetResult.Error).showToast()
                            slTransport
                                .finishRefresh()
                        } else {
                            getStateWrapLayout(
                                rvTransportLine
                            ).showEmpty()
                        }
                    }
                }
            }
        })
        // The header starts on the first package, the same one fetched above; both texts become
        // null when there are no packages.
        TvTransName.text =
            orderDeliver?.deliverExpress?.firstOrNull()?.expressName
        TvTransNum.text =
            orderDeliver?.deliverExpress?.firstOrNull()?.expressSn
    }

    /**
     * 切换物流
     */
    private fun initExpressTags(deliverExpres: List<DeliverExpres>?) {
        // Labels are numbered from 1, so three packages give 物流1, 物流2 and 物流3, with true passed
        // only for index 0.
        val expessBeans: MutableList<ExpessBean> = mutableListOf()
        // Returns before the adapter and click listener are attached, so with no packages rvTags
        // is left without an adapter.
        if (deliverExpres == null || deliverExpres.isEmpty()) return
        for (i in 0 until deliverExpres.size) {
            if (i == 0) {
                expessBeans.add(ExpessBean("物流${i + 1}", true))
            } else {
                expessBeans.add(ExpessBean("物流${i + 1}", false))
            }

        }
        rvTags.adapter = tagAdapter
        tagAdapter.setNewInstance(expessBeans)
        // A tap first updates the tag adapter's selection, then loads that package through
        // selectExpress.
        tagAdapter.setOnItemClickListener { _, _, position ->
            tagAdapter.selectItem(
                position
            )
            selectExpress(position)
        }
    }

    /**
     * position indexes both expressList and deliverExpress, which refer to the same list read from
     * orderDeliver. The timeline is emptied at once so the previous package's rows do not stay
     * visible while the new request is pending.
     */
    fun selectExpress(position: Int) {
        transportLineAdapter.data.clear()
        transportLineAdapter.notifyDataSetChanged()
        timber.log.Timber.d("onTabSelected position%d", position)
        // Overwriting expressId makes a later pull-to-refresh fetch this package instead of the
        // first.
        expressId = expressList?.get(position)?.orderDeliverExpressId?.toString()
        expressId?.let { viewModel.fetchExpressInfo(it) }
        TvTransName.text =
            orderDeliver?.deliverExpress?.get(position)?.expressName
        TvTransNum.text =
            orderDeliver?.deliverExpress?.get(position)?.expressSn
    }

    // Refetches the express whose tag is selected. The result arrives through the observer
    // registered in initData, which ends the refresh.
    override fun onRefresh(refreshLayout: RefreshLayout) {
        expressId?.let { viewModel.fetchExpressInfo(it) }
    }

    /**
     * Gives every grid cell 12 dp of space on its left and top, converted to pixels for the device
     * density; right and bottom offsets stay 0.
     */
    class SpacingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = DisplayMetricsUtils.dpToPx(12)
            outRect.top = DisplayMetricsUtils.dpToPx(12)
        }
    }

    /**
     * Clicking the view with id copy_no copies the tracking number currently shown in TvTransNum,
     * which is that of the selected package; clicks on other ids do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.copy_no -> {
                context?.let {
                    val content = TvTransNum.text
                    ClipboardHelper.copyToClipboard(it, content as String)
                }
            }
            else -> {}
        }
    }
}
