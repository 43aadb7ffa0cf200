/*
 * Shows one status's after-sale records as a paged list with pull-to-refresh and load-more at the
 * bottom. Every request goes through AfterSaleViewModel.loadAfterSaleList with the status, the
 * current search text, a page size of 15 and loadedCount as the offset. Replies arrive on
 * afterSaleResult, which either replaces the list, appends to it or shows the empty or no-more
 * state. The first load waits for onResume and is tracked by loaded, which onDestroyView clears so
 * that a recreated view loads again. Search text comes from an activity-scoped TextViewModel: a
 * change refreshes at once when the fragment is resumed, or sets refreshPending so that the next
 * onResume refreshes.
 */
package cn.teldatro.youxuanapp.business.mine.ui.fragment

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.aftersale.AfterSalesAdapter as AfterSaleAdapter
import cn.teldatro.youxuanapp.business.mine.couponcenter.AfterSaleViewModel
import cn.teldatro.youxuanapp.business.mine.couponcenter.TextViewModel
import cn.teldatro.youxuanapp.business.mine.ui.activity.AfterSaleActivity
import cn.teldatro.youxuanapp.business.order.view2.lazyNone
import cn.teldatro.youxuanapp.common.LoadMoreAdapter
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseFragment
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.ScrollDirectionListener
import cn.teldatro.youxuanapp.common.utils.TouchSlopScrollListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import androidx.recyclerview.widget.RecyclerView

@Route(path = "/app/afterSaleItemFragment")
class AfterSaleFragment : BaseFragment<AfterSaleViewModel>(R.layout.fragment_after_sale),
    OnRefreshListener, AfterSaleAdapter.OnTimeoutListener {
    /* resumed * 用于标记 fragment 是否调用onResume() */
    private var resumed = false

    /* loaded * 用于标记 fragment 是否已经发起第一次数据加载 */
    private var loaded = false

    /* refreshPending * 用于标记 fragment 不在前台时搜索文字已变化，恢复时需要刷新 */
    private var refreshPending = false

    /* page * 当前已经加载的数据条数 */
    private var loadedCount = 0

    /**
     * Scoped to the host activity, so every fragment of that activity observes the same search
     * text.
     */
    private val searchViewModel: TextViewModel by activityViewModels()

    /**
     * Requires the arguments to hold the key that newInstance writes.
     */
    private val status: Int by lazyNone {
        arguments?.get("args_after_sale_status") as Int
    }

    /* searchText * 用于存储从 activity 共享的 ViewModel 中接收到的搜索文字 */
    private var searchText: String = ""

    /**
     * Looked up on every access through requireView, so this is only usable while the view exists.
     */
    private val refreshLayout get() = requireView().findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout)
    private val recycler get() = requireView().findViewById<RecyclerView>(R.id.recycler)

    private val adapter = AfterSaleAdapter(this)
    private val footerAdapter = LoadMoreAdapter(adapter)

    /**
     * The footer sits after the records in one ConcatAdapter, so it always renders below the last
     * item.
     */
    private val concatAdapter = ConcatAdapter(adapter, footerAdapter)

    /**
     * autoRefresh goes through onRefresh, so a timeout reloads the list from offset 0.
     */
    override fun onTimeout() {
        refreshLayout.autoRefresh()
    }

    /**
     * 下拉刷新：从头重新加载
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to 0 makes the result observer treat the reply as a first page and replace the
        // items instead of appending them.
        loadedCount = 0
        viewModel.loadAfterSaleList(status, searchText, PAGE_SIZE, loadedCount)
    }

    companion object AfterSaleFactory {
        private const val PAGE_SIZE = 15

        fun newInstance(status: Int): AfterSaleFragment {
            val fragment = AfterSaleFragment()
            val args = Bundle()
            args.putInt("args_after_sale_status", status)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timber.log.Timber.d("fragment$status onDestroyView()")
        loaded = false
    }

    override fun onPause() {
        super.onPause()
        timber.log.Timber.d("fragment$status onPause()")
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        timber.log.Timber.d("fragment$status onResume()")
        resumed = true

        // The first resume after the view is created loads the list. Later resumes refresh only
        // when the search text changed while the fragment was paused.
        if (!loaded) {
            viewModel.loadAfterSaleList(status, searchText, PAGE_SIZE, loadedCount)
            loaded = true
        } else if (refreshPending) {
            refreshLayout.autoRefresh()
            refreshPending = false
        }
    }

    override fun initData() {
        viewModel.loadState
            .observe(this, observer@{ loading ->
                if (loading is LoadState.Error && loadedCount == 0) {
                    refreshLayout.finishRefresh(false)

                    stateLayout().showError {
                        viewModel.loadAfterSaleList(status, searchText, PAGE_SIZE, loadedCount)
                    }
                }
            })

        searchViewModel.text.observe(this, { text ->
            timber.log.Timber.d("fragment$status observe searchText is $text")
            // Equal values are ignored, so a redelivered text does not trigger a second reload.
            if (this.searchText != text) {
                this.searchText = text
                if (resumed) {
                    refreshLayout.autoRefresh(0)
                } else if (loaded) {
                    // When the fragment is neither resumed nor loaded, nothing is flagged, because
                    // the first load in onResume already reads the new searchText.
                    refreshPending = true
                }
            }
        })

        viewModel.afterSaleResult.observe(
            this,
            observer@{
                // Called for every result, including load-more replies and failures, so the
                // refresh header always stops.
                refreshLayout.finishRefresh()

                if (it is NetResult.Success) {
                    val dataList = it.data?.afterSalesList
                    if (dataList.isNullOrEmpty()) {
                        if (loadedCount == 0) { // first
                            stateLayout().showEmpty()
                        } else {
                            footerAdapter.apply {
                                showLoading(false)
                                NoMore(true)
                            }
                        }
                    } else {
                        if (loadedCount == 0) { // first
                            stateLayout().showContent()
                            adapter.setItems(dataList)

                            // With a first page of 10 items, the footer shows no-more. With 2 or
                            // 15 items, no-more is off and scrolling to the bottom can request
                            // another page.
                            if (dataList.size > 3 && dataList.size < PAGE_SIZE) {
                                footerAdapter.apply {
                                    showLoading(false)
                                    NoMore(true)
                                }
                            } else {
                                footerAdapter.apply {
                                    showLoading(false)
                                    NoMore(false)
                                }
                            }

                            // The count becomes the next offset: after a first page of 15 items,
                            // the next request starts at 15.
                            loadedCount += dataList.size
                        } else {
                            // Later pages are appended. Only the loading indicator is cleared
                            // here, and the no-more flag is left as it is.
                            adapter.appendItems(dataList)
                            loadedCount += dataList.size
                            footerAdapter.showLoading(false)
                        }
                    }
                }
            }
        )
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        refreshLayout.setOnRefreshListener(this)
        // The refresh layout's own load-more is off, so paging is driven only by the
        // bottom-reached scroll listener below.
        refreshLayout.setEnableLoadMore(false)

        recycler.apply {
            setHasFixedSize(true)
            addItemDecoration(com.eltalor.commonrv.decoration.DividerItemDecoration(0).apply {
                setDividerSize(12)
            })

            this@AfterSaleFragment.adapter.setListener(this@AfterSaleFragment)
            setAdapter(concatAdapter)

            addOnScrollListener(
                object : ScrollDirectionListener() {
                    // Each time the bottom is reached, the footer switches to loading and the page
                    // at the current loadedCount is requested.
                    override fun onReachedBottom() {
                        footerAdapter.apply {
                            NoMore(false)
                            showLoading(true)
                        }
                        viewModel.loadAfterSaleList(status, searchText, PAGE_SIZE, loadedCount)
                    }
                }
            )

            // Scrolling past the threshold in either direction clears the search focus, but only
            // when the host is an AfterSaleActivity.
            addOnScrollListener(object : TouchSlopScrollListener(AppContextHolder.instance) {
                override fun onScrollUpThreshold() {
                    (activity as? AfterSaleActivity)?.clearSearchFocus()
                }

                override fun onScrollDownThreshold() {
                    (activity as? AfterSaleActivity)?.clearSearchFocus()
                }
            })
        }
    }
}
