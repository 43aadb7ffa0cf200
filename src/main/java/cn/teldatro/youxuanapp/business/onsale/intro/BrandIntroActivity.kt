/*
 * Shows a brand introduction screen: a collapsing header with the brand image, then a list holding
 * one score row followed by the brand's title and description rows. The brand id, image URL and
 * name come from intent extras. onViewReady wires IntroViewModel's LiveData into the two adapters
 * and into a load/retry state view, then starts the load. An observer copies text to the clipboard
 * whenever the view model emits it.
 */
package cn.teldatro.youxuanapp.business.onsale.intro

import android.graphics.Color
import android.view.View
import android.view.ViewGroup

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.AppBarStateChangeListener
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ClipboardUtils
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ImageBinder
import cn.teldatro.youxuanapp.common.view.state.ext.setTitleBar
import cn.teldatro.youxuanapp.databinding.OnSaleIntroBinding

import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.appbar.AppBarLayout

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView

@Route(path = "/OnSale/BrandIntroActivity")
class BrandIntroActivity :
    BaseDataBindActivity<IntroViewModel, OnSaleIntroBinding>(R.layout.activity_brand_intro, 21) {

    /**
     * A missing extra falls back to 0, which is still passed to loadBrandIntro.
     */
    private val brandId by lazy {
        intent.getIntExtra("args_brand_intro_id", 0)
    }

    /**
     * Absent image and name extras become empty strings rather than null.
     */
    private val brandImageUrl by lazy {
        intent.getStringExtra("args_brand_intro_img") ?: ""
    }

    private val brandName by lazy {
        intent.getStringExtra("args_brand_intro_name") ?: ""
    }

    private val scoreAdapter = ScoreAdapter()
    private val brandAdapter = BrandIntroAdapter()
    /**
     * Score rows render before brand rows, since ConcatAdapter lays out its adapters in the order
     * given.
     */
    private val concatAdapter = androidx.recyclerview.widget.ConcatAdapter(scoreAdapter, brandAdapter)

    // 页面上的视图
    private val toolbar get() = findViewById<Toolbar>(R.id.toolbar)
    /**
     * These getters run findViewById, or read binding, on every access instead of caching the
     * view.
     */
    private val appBar get() = findViewById<AppBarLayout>(R.id.appBar)
    private val toolbarTitle get() = binding.tvMore
    private val recycler get() = findViewById<RecyclerView>(R.id.recycler)

    override fun hasTitleBar(): Boolean = false

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#F0F0F0"))

        toolbar.run {
            setSupportActionBar(this)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            setNavigationIcon(R.drawable.icon_common_arrow_left_black)
            setNavigationOnClickListener { finish() }
        }

        // 监听AppBarLayout状态变化，以改变标题的可见性
        appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                when (state) {
                    // The title shows only once the header has fully collapsed; intermediate
                    // states leave its visibility as it was.
                    AppBarStateChangeListener.State.EXPANDED -> toolbarTitle.visibility = View.GONE
                    AppBarStateChangeListener.State.COLLAPSED -> toolbarTitle.visibility = View.VISIBLE
                    else -> {
                    }
                }
            }
        })


        recycler.run {
            setHasFixedSize(true)
            addItemDecoration(com.eltalor.commonrv.decoration.DividerItemDecoration(0).apply {
                this.setDividerSize(12)
            })
            adapter = concatAdapter
        }

        ImageBinder.load(
            findViewById<View>(R.id.brandImage),
            AppUtils.formatImageUrl(brandImageUrl)
        )
    }

    override fun onViewReady() {
        viewModel.allDesc.observe(this) {
            ClipboardUtils.copyText(ClipboardUtils.clipboardManager, it)
        }

        viewModel.scores.observe(this) {
            // A null score string becomes four zeros, so the score row still shows 0.0 for each
            // field.
            scoreAdapter.setItems(listOf(it ?: "0,0,0,0"))
        }
        viewModel.desc.observe(this) {
            // Null or empty descriptions leave the previous rows on screen.
            if (!it.isNullOrEmpty()) {
                brandAdapter.setItems(it)
            }
        }

        viewModel.requestStatus.observe(this) {
            // Any result other than Success shows the state view with its own title bar, since
            // this screen turns the base title bar off, and retry reloads the same brandId.
            if (it is NetResult.Success) {
                getStateView().hide()
            } else {
                getStateView().setTitleBar(
                    title = "了解品牌",
                    titleColorId = 0,
                    onBackListener = { finish() })
                    .showRetry { viewModel.loadBrandIntro(brandId) }
            }
        }

        // The brand image and name reach the view model before loading starts, after all observers
        // are attached.
        viewModel.updateBrand(brandImageUrl, brandName)
        viewModel.loadBrandIntro(brandId)
    }
}
