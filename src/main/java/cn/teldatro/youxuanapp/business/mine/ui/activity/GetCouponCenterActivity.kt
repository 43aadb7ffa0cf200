/*
 * A paginated coupon-claim list, where one pageIndex field drives every request and is moved
 * forward only when a non-empty page arrives. The first load starts on page 1, pull-to-refresh
 * resets to page 1 and remembers the old page, and load-more asks for the current page. A single
 * observer on the view model's result closes whichever loading indicator is active, then replaces
 * or appends rows. Each row can be claimed through the view model, can show its rooms in a small
 * grid, and can open a room screen.
 */
package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.mine.couponcenter.GetCouponCenterViewModel
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.databinding.CouponBinding
import cn.teldatro.youxuanapp.databinding.ReceiveCouponBinding as ItemGetCouponCenterBinding
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter2.RoomListAdapter
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.CouponRoomActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.eltalor.commonrv.decoration.DividerItemDecoration

@Route(path = "/mine/GetCouponCenterActivity")
class GetCouponCenterActivity :
    BaseDataBindActivity<GetCouponCenterViewModel, CouponBinding>(R.layout.activity_get_coupon_center, 2) {
    /**
     * Next page to request; after page 1 loads it becomes 2, so the next load-more asks for page
     * 2.
     */
    private var pageIndex = 1

    // Page to go back to if a pull-to-refresh fails
    private var pageBeforeRefresh = 1

    // Shows at most 15 of the comma separated rooms in a three column grid
    private fun showCouponGrid(yxCoupon: String, bindView: ViewDataBinding) {

        val roomIds = yxCoupon.split(",")
        // With 20 ids only the first 15 are kept. Splitting an empty string still gives one empty
        // entry.
        val roomIdLists = if (roomIds.size > 15) {
            roomIds.subList(0, 15)
        } else {
            roomIds
        }
        // A new adapter and grid layout manager are set on every bind, so nothing is carried over
        // from the row's previous coupon.
        val adapter = RoomListAdapter(roomIdLists)
        val roomRecycler = bindView.root.findViewById<RecyclerView>(ViewIds.roomRecycler)
        roomRecycler.layoutManager = GridLayoutManager(this, 3)
        roomRecycler.adapter = adapter
    }

    override fun onViewReady() {
        requestCoupons(LoadType.Normal)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean(getString(R.string.mine_get_coupon_center), ""))

        dataBinding.srlCoupon.setOnRefreshListener {
            pageBeforeRefresh = pageIndex
            pageIndex = 1
            requestCoupons(LoadType.Refresh)
        }
        dataBinding.srlCoupon.setRefreshHeader(WhaleHeader(this, true).also {
            it.setBackgroundColor(Color.TRANSPARENT)
        })
        dataBinding.llMyCoupon.setOnClickListener {
            RouterClient.start("/mine/MyCouponActivity")
        }
        val list = mutableListOf<ReceiveCoupon>()
        val adapter = object : BaseQuickAdapter<ReceiveCoupon, BaseDataBindingHolder<ItemGetCouponCenterBinding>>(
            R.layout.item_get_coupon_center, list
        ), LoadMoreModule {
            override fun convert(holder: BaseDataBindingHolder<ItemGetCouponCenterBinding>, item: ReceiveCoupon) {
                val bindView = holder.dataBinding
                    ?: return
                bindView.setCoupon(item)
                // Rows are recycled, so the old room grid is cleared first; otherwise a coupon
                // with no rangeExtInfo would show the previous coupon's rooms.
                bindView.root.findViewById<RecyclerView>(ViewIds.roomRecycler).adapter = null
                // A coupon id of "-1" gets no actions. The else branch removes the listeners
                // because a reused holder could still carry ones set for an earlier coupon.
                if (item.yxCouponId != "-1") {
                    item.rangeExtInfo?.let {
                        showCouponGrid(it, bindView)
                    }
                    bindView.root.findViewById<ImageView>(ViewIds.arrowImage).setOnClickListener {
                        item.isShowRoom = !item.isShowRoom
                        item.isFirstShowRoom = false
                        // The row is redrawn so the binding shows the toggled room state.
                        notifyItemChanged(getItemPosition(item))
                    }

                    bindView.root.findViewById<TextView>(ViewIds.statusTv).setOnClickListener {
                        // The daily count is lowered once the claim succeeds, so taps stop once it
                        // hits 0. For example, a limit of 2 allows two claims, and the second sets
                        // showType to 1 and redraws the row.
                        if (item.limitDaily >= 1) {
                            // limitDaily is changed only inside the callback passed to getCoupon,
                            // not when the tap happens.
                            viewModel.getCoupon(item.yxCouponId) {
                            item.limitDaily -= 1
                            if (item.limitDaily == 0) {
                                item.showType = 1
                                notifyItemChanged(getItemPosition(item))
                            }
                            }
                        }
                    }
                    bindView.root.findViewById<TextView>(ViewIds.roomTv).setOnClickListener {
                        // Opens the room screen for this coupon's id.
                        CouponRoomActivity.start(this@GetCouponCenterActivity, item.yxCouponId)
                    }
                } else {
                    bindView.root.findViewById<ImageView>(ViewIds.arrowImage).setOnClickListener(null)
                    bindView.root.findViewById<TextView>(ViewIds.statusTv).setOnClickListener(null)
                    bindView.root.findViewById<TextView>(ViewIds.roomTv).setOnClickListener(null)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rv).let {
            it.layoutManager = LinearLayoutManager(this)
            it.addItemDecoration(DividerItemDecoration(0).apply { setDividerSize(12) })
            it.adapter = adapter
        }

        adapter.loadMoreModule.setOnLoadMoreListener {
            requestCoupons(LoadType.LoadMore)
        }
        // The same observer handles first load, refresh and load-more, and it tells them apart by
        // which indicator is active: refreshing is checked first, then load-more, and otherwise
        // the page-state view is shown.
        viewModel.getCouponResult().observe(this) {
            when (it) {
                is NetResult.Success -> {
                    when {
                        dataBinding.srlCoupon.isRefreshing -> {
                            dataBinding.srlCoupon.finishRefresh()
                        }
                        adapter.loadMoreModule.isLoading -> {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                        else -> {
                            stateController().showContent()
                        }
                    }
                    val list = it.data?.list
                    // An empty or null list on page 1 shows the empty state with a link to the
                    // user's coupons. On a later page it only marks load-more as finished.
                    if (list == null || list.isEmpty()) {
                        if (pageIndex == 1) {
                            stateController().showError(R.drawable.common_ic_no_coupon, "暂无可领优惠券", "查看我的优惠券") {
                                RouterClient.start("/mine/MyCouponActivity")
                            }
                        } else {
                            adapter.loadMoreModule.loadMoreEnd()
                        }
                    } else {
                        if (pageIndex == 1) {
                            // Page 1 replaces all rows, which is how a refresh drops stale
                            // coupons; later pages are appended.
                            adapter.setList(list)
                        } else {
                            adapter.addData(list)
                        }
                        pageIndex++
                    }
                }
                else -> {
                    when {
                        // Any result that is not Success is cast to NetResult.Error here.
                        dataBinding.srlCoupon.isRefreshing -> {
                            (it as NetResult.Error).showToast()
                            // The failed refresh had reset pageIndex to 1, so the page saved
                            // before the refresh is put back and load-more continues where it left
                            // off.
                            pageIndex = pageBeforeRefresh
                            dataBinding.srlCoupon.finishRefresh()
                        }
                        adapter.loadMoreModule.isLoading -> {
                            (it as NetResult.Error).showToast()
                            // Marks load-more as failed without moving pageIndex, so a retry asks
                            // for the same page.
                            adapter.loadMoreModule.loadMoreFail()
                        }
                        else -> {
                            // A failed first load shows an error page whose retry action requests
                            // the current page again.
                            stateController().showError {
                                requestCoupons(LoadType.Normal)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends the current pageIndex, so callers must set it before calling.
     */
    private fun requestCoupons(loadType: LoadType) {
        viewModel.getCouponLists(pageIndex, loadType)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the status bar dark icons on a white background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            //改变状态栏字体颜色为黑色
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = AppContextHolder.getColor(R.color.white)
        }
    }

    companion object {
        /**
         * Opens the screen with no extras; the list is loaded from page 1 in onViewReady.
         */
        fun start(context: Context) {
            val starter = Intent(context, GetCouponCenterActivity::class.java)
            context.startActivity(starter)
        }
    }

}
