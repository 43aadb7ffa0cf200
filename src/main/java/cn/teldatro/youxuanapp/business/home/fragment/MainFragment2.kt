/*
 * Shows one home-page tab as a single RecyclerView built from a ConcatAdapter that stacks
 * layout/live content, a second-level tab row, an empty view, products and a load-more footer.
 * initData registers observers on the view model's LiveData and then starts the first load.
 * Results come back through mergedLists, which replace the product items on page 1 and append them
 * on later pages. Paging state (pageIndex, isLoading, noMore, selectedAppletId) is shared by
 * pull-to-refresh, reaching the bottom and tab clicks; each resets or advances it before calling
 * loadLayouts. Style data from the first layout is pushed up to the parent HomePageFragment when
 * the parent is one.
 */
package cn.teldatro.youxuanapp.business.home.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.category.view.EmptyStateAdapter
import cn.teldatro.youxuanapp.business.home.HomePageFragment
import cn.teldatro.youxuanapp.business.home.HomePagerViewModel
import cn.teldatro.youxuanapp.business.home.adapter.HomeAdapter
import cn.teldatro.youxuanapp.business.home.adapter.HomeLayoutAdapter
import cn.teldatro.youxuanapp.business.home.adapter.HomeSecondTabAdapter
import cn.teldatro.youxuanapp.business.home.model.HomeTitleSecondBean
import cn.teldatro.youxuanapp.business.order.view2.lazyNone
import cn.teldatro.youxuanapp.common.LoadMoreAdapter
import cn.teldatro.youxuanapp.common.databind.BaseDataBindFragment
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ScrollDirectionListener
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.databinding.RefreshRecyclerBindingBase

/**
 * Implements TabClickListener so titleAdapter can report taps back to onTabClick.
 */
class MainFragment2 : BaseDataBindFragment<HomePagerViewModel, RefreshRecyclerBindingBase>(R.layout.fragment_child_main2, 21), HomeSecondTabAdapter.TabClickListener{

    companion object {
        private const val ARG_TAB_INDEX = "args_tab_index"
        private const val ARG_TAB_ID = "args_tab_id"

        /**
         * Both values go into the arguments bundle, where the lazy tabIndex and tabId read them
         * back.
         */
        fun newInstance(tabIndex:Int,tabId:Int): MainFragment2 {
            val args = Bundle()
            args.putInt(ARG_TAB_INDEX, tabIndex)
            args.putInt(ARG_TAB_ID,tabId)
            val fragment = MainFragment2()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Blocks a second page request while one is pending; the mergedLists observer clears it.
     */
    private var isLoading = false
    /**
     * Set once a later page comes back empty, which stops bottom-triggered loads until a refresh
     * or tab click resets it.
     */
    private var noMore = false
    /**
     * Create the fragment through newInstance: if the argument is absent, casting null to Int
     * fails.
     */
    private val tabIndex by lazyNone { arguments?.get(ARG_TAB_INDEX) as Int }
    private val tabId by lazyNone { arguments?.get(ARG_TAB_ID) as Int }
    /**
     * One-based; while it is 1, the next result replaces the list instead of extending it.
     */
    private var pageIndex = 1
    private var scrollOffset = 0
    /**
     * The selected second-level title, kept in every later page request; empty for "all".
     */
    private var selectedAppletId = ""

    /**
     * 头 Tab
     */
    private val titleAdapter = HomeSecondTabAdapter()

    /**
     * 鲁班 Banner + 直播 列表
     */
    private val luBanAdapter = HomeLayoutAdapter(this, null)

    private val productAdapter = HomeAdapter(this)

    private val loadMoreFooter = LoadMoreAdapter(productAdapter)
    private val emptyAdapter = EmptyStateAdapter(productAdapter, R.layout.layout_no_data)
    /**
     * Adapter order is on-screen order: layouts, tabs, empty view, products, footer.
     */
    private val concatAdapter = ConcatAdapter(luBanAdapter, titleAdapter, emptyAdapter, productAdapter, loadMoreFooter)

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        dataBinding.refreshLayout.apply {
            // Paging is driven by the ScrollDirectionListener below, not by the refresh layout.
            setEnableLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
            setRefreshHeader(WhaleHeader(requireContext(), false))
            // Resets every paging field and selects the first tab, so the reload fetches page 1
            // with no title filter; the parent home is reloaded as well.
            setOnRefreshListener {
                pageIndex = 1
                scrollOffset = 0
                selectedAppletId = ""
                this@MainFragment2.isLoading = false
                noMore = false
                titleAdapter.selectTab(0)
                loadFirstPage()
                refreshParentHome()
            }
        }

        dataBinding.recyclerList.apply {
            adapter = concatAdapter
            addOnScrollListener(TopVisibilityScrollListener(this,this@MainFragment2))

            addOnScrollListener(object : ScrollDirectionListener() {
                override fun onReachedBottom() {
                    if (isLoading || noMore) return
                    isLoading = true
                    loadMoreFooter.setNoMore(false)
                    loadMoreFooter.setLoading(true)
                    // Incremented before the request: after page 1, the first bottom hit asks for
                    // page 2 with the current selectedAppletId.
                    pageIndex++
                    viewModel.loadLayouts(pageIndex = pageIndex, homePageTitleOfAppletId = selectedAppletId)
                }
            })
        }

        // Tab 点击事件
        titleAdapter.setTabClickListener(this)

        dataBinding.top.setOnClickListener {
            dataBinding.recyclerList.smoothScrollToPosition(0)
        }
    }

    override fun initData() {
        // The observer ignores every value it receives.
        viewModel.refreshEvents.observe(this, NoOpObserver)

        viewModel.firstLayout.observe(this) { layout ->
            // 处理 Style 背景色
            layout?.style?.let { style ->
                val bgColor = style.parseBackgroundColor()
                // The header colour goes to the parent whether or not the layout is a promote
                // layout.
                updateParentTabId(bgColor)

                // Only promote layouts tint the refresh area with the style colour; others use a
                // fixed resource colour.
                val isPromote = layout.data?.promote == true
                if (isPromote) {
                    dataBinding.refreshLayout.setBackgroundColor(bgColor)
                } else {
                    dataBinding.refreshLayout.setBackgroundColor(ResourceUtils.getColor(R.color.colorF0F0F0))
                }
            }

            // 刷新头样式
            layout?.data?.let { data ->
                val isPromote = data.promote == true
                // The header theme flag is the inverse of promote, while the parent nav style
                // receives promote directly.
                if (isPromote) {
                    (dataBinding.refreshLayout.refreshHeader as WhaleHeader).applyTheme(false)
                } else {
                    (dataBinding.refreshLayout.refreshHeader as WhaleHeader).applyTheme(true)
                }
                updateParentStatusBar(isPromote)
            }

            layout?.style?.backgroundImage?.let { topUrl ->
                updateParentTopUrl(topUrl)
            }
        }

        // 鲁班模块
        viewModel.luBanAndLive.observe(this) { bean ->
            luBanAdapter.setData(bean)
            // Both setters run before one full notify, so the adapter redraws once per update.
            luBanAdapter.setDataList(bean.luBanBean)
            luBanAdapter.notifyDataSetChanged()
        }

        // 更新二级 Tab
        viewModel.secondTitles.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                // The whole title list is wrapped as a single item, so the tab row is one adapter
                // entry.
                titleAdapter.setItems(listOf(list))
                // Layouts are requested here only for a non-empty title list; a null or empty list
                // starts no load.
                viewModel.loadLayouts(pageIndex = pageIndex, homePageTitleOfAppletId = selectedAppletId)
            }
        }

        // 合并后的最终列表（按需追加）
        viewModel.mergedLists.observe(this) { list ->
            dataBinding.refreshLayout.finishRefresh()
            isLoading = false
            // An empty result means "no more" only past page 1. For example, an empty page 3 sets
            // noMore, while an empty page 1 shows the empty view.
            noMore = pageIndex > 1 && list.isNullOrEmpty()

            // Page 1 replaces the product list and the footer resets. Later pages append, or, when
            // empty, turn on the footer's no-more state without touching existing items.
            if (pageIndex == 1) {
                if (!list.isNullOrEmpty()) {
                    productAdapter.setItems(list)
                    emptyAdapter.setShown(false)
                    loadMoreFooter.setLoading(false)
                    loadMoreFooter.setNoMore(false)
                } else {
                    productAdapter.setItems(emptyList())
                    emptyAdapter.setShown(true)
                    loadMoreFooter.setLoading(false)
                    loadMoreFooter.setNoMore(false)
                }
            } else {
                if (!list.isNullOrEmpty()) {
                    productAdapter.appendItems(list)
                    emptyAdapter.setShown(false)
                    loadMoreFooter.setLoading(false)
                    loadMoreFooter.setNoMore(false)
                } else {
                    emptyAdapter.setShown(false)
                    loadMoreFooter.setNoMore(true)
                    loadMoreFooter.setLoading(false)
                }
            }
        }

        loadFirstPage()
    }

    override fun onTabClick(secondBean: HomeTitleSecondBean) {
        isLoading = false
        noMore = false
        val appletId = secondBean.homePageTitleOfAppletId
        pageIndex = 1
        // An id of zero or below means all titles. For example, 0 gives "", and 12 gives "12",
        // which later page requests keep.
        selectedAppletId = if (appletId > 0) appletId.toString() else ""
        // isLoading was just set to false, so the first argument is always false here.
        viewModel.loadLayouts(
            isLoading,
            pageIndex,
            homePageTitleOfAppletId = selectedAppletId
        )
    }

    /**
     * In the non-self-shop branch loadLayouts is not called here; the secondTitles observer calls
     * it once titles arrive.
     */
    private fun loadFirstPage() {
        if (viewModel.isSelfShop) {
            viewModel.loadLayouts(pageIndex = pageIndex)
        } else {
            viewModel.loadLiveLists()
            viewModel.loadLuBanInfo()
            viewModel.loadGoodsGroups()
        }
    }

    /**
     * These parent calls do nothing when the parent is not a HomePageFragment.
     */
    private fun refreshParentHome() {
        (parentFragment as? HomePageFragment)?.loadData()
    }

    // ── 事件 ─────────────────────────────────────────────────
    private fun updateParentTabId(color: Int) {
        (parentFragment as? HomePageFragment)?.setHeaderColor(color)
    }

    private fun updateParentTopUrl(url: String) {
        (parentFragment as? HomePageFragment)?.loadBanner(url)
    }

    private fun updateParentStatusBar(isWhite: Boolean) {
        (parentFragment as? HomePageFragment)?.applyNavStyle(isWhite)
    }

    class TopVisibilityScrollListener(private val listView: RecyclerView,
                                      private val fragment: MainFragment2) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Assumes a LinearLayoutManager; any other manager fails this cast.
            val layoutManager = this.listView.layoutManager as LinearLayoutManager

            // 判断是否显示顶部视图
            val firstVisiblePos = layoutManager.findFirstVisibleItemPosition()
            // The back-to-top button shows once the first item of the combined list has scrolled
            // out of view.
            val isTopVisible = firstVisiblePos < 1

            if (!isTopVisible) {
                // Visibility is compared before it is set, so repeated scroll callbacks do not
                // reassign the same value.
                if (fragment.dataBinding.top.visibility != View.VISIBLE) {
                    fragment.dataBinding.top.visibility = View.VISIBLE
                }
            } else {
                if (fragment.dataBinding.top.visibility == View.VISIBLE) {
                    fragment.dataBinding.top.visibility = View.GONE
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object NoOpObserver : Observer<Pair<String, String>> {
        override fun onChanged(t: Pair<String, String>) {}
    }
}
