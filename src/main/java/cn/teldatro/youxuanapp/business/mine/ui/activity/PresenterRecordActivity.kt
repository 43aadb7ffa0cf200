/*
 * Shows a paged list of coupon give-away records, requested through the view model's
 * loadSendRecords and delivered back on sendRecords. Three triggers feed that same request: the
 * first load in onViewReady, pull-to-refresh (which saves page and resets it to 1), and the
 * adapter's load-more. One observer works out which trigger a result answers from the refresh
 * layout and load-more state, then replaces or appends rows and advances page. Each row can expand
 * a room grid built by bindCouponGrid, and can open CouponRoomActivity for its coupon.
 */
package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.GiveCoupon
import cn.teldatro.youxuanapp.business.mine.couponcenter.SendRecordViewModel
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.ColorUtils
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.databinding.GiveCouponBindingBase
import cn.teldatro.youxuanapp.databinding.RecyclerRefreshBinding
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter2.RoomListAdapter
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.CouponRoomActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class PresenterRecordActivity: BaseDataBindActivity<SendRecordViewModel, RecyclerRefreshBinding>
(R.layout.activity_presenter_record, 2) {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, PresenterRecordActivity::class.java)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only above API level 23 (M), so from API 24 on the status bar turns white with dark
        // icons.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = ColorUtils.getColor(R.color.white)
        }
    }

    /**
     * Next page to request, starting at 1. It advances only after a non-empty success, and page 1
     * means the result replaces the list instead of extending it.
     */
    private var page = 1

    // Page to go back to if a pull-to-refresh fails
    private var pageBeforeRefresh = 1

    override fun onViewReady() {
        viewModel.loadSendRecords(page)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean(getString(R.string.mine_presenter_record), ""))

        binding.srlCoupon.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Example: after pages 1 and 2 load, page is 3. Refresh sets it to 1, and if that
                // fails the observer puts back 3, so the next load-more still asks for page 3.
                pageBeforeRefresh = page
                page = 1
                onViewReady()
            }
        })
        binding.srlCoupon.setRefreshHeader(WhaleHeader(this, true).apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
        })

        // LoadMoreModule gives this adapter its loadMoreModule, which the observer reads to tell
        // load-more results apart.
        val adapter = object : BaseQuickAdapter<GiveCoupon, BaseDataBindingHolder<GiveCouponBindingBase>>(R.layout.item_presenter_record), LoadMoreModule {
            override fun convert(holder: BaseDataBindingHolder<GiveCouponBindingBase>, item: GiveCoupon) {
                holder.dataBinding?.setCoupon(item)

                val bind = holder.dataBinding!!
                // The room grid is bound only when both yxCoupon and its rangeExtInfo are
                // non-null.
                item.yxCoupon?.let { yxCoupon ->
                    yxCoupon.rangeExtInfo?.let {
                        bindCouponGrid(it, bind)
                    }
                }

                bind.root.findViewById<ImageView>(R.id.iv_arrow)?.let {
                    it.setOnClickListener {
                        // The expand flags are kept on the data item, not the holder.
                        // notifyItemChanged then runs convert again, so the binding picks up the
                        // new values.
                        item.isShowRoom = !item.isShowRoom
                        item.isFirstShowRoom = false
                        notifyItemChanged(getItemPosition(item))
                    }
                }
                bind.root.findViewById<TextView>(R.id.tv_room_more)?.let {
                    it.setOnClickListener {
                        item.yxCoupon?.let { it ->
                            CouponRoomActivity.start(this@PresenterRecordActivity, it.yxCouponId)
                        }
                    }
                }
            }
        }.apply {
            // Load-more reuses onViewReady, which requests whatever page holds, already one past
            // the last page that loaded.
            loadMoreModule.setOnLoadMoreListener {
                onViewReady()
            }
        }

        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(this@PresenterRecordActivity)
            addItemDecoration(com.eltalor.commonrv.decoration.DividerItemDecoration(0).apply { setDividerSize(12) })
            this.adapter = adapter
        }

        // Each result is reported where its request came from. If srlCoupon.isRefreshing holds or a
        // load-more is running, errors become a toast. Otherwise it was the initial load, and the
        // whole screen shows a retry.
        viewModel.sendRecords.observe(this, { result ->
            val isSuccess = result is NetResult.Success
            if (!isSuccess) {
                if (binding.srlCoupon.isRefreshing) {
                    (result as NetResult.Error).showToast()
                    page = pageBeforeRefresh
                    binding.srlCoupon.finishRefresh()
                } else if (adapter.loadMoreModule.isLoading) {
                    (result as NetResult.Error).showToast()
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    // Retry asks for the same page again, since page only moves on after a
                    // success.
                    stateView().showRetry {
                        viewModel.loadSendRecords(page)
                    }
                }
            } else {
                if (binding.srlCoupon.isRefreshing) {
                    binding.srlCoupon.finishRefresh()
                } else if (adapter.loadMoreModule.isLoading) {
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    stateView().hide()
                }
                // isSuccess is already true here, so this cast only unwraps the data.
                val data = (result as? NetResult.Success)?.data
                val list = data?.giveCouponList
                // An empty first page shows the no-records state. An empty later page only marks
                // load-more as finished.
                if (list.isNullOrEmpty()) {
                    if (page == 1) {
                        stateView().showError(R.drawable.common_ic_no_coupon, "暂无赠送记录~")
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                } else {
                    if (page == 1) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                    // Example: page 2 returning 10 rows appends them and sets page to 3.
                    page++
                }
            }
        })
    }

    /**
     * Splits the comma-separated rangeExtInfo string into ids for the row's rv_room grid. For
     * example, "101,102,103,104" gives four ids across two grid rows.
     */
    private fun bindCouponGrid(
        yxCoupon: String,
        bindView: ViewDataBinding
    ) {
        // At most 15 room ids, laid out three per row
        val roomIds = yxCoupon.split(",").let { if (it.size > 15) it.subList(0, 15) else it }
        // Each bind creates a new adapter and layout manager for the row's grid.
        val roomAdapter = RoomListAdapter(roomIds)
        bindView.root.findViewById<RecyclerView>(R.id.rv_room).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = roomAdapter
        }
    }

}
