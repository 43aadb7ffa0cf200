/*
 * Shows a multi-item promotion page with a banner, a horizontal strip of promotion tabs and a
 * paged two-column goods list for the selected tab, all fed by MorePromotionViewModel LiveData.
 * onViewReady registers the observers and then asks for the banner bean, the tabs and the cart
 * count. A successful tab result selects the first promotion and requests its first goods page.
 * The list observer replaces or appends goods depending on loadedCount. Tab clicks,
 * pull-to-refresh and load-more share selectedTabId, loadedCount and hasMore, so each path resets
 * or advances them before it calls loadActivityGoods.
 */
package cn.teldatro.youxuanapp.business.active.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.active.bean.ActMorePromotion
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionBean
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionListBean
import cn.teldatro.youxuanapp.business.active.bean.MorePromotionTabBean
import cn.teldatro.youxuanapp.business.goods.adapter.OnSaleGoodsAdapter
import cn.teldatro.youxuanapp.business.goods.adapter.PromotionTabAdapter
import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity
import cn.teldatro.youxuanapp.business.onsale.adapter.GridSpacingItemDecoration
import cn.teldatro.youxuanapp.business.promotion.viewmodel.MorePromotionViewModel
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.beans.Image
import cn.teldatro.youxuanapp.common.callback.BitmapCallback
import cn.teldatro.youxuanapp.common.callback.ImageCallback
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.AppContextHolder.ColorUtils
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.ui.CounterView
import cn.teldatro.youxuanapp.common.utils.AppBarStateChangeListener
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ShareImageManager
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.TouchSlopScrollListener
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.common.view.state.ext.setTitleBar
import cn.teldatro.youxuanapp.common.widget.CenterLayoutManager
import cn.teldatro.youxuanapp.common.widget.FloatFullDiscountView
import cn.teldatro.youxuanapp.databinding.ActivityActiveBinding as ActivityMorePromotionBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.eltalor.commonrv.decoration.DividerItemDecoration
import com.eltalor.commonrv.util.ImageLoader
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 多件促销跳转界面
 *
 */
@Route(path = "/OnSale/MorePromotionActivity")
class MorePromotionActivity : BaseDataBindActivity<MorePromotionViewModel, ActivityMorePromotionBinding>(R.layout.activity_more_promotion, 32),FloatFullDiscountView.FloatingListener,OnRefreshListener{

    /**
     * 促销列表
     */
    var promotions:MutableList<ActMorePromotion>? = ArrayList()

    /**
     * 分页
     */
    private var loadedCount = 0
    /**
     * Every goods request asks for pageSize items starting at offset loadedCount; after two full
     * pages loadedCount is 20, so the next load-more asks for 10 items from offset 20.
     */
    private var pageSize = 10
    /**
     * Gates the load-more listener; it turns false only when a page after the first comes back
     * empty.
     */
    private var hasMore = true
    /**
     * 选中的id
     */
    private var selectedTabId:String = ""

    /**
     * 分类
     */
    private val tabAdapter = PromotionTabAdapter()
    /**
     * 商品列表
     */
    private var goodsAdapter = OnSaleGoodsAdapter()

    /**
     * Returns false; the page instead installs its own Toolbar as the support action bar in
     * inflateContent.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }


    /**
     * 视图准备完成
     */
    override fun onViewReady() {
        //数据更新
        viewModel.promotionLiveData.observe(this,object : Observer<MorePromotionBean> {
            override fun onChanged(t: MorePromotionBean) {
                // The banner loads only when actBannerUrl is non-null and non-empty; a relative
                // path is made absolute first, with a placeholder while loading and a default
                // image on error.
                t.contentAndImage?.actBannerUrl?.let {
                    if (it.isNotEmpty()) {
                        ImageLoader.load(findViewById<ImageView>(R.id.poster), AppUtils.toAbsoluteUrl(it), RequestOptions().placeholder(R.drawable.img_laceholder).error(R.drawable.img_default))
                    }
                }
            }
        })

        viewModel.carCountLiveData.observe(this,object :Observer<CarCountBean>{
            override fun onChanged(car: CarCountBean) {
                // Each cart count emission updates the floating view's cart badge.
                this@MorePromotionActivity.findViewById<FloatFullDiscountView>(R.id.floatView).setCartCount(car.count)
                timber.log.Timber.d("购物车数量%d", car.count)
            }
        })


        //倒计时
        viewModel.counterEvents.set(object : CounterView.EndCallback {
            override fun onTick2(remainMillis: Long) {
                viewModel.countdownActive.postValue(true)
                //进度条
                val percent: Float = remainMillis / (8 * 1.0f)
                viewModel.progressLiveData.postValue((percent * 100).toInt())

            }
            // When the countdown ends both flags are cleared and autoRefresh fires the refresh
            // listener, so onRefresh reloads the first goods page.
            override fun onFinish2() {
                viewModel. countdownActive.postValue(false)
                viewModel.startEnabled.postValue(false)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
            }
        })


        /**
         *  设置选项
         */
        viewModel.tabLiveData.observe(this,object : Observer<NetResult<MorePromotionTabBean>> {
            override fun onChanged(result: NetResult<MorePromotionTabBean>) {
                when (result) {
                    is NetResult.Success -> {
                        getStateView().hide()
                        // The tab list is replaced by the server's list; missing data leaves
                        // promotions null.
                        promotions = result.data?.actMorePromotionList?.toMutableList()
                        // With no promotions the goods list is emptied, the tab adapter keeps what
                        // it had and no goods request is made.
                        if(promotions.isNullOrEmpty()){
                            goodsAdapter.setList(emptyList())
                        }else{
                            tabAdapter.setNewInstance(promotions)
                            // The first tab is selected by default, and its id drives the first
                            // page request at offset 0.
                            tabAdapter.select(0)
                            val promotion: ActMorePromotion? = promotions?.get(0)
                            promotion?.let {
                                selectedTabId = promotion.actMorePromotionId.toString()
                                viewModel.activityLiveData.postValue(promotion)
                                viewModel.loadActivityGoods(selectedTabId, pageSize, 0)
                            }
                        }

                    }
                    else -> {
                        // Any non-success tab result shows a retry that reloads both the banner
                        // bean and the tabs.
                        getStateView().showRetry {
                            viewModel.loadPromotionBean()
                            viewModel.loadTabs()
                        }
                    }
                }
            }

        })

        /**
         * 商品列表
         */
        viewModel.listLiveData.observe(this,object : Observer<NetResult<MorePromotionListBean>> {
            override fun onChanged(result: NetResult<MorePromotionListBean>) {
                val smartRefreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
                when (result) {
                    is NetResult.Success -> {
                        // 成功
                       //下拉
                        if(smartRefreshLayout.isRefreshing){
                           smartRefreshLayout.finishRefresh()
                        } else{
                            //上拉
                            if (goodsAdapter.loadMoreModule.isLoading) {
                                goodsAdapter.loadMoreModule.loadMoreComplete()
                            } else {
                                this@MorePromotionActivity.wrapState(smartRefreshLayout).hide()
                            }
                        }
                        val  goodsFeedBean = result.data
                        val   items = goodsFeedBean?.goodsList
                        // An empty page at offset 0 shows the empty view; an empty later page ends
                        // load-more and stops further requests.
                        if (items.isNullOrEmpty()) {
                            if (loadedCount == 0) {
                                goodsAdapter.setList(emptyList())
                            } else {
                                goodsAdapter.loadMoreModule.loadMoreEnd()
                                hasMore = false
                            }
                        } else {
                            // The first page replaces the list and later pages append, while
                            // loadedCount grows by the page size; pages of 10 and then 4 items
                            // leave it at 14.
                            if (loadedCount == 0) {
                                goodsAdapter.data.clear()
                                goodsAdapter.setList(items)

                            } else {
                                goodsAdapter.addData(items)
                            }
                            loadedCount += items.size
                            hasMore = true
                        }
                    }
                    //下拉
                    else -> {
                        // A failure on refresh or load-more shows a toast and closes that
                        // indicator, and a failed load-more can be retried from the footer;
                        // otherwise the state view offers a retry of the first page of the
                        // selected tab.
                        if(smartRefreshLayout.isRefreshing){
                            (result as NetResult.Error).showToast()
                            smartRefreshLayout.finishRefresh()
                        } else{
                            //上拉
                            if (goodsAdapter.loadMoreModule.isLoading) {
                                (result as NetResult.Error).showToast()
                                goodsAdapter.loadMoreModule.loadMoreFail()
                            } else {
                                this@MorePromotionActivity.wrapState(smartRefreshLayout)
                                    .showRetry {
                                        viewModel.loadActivityGoods(selectedTabId, pageSize, 0)
                                    }
                            }
                        }
                    }
                }

            }

        })




        // The initial requests; the tab response then starts the first goods load.
        viewModel.loadPromotionBean()
        viewModel.loadTabs()
        viewModel.refreshCarCount()

    }

    /**
     * 添加布局
     */
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // CounterView is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(findViewById<CounterView>(R.id.counterView))
        StatusBarUtils.setStatusBarColor(this,Color.parseColor("#FFED3B"))
          //初始toolbar相关的内容
        val toolbar =findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        // The action bar title is hidden; toolbarTitle is shown only while the app bar is
        // collapsed.
        ab?.setDisplayShowTitleEnabled(false)//返回键
        toolbar.setNavigationIcon(R.drawable.icon_common_arrow_left_black)
        toolbar.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                this@MorePromotionActivity.finish()
            }
        })

        val appBar = findViewById<AppBarLayout>(R.id.appBar)
        // Expanded hides toolbarTitle, collapsed shows it, and intermediate offsets leave it as it
        // was.
        appBar.addOnOffsetChangedListener(object :AppBarStateChangeListener(){
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                when(state) {
                    AppBarStateChangeListener.State.EXPANDED -> {
                        //这里是AppBarLayout展开状态
                        var main = findViewById<TextView>(R.id.toolbarTitle)
                        main.setVisibility(View.GONE)
                    }
                    AppBarStateChangeListener.State.COLLAPSED -> {
                        //这里是AppBarLayout折叠状态
                        var main = findViewById<TextView>(R.id.toolbarTitle)
                        main.setVisibility(View.VISIBLE)
                    }
                    else -> {
                        //中间状态
                    }
                }
            }

        })


        //初始顶部选项
        val categoryRv = findViewById<RecyclerView>(R.id.tab)
        categoryRv.setHasFixedSize(true)
        val linearLayoutManager = CenterLayoutManager(this, RecyclerView.HORIZONTAL, false)
        categoryRv.layoutManager = linearLayoutManager
        val dividerItemDecoration =
            DividerItemDecoration(RecyclerView.HORIZONTAL)
        dividerItemDecoration.setDividerSize(10)
        categoryRv.addItemDecoration(dividerItemDecoration)
        // CenterLayoutManager is a LinearLayoutManager, so this cast succeeds, and the same
        // manager is handed to the tab adapter.
        val layoutManager=categoryRv.layoutManager as LinearLayoutManager
        tabAdapter.setTabLayoutManager(layoutManager)
        categoryRv.adapter = tabAdapter

        tabAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The click position indexes promotions, the same list that was set into
                // tabAdapter.
                val promotion: ActMorePromotion? = promotions?.get(position)
                promotion?.let {
                    // Clicking the already selected tab returns from onItemClick because let is
                    // inline, so it also skips hiding the back-to-top button.
                    if (selectedTabId == promotion.actMorePromotionId.toString()) {
                        return
                    }
                    selectedTabId = promotion.actMorePromotionId.toString()
                    viewModel.activityLiveData.postValue(promotion)
                    // Switching tabs clears the goods, resets the offset and hasMore, clears the
                    // no-more-data flag and requests offset 0.
                    goodsAdapter.data.clear()
                    //移动到点击中间
                    tabAdapter.select(position)
                    findViewById<RecyclerView>(R.id.tab).smoothScrollToPosition(position)
                    loadedCount = 0
                    hasMore = true
                    findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(false)
                    viewModel.loadActivityGoods(selectedTabId, pageSize, 0)
                }
                // The back-to-top button is hidden after a tab change.
                findViewById<FloatFullDiscountView>(R.id.floatView).setTopVisible(false)
            }

        })

        //下拉刷新
        findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).setRefreshHeader(
            WhaleHeader(
                this, true
            ).apply { setBackgroundColor(Color.TRANSPARENT) }
        )
        //刷新监听
        findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        // Taps on the floating share, cart and top icons arrive in onAction.
        findViewById<FloatFullDiscountView>(R.id.floatView).floatingListener = this

        //初始化商品列表
        val recyclerView=findViewById<RecyclerView>(R.id.recycler)
        // Scrolling past the touch-slop threshold toggles back-to-top: scrolling down shows it,
        // scrolling up hides it.
        recyclerView.addOnScrollListener(object : TouchSlopScrollListener(applicationContext){
            override fun onScrollDownThreshold() {
                findViewById<FloatFullDiscountView>(R.id.floatView).setTopVisible(true)
            }
            override fun onScrollUpThreshold() {
                findViewById<FloatFullDiscountView>(R.id.floatView).setTopVisible(false)
            }
        })
        val space = resources.getDimensionPixelSize(R.dimen.dp_10)
        // Grid spacing uses the dp_10 dimension converted to pixels.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(0, space, 2))
        recyclerView.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener(object :  OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
               // Opens goods detail with the group id, the spec ids joined by commas (for example
               // [3, 5] becomes "3,5"), the constant 1 and the goods id.
               val goods = goodsAdapter.data[position]
                NGoodsDetailActivity.start(
                    this@MorePromotionActivity,
                    goods.goodsGroupId.toString(),
                    goods.goodsSpecId.joinToString(","),
                    1,
                    goods.goodsId.toString()
                )
            }

        })
        goodsAdapter.setEmptyView(R.layout.layout_no_data_2)
        goodsAdapter.loadMoreModule.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore() {
                // The next page is requested only while hasMore holds, starting at the current
                // loadedCount.
                if (hasMore) {
                    viewModel.loadActivityGoods(selectedTabId, pageSize, loadedCount)
                }
            }
        })
        goodsAdapter.loadMoreModule.isEnableLoadMore = true
        getStateView()
            .setTitleBar("多件促销", titleColor = ColorUtils.getColor(R.color.color_ffed3b)) {
                finish()
            }




    }

    /**
     * 下拉刷新
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts at offset 0 and also updates the cart count; hasMore is set again by
        // the list observer when the page is not empty.
        loadedCount = 0
        viewModel.loadActivityGoods(selectedTabId, pageSize, 0)
        viewModel.refreshCarCount()
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume keeps the badge current after returning from the cart or
        // detail pages.
        viewModel.refreshCarCount()
    }

    /**
     * 底部小图标点击
     * tag 1 分享 2 购物车 3顶部
     */
    override fun onAction(tag: Int) {
        // Tag 1 shares, 2 opens the cart and 3 scrolls the list to the top; any other tag does
        // nothing.
        when(tag){
            1 ->{
                shareMiniProgram()
            }
            2 ->{
                RouterClient.start("/Shopcart/ShopcartActivity")
            }
            3 ->{
                findViewById<RecyclerView>(R.id.recycler).smoothScrollToPosition(0)
                findViewById<FloatFullDiscountView>(R.id.floatView).setTopVisible(false)
            }
        }
    }


    /**
     * 分享小程序
     */
    private fun shareMiniProgram() {
        val url = "/pages/actMultOpl/actMultOpl";
        timber.log.Timber.d("分享链接 %s",url)
        // Share text comes from the latest promotion bean and is empty when none has arrived.
        val morePromotionBean = viewModel.promotionLiveData.value
        val shareContent = morePromotionBean?.contentAndImage?.shareContent ?:""
        val shareImageUrl =morePromotionBean?.contentAndImage?.shareImageUrl
        // Without a share image URL, a fallback image is fetched through ShareImageManager and its
        // bitmap is loaded before sharing; otherwise Glide loads the given image and shares it
        // once it is ready.
        if(shareImageUrl.isNullOrEmpty()){
            ShareImageManager.getInstance().getShareImage("7",object :ImageCallback{
                override fun onImageSelected(image: Image) {
                    ShareImageManager.getInstance().loadBitmap(AppUtils.toAbsoluteUrl((image.imageUrl)),object :
                        BitmapCallback{
                        override fun onBitmapLoaded(bitmap: Bitmap) {
                            WechatShareHelper.getInstance().shareMiniProgram(shareContent, "", url, bitmap)
                        }
                    })
                }
            })
        }else{
            val imageUrl = AppUtils.toAbsoluteUrl(shareImageUrl)
            Glide.with(this).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>(){
                // Nothing is held outside onResourceReady, so there is nothing to release here.
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    WechatShareHelper.getInstance().shareMiniProgram(shareContent, "", url, resource)
                }
            })
        }

    }


}
