/*
 * Shows one home tab's goods list as pages inside a pull-to-refresh RecyclerView. The initial
 * load, pull-to-refresh and reaching the bottom all call loadLayouts with pageIndex, and a single
 * goodsGroups observer uses pageIndex to decide whether the result replaces or extends the list.
 * The observer and the bottom-scroll listener share isLoadingPage and hasNoMore, which block
 * overlapping requests and requests past the last page. Three adapters are chained together: the
 * empty state, the goods, and the load-more footer.
 */
package cn.teldatro.youxuanapp.business.home.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.category.view.EmptyStateAdapter
import cn.teldatro.youxuanapp.business.home.HomePagerViewModel
import cn.teldatro.youxuanapp.business.home.adapter.HomeAdapter
import cn.teldatro.youxuanapp.business.order.view2.lazyNone
import cn.teldatro.youxuanapp.common.LoadMoreAdapter
import cn.teldatro.youxuanapp.common.databind.BaseDataBindFragment
import cn.teldatro.youxuanapp.common.utils.ScrollDirectionListener
import cn.teldatro.youxuanapp.databinding.RefreshRecyclerBinding

class ListFragment: BaseDataBindFragment<HomePagerViewModel, RefreshRecyclerBinding>(R.layout.fragment_home_list, 21) {

    companion object Factory {
        /**
         * The tab index and tab id are stored under the keys that the lazy properties read back
         * with an Int cast, so the fragment must be created here for that cast to succeed.
         */
        fun newInstance(tabIndex: Int, tabId: Int): ListFragment {
            val bundle = Bundle()
            bundle.putInt("args_tab_index", tabIndex)
            bundle.putInt("args_tab_id", tabId)
            return ListFragment().apply { arguments = bundle }
        }
    }

    private val tabIndexArg: Int by lazyNone { arguments?.get("args_tab_index") as Int }
    private val tabIdArg: Int by lazyNone { arguments?.get("args_tab_id") as Int }
    /**
     * Pages start at 1, and page 1 is the only page whose result replaces the list instead of
     * being appended.
     */
    private var pageIndex = 1
    private var isLoadingPage = false
    private var hasNoMore = false

    private val goodsAdapter = HomeAdapter(this)
    private val loadMoreAdapter = LoadMoreAdapter(goodsAdapter)
    private val emptyAdapter = EmptyStateAdapter(goodsAdapter, R.layout.layout_no_data)
    /**
     * The order sets the layout: the empty view on top, the goods below it, and the footer last.
     */
    private val concatAdapter = ConcatAdapter(emptyAdapter, goodsAdapter, loadMoreAdapter)

    override fun initData() {
        viewModel.goodsGroups.observe(this) {
            dataBinding.refreshLayout.finishRefresh()
            isLoadingPage = false
            // A first-page result always clears hasNoMore, so a refresh lets paging start again
            // after the end was reached.
            if (pageIndex == 1) {
                hasNoMore = false
                if (it.isNullOrEmpty()) {
                    goodsAdapter.setItems(emptyList())
                    emptyAdapter.setShown(true)
                    loadMoreAdapter.setLoading(false)
                    loadMoreAdapter.setNoMore(false)
                } else {
                    goodsAdapter.setItems(it)
                    emptyAdapter.setShown(false)
                    loadMoreAdapter.setLoading(false)
                    loadMoreAdapter.setNoMore(false)
                }
            } else {
                // An empty later page marks the end. For example, if page 3 comes back empty,
                // hasNoMore is set and later bottom reaches are ignored until a refresh. pageIndex
                // stays at 3.
                if (it.isNullOrEmpty()) {
                    emptyAdapter.setShown(false)
                    hasNoMore = true
                    loadMoreAdapter.setNoMore(true)
                    loadMoreAdapter.setLoading(false)
                } else {
                    goodsAdapter.appendItems(it)
                    emptyAdapter.setShown(false)
                    loadMoreAdapter.setLoading(false)
                    loadMoreAdapter.setNoMore(false)
                }
            }
        }
        // The observer is registered before this request, so the first page's result reaches it.
        isLoadingPage = true
        viewModel.loadLayouts(showLoading = true, index = pageIndex, tabId = tabIdArg.toString())
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // The layout's own load-more is turned off because paging is handled by the
        // ScrollDirectionListener below.
        dataBinding.refreshLayout.setEnableLoadMore(false)
        dataBinding.refreshLayout.setEnableOverScrollBounce(false)
        dataBinding.refreshLayout.setEnableOverScrollDrag(false)
        dataBinding.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the next response replace the list. hasNoMore is cleared only
            // when that response arrives.
            pageIndex = 1
            isLoadingPage = true
            viewModel.loadLayouts(showLoading = true, index = pageIndex, tabId = tabIdArg.toString())
        }
        dataBinding.recyclerView.setHasFixedSize(true)
        // Shows the back-to-top button once the first item has scrolled out of view
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = dataBinding.recyclerView.layoutManager
                val firstVisibleItemPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Position 0 fully or partly visible hides the button, and position 1 or beyond
                // shows it.
                if (firstVisibleItemPosition >= 1) {
                    if (dataBinding.top.visibility != View.VISIBLE){
                        dataBinding.top.visibility = View.VISIBLE
                    }
                } else {
                    if (dataBinding.top.visibility == View.VISIBLE){
                        dataBinding.top.visibility = View.GONE
                    }
                }
            }
        })
        dataBinding.recyclerView.addOnScrollListener(object : ScrollDirectionListener(){
            override fun onReachedBottom() {
                // This skips the request while a page is loading or after an empty page has ended
                // the list.
                if (isLoadingPage || hasNoMore) return
                isLoadingPage = true
                loadMoreAdapter.setNoMore(false)
                loadMoreAdapter.setLoading(true)
                // The index is incremented before the request, so from page 2 this asks for page
                // 3.
                pageIndex ++
                viewModel.loadLayouts(showLoading = true, index = pageIndex, tabId = tabIdArg.toString())
            }
        })
        dataBinding.top.setOnClickListener {
            dataBinding.recyclerView.smoothScrollToPosition(0)
        }
        // The adapter is set after the listeners, and it wraps all three adapters at once.
        dataBinding.recyclerView.adapter = concatAdapter
    }
}
