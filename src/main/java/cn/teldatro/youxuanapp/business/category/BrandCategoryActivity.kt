/*
 * Shows a two-pane category screen. The left RecyclerView lists categories, and the right one
 * stacks a poster, the brand groups and an empty-state row through one ConcatAdapter. A successful
 * category load selects the first category and requests its poster and brand list from the view
 * model. Each later tap goes through onCategorySelected, which shows the loading overlay and
 * requests the same two loads. The brand-list observer and the error-state observer hide that
 * overlay again, and brand taps from the nested grids end in onBrandClick.
 */
package cn.teldatro.youxuanapp.business.category

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.category.model.Brand
import cn.teldatro.youxuanapp.business.category.view.BrandAdapter
import cn.teldatro.youxuanapp.business.category.view.BrandListAdapter
import cn.teldatro.youxuanapp.business.category.view.CategoryAdapter
import cn.teldatro.youxuanapp.business.category.view.CategoryPosterAdapter
import cn.teldatro.youxuanapp.business.category.view.EmptyStateAdapter
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.databinding.ListLayoutBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * 左侧为分类列表，右侧为品牌列表
 */
@Route(path = "/Category/BrandCategoryActivity")
class BrandCategoryActivity :
    BaseDataBindActivity<CategoryViewModel, ListLayoutBinding>(
        R.layout.activity_brand_category,
        // data binding variable id
        32
    ), CategoryAdapter.OnCategorySelectedListener, BrandAdapter.OnBrandClickListener {

    private val posterAdapter: CategoryPosterAdapter = CategoryPosterAdapter()
    private val brandListAdapter: BrandListAdapter = BrandListAdapter()
    /**
     * Wraps brandListAdapter; the brand-list observer shows it when a category has no brand
     * groups.
     */
    private val brandDecoration = EmptyStateAdapter(brandListAdapter)
    /**
     * The order of the adapters sets the order on the right list: poster first, then brand groups,
     * then the empty-state row.
     */
    private val concatAdapter = ConcatAdapter(posterAdapter, brandListAdapter, brandDecoration)
    private val categoryAdapter = CategoryAdapter()
    /**
     * Set only from the first category of a successful load; onCategorySelected takes its id from
     * the adapter instead.
     */
    private var selectedCategoryId: String = ""

    /**
     * Lazy, so the view lookup runs only once the layout exists. The safe cast gives null when the
     * background is not an AnimationDrawable, and then showLoading and hideLoading2 skip starting
     * or stopping it.
     */
    private val loadingDrawable by lazy {
        findViewById<ImageView>(R.id.loading_image).background as? AnimationDrawable
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    override fun onViewReady() {
        // Only the Error state is handled here, so a failed request does not leave the overlay
        // spinning.
        viewModel.uiState.observe(this, Observer { state ->
            if (state is LoadState.Error) {
                hideLoading2()
            }
        })

        viewModel.categoryListLiveData.observe(this, Observer { result ->
            when (result) {
                is NetResult.Success -> {
                    hideLoading2()
                    wrapState().hide()
                    // When data is null or categoryList is empty, neither list changes and no
                    // poster or brands are requested.
                    val categoryList = result.data?.categoryList
                    if (!categoryList.isNullOrEmpty()) {
                        categoryAdapter.setItems(categoryList)
                        // The first category is loaded directly and only then highlighted with
                        // select(0); the ids are passed to the view model as strings.
                        selectedCategoryId = categoryList.first().id.toString()
                        viewModel.loadPoster(selectedCategoryId)
                        viewModel.loadBrandList(selectedCategoryId)
                        categoryAdapter.select(0)
                    }
                }
                else -> {
                    // Any result other than Success swaps the content for a retry state with a
                    // title bar; back closes the screen and retry reloads the category list.
                    wrapState().setTitleBar("分类") {
                        finish()
                    }.showRetry {
                        viewModel.loadCategoryList()
                    }
                }
            }
        })

        viewModel.posterLiveData.observe(this, Observer {
            // Cleared first, so a null poster or a blank imageUrl leaves the poster slot empty
            // rather than keeping the previous category's image.
            posterAdapter.clearItems()
            it?.let {
                val imageUrl = it.imageUrl
                posterAdapter.setItems(
                    if (imageUrl.isNullOrEmpty()) {
                        listOf()
                    } else {
                        listOf(it)
                    }
                )
            }
        })

        viewModel.brandListLiveData.observe(this, Observer { list ->
            hideLoading2()
            // The whole BrandList becomes a single item, and BrandListAdapter expands its
            // goodsGroupList into a nested grid.
            brandListAdapter.clearItems()
            val brandList = list.goodsGroupList
            if (!brandList.isNullOrEmpty()) {
                brandListAdapter.setItems(listOf(list))
            } else {
                // With no brand groups, the right list shows only the poster, if any, and the
                // empty-state row.
                brandDecoration.setShown(true)
            }
        })
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)

        val backButton = findViewById<ImageView>(R.id.iv_back)
        backButton.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                finish()
            }
        })

        // Uses the same listener object that opens the search page.
        findViewById<LinearLayout>(R.id.llOpenSearch).setOnClickListener(SearchEntryClickListener)

        categoryAdapter.listener = this
        val categoryRcv = findViewById<RecyclerView>(R.id.left_list)
        categoryAdapter.setLayoutManager(categoryRcv.layoutManager)

        // BrandListAdapter hands this listener to every nested BrandAdapter, so a tap in any grid
        // reaches onBrandClick.
        brandListAdapter.setListener(this)
        categoryRcv.adapter = categoryAdapter
        findViewById<RecyclerView>(R.id.right_list).adapter = concatAdapter
    }

    /**
     * The overlay stays up until brandListLiveData delivers a result or uiState reports an Error.
     * The position indexes categoryAdapter's own items.
     */
    override fun onCategorySelected(position: Int) {
        showLoading()
        val category = categoryAdapter.getItem(position)
        viewModel.loadPoster(category.id.toString())
        viewModel.loadBrandList(category.id.toString())
    }

    override fun onBrandClick(brand: Brand) {
        // Returns without navigating when goodsGroupId is null or the login session has no shop
        // id.
        val intValue = brand.goodsGroupId?.toInt() ?: return
        val shopId = UserSession.instance.loginBean?.shopId ?: return
        Navigator.openOnSale(this, intValue.toString(), shopId)
    }

    private fun getLoadingAnimation(): AnimationDrawable? {
        return loadingDrawable
    }

    /**
     * Starts the frame animation and shows the overlay, then reports the visibility change to
     * VdsAgent.
     */
    private fun showLoading() {
        val loadingAnimation: AnimationDrawable? = getLoadingAnimation()
        loadingAnimation?.start()
        val loadingView = findViewById<LinearLayout>(R.id.loading_layout)
        loadingView.visibility = View.VISIBLE
        VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE)
    }

    /**
     * Mirrors showLoading: it stops the animation, sets the overlay to GONE and reports that
     * change to VdsAgent.
     */
    private fun hideLoading2() {
        val loadingAnimation: AnimationDrawable? = getLoadingAnimation()
        loadingAnimation?.stop()
        val loadingView = findViewById<LinearLayout>(R.id.loading_layout)
        loadingView.visibility = View.GONE
        VdsAgent.onSetViewVisibility(loadingView, View.GONE)
    }
}
