/*
 * Shows one full-discount promotion zone: a poster, rule tag and countdown header above a paged
 * list of goods groups, plus a floating bar for sharing, opening the cart and scrolling to the
 * top. inflateContent wires the views and listeners, and onViewReady registers the observers and
 * issues the first page request. Every page request goes through viewModel.loadActivityZone and
 * comes back through fullDiscountResult, whose observer finishes the active indicator, fills the
 * adapter and advances pageIndex. pageIndex, pageBeforeRefresh and canLoadMore are paging state
 * shared by the refresh, load-more, retry and countdown paths. Sharing builds a mini-program path,
 * gets a bitmap from the promotion's share image or from ShareImageManager, then calls
 * WechatShareHelper.
 */
package cn.teldatro.youxuanapp.business.active.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.active.bean.FullDiscountBean
import cn.teldatro.youxuanapp.business.goods.adapter.GoodsGroupAdapter
import cn.teldatro.youxuanapp.business.promotion.viewmodel.FullDiscountViewModel
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.beans.Image
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.callback.BitmapCallback
import cn.teldatro.youxuanapp.common.callback.ImageCallback
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.ui.CounterView
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.ShareImageManager
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.common.widget.FloatFullDiscountView
import cn.teldatro.youxuanapp.databinding.PageBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.eltalor.commonrv.decoration.DividerItemDecoration
import com.eltalor.commonrv.util.ImageLoader
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.abs

@Route(path = "/OnSale/fullDiscountActivity")
class FullDiscountActivity : BaseDataBindActivity<FullDiscountViewModel, PageBinding>(
    R.layout.activity_full_discount, 32
), FloatFullDiscountView.FloatingListener {


    /**
     * Read once, on first use, from the launching intent; a missing extra becomes an empty string,
     * which is still sent with every page request and share link.
     */
    private val discountId: String by lazy {
        intent.getStringExtra("act_discount_id").orEmpty()
    }
    /**
     * One adapter instance lives for the whole activity; refreshes replace its list instead of
     * creating a new adapter.
     */
    private val adapter: GoodsGroupAdapter = GoodsGroupAdapter()
    /**
     * Gate for the load-more listener: it is cleared when a page comes back with no goods groups
     * and set again when page 1 loads or a page has data.
     */
    private var canLoadMore: Boolean = true
    /**
     * Number of the next page to request, not of the last one shown; it starts at 1 and rises only
     * after a successful, non-empty page.
     */
    private var pageIndex: Int = 1

    // Page to go back to if a pull-to-refresh fails
    private var pageBeforeRefresh = 1

    // 页面上的视图
    private val counter_view get() = binding.counterView
    /**
     * These getters call findViewById again on each access instead of caching the view.
     */
    private val appBar get() = findViewById<AppBarLayout>(R.id.appBar)
    private val fsv_cat get() = findViewById<FloatFullDiscountView>(R.id.fsv_cat)
    private val recycler get() = findViewById<RecyclerView>(R.id.recycler)
    private val refreshLayout get() = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
    private val posters get() = findViewById<ImageView>(R.id.posters)
    private val tag get() = findViewById<TextView>(R.id.tag)
    private val counter_title get() = findViewById<TextView>(R.id.counter_title)

    override fun inflateContent(parent: ViewGroup) {
        super.inflateContent(parent)
        // Registering the counter view lets it receive this activity's lifecycle events.
        lifecycle.addObserver(counter_view)
        setTitleBar(
            TitleBarBean(
                getString(R.string.activity_zone), null, -1
            )
        )
        StatusBarUtils.setLightMode(this, Color.WHITE)
        // The floating view's top part is shown only while the app bar is fully collapsed; with a
        // totalScrollRange of 300, an offset of -300 shows it and -120 hides it.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) >= appBar.totalScrollRange) {
                fsv_cat.setTopVisible(true)
            } else {
                fsv_cat.setTopVisible(false)
            }

        })
        recycler.addItemDecoration(DividerItemDecoration(0).apply {
            setDividerSize(12)
        })
        recycler.setHasFixedSize(true)
        // The qualified this@FullDiscountActivity is needed because, inside with(recycler), a bare
        // adapter would name the RecyclerView's own property.
        with(recycler) {
            adapter = this@FullDiscountActivity.adapter
        }


        // Items that are not an OrgGoodsGroup, or that have no goodsGroupId, are ignored on click,
        // and so is any click without a shop id.
        adapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? OrgGoodsGroup)?.let {
                it.goodsGroupId?.let { ig ->
                    val shopId = UserSession.instance.loginBean?.shopId ?: return@setOnItemClickListener
                    Navigator.openOnSale(
                        this,
                        goodsGroupId = ig,
                        shopId = shopId
                    )
                }
            }
        }
        refreshLayout.setRefreshHeader(
            WhaleHeader(
                this,
                true
            ).apply {
                setBackgroundColor(Color.TRANSPARENT)
            })

        adapter.loadMoreModule?.apply {
            // Each load-more request asks for the current pageIndex; once canLoadMore is false the
            // listener does nothing.
            setOnLoadMoreListener {
                if (canLoadMore) {
                    viewModel.loadActivityZone(pageIndex, discountId)
                }
            }
            isEnableLoadMore = true
        }
        fsv_cat.floatingListener = this
        refreshLayout.setNestedScrollingEnabled(true)
        refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            // The current page number is saved before resetting to 1, so a failed refresh can
            // restore it; the cart count is refreshed alongside the list.
            override fun onRefresh(it: RefreshLayout) {
                pageBeforeRefresh = pageIndex
                pageIndex = 1
                viewModel.loadActivityZone(pageIndex, discountId)
                viewModel.refreshCartCount()
            }
        })
    }

    override fun onViewReady() {
        viewModel.carCount.observe(this, object : Observer<CarCountBean> {
            override fun onChanged(t: CarCountBean) {
                // Pushes the cart count to the floating view's badge; onResume and pull-to-refresh
                // trigger new counts.
                fsv_cat.setCartCount(t.count)
                timber.log.Timber.d("购物车数量%d",t.count)

            }
        })


        viewModel.fullDiscountResult.observe(this, object : Observer<NetResult<FullDiscountBean>> {
            override fun onChanged(result: NetResult<FullDiscountBean>) {

                val success = result is NetResult.Success
                // On success, the indicator is finished in this order: load-more first, then
                // pull-to-refresh, otherwise the full-screen loading view.
                if (success) {
                    if (adapter.loadMoreModule?.isLoading == true) {
                        adapter.loadMoreModule?.loadMoreComplete()
                    } else if (refreshLayout.isRefreshing) {
                        refreshLayout.finishRefresh()
                    } else {
                        loadingView().hide()
                    }
                } else {
                    (result as NetResult.Error).showToast()
                    // On error, refresh is checked before load-more. Restoring pageBeforeRefresh
                    // means that if pageIndex was 3 when the refresh started, the next load-more
                    // still asks for page 3.
                    if (refreshLayout.isRefreshing) {
                        pageIndex = pageBeforeRefresh
                        refreshLayout.finishRefresh()
                    } else if (adapter.loadMoreModule?.isLoading == true) {
                        adapter.loadMoreModule!!.loadMoreFail()
                    } else {
                        // With no refresh or load-more running, the failure came from the first
                        // load, so the retry restarts at page 1 and reloads the cart count as
                        // well.
                        loadingView().showRetry {
                            pageIndex = 1
                            viewModel.loadActivityZone(pageIndex, discountId, loading = true)
                            viewModel.refreshCartCount()
                        }
                    }
                }

                result.let {
                    val data = if (it is NetResult.Success<*>) it.data else null
                    if (data != null) {
                        // A page-1 result clears the list and re-enables load-more before the new
                        // data is applied, so refreshes and retries start from an empty list.
                        if (pageIndex == 1) {
                            canLoadMore = true
                            adapter.setList(emptyList())
                        }

                        if ((data as FullDiscountBean).actDiscount != null) {
                            setTitleBar(
                                TitleBarBean(
                                    data.actDiscount?.actName
                                        ?: "", null, -1
                                )
                            )
                            ImageLoader.load(
                                posters,
                                AppUtils.toAbsoluteUrl(data.actDiscount!!.imageUrl),
                                RequestOptions().placeholder(R.drawable.img_laceholder)
                                    .error(R.drawable.img_default)
                            )
                            tag.text =
                                formatDiscountText(
                                    data.actDiscount?.discountRule,
                                    data.actDiscount?.discountType
                                )
                            // The tag is set visible only when a discount rule string is present.
                            if (data.actDiscount?.discountRule.isNullOrEmpty().not()) {
                                tag.visibility = View.VISIBLE
                            }
                        }

                        // A page-1 result that has a promotion but no goods groups shows the
                        // no-data layout; the else branch below then also ends load-more.
                        if (data.actDiscount != null && (data.goodsGroupList.isNullOrEmpty() )&& pageIndex == 1) {
                            adapter.setEmptyView(R.layout.layout_no_data_2)
                            adapter.setList(emptyList())
                        }

                        if (data.goodsGroupList.orEmpty().isNotEmpty()) {
                            canLoadMore = true
                            adapter.apply {
                                // Groups with no goodsSimples are dropped, yet pageIndex still
                                // advances: if 10 groups arrive and 3 are empty, 7 are shown and
                                // the next request is for the following page.
                                val list = data.goodsGroupList!!.filter { item ->
                                    !(item as OrgGoodsGroup).goodsSimples.isNullOrEmpty()
                                }
                                if(pageIndex == 1){
                                    setNewInstance(list.toMutableList())
                                }else{
                                    addData(list)
                                }
                            }
                            pageIndex += 1
                        } else { // 已加载数据为空
                            // An empty page means there is nothing more to fetch, so the load-more
                            // footer shows its end state and further load-more requests are
                            // blocked.
                            adapter.loadMoreModule?.loadMoreEnd()
                            canLoadMore = false
                        }
                    }
                }
            }
        })

        viewModel.counterEvent.set(object : CounterView.EndCallback {
            // progress is time divided by 8, times 100, truncated: a time of 4 gives 50 and a time
            // of 3 gives 37.
            override fun onTick2(time: Long) {
                viewModel.nearlyEnding.postValue(true)
                viewModel.progress.postValue(((time / 8F) * 100).toInt())
            }

            override fun onFinish2() {
                viewModel.nearlyEnding.postValue(false)
                counter_title.text = "已结束"
                // When the countdown finishes, the title text changes and an automatic refresh
                // reloads page 1 and the cart count through the refresh listener.
                refreshLayout.autoRefresh()
            }

        })
        // The first load passes loading = true, as the retry does; pull-to-refresh and load-more
        // do not.
        viewModel.loadActivityZone(pageIndex, discountId, loading = true)
        fsv_cat.visibility = View.VISIBLE
    }

    /**
     * Builds text from rules such as "100:10,200:30". With type 1 that gives "满100元减10元;
     * 满200元减30元". Comma-separated entries without a ":" are skipped. An unknown type adds only
     * the "; " separators.
     */
    private fun formatDiscountText(text: String?, type: Int?): String {
        // A null or empty rule or a null type returns an empty string before any parsing.
        if (text.isNullOrEmpty() || type == null) return ""
        val sb = StringBuilder("")
        val splits = text.split(",").filter { it.contains(":") }
        for (i in splits.indices) {
            val split = splits[i]
            // Only the first two parts of an entry are used, so "100:10:5" reads as 100 and 10,
            // and "100:" gives an empty second part, as in "满100元减元" for type 1.
            val strings = split.split(":")
            when (type) {
                1 -> {
                    sb.append("满" + strings[0] + "元减" + strings[1] + "元")
                }
                2 -> {
                    sb.append("满" + strings[0] + "件减" + strings[1] + "元")
                }
                3 -> {
                    sb.append("满" + strings[0] + "元打" + strings[1] + "折")
                }
                4 -> {
                    sb.append("满" + strings[0] + "件打" + strings[1] + "折")
                }
            }
            // The separator goes only between entries, never after the last one.
            if (i < splits.size - 1) {
                sb.append("; ")
            }
        }
        return sb.toString()
    }

    override fun onResume() {
        super.onResume()
        // Called on each return to this screen, for example after coming back from the cart, so
        // the badge reflects changes made elsewhere.
        viewModel.refreshCartCount()
    }

    /**
     * Handles taps from the floating view: 1 shares, 2 opens the cart route, and 3 scrolls the
     * list to the top and expands the app bar with animation.
     */
    override fun onAction(tag: Int) {
        when (tag) {
            1 -> {
                shareActivity()
            }
            2 -> {
                RouterClient.start("/Shopcart/ShopcartActivity")
            }
            3 -> {
                recycler.smoothScrollToPosition(0)
                appBar.setExpanded(true, true)
            }
        }
    }

    private fun shareActivity() {
        val actDiscountId = discountId
        val shopId = UserSession.instance.loginBean?.shopId!!
        // The mini-program path carries the promotion id and the logged-in shop id as query
        // parameters.
        val access_url = String.format("/pages/actArea/actArea?actDiscountId=%s&oId=%s", actDiscountId, shopId)
        timber.log.Timber.d("分享链接 %s",access_url)
        // Share text and image come from the fullDiscount value, so a share before that value
        // exists uses empty content and falls back to the ShareImageManager path.
        val data = (viewModel.fullDiscount.value as FullDiscountBean?)
        val actDiscount = data?.actDiscount
        val shareContent = actDiscount?.shareContent ?: ""
        val shareImageUrl: String? = actDiscount?.shareImageUrl
        // Without a share image URL the image is chosen by ShareImageManager; otherwise Glide
        // loads the promotion's own image as a bitmap.
        if (shareImageUrl.isNullOrEmpty()) {
            val callback: ShareImageCallback = ShareImageCallback(shareContent, access_url)
            ShareImageManager.getInstance().getShareImage("8", callback)
        } else {
            val bitmapRequest: RequestBuilder<Bitmap> = Glide.with(this).asBitmap()
            bitmapRequest.load(AppUtils.toAbsoluteUrl(shareImageUrl))
            bitmapRequest.into(ShareBitmapTarget(shareContent, access_url))
        }
    }

    /**
     * A Glide target that shares as soon as the bitmap is ready; it keeps no reference to the
     * bitmap, so there is nothing to release when the load is cleared.
     */
    private class ShareBitmapTarget(private val shareContent: String, private val shareUrl: String) :
        CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            WechatShareHelper.getInstance()
                .shareMiniProgram(shareContent, "", shareUrl, resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * Two steps: ShareImageManager selects an image, then loads it as a bitmap, and only that
     * second callback performs the share.
     */
    private class ShareImageCallback(private val shareContent: String, private val shareUrl: String) :
        ImageCallback {
        override fun onImageSelected(image: Image) {
            ShareImageManager.getInstance()
                .loadBitmap(AppUtils.toAbsoluteUrl(image.imageUrl), object : BitmapCallback {
                    override fun onBitmapLoaded(bitmap: Bitmap) {
                        WechatShareHelper.getInstance()
                            .shareMiniProgram(shareContent, "", shareUrl, bitmap)
                    }
                })
        }
    }
}
