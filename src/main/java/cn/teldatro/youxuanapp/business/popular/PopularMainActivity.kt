/*
 * Shows popular goods groups in a pull-to-refresh list that also loads more when scrolled. On page
 * 1 the first group goes to a poster header adapter and the rest go to the main adapter.
 * LoadMoreHelper joins both adapters with load-more handling. Three paths request data, and all of
 * them share one `page` counter: the initial load or retry, pull-to-refresh, and load-more. A
 * single observer on the view model's result works out which path is running from the refresh
 * layout and pager state, and handles success or failure to match.
 */
package cn.teldatro.youxuanapp.business.popular

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.goodslist.LoadMoreHelper
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.common.view.state.ext.setTitleBar
import cn.teldatro.youxuanapp.databinding.RefreshListBinding2
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

@Route(path = "/OnSale/PopularMainActivity")
class PopularMainActivity : BaseDataBindActivity<PopularMainViewModel, RefreshListBinding2>(
    R.layout.activity_popular_main,
    21 // data binding variable id
), OnRefreshListener, GoodsGroupClickListener {

    private val headerAdapter = PopularPosterAdapter(this)
    private val goodsAdapter = PopularMainAdapter(this)
    /**
     * Holds the next page to request, and is raised only after a successful response that has
     * groups.
     */
    private var page = 1
    // Page to go back to if a pull-to-refresh fails
    private var pageBeforeRefresh = 1
    /**
     * The load-more callback requests whatever `page` holds at that moment.
     */
    private val pager = LoadMoreHelper.concatWithLoadMore(
        headerAdapter, goodsAdapter
    ) {
        viewModel.getPopularMainData(page)
    }

    override fun onGoodsGroupClick(good: OrgGoodsGroup) {
        // Groups without a goodsGroupId, or clicks without a shop id, are not opened.
        val shopId = UserSession.get().loginBean?.shopId ?: return
        good.goodsGroupId?.let {
            Navigator.openOnSale(
                this,
                it,
                shopId
            )
        }
    }

    /**
     * Keeps the current page so a failed refresh can go back to it; resetting to 1 makes a
     * successful response replace both adapters instead of appending.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageBeforeRefresh = page
        page = 1
        viewModel.getPopularMainData(page)
    }

    override fun onViewReady() {
        viewModel.resultLiveData.observe(this, object : Observer<NetResult<GoodsInfoBean>> {
            override fun onChanged(result: NetResult<GoodsInfoBean>) {
                // Refresh is checked before load-more, and anything else is treated as the initial
                // load or a retry.
                val isSuccess = result is NetResult.Success
                if (!isSuccess) {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).isRefreshing) {
                        (result as NetResult.Error).showToast()
                        // For example, if pages 1 and 2 were loaded, page is 3; a failed refresh
                        // sets it back to 3 so the next load-more continues the existing list.
                        page = pageBeforeRefresh
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    } else if (pager.isLoading) {
                        (result as NetResult.Error).showToast()
                        pager.markFail()
                    } else {
                        // When the first load fails, a full state view with its own title bar
                        // replaces the content, and retry starts again from page 1.
                        stateView()
                            .setTitleBar(
                                "热门主推",
                                Color.parseColor("#FF211E"),
                                leftClick = { finish() })
                            .showRetry {
                                page = 1
                                viewModel.getPopularMainData(page, loadType = LoadType.Normal)
                            }
                    }
                } else {
                    if (findViewById<SmartRefreshLayout>(R.id.refresh_layout).isRefreshing) {
                        findViewById<SmartRefreshLayout>(R.id.refresh_layout).finishRefresh()
                    } else if (pager.isLoading) {
                        pager.markComplete()
                    } else {
                        stateView().hide()
                    }

                    (result as? NetResult.Success)?.data?.orgGoodsGroupList.let {
                        // With no groups, page 1 shows the empty state view. A later page marks
                        // the footer as ended.
                        if (it.isNullOrEmpty()) {
                            if (page == 1) {
                                stateView().showEmpty()
                            } else {
                                pager.markEnd()
                            }
                        } else {
                            // first group goes to the header, the rest to the list
                            if (page == 1) {
                                // For example, page 1 returning 5 groups puts 1 in the header and
                                // 4 in the list, and page then becomes 2.
                                headerAdapter.setItems(it.take(1))
                                goodsAdapter.setItems(it.drop(1))
                            } else {
                                goodsAdapter.appendItems(it)
                            }
                            // Advancing only on non-empty data means an ended list does not skip a
                            // page number.
                            page++
                        }
                    }
                }
            }
        })
        // Makes the first request for page 1 after the observer is attached, so no result arrives
        // before it is handled.
        viewModel.getPopularMainData(page, loadType = LoadType.Normal)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#FF1E1E"))
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.icon_common_arrow_left_white)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        // Both adapters report group taps to onGoodsGroupClick.
        headerAdapter.listener = this
        goodsAdapter.listener = this
        findViewById<RecyclerView>(R.id.recycler).run {
            setHasFixedSize(true)
            val decoration: com.eltalor.commonrv.decoration.DividerItemDecoration = com.eltalor.commonrv.decoration.DividerItemDecoration(0)
            decoration.setDividerSize(12)
            addItemDecoration(decoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Returns -1 when no item is fully visible; the back-to-top button shows only when
                // the first fully visible position is past 0, such as after the header scrolls
                // off.
                val first = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition();

                this@PopularMainActivity.findViewById<ImageView>(R.id.top)
                    .setVisibility(   if (first > 0) View.VISIBLE else View.GONE  )
            }
        })

            this@PopularMainActivity.findViewById<ImageView>(R.id.top).setOnClickListener(){
                this@PopularMainActivity.findViewById<RecyclerView>(R.id.recycler).smoothScrollToPosition(0)
            }

            // The adapter is the concatenated one from LoadMoreHelper, not the header or goods
            // adapter alone.
            adapter = pager.concatAdapter
        }
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setRefreshHeader(WhaleHeader(this, false))
        // Pull-to-refresh goes to onRefresh, which resets the page and requests again.
        findViewById<SmartRefreshLayout>(R.id.refresh_layout).setOnRefreshListener(this)
    }

    /**
     * The layout's own toolbar is used as the action bar instead, set up in inflateContent.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }
}
