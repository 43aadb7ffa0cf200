/*
 * Searches brands and goods by keyword through SearchViewModel and shows the brands in a paged
 * header with the goods in a list below. search() checks the input and stores the keyword. load()
 * then sets the request offset and calls the view model, and showResult applies each answer.
 * isLoadingMore chooses between appending goods and replacing the whole result. Sorting, pull to
 * refresh and load-more all reuse the stored keyword, and an Error state closes the loading view
 * and both refresh indicators.
 */
package cn.teldatro.youxuanapp.business.search

import android.view.KeyEvent
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.search.adapter.BrandAdapter
import cn.teldatro.youxuanapp.business.search.adapter.BrandPageAdapter
import cn.teldatro.youxuanapp.business.search.adapter.GoodAdapter
import cn.teldatro.youxuanapp.business.search.model.SearchBrand
import cn.teldatro.youxuanapp.business.search.model.SearchGood
import cn.teldatro.youxuanapp.business.search.model.SearchResult
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ExpandStateUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.widget.ConditionBlackView
import cn.teldatro.youxuanapp.databinding.SearchLayoutBaseBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout

/**
 * 搜索：关键词搜索品牌与商品，品牌分页展示，商品可排序、下拉刷新与上拉加载
 */
@Route(path = "/Search/PageActivity")
class SearchActivity : BaseDataBindActivity<SearchViewModel, SearchLayoutBaseBinding>(
    R.layout.activity_search,
    // data binding variable id of "search"
    21
), BrandAdapter.OnBrandClickListener, GoodAdapter.OnGoodClickListener, ConditionBlackView.OnConditionListener {

    companion object {
        /**
         * Goods asked for per request.
         */
        private const val PAGE_SIZE = 10
        /** Brands shown on one page of the brand pager. */
        private const val BRANDS_PER_PAGE = 8
    }

    private val brandPageAdapter = BrandPageAdapter()
    private val goodAdapter = GoodAdapter()

    /** The keyword of the last search, kept for sorting, refresh and paging. */
    private var keyword = ""
    /**
     * Sort field and direction sent with every request; they start at 1 and 1 and change only
     * through onConditionChanged2.
     */
    private var sortField = 1
    private var sortType = 1
    /**
     * Set by load before each request and read by showResult to decide between appending and
     * replacing.
     */
    private var isLoadingMore = false

    override fun hasTitleBar(): Boolean = false

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        dataBinding.ivBack.setOnClickListener { finish() }
        // Clearing the text also hides this button, through the text watcher below.
        dataBinding.clear.setOnClickListener { dataBinding.etLayout.setText("") }
        dataBinding.etLayout.doAfterTextChanged { dataBinding.clear.isVisible = !it.isNullOrEmpty() }
        dataBinding.etLayout.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning true only for the search action consumes it, and other editor actions keep
            // their default handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        dataBinding.search.setOnClickListener { search() }

        brandPageAdapter.brandListener = this
        dataBinding.vp2.adapter = brandPageAdapter
        goodAdapter.goodListener = this
        dataBinding.recycler.adapter = goodAdapter
        dataBinding.termBlack.setOnConditonListener(this)

        dataBinding.refreshLayout.setOnRefreshListener { load(true) }
        dataBinding.refreshLayout.setOnLoadMoreListener { load(false) }
        // Pull-to-refresh works only while the brand header is fully shown.
        dataBinding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
            val state = if (offset == 0) ExpandStateUtils.State.EXPANDED else ExpandStateUtils.State.COLLAPSED
            // A zero offset means the app bar is fully expanded; any other offset turns refresh
            // off.
            dataBinding.refreshLayout.setEnableRefresh(state == ExpandStateUtils.State.EXPANDED)
        })
    }

    override fun onViewReady() {
        viewModel.searchResults.observe(this, Observer { showResult(it) })
        viewModel.uiState.observe(this, Observer { state ->
            if (state is LoadState.Error) {
                dataBinding.loadingLayout.isVisible = false
                dataBinding.refreshLayout.finishRefresh()
                // finishLoadMore(false) marks the load-more as failed, so the user can pull again.
                dataBinding.refreshLayout.finishLoadMore(false)
            }
        })
    }

    /**
     * A blank keyword is refused here, before any request.
     */
    private fun search() {
        val input = dataBinding.etLayout.text?.toString()?.trim().orEmpty()
        // The input is trimmed first, so text of only spaces is refused as empty.
        if (input.isEmpty()) {
            ToastHelper.showShort(getString(R.string.search_keyword_empty))
            return
        }
        keyword = input
        // The loading view stays up until showResult or an Error state hides it.
        dataBinding.loadingLayout.isVisible = true
        load(true)
    }

    private fun load(refresh: Boolean) {
        // Before any search, a refresh or load-more gesture just stops its indicator.
        if (keyword.isEmpty()) {
            dataBinding.refreshLayout.finishRefresh()
            dataBinding.refreshLayout.finishLoadMore()
            return
        }
        isLoadingMore = !refresh
        // The next page starts after the goods already shown.
        viewModel.pageIndex = if (refresh) 0 else goodAdapter.itemCount
        viewModel.search(keyword, PAGE_SIZE, sortField, sortType, refresh)
    }

    private fun showResult(result: SearchResult) {
        dataBinding.loadingLayout.isVisible = false
        // A missing goods list counts as empty.
        val goods = result.goodsList.orEmpty()
        if (isLoadingMore) {
            goodAdapter.appendItems(goods)
        } else {
            val brands = result.goodsGroupList.orEmpty()
            // chunked splits the brands into pages of 8: 19 brands give pages of 8, 8 and 3.
            brandPageAdapter.setItems(brands.chunked(BRANDS_PER_PAGE))
            dataBinding.vp2Layout.isVisible = brands.isNotEmpty()
            goodAdapter.setItems(goods)
            // The empty view shows only when neither brands nor goods came back.
            dataBinding.empty.isVisible = brands.isEmpty() && goods.isEmpty()
            dataBinding.refreshLayout.finishRefresh()
        }
        // Paging stops once the list holds the server's count or a page comes back empty. For
        // example, with a count of 25, three pages of 10, 10 and 5 reach 25 and end it.
        if (goodAdapter.itemCount >= result.count || goods.isEmpty()) {
            dataBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            dataBinding.refreshLayout.finishLoadMore()
        }
    }

    override fun onConditionChanged2(type: Int, value: Int) {
        // type: 1 all, 2 price, 3 discount; value: 1 ascending, -1 descending.
        sortField = type
        sortType = value
        // Any sort change reloads from the first offset with the stored keyword.
        load(true)
    }

    override fun onBrandClick(brand: SearchBrand) {
        // A brand without a group id is ignored.
        val id = brand.goodsGroupId ?: return
        RouterClient.start("/OnSale/OnSaleActivity", bundleOf("goods_group_id" to id.toString()))
    }

    override fun onGoodClick(item: SearchGood) {
        // A missing id is passed as a null string in the bundle.
        RouterClient.start(
            "/Goods/GoodsDetailActivity", bundleOf(
                "goodsGroupId" to item.goodsGroupId?.toString(),
                "goodsSpecId" to item.goodsSpecId?.toString(),
                "goodsId" to item.goodsId?.toString()
            )
        )
    }
}
