/*
 * Shows a brand sale venue for the goods group id passed in the launching intent. It loads that
 * goods group first. It then compares the group's end time with the session's last active time and
 * reads its show flag to pick one of three states: selling, ended or dismissed. The selling state
 * shows a two-column goods grid with filter and sort conditions, paged by an item offset. The
 * ended and dismissed states show a recommend list joined to other venues, paged by the view
 * model's page counter. inflateContent wires listeners and adapters, onViewReady starts loading
 * and registers the observers, and the shared saleActive flag decides which loads and results are
 * allowed.
 */
package cn.teldatro.youxuanapp.business.onsale

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.onsale.adapter.CouponAdapter
import cn.teldatro.youxuanapp.business.onsale.adapter.GoodsAdapter
import cn.teldatro.youxuanapp.business.onsale.adapter.GoodsGroupLogoAdapter
import cn.teldatro.youxuanapp.business.onsale.adapter.GridSpacingWithHeaderDecoration
import cn.teldatro.youxuanapp.business.onsale.adapter.GroupDismissAdapter
import cn.teldatro.youxuanapp.business.onsale.adapter.OtherSaleTitleAdapter
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.goodslist.OrgGoodsGroupAdapter
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.density.dp
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.common.widget.ConditionView
import cn.teldatro.youxuanapp.common.widget.FloatShopCarView
import cn.teldatro.youxuanapp.common.widget.SaleSearchTitleView
import cn.teldatro.youxuanapp.databinding.MainPageBinding
import com.google.android.material.appbar.AppBarLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent

/**
 * 品牌会场（路由 /OnSale/OnSaleActivity）
 */
@Route(path = "/OnSale/OnSaleActivity")
class OnSaleActivity2 :
    BaseDataBindActivity<OnSaleViewModel, MainPageBinding>(R.layout.activity_on_sale, 32),
    OnRefreshListener,
    AppBarLayout.OnOffsetChangedListener,
    ConditionView.OnConditionListener,
    FloatShopCarView.OnFloatCarListener,
    CouponAdapter.CouponClickListener {

    /**
     * Read on first use; when the extra is missing, an empty id is used rather than null, and it
     * is passed unchanged to every request.
     */
    private val goodsGroupId by lazy { intent.getStringExtra("goods_group_id") ?: "" }

    /**
     * Has three states: null until the first goods group result arrives, true while selling, and
     * false when ended, hidden or without an end time. Load-more and condition changes only check
     * for false, so they still run while it is null, but the goods list observer drops results
     * unless it is true.
     */
    private var saleActive: Boolean? = null

    /**
     * Works as an item offset, not a page number: after each non-empty result it becomes the
     * adapter's item count, so two batches of 10 give 20. A value of 0 marks a first load that
     * replaces the list.
     */
    private var page = 0

    /**
     * Assigned only when the ended layout is shown, so it must not be read before that.
     */
    private lateinit var dismissAdapter: ConcatAdapter
    /**
     * Despite its name, it is assigned only by the dismissed layout.
     */
    private lateinit var salingAdapter: ConcatAdapter
    private lateinit var otherSaleTitleView: View

    private val couponAdapter = CouponAdapter()

    /**
     * Replaced on every successful goods group result; only showEndedLayout wraps the current
     * instance in a ConcatAdapter.
     */
    private var groupAdapter = GoodsGroupLogoAdapter()
    private var recommendAdapter = GroupDismissAdapter()
    private var otherSaleTitleAdapter = OtherSaleTitleAdapter()
    private var otherSaleAdapter = OrgGoodsGroupAdapter()
    private val goodsAdapter = GoodsAdapter()

    private fun initStatusBar() {
        StatusBarUtils.init(this)
        StatusBarUtils.setColor(this, Color.parseColor("#FF445E"))
    }

        /**
         * Sets only the layout manager; the adapter is attached later, when the ended or dismissed
         * state is shown.
         */
        private fun initRecommendList() {
            binding.rvRecommend.layoutManager = LinearLayoutManager(this)
        }
    
        private fun initGoodsGrid() {
            // Uses 12dp spacing in both directions and a span count of 2, which must match the
            // GridLayoutManager below.
            binding.recycler.addItemDecoration(
                GridSpacingWithHeaderDecoration(
                    12.dp,
                    12.dp,
                    2
                )
            )
            binding.recycler.layoutManager = GridLayoutManager(this, 2)
            binding.recycler.adapter = goodsAdapter
        }

    private fun bindLoadMore() {
        // The venue's goods grid loads more with the current offset in page. An explicitly ended
        // venue stops paging at once.
        goodsAdapter.loadMoreModule.setOnLoadMoreListener {
            // 判断会场是否已结束
            if (saleActive == false) {
                // 会场已结束，停止加载更多
                goodsAdapter.loadMoreModule.loadMoreEnd(false)
                timber.log.Timber.d("会场不在正常状态，不要加载更多")
            } else {
                // 会场未结束，继续加载更多数据
                viewModel.loadGoodList(goodsGroupId, true, page)
            }
        }

        // The other-venues list pages through viewModel.page, which the goods info observer
        // increments after each success.
        otherSaleAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.loadGoodsInfo()
        }
    }

    private fun observeViewModel() {
        // Decides the venue state. The goods and other-venue lists start loading only from inside
        // this observer.
        viewModel.getGoodsGroupResult().observe(this) { result ->
            if (result is NetResult.Success) {
                statusView().showContent()
                val goodsGroupBean = result.data
                val goods = goodsGroupBean?.goodsGroup
                // A new adapter is created on each success, so an adapter already attached to the
                // list keeps showing the previous group.
                groupAdapter = GoodsGroupLogoAdapter()
                if (goods != null) {
                    groupAdapter.setNewInstance(mutableListOf(goods))
                }

                binding.groupMarst.setGroupData(goods)
                val discountResponse = goodsGroupBean?.goodsGroup?.actDiscount
                // Full-reduction and coupons are mutually exclusive here: with no actDiscount,
                // coupons are fetched and the coupon row is shown; otherwise only the discount
                // view is shown.
                if (discountResponse == null) {
                    timber.log.Timber.d("没有满减，有优惠券==为空或是不为空")
                    viewModel.fetchReceiveCouponList(goodsGroupId)
                    binding.discountView.visibility = View.GONE
                    binding.rvCoupon.visibility = View.VISIBLE
                } else {
                    timber.log.Timber.d("没有优惠券，有满减")
                    binding.discountView.visibility = View.VISIBLE
                    binding.rvCoupon.visibility = View.GONE
                    binding.discountView.setDiscountData(discountResponse)
                }

                val saleEndTimeStamp = goodsGroupBean?.goodsGroup?.saleEndTime
                val lastActiveTimeStamp = UserSession.getInstance().lastActiveTime

                //判断会场是否到时间了
                if (saleEndTimeStamp != null) {
                    // The venue counts as ended only when its end time is strictly earlier than
                    // the last active time; for example, an end time of 1000 against 1500 is
                    // ended, while equal values are not.
                    if (saleEndTimeStamp < lastActiveTimeStamp) {
                        timber.log.Timber.d("会场已结束")
                        saleActive = false
                        // 会场已结束
                        showEndedLayout() // 显示结束状态的UI
                    } else {
                        // 时间未结束，判断show字段
                        if (goodsGroupBean?.show == 1) {
                            saleActive = true
                            // 会场正在售卖
                            viewModel.page = 1
                            viewModel.loadGoodsInfo()
                            showSalingLayout()
                            timber.log.Timber.d("会场正在售卖")
                        } else {
                            saleActive = false
                            // 会场消失不见
                            timber.log.Timber.d("会场消失不见")
                            showDismissedLayout() // 显示消失状态的UI
                        }
                    }
                } else {
                    saleActive = false
                    timber.log.Timber.d("会场时间为空")
                    showDismissedLayout() // 显示消失状态的UI
                }
            } else {
                // Any non-success result is cast to Error. During a pull refresh it only shows a
                // toast; otherwise the whole page switches to an error view whose retry reloads
                // the group.
                if (binding.refreshLayout.isRefreshing) {
                    showToast(result as NetResult.Error)
                    binding.refreshLayout.finishRefresh()
                } else {
                    statusView().showError {
                        viewModel.loadGoodsGroup(goodsGroupId)
                    }
                }
            }
        }

        viewModel.getGoodListResult().observe(this) { result ->
            if (result is NetResult.Success) {
                // Refresh and load-more spinners are stopped before the saleActive check, so they
                // also stop when the result is then discarded.
                if (binding.refreshLayout.isRefreshing) {
                    binding.refreshLayout.finishRefresh()
                } else if (goodsAdapter.loadMoreModule.isLoading) {
                    goodsAdapter.loadMoreModule.loadMoreComplete()
                }

                if (saleActive != true) return@observe  // 会场已结束，不加载更多

                val data = result.data
                val goodList = data?.goodsList
                // An empty result ends paging both on a first load and on later pages; only the
                // log message differs.
                if (goodList.isNullOrEmpty()) {
                    if (page == 0) {
                        timber.log.Timber.d("会场商品为空,商品卖空了")
                        goodsAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        timber.log.Timber.d("会场商品全部加载完毕")
                        goodsAdapter.loadMoreModule.loadMoreEnd(false)
                    }
                } else {
                    if (page == 0) {
                        timber.log.Timber.d("首页有数据")
                        goodsAdapter.setNewInstance(goodList.toMutableList())
                    } else {
                        timber.log.Timber.d("其他页有数据")
                        goodsAdapter.addData(goodList)
                    }
                    // Storing the item count keeps the next request's offset in step with what is
                    // shown, even after appending.
                    page = goodsAdapter.data.size
                }

            } else {
                // A failure that arrives outside a refresh or load-more, such as a failed first
                // load, gets no feedback here.
                when {
                    binding.refreshLayout.isRefreshing -> {
                        showToast(result as NetResult.Error)
                        binding.refreshLayout.finishRefresh()
                    }
                    goodsAdapter.loadMoreModule.isLoading -> {
                        showToast(result as NetResult.Error)
                        goodsAdapter.loadMoreModule.loadMoreFail()
                    }
                }
            }
        }

        // A null coupon list passes null to setNewInstance.
        viewModel.getReceiveCouponList().observe(this) { response ->
            timber.log.Timber.d("couponSize %d", response.receiveCouponList?.size)
            couponAdapter.setNewInstance(response.receiveCouponList?.toMutableList())
        }
        // On success, page 1 replaces the list and later pages append to it. The counter is
        // incremented even when the list came back empty; for example, page 1 loads and the next
        // request asks for page 2.
        viewModel.getGoodsInfoResult().observe(this) { result ->
            if (result is NetResult.Success) {
                if (otherSaleAdapter.loadMoreModule.isLoading) {
                    otherSaleAdapter.loadMoreModule.loadMoreComplete()
                }
                val goodsInfoBean = result.data
                val orgList = goodsInfoBean?.orgGoodsGroupList

                if (orgList.isNullOrEmpty()) {
                    otherSaleAdapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    if (viewModel.page == 1) {
                        otherSaleAdapter.setList(orgList)
                    } else {
                        otherSaleAdapter.addData(orgList)
                    }
                }
                viewModel.page++
            } else {
                // Both branches mark load-more as failed; a toast is shown only if a load-more was
                // in progress.
                if (otherSaleAdapter.loadMoreModule.isLoading) {
                    showToast(result as NetResult.Error)
                    otherSaleAdapter.loadMoreModule.loadMoreFail()
                }else{
                    otherSaleAdapter.loadMoreModule.loadMoreFail()
                }
            }
        }

        viewModel.carCount.observe(this) { response ->
            findViewById<FloatShopCarView>(R.id.floatCar)?.setCartCount(response.count)
            timber.log.Timber.d("购物车数量%d", response.count)
        }

        // A true value here is treated as a successful coupon claim: a toast is shown and the
        // coupon list is fetched again so the claimed state appears.
        viewModel.getLoading().observe(this) { isLoading ->
            if (isLoading) {
                ToastHelper.showShort("领取优惠券成功")
                viewModel.fetchReceiveCouponList(goodsGroupId)
            }
        }
    }

        private fun showDismissedLayout() {
            binding.layoutSaling.visibility = View.GONE
            binding.layoutDismiss.visibility = View.VISIBLE
            // A single placeholder item makes the recommend adapter render one row.
            recommendAdapter.setNewInstance(mutableListOf(""))
            salingAdapter = ConcatAdapter(recommendAdapter, otherSaleAdapter)
            binding.rvRecommend.adapter = salingAdapter
            binding.refreshLayout.finishRefresh()
            viewModel.page = 1
            viewModel.loadGoodsInfo()
        }
    
        private fun showSalingLayout() {
            binding.layoutSaling.visibility = View.VISIBLE
            binding.layoutDismiss.visibility = View.GONE
            // Resets the offset so the goods observer replaces the grid instead of appending.
            page = 0
            viewModel.loadGoodList(goodsGroupId, false, page)
        }

        private fun showEndedLayout() {
            binding.layoutSaling.visibility = View.GONE
            binding.layoutDismiss.visibility = View.VISIBLE
            dismissAdapter = ConcatAdapter(groupAdapter, otherSaleAdapter)
            binding.rvRecommend.adapter = dismissAdapter
            binding.refreshLayout.finishRefresh()
            viewModel.page = 1
            viewModel.loadGoodsInfo()
        }
    //显示隐藏 购物车
    private fun setFloatCarVisible(visible: Boolean) {
        findViewById<FloatShopCarView>(R.id.floatCar)?.show(visible)
    }

    /**
     * Maps the tab condition to a sort code. Term 1 gives 1; term 2 gives 2 for ascending and 3
     * for descending; term 3 gives 4 for ascending and 5 for descending. Any other term or
     * sortOrder leaves the code unchanged but still reloads from offset 0.
     */
    override fun onConditionChanged(term: Int, sortOrder: Int) {

        // 如果会场已结束，不做请求
        if (saleActive == false) return

        when (term) {
            1 -> {
                viewModel.getCurrentPage().setValue(1)

            }

            2 -> {
                if (sortOrder == -1) {
                    viewModel.getCurrentPage().setValue(3)
                } else if (sortOrder == 1) {
                    viewModel.getCurrentPage().setValue(2)
                }
            }

            3 -> {
                if (sortOrder == -1) {
                    viewModel.getCurrentPage().setValue(5)

                } else if (sortOrder == 1) {
                    viewModel.getCurrentPage().setValue(4)
                }
            }
        }

        binding.refreshLayout.resetNoMoreData()
        page = 0
        viewModel.loadGoodList(goodsGroupId, false, page)
    }


    /**
     * Type 1 opens the shopping cart; type 2 returns the app bar to the top and hides the floating
     * cart.
     */
    override fun onFloatCarClick(type: Int) {
        when (type) {
            1 -> {
                RouterClient.start("/Shopcart/ShopcartActivity")
            }

            2 -> {
                scrollAppBarToTop()
            }
        }
    }

    fun scrollAppBarToTop() {
        findViewById<AppBarLayout>(R.id.appbar).scrollTo(0, 0)
        setFloatCarVisible(false)
    }

    /**
     * An offset of 0 means fully expanded; an offset whose size reaches totalScrollRange means
     * collapsed. For example, with a range of 300, an offset of -300 collapses the bar, turns off
     * the red title background and shows the floating cart.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (verticalOffset == 0) {
            findViewById<SaleSearchTitleView>(R.id.search_title_Red)
                .setRedBackground(true)
            timber.log.Timber.d("EXPANDED")
            setFloatCarVisible(false)
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            timber.log.Timber.d("COLLAPSED")
            findViewById<SaleSearchTitleView>(R.id.search_title_Red)
                .setRedBackground(false)
            setFloatCarVisible(true)
        } else {
            timber.log.Timber.d("IDLE")
        }
    }

    /**
     * Reloads only the goods group; the observer then decides the state again and reloads the
     * lists, which finishes the refresh.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 0
        binding.refreshLayout.resetNoMoreData()
        viewModel.loadGoodsGroup(goodsGroupId, true)

    }

    /**
     * Claims the tapped coupon for this venue; the result arrives through the getLoading observer.
     */
    override fun onReceive(yxCouponId : Int) {
        viewModel.receiveCoupon(yxCouponId, goodsGroupId)
    }


    /**
     * The group request starts before the observers are registered; LiveData passes its latest
     * value to an observer when it is added, so an early result is still handled.
     */
    override fun onViewReady() {
        super.onViewReady()
        viewModel.loadGoodsGroup(goodsGroupId)
        viewModel.registerCartCountListener()
        observeViewModel()
    }

    /**
     * Listeners and the load-more callbacks are set here, before onViewReady starts any request.
     */
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        initStatusBar()
        otherSaleTitleView =
            View.inflate(this, R.layout.layout_other_sale_title, null)
        binding.refreshLayout.setRefreshHeader(WhaleHeader(this, false))
        binding.refreshLayout.setOnRefreshListener(this)
        binding.appbar.addOnOffsetChangedListener(this)
        binding.tabLayout.setConditionListener(this)
        binding.floatCar.setmListener(this)
        initRecommendList()
        initGoodsGrid()
        binding.rvCoupon.adapter = couponAdapter
        couponAdapter.setClickListener(this)
        bindLoadMore()
    }

    /**
     * Also puts shop_id and fallback_type into the intent, although this screen reads only
     * goods_group_id.
     */
    companion object Launcher {

        /**
         * 打开品牌会场
         */
        fun start(context: Context, goodsGroupId: String, shopId: String, fallbackType: Int = 0) {
            context.startActivity(Intent(context, OnSaleActivity2::class.java).apply {
                putExtra("goods_group_id", goodsGroupId)
                putExtra("shop_id", shopId)
                putExtra("fallback_type", fallbackType)
            })
        }
    }

    /**
     * Returns false, so no title bar is requested.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }
}

/**
 * 旧名：品牌会场
 */
typealias OnSaleActivity = OnSaleActivity2
