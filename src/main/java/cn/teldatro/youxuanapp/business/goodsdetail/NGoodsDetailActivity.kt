/*
 * Shows one goods group's detail page as a single RecyclerView and turns the user's spec, cart,
 * coupon and share choices into view-model requests or navigation. onViewReady asks
 * GoodsDetailViewModel for the detail, the recommendations and the venue, and observeViewModel
 * turns each LiveData update into a rebind of one section bean or into the removal of a section. A
 * ConcatAdapter stacks the banner-area beans, the detail images, the header beans, the recommended
 * goods and the footer beans, and both the tab bar and the scroll listener find sections by
 * counting positions in that order. Buying goes from the spec dialog through calculatePrices,
 * which picks coupon, discount or promotion pricing, to navigateToConfirm; on the coupon path the
 * fields couponId, couponDiscount and selectedSku hold the state until couponReceived reports
 * back. EventBus registration in inflateContent is paired with unregistration in onDestroy.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.goodsdetail.adapter.GoodsDetailBannerAdapter
import cn.teldatro.youxuanapp.business.goodsdetail.adapter.GoodsDetailImageAdapter
import cn.teldatro.youxuanapp.business.goodsdetail.model.GoodsDetailRemindBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.views.ItemGoodsBannerBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.views.ItemGoodsDialogBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.views.ItemGoodsInfoBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.views.ItemGoodsMoreBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.views.ItemGoodsRemindBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.views.ItemGoodsRoomBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.views.ItemGoodsShopKnowBean
import cn.teldatro.youxuanapp.business.goodsdetail.model.views.ItemGoodsWebViewBean
import cn.teldatro.youxuanapp.business.home.adapter.GoodsRecommendAdapter
import cn.teldatro.youxuanapp.business.onsale.dialog.BootomShareDialog
import cn.teldatro.youxuanapp.common.BaseApplication
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.beans.Image
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.beans.goodsdetail.CanCouponBean
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsSpec
import cn.teldatro.youxuanapp.common.callback.BitmapCallback
import cn.teldatro.youxuanapp.common.callback.DoneCallback
import cn.teldatro.youxuanapp.common.callback.ImageCallback
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.ConfirmDialog2
import cn.teldatro.youxuanapp.common.net.model.NetResult as Resource
import cn.teldatro.youxuanapp.common.nonNull
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.ui.fragment.GetCouponDialogFragment
import cn.teldatro.youxuanapp.common.utils.ClipboardUtils
import cn.teldatro.youxuanapp.common.AppContextHolder.ColorUtils
import cn.teldatro.youxuanapp.common.utils.ImageSaveUtils
import cn.teldatro.youxuanapp.common.utils.Navigator
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ShareImageManager
import cn.teldatro.youxuanapp.common.utils.ShopCartCountUtils
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.utils.ImageBinder
import cn.teldatro.youxuanapp.common.view.spec.SpecDialog
import cn.teldatro.youxuanapp.common.view.spec.sku.SpecSelector
import cn.teldatro.youxuanapp.common.view.state.ext.showEmpty
import cn.teldatro.youxuanapp.common.view.state.ext.withTitle
import cn.teldatro.youxuanapp.common.view.state.ext.showNoNetwork
import cn.teldatro.youxuanapp.databinding.GoodsDetailActionBinding
import cn.teldatro.youxuanapp.databinding.GoodsDetailBinding4
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.EquityCard
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Order
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderConfirmBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderGoods

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.eltalor.commonrv.adapter.BindPagerAdapter as CommonBindAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.eltalor.commonrv.bean.BaseBindPagerBean
import com.eltalor.commonrv.listener.OnItemClickListener
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import com.youth.banner.listener.OnBannerListener

import java.util.ArrayList

import kotlin.math.abs

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import timber.log.Timber

/**
 * 商品详情
 */
@Route(path = "/Goods/GoodsDetailActivity")
class NGoodsDetailActivity :
    BaseDataBindActivity<GoodsDetailViewModel, GoodsDetailBinding4>(
        R.layout.activity_n_goods_detail,
        32
    ) {

    companion object {

        /**
         * 跳转到商品详情
         */
        fun start(
            context: Context,
            goodsGroupId: String,
            goodsSpecId: String? = null,
            actMorePromotionFlag: Int = 0,
            goodsId: String? = null
        ) {
            // The extras are read back by key throughout the activity: goodsGroupId feeds the
            // detail, room, coupon and order requests, goodsSpecId and goodsId may be null, and
            // actMorePromotionFlag defaults to 0.
            val detailIntent = Intent(context, NGoodsDetailActivity::class.java)
            detailIntent.putExtra("goodsSpecId", goodsSpecId)
            detailIntent.putExtra("goodsId", goodsId)
            detailIntent.putExtra("goodsGroupId", goodsGroupId)
            detailIntent.putExtra("actMorePromotionFlag", actMorePromotionFlag)
            context.startActivity(detailIntent)
        }

        /** The form SkipNavigator calls, with the goods title and the page title: the page shows its own title. */
        fun start(context: Context, goodsGroupId: String, goodsTitle: String?, title: String?) = start(context, goodsGroupId)
    }


    /**
     * Set when the spec dialog confirms in Normal mode and when calculatePrices takes the coupon
     * path. It is read to pass the current spec id to the dialog, to price the poster, and by the
     * couponReceived observer to resume the order.
     */
    private var selectedSku: SpecSelector? = null //当前选中的sku

    /**
     * Written by calculatePrices and the couponReceived observer, then put on the order in
     * navigateToConfirm. It is 0 when no coupon is chosen or found, and -1 after a coupon was not
     * received.
     */
    var couponId: Int = 0//选择的优惠券id
    /**
     * The spec subtotal minus the coupon's post-coupon price. For example, 2 × 50.0 with
     * postCouponPriceCount 85.0 gives 15.0. It is reset to 0.0 when no coupon applies.
     */
    var couponDiscount: Double = 0.0//选择的优惠券金额


    /**
     * The saving from an any-N promotion, computed in calculatePrices and passed to the confirm
     * page. It stays 0.0 when the promotion's piece count is not reached.
     */
    private var promotionPrice: Double = 0.0//满减金额
    /**
     * The saving from a venue discount, worked out in calculatePrices from the discount rules and
     * reset to 0.0 before each computation.
     */
    private var discountPrice: Double = 0.0//折扣金额

    /**
     * Section beans built in initItems, which must run before any observer calls notifyItem on
     * them or removes them.
     */
    private lateinit var mBannerBean: ItemGoodsBannerBean
    private lateinit var mInfoBean: ItemGoodsInfoBean
    private lateinit var mDialogBean: ItemGoodsDialogBean
    private lateinit var mRoomBean: ItemGoodsRoomBean

    private lateinit var mRemindBean1: ItemGoodsRemindBean
    private lateinit var mWebViewBean: ItemGoodsWebViewBean

    private lateinit var mRemindBean2: ItemGoodsRemindBean
    private lateinit var mImageAdapter: GoodsDetailImageAdapter
    private lateinit var mContentAdapter: GoodsRecommendAdapter

    private lateinit var mMoreBean: ItemGoodsMoreBean
    private lateinit var mKnowBean: ItemGoodsShopKnowBean

    /**
     * Items of the header and footer adapters. Observers remove the web view, shop-know and more
     * beans from these lists when their data is empty, which shifts every later adapter position.
     */
    private val headerItems = mutableListOf<BaseBindPagerBean>()
    private val footerItems = mutableListOf<BaseBindPagerBean>()
    /**
     * A fixed five-bean list behind bannerAdapter, so adapter position 3 is the room bean and
     * position 4 is the first remind bean. The tab and scroll code depend on these positions.
     */
    private val items = mutableListOf<BaseBindPagerBean>()
    private val bannerAdapter = GoodsDetailBannerAdapter(items)
    private val headerAdapter = CommonBindAdapter(headerItems)
    private val footerAdapter = CommonBindAdapter(footerItems)
    /**
     * Adapters are added in initItems in display order, and positions in the tab and scroll code
     * count across all five of them.
     */
    private val concatAdapter = ConcatAdapter()

    /**
     * The version string returned with the last recommendation page and sent with the next
     * loadRecommend call. It is empty until the first page arrives.
     */
    private var version = ""
    /**
     * Builds the section beans, fills the three bean lists and joins every adapter into one
     * ConcatAdapter on the list. Most beans receive the viewModel when they are constructed.
     */
    private fun initItems() {
        mBannerBean = ItemGoodsBannerBean(viewModel)
        mInfoBean = ItemGoodsInfoBean(lifecycle, viewModel)
        mDialogBean = ItemGoodsDialogBean(viewModel)
        mRoomBean = ItemGoodsRoomBean(viewModel)
        mRemindBean1 = ItemGoodsRemindBean(getString(R.string.goods_detail), false)


        // This order fixes adapter positions 0 to 4: banner, info, dialog, room, then the first
        // remind bean.
        items.add(mBannerBean)
        items.add(mInfoBean)
        items.add(mDialogBean)
        items.add(mRoomBean)
        items.add(mRemindBean1)

        // The web view comes before the recommend title, so when the web view is removed the title
        // moves up one position.
        mWebViewBean = ItemGoodsWebViewBean(viewModel)
        mRemindBean2 = ItemGoodsRemindBean(getString(R.string.txt_recomd), true)
        headerItems.add(mWebViewBean)
        headerItems.add(mRemindBean2)


        mMoreBean = ItemGoodsMoreBean(viewModel)
        mKnowBean = ItemGoodsShopKnowBean(viewModel)


        footerItems.add(mMoreBean)
        footerItems.add(mKnowBean)


        // The image adapter starts empty. The bannerPics observer later fills it with the same URL
        // list that the banner shows.
        val imageList = ArrayList<String>()
        mImageAdapter = GoodsDetailImageAdapter(imageList)
        mContentAdapter = GoodsRecommendAdapter(this)

        // Display order of the sections: banner area, detail images, header, recommended goods,
        // footer.
        concatAdapter.addAdapter(bannerAdapter)
        concatAdapter.addAdapter(mImageAdapter)
        concatAdapter.addAdapter(headerAdapter)
        concatAdapter.addAdapter(mContentAdapter)
        concatAdapter.addAdapter(footerAdapter)
        dataBinding.recyclerView.adapter = concatAdapter

        mContentAdapter.setOnItemClickListener(object : OnItemClickListener<OrgGoodsGroup> {
            override fun onItemClick(holder: ViewHolder, item: OrgGoodsGroup, position: Int) {
                // Opens the venue of the tapped recommended group, using the logged-in user's
                // shopId, which is asserted non-null, and this page's promotion flag.
                Navigator.toVenue(
                    holder.itemView.context,
                    item.groupId.toString(),
                    UserSession.getInstance().getLoginBean()?.shopId!!,
                    intent.getIntExtra("actMorePromotionFlag", 0)
                )
            }

        })

        // When the info bean reports done, the detail is reloaded with the same extras that
        // onViewReady uses.
        mInfoBean.mListener = object : DoneCallback {
            override fun onDone() {
                //刷新
                viewModel.loadGoodsDetail(
                    intent.getStringExtra("goodsGroupId") ?: "",
                    UserSession.getOId(),
                    intent.getStringExtra("goodsSpecId"),
                    intent.getStringExtra("goodsId"),
                    actMorePromotionFlag = intent.getIntExtra("actMorePromotionFlag", 0)
                )
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * onPageResume runs on every return to the page, not only the first.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onPageResume()
    }

    /**
     * Starts the three page loads. It is also called again as the retry action of the no-network
     * state. Recommendations are requested with the stored version, empty on the first load, and
     * false for the load-more flag.
     */
    override fun onViewReady() {
        viewModel.loadGoodsDetail(
            intent.getStringExtra("goodsGroupId") ?: "",
            UserSession.getOId(),
            intent.getStringExtra("goodsSpecId"),
            intent.getStringExtra("goodsId"),
            actMorePromotionFlag = intent.getIntExtra("actMorePromotionFlag", 0)
        )


        viewModel.loadRecommend(version, false)
        viewModel.loadRoom(intent.getStringExtra("goodsGroupId") ?: "")
    }


    /**
     * 标题栏与信息标签
     */
    private fun initTabs() {
        // Builds four tabs on the custom tab layout, with titles chosen by index: goods, venue,
        // details and recommend.
        for (i in 0..3) {
            val tab = dataBinding.tabTitle.newTab()
            val customView =
                layoutInflater.inflate(R.layout.home_item_goods_detail_tab_tag, null, false)
            tab.customView = customView
            val tabName = when (i) {
                0 -> {
                    "商品"
                }
                1 -> {
                    "会场"
                }
                2 -> {
                    "详情"
                }
                else -> {
                    "推荐"
                }
            }
            customView.findViewById<TextView>(R.id.tvTab).text = tabName
            dataBinding.tabTitle.addTab(tab)
        }

        // Each tab view carries its index in tag, which tabClickListener casts back to Int to pick
        // where to scroll.
        for (i in 0 until dataBinding.tabTitle.tabCount) {
            val tab = dataBinding.tabTitle.getTabAt(i)
            tab?.view?.tag = i
            tab?.view?.setOnClickListener(tabClickListener)

        }
    }

    /**
     * Maps a tab index to an adapter position and scrolls there: goods to 0, venue to the room
     * bean at 3, and details to the first remind bean at 4.
     */
    private val tabClickListener = View.OnClickListener { view ->
        when (view.tag as Int) {
            0 -> {
                scrollToItem(0)
            }
            1 -> {
                scrollToItem(3)
            }
            2 -> {

                scrollToItem(4)
            }
            3 -> {
                // For the recommend tab, 5 banner-area beans plus one image per banner picture
                // reaches the header section. With 3 pictures that is position 8.
                val tempSize = (viewModel.bannerPics.value ?: mutableListOf()).size + 5
                // More than one header item means the web view is still present, so one more step
                // lands on the recommend title: 9 instead of 8 in that example.
                val offsetPosition = if (headerItems.size > 1) {
                    tempSize + 1
                } else tempSize
                scrollToItem(offsetPosition)
            }
        }
    }


    /**
     * Handles the two share-dialog choices. Position 0 shares a mini program card. Position 1 asks
     * the view model for a poster, whose result arrives later through posterPath.
     */
    private val shareChosen = object : BootomShareDialog.OnShareListener {

        override fun onShare(position: Int) {
            when (position) {
                0 -> { //分享小程序
                    // Fetches the share image settings first. The card image is the first banner
                    // picture, or the fetched default image when there are no pictures.
                    ShareImageManager.getInstance()
                        .getShareImage("18", object : ImageCallback {
                            override fun onSuccess(bean: Image) {
                                val shareImageManager = ShareImageManager.getInstance()
                                //没有轮播图时使用默认封面
                                val urlPath = if (viewModel.bannerPics.value.isNullOrEmpty()
                                ) bean.imageUrl else viewModel.bannerPics.value!!.first()

                                // The share is sent from the bitmap's onSuccess callback, carrying
                                // the loaded cover image.
                                shareImageManager.loadBitmap(ResourceUtils.fullUrl(urlPath), object : BitmapCallback {
                                    override fun onSuccess(bitmap: Bitmap) {
                                        // The mini program page path carries the user's oId, this
                                        // group, the current spec id, and actMorePromotionFlag,
                                        // which is set to 1 whenever the detail has an
                                        // actMorePromotion.
                                        val path = String.format(
                                            "/pages/InPurchasing/goodsDetail?oId=%s&goodsGroupId=%s&goodsSpecId=%s&actMorePromotionFlag=%s",
                                            UserSession.getOId(),
                                            intent.getStringExtra("goodsGroupId") ?: "",
                                            viewModel.organizationGoodsLiveData.value?.goodsSpecId,
                                            if (viewModel.detailData.value?.actMorePromotion != null) "1" else "0"
                                        )
                                        // When the fetched settings have no title, a title is
                                        // built from the discount and real price currently shown
                                        // in the info section.
                                        WechatShareHelper.getInstance()
                                            .shareMiniProgram(
                                                if (bean.title.isNullOrEmpty()) {
                                                    "发现一件好货，打了${viewModel.goodsInfoShowData.value?.discount}" +
                                                            "，才卖¥${viewModel.goodsInfoShowData.value?.realPrice}元，点击看详情"
                                                } else bean.title,
                                                "",
                                                path,
                                                bitmap
                                            )
                                    }
                                })


                            }

                        })
                }
                1 -> {//生成海报
                    // Poster prices prefer the spec picked in the dialog and fall back to the
                    // goods' own price and market price. The poster image is the first detail
                    // image, if there is one.
                    val detail = viewModel.detailData.value
                    val group = detail?.goodsGroup
                    val goods = viewModel.organizationGoodsLiveData.value
                    val price = selectedSku?.price ?: goods?.price
                    val marketPrice = selectedSku?.marketPrice ?: goods?.marketPrice
                    viewModel.createPoster(
                        price,
                        intent.getStringExtra("goodsGroupId"),
                        group?.groupShowId,
                        goods?.goodsId,
                        detail?.images?.firstOrNull()?.url.nonNull(),
                        goods?.goodsName,
                        goods?.goodsSpecId,
                        goods?.mallName.nonNull(),
                        marketPrice
                    )
                }
            }
        }
    }

    /**
     * Opens the bottom share dialog with shareChosen as its listener. inflateContent reattaches
     * the same listener if the dialog is restored.
     */
    private fun showShareDialog() {

        val shareDialog = BootomShareDialog.newInstance()
        shareDialog.setOnShareListener(shareChosen)
        shareDialog.setShowBottom(true)
        shareDialog.show(supportFragmentManager)
    }


    /**
     * Sets up the list, tabs, title bar, click handling and observers. The title background starts
     * fully transparent so that it fades in as the banner scrolls away.
     */
    private fun initViews() {
        initItems()
        initTabs()
        dataBinding.llTitle.background.mutate().alpha = 0

        // On every scroll, fades the title bar while the banner is the first visible item, and
        // selects the tab that matches the section under the title bar.
        dataBinding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                Timber.tag("Even").d("当前position=${firstVisibleItemPosition}")

                // While position 0 is first, the banner's y in the window, which is negative once
                // scrolled up, drives the title alpha. If the view is not found, the height is
                // null and setTitleAlpha changes nothing.
                if (firstVisibleItemPosition == 0) {
                    val view = layoutManager.findViewByPosition(firstVisibleItemPosition)
                    val array = IntArray(2)
                    view?.getLocationInWindow(array)
                    setTitleAlpha(array[1], view?.measuredHeight)

                } else {
                    // Past the banner, the bar is made opaque only once; the alpha check stops the
                    // work from repeating on every scroll event.
                    if (dataBinding.llTitle.background.mutate().alpha != 255) {
                        //标题栏完全不透明
                        setTitleOpaque()
                    }
                }
                // Position of the last image: 4 plus one per picture, so 3 pictures give 7. With
                // the web view present it becomes 8, which is the web view's own position.
                val tempSize = (viewModel.bannerPics.value ?: mutableListOf()).size + 4
                val offsetPosition = if (headerItems.size > 1) {
                    tempSize + 1
                } else tempSize

                // A section counts as reached when the next item's top passes above the status bar
                // plus the 44dp title bar; until then the previous tab stays selected. The return
                // leaves onScrolled and skips the fallback select.
                when {
                    // Positions 0 and 1 are the banner and info beans.
                    firstVisibleItemPosition < 2 -> {
                        //商品
                        dataBinding.tabTitle.getTabAt(0)?.select()
                    }
                    // At the dialog bean, the venue tab is chosen once the room bean below it has
                    // moved under the title bar.
                    firstVisibleItemPosition == 2 -> {
                        //会场
                        layoutManager.findViewByPosition(firstVisibleItemPosition + 1)?.let {
                            if (it.top < DensityUtils.getStatusBarHeight(this@NGoodsDetailActivity) +
                                DensityUtils.dp2px(44f)
                            ) {
                                dataBinding.tabTitle.getTabAt(1)?.select()
                                return
                            }
                        }
                        dataBinding.tabTitle.getTabAt(0)?.select()
                    }
                    // At the room bean, the details tab is chosen once the first remind bean has
                    // moved under the title bar.
                    firstVisibleItemPosition == 3 -> {
                        //详情
                        layoutManager.findViewByPosition(firstVisibleItemPosition + 1)?.let {
                            if (it.top < DensityUtils.getStatusBarHeight(this@NGoodsDetailActivity) +
                                DensityUtils.dp2px(44f)
                            ) {
                                dataBinding.tabTitle.getTabAt(2)?.select()
                                return
                            }
                        }
                        dataBinding.tabTitle.getTabAt(1)?.select()
                    }
                    // Between the first remind bean and offsetPosition lie the detail images.
                    firstVisibleItemPosition < offsetPosition -> {
                        //详情
                        dataBinding.tabTitle.getTabAt(2)?.select()
                    }
                    // At offsetPosition, the recommend tab is chosen once the item below it has
                    // moved under the title bar. With 3 pictures and a web view, that item is the
                    // title at position 9.
                    firstVisibleItemPosition == offsetPosition -> {
                        layoutManager.findViewByPosition(firstVisibleItemPosition + 1)?.let {
                            if (it.top < DensityUtils.getStatusBarHeight(this@NGoodsDetailActivity) +
                                DensityUtils.dp2px(44f)
                            ) {
                                dataBinding.tabTitle.getTabAt(3)?.select()
                                return
                            }
                        }
                        dataBinding.tabTitle.getTabAt(2)?.select()
                    }
                    else -> {
                        //推荐
                        dataBinding.tabTitle.getTabAt(3)?.select()
                    }
                }
            }
        })

        initTitleBar()


        // One listener, held by the view model and dispatched by view id, serves the clickable
        // views of every section, so a new clickable id needs a branch here.
        viewModel.clickEvent.set(View.OnClickListener {
            when (it.id) {
                R.id.addCart -> {
                    //加入购物车
                    showSpecDialog(SpecDialog.ConfirmType.AddToCart)
                }
                R.id.back_top -> {
                    //返回顶部
                    dataBinding.recyclerView.smoothScrollToPosition(0)
                }
                // Three different views open the same venue page for this group.
                R.id.clRoom,
                R.id.home_title,
                R.id.viewPhoto -> {
                    //进入会场
                    Navigator.toVenue(
                        this,
                        intent.getStringExtra("goodsGroupId") ?: "",
                        UserSession.getOId(),
                        intent.getIntExtra("actMorePromotionFlag", 0)
                    )

                }
                // Both buy entries open the spec dialog in BuyNow mode, and its confirmation ends
                // in calculatePrices.
                R.id.goBuy,
                R.id.llCouponBuy -> {
                    showSpecDialog(SpecDialog.ConfirmType.BuyNow)
                }
                // Loads the venue's detail image into the tapped view itself.
                R.id.ivGoodsDetail -> {
                    //加载大图
                    ImageBinder.load(
                        it,
                        ResourceUtils.fullUrl(viewModel.roomData.value?.goodsGroupGoodsList?.detailImage)
                    )
                }
                R.id.ivInfoShare,
                R.id.ivShare,
                R.id.tvInfoShare,
                R.id.viewShare -> {
                    //分享
                    showShareDialog()
                }
                R.id.ivMenu -> {
                    //弹出菜单
                    showMenuPopup(it)
                }
                R.id.ivNumCopy -> {
                    //复制商品编码
                    val clipboardManager = ClipboardUtils.getClipboardManager()
                    // Copies the goods number, or an empty string when none is loaded.
                    ClipboardUtils.copyText(clipboardManager, viewModel.goodsInfoShowBean.goodsNumber ?: "")
                }
                R.id.iv_back -> {
                    finish()
                }
                // A venue discount id takes priority: with one, the full-discount page opens with
                // that id. Otherwise a promotion id opens the promotion page. With neither,
                // nothing happens.
                R.id.llGetAct -> {
                    //进入活动页面
                    val detailDataKey = viewModel.detailData.value?.goodsGroup?.actDiscount?.actDiscountId
                    val detailDataValue = viewModel.detailData.value?.actMorePromotion?.promotionId
                    if (!detailDataKey.isNullOrEmpty()) {
                        //满减
                        RouterClient.start(
                            "/OnSale/fullDiscountActivity", bundleOf(
                                Pair("act_discount_id", detailDataKey)
                            )
                        )
                    } else if (!detailDataValue.isNullOrEmpty()) {
                        RouterClient.start("/OnSale/MorePromotionActivity")
                    }

                }
                R.id.llGetCoupon -> {
                    GetCouponDialogFragment
                        .newInstance(
                            intent.getStringExtra("goodsGroupId") ?: ""
                        )
                        .showOn(this)
                }
                R.id.llHome -> {
                    //首页
                    MainActivity.start(this, MainActivity.Tab.Home)
                }
                R.id.llMine -> {
                    //我的
                    MainActivity.start(this, MainActivity.Tab.Mine)
                }
                // Requests the next recommendation page with the stored version and the load-more
                // flag set.
                R.id.llMore -> {
                    //加载更多推荐
                    viewModel.loadRecommend(version, true)
                }
                R.id.llSend -> {
                    //发货说明
                    showShippingRemind()
                }
                R.id.llService -> {
                    //保障服务
                    showServiceRemind()
                }
                R.id.shopping_cart_icon -> {
                    //购物车
                    RouterClient.start("/Shopcart/ShopcartActivity")
                }
                R.id.spec_title -> {
                    showSpecDialog(SpecDialog.ConfirmType.Normal)
                }
            }

        })
        // The title bar's icons are bound views the binding gives no listener: they take the page's one.
        listOf(dataBinding.ivBack, dataBinding.ivShare, dataBinding.ivMenu).forEach { it.setOnClickListener(viewModel.clickEvent.get()) }
        // A banner tap opens the image browser on the tapped picture, with all banner URLs and
        // sharing enabled. The cast requires bannerPics to hold an ArrayList.
        viewModel.bannerClick.set(object : OnBannerListener<String> {
            override fun OnBannerClick(data: String?, position: Int) {
                val mUrls = viewModel.bannerPics.value as ArrayList<String>
                //预览的查看大图界面
                val bundle = Bundle()
                bundle.putStringArrayList("imageUrls", mUrls)
                bundle.putInt("curPosition", position)
                bundle.putBoolean("showShare", true)
                RouterClient.start("/PhoneBrowser/PhoneBrowserActivity", bundle)
            }
        })

        // Every non-Success state is treated as an Error. The two codes listed show an empty state
        // whose button returns home; any other code shows a no-network state whose retry reruns
        // onViewReady. Both states draw their own title, pushed below the status bar.
        viewModel.detailState.observe(
            this, Observer {
                if (it !is Resource.Success) {
                    val code = (it as Resource.Error).code
                    if (code != 40113 && code != 40124) {
                        stateView().withTitle(
                            "商品详情",
                            BaseApplication.getResColor(R.color.base_background),
                            positionListener = { tv ->
                                tv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                    topMargin = StatusBarUtils.getStatusBarHeight(this@NGoodsDetailActivity)
                                }
                            },
                            backListener = {
                                finish()
                            }
                        ).showNoNetwork {
                            //重新请求
                            onViewReady()
                        }
                    } else {
                        stateView().withTitle(
                            "商品详情",
                            BaseApplication.getResColor(R.color.base_background),
                            positionListener = { tv ->
                                tv.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                    topMargin = StatusBarUtils.getStatusBarHeight(this@NGoodsDetailActivity)
                                }
                            },
                            backListener = {
                                finish()
                            }
                        ).showEmpty(
                            message = "商品不见了", buttonText = "返回首页"
                        ) {
                            MainActivity.start(this, MainActivity.Tab.Home)
                        }
                    }
                } else {
                    // On success, the state view gives way to the real content.
                    stateView().showContent()
                }


            })
        // Observers are attached last, after the beans they notify exist.
        observeViewModel()
    }

    /**
     * Runs on an EventBus event tagged closeGetCouponDialog. It refreshes coupons only when the
     * goods have neither an any-N promotion nor a venue discount, the same condition under which
     * calculatePrices uses coupons.
     */
    @Subscriber(tag = "closeGetCouponDialog")
    private fun getCoupon(closed: Boolean) {
        if (viewModel.detailData.value?.actMorePromotion == null) {
            if (viewModel.detailData.value?.goodsGroup?.actDiscount == null) {
                viewModel.requestCoupon(intent.getStringExtra("goodsGroupId"), UserSession.getOId())
            }
        }
    }

    /**
     * 显示保障服务
     */
    private fun showServiceRemind() {
        // Builds the service sheet: a return-policy entry first, then two fixed entries.
        val reminds = mutableListOf<GoodsDetailRemindBean>()
        val returnRemind = GoodsDetailRemindBean()
        returnRemind.jump = true
        val detail = viewModel.detailData.value
        // Only returnFlag 0 means 7-day returns are supported, and only that entry gets the
        // highlight colour. Any other value, or no detail loaded yet, shows the not-supported
        // text.
        if (detail?.organizationGoods?.returnFlag == 0) {
            returnRemind.title = "7天无理由退货"
            returnRemind.content = "支持7天无理由退货，售后无忧"
            returnRemind.titleColor = ColorUtils.getColor(R.color.colorFF445E)
        } else {
            returnRemind.title = "不支持7天无理由退货"
            returnRemind.content = "该商品不支持7天无理由退货"
        }

        reminds.add(returnRemind)
        reminds.add(
            GoodsDetailRemindBean(
                title = "优选好货",
                content = "示例商城商务团队覆盖中国互联网最核心货源地，精心挑选优质好货、场场有折扣"
            )
        )
        reminds.add(
            GoodsDetailRemindBean(
                title = "品质保障",
                content = "示例商城拥有专业的品质团队，保证品牌正规授权、产品送样质检，确保正品"
            )
        )



        RemindFragment.newInstance("保障服务", reminds).show(this)
    }

    /**
     * 显示发货说明
     */
    private fun showShippingRemind() {
        val reminds = ArrayList<GoodsDetailRemindBean>()
        // The free-shipping entry appears only when isFreePrice is set. The shipping note always
        // follows, and it is empty when sendRemind is null.
        if (viewModel.goodsDialogShowBean.isFreePrice) {
            reminds.add(
                GoodsDetailRemindBean(
                    title = "包邮",
                    content = "该商品已免邮费"
                )
            )
        }
        val bean = GoodsDetailRemindBean(
            title = "发货说明",
            content = viewModel.goodsDialogShowBean.sendRemind
                ?: ""
        )
        reminds.add(bean)
        RemindFragment.newInstance("发货", reminds).show(this)
    }

    /**
     * Receives the spec dialog's confirmation. AddToCart adds the item and then refreshes the cart
     * badge, BuyNow goes to calculatePrices, and Normal only records the choice.
     */
    private val specChosen = object : SpecDialog.OnPurchaseListener {
        override fun onPurchase(
            sku: SpecSelector,
            confirmType: SpecDialog.ConfirmType,
            bean: CanCouponBean?,
            isHaveAct: Boolean
        ) {
            when (confirmType) {
                // The cart count is refreshed in the callback that runs after the add, and the new
                // count is posted to cartCount.
                SpecDialog.ConfirmType.AddToCart -> {
                    //加入购物车
                    viewModel.addCart(
                        sku,
                        intent.getStringExtra("goodsGroupId") ?: "",
                        UserSession.getOId()
                    ) {
                        //加入购物车后刷新购物车数量
                        ShopCartCountUtils.refreshCount { count ->
                            viewModel.cartCount.postValue(CarCountBean(count))
                        }
                    }
                }
                SpecDialog.ConfirmType.BuyNow -> {
                    //立即购买
                    calculatePrices(sku, bean, isHaveAct)
                }
                SpecDialog.ConfirmType.Normal -> {
                    // Normal mode keeps only GoodsSpec selections. It stores the spec, shows its
                    // name and value, replaces the shown price with the spec's single price, and
                    // copies the count and price into the coupon request.
                    if (sku is GoodsSpec) {

                        selectedSku = sku
                        viewModel.goodsDialogShowBean.specTip =
                            sku.specName + "，" + sku.specValue

                        viewModel.goodsDialogShowBean.specTipRemind =
                            if (viewModel.goodsDialogShowBean.specTip == "请选择规格") "选择" else "已选"
                        viewModel.goodsInfoShowBean.realPrice = sku.price.toString()
                        viewModel.goodsInfoShowBean.marketPrice = sku.marketPrice.toString()
                        viewModel.goodsInfoShowBean.ifMultiplePrice = false
                        viewModel.goodsInfoShowData.postValue(viewModel.goodsInfoShowBean)
                        viewModel.goodsDialogShowData.postValue(viewModel.goodsDialogShowBean)
                        viewModel.calculateRequest.buyCount = sku.buyCount
                        viewModel.calculateRequest.goodsSpecPrice = sku.price.toString()
                        // Coupons are queried again for the new price only when the dialog reports
                        // no activity, matching the coupon-only branch of calculatePrices.
                        if (!isHaveAct) {
                            viewModel.requestCanCoupon(viewModel.calculateRequest)
                        }
                    }

                }
                else -> {
                }
            }
        }
    }

    /**
     * Opens the spec dialog in the given mode. Nothing opens until specList is loaded.
     */
    private fun showSpecDialog(type: SpecDialog.ConfirmType) {

        // Combines the two limits, treating -1 and 0 as absent. actLimitNum 5 with limitNum 3
        // gives 3; only actLimitNum 5 gives 5; only limitNum 3 gives 3; neither gives 0.
        val priceStart = viewModel.detailData.value?.actLimitNum ?: -1
        val priceEnd = viewModel.organizationGoodsLiveData.value?.limitNum ?: 0
        val price = if (priceStart != -1 && priceEnd != 0) {
            priceEnd.coerceAtMost(priceStart)
        } else if (priceStart != -1 && priceEnd == 0) {
            priceStart
        } else if (priceStart == -1 && priceEnd != 0) {
            priceEnd
        } else {
            0
        }
        // The dialog's image is the first banner picture, or empty when there are none, and
        // selectedSku's spec id is passed along as the current spec.
        viewModel.specList?.let {
            SpecDialog.newInstance(
                it,
                if (viewModel.bannerPics.value.isNullOrEmpty()) "" else viewModel.bannerPics.value?.get(0),
                price,
                type,
                selectedSku?.specId,
                intent.getStringExtra("goodsGroupId") ?: "",
                viewModel.goodsInfoShowBean.actResShow,
                specChosen
            ).showOn(this)
        }


    }

    /**
     * Chooses one pricing path for a BuyNow confirmation: coupon when there is neither a venue
     * discount nor a promotion, otherwise discount when there is no promotion, otherwise
     * promotion. The coupon path with a coupon stops after receiveCoupon; every other path ends in
     * navigateToConfirm.
     */
    private fun calculatePrices(
        sku: SpecSelector,
        canCoupon: CanCouponBean?,
        isHaveAct: Boolean
    ) {

        //任选活动的件数限制
        val promotion = viewModel.detailData.value?.actMorePromotion
        // An any-N promotion caps one checkout at pieceCount items. For example, buying 4 of a
        // 3-piece offer shows this dialog and stops.
        if (promotion != null && sku.buyCount > promotion.pieceCount
        ) {
            ConfirmDialog2(
                this, "提示", "参与任选${promotion.pieceCount}件${promotion.promotionPrice}元活" +
                        "动的商品一次只能结算${promotion.pieceCount}件", "知道啦"
            ).show()
            return
        }
        //没有会场折扣和任选活动时，按优惠券计算
        if (viewModel.detailData.value?.goodsGroup?.actDiscount?.actDiscountId == null &&
            viewModel.detailData.value?.actMorePromotion?.promotionId == null
        ) {
            // Without an applicable coupon, the order goes straight to confirmation. It is marked
            // as able to use coupons only when the dialog reported no activity.
            if (canCoupon == null) {
                couponDiscount = 0.0
                couponId = 0
                navigateToConfirm(sku, 0.0, 0.0, !isHaveAct)
                return
            }
            // The coupon saving and the spec are stored in fields before the coupon is claimed,
            // because navigateToConfirm reads them later from there.
            couponDiscount = sku.price * sku.buyCount - canCoupon.postCouponPriceCount
            selectedSku = sku
            viewModel.receiveCoupon(listOf(canCoupon.yxCouponId.toInt()))
            return
        }
        // Venue discount path. The rules arrive as a comma-separated list of key:value pairs and
        // are read in order, so the thresholds must ascend for the early breaks to keep the
        // highest threshold reached.
        if (viewModel.detailData.value?.actMorePromotion?.promotionId == null) {
            promotionPrice = 0.0
            discountPrice = 0.0
            //会场折扣
            val discount = viewModel.detailData.value?.goodsGroup?.actDiscount?.discountRule?.split(",")
            // discountRule is asserted non-null here.
            val discountRules = parseDiscountRules(discount!!.toTypedArray())
            // The spec subtotal, for example 3 × 50.0 = 150.0, which the amount thresholds are
            // compared against.
            val specSelectorPrice = sku.price * sku.buyCount
            for ((key, value) in discountRules) {
                val discountType = viewModel.detailData.value?.goodsGroup?.actDiscount?.discountType
                // Type 1 is an amount threshold with a fixed saving. Rules 100:10,200:30 give 10
                // for a 150.0 subtotal, 30 for 250.0, and 0 below 100.
                if (discountType == 1) {
                    if (specSelectorPrice < key.toDouble()) {
                        break
                    }
                    discountPrice = value.toDouble()
                } else if (discountType == 2) {
                    // Type 2 is an item-count threshold with a fixed saving. For example, 2:5,4:15
                    // gives 5 for 3 items.
                    if (sku.buyCount >= key.toDouble()) {
                        discountPrice = value.toDouble()
                        continue
                    }
                    break
                } else if (discountType == 3) {
                    // Type 3 is an amount threshold with a rate in tenths: 100:9 on a 200.0
                    // subtotal saves 200 − 0.9 × 200 = 20.0. The inner loop runs over all rules,
                    // so each outer pass gives the same result.
                    for ((itemKey, itemValue) in discountRules) {
                        if (specSelectorPrice < itemKey.toDouble()) {
                            break
                        }
                        discountPrice =
                            specSelectorPrice - itemValue.toDouble() / 10 * specSelectorPrice
                    }
                } else if (discountType == 4) {
                    // Type 4 is an item-count threshold with a rate in tenths: 2:8 for 3 items at
                    // 50.0 saves 150 − 0.8 × 150 = 30.0.
                    if (sku.buyCount >= key.toDouble()) {
                        discountPrice =
                            specSelectorPrice - value.toDouble() / 10 * specSelectorPrice
                        continue
                    }
                    break
                }
            }
        } else {
            // Promotion path. The discount saving is cleared, and promotionPrice holds the saving
            // compared with buying at the spec price.
            discountPrice = 0.0
            //任选活动
            val specSelectorPrice = sku.price * sku.buyCount
            var reduce = 0.0
            // When pieceCount is reached, the bundle price is subtracted. For example, 3 × 40.0
            // with promotionPrice 99 gives 21.0. Below pieceCount there is no saving. The early
            // return above already rejects counts beyond pieceCount.
            if (sku.buyCount >= (viewModel.detailData.value?.actMorePromotion?.pieceCount ?: 0)) {
                // actMorePromotion is non-null here, since this branch is only reached when its
                // promotionId is present.
                reduce = viewModel.detailData.value?.actMorePromotion!!.promotionPrice
            }
            // A zero or negative bundle price leaves the saving at 0.0.
            promotionPrice = if (reduce > 0) specSelectorPrice - reduce else 0.0
        }

        // The discount and promotion paths pass false for coupon use.
        navigateToConfirm(sku, promotionPrice, discountPrice, false)
    }

    //解析折扣规则映射
    private fun parseDiscountRules(discountRules: Array<String>): Map<String, String> {
        // Entries without a colon are skipped, and only the first two colon-separated parts of an
        // entry are used. For a repeated key the later value wins, while toMap keeps first-seen
        // order, which the threshold loops rely on.
        return discountRules.filter { it.contains(":") }.map { rule ->
            val (key, value) = rule.split(":")
            key to value
        }.toMap()
    }

    //跳转到订单确认页面
    private fun navigateToConfirm(
        sku: SpecSelector,
        actMorePromotionPrice: Double,
        actDiscountPrice: Double,
        haveCoupon: Boolean
    ) {
        // Builds a confirmation with one goods line and one order, then opens the confirm page.
        // sku must be a GoodsSpec and organizationGoodsLiveData must be loaded, since both are
        // forced.
        val orderList = mutableListOf<Order>()
        val orderGoodsList = mutableListOf<OrderGoods>()
        val spec = sku as GoodsSpec
        // 订单商品详情
        val orderGoods = OrderGoods(
            "",
            viewModel.organizationGoodsLiveData.value!!.goodsId,
            viewModel.organizationGoodsLiveData.value!!.goodsName,
            sku.specId,
            sku.price,
            sku.buyCount,
            spec.specName,
            spec.specValue,
            if (viewModel.detailData.value?.images.isNullOrEmpty())
                "" else {
                ResourceUtils.fullUrl(viewModel.detailData.value?.images!![0].url)
            },
            0.0
        )
        orderGoodsList.add(orderGoods)

        // 会员卡
        val goods = viewModel.organizationGoodsLiveData.value
        // Only goods with returnFlag 0 carry an EquityCard on the order; all others carry null.
        val equityCard: EquityCard? = if (goods != null && goods.returnFlag == 0) {
            EquityCard("", 0.0, "", -1, null)
        } else null
        // 创建订单
        val order = Order(
            viewModel.detailData.value?.organizationGoods?.marketId,
            viewModel.detailData.value?.organizationGoods?.yxMallId,
            viewModel.detailData.value?.organizationGoods?.mallName,
            couponDiscount,
            "",
            null,
            sku.price * sku.buyCount,
            sku.buyCount,
            intent.getStringExtra("goodsGroupId") ?: "",
            viewModel.detailData.value?.goodsGroup?.actDiscount?.actDiscountId,
            viewModel.detailData.value?.actMorePromotion?.promotionId,
            orderGoodsList,
            viewModel.detailData.value?.goodsGroup?.groupShowId,
            "",
            "",
            couponId.toString(),
            0.0,
            equityCard,
            isCanUserCoupon = haveCoupon,
            shopId = viewModel.detailData.value?.shop?.shopId
        )
        // The order takes couponDiscount and couponId from the fields, so it carries whatever the
        // last calculatePrices or couponReceived run left in them.
        orderList.add(order)
        // 订单确认信息
        val orderConfirm = OrderConfirmBean(
            orderList,
            actDiscountPrice,
            actMorePromotionPrice,
            sku.buyCount,
            sku.price * sku.buyCount,
            1
        )

        // The confirmation bean travels as a bundle extra, so it must be a type that Bundle can
        // hold.
        RouterClient.start(
            "/Shopcart/ShopCartConfirmActivity", bundleOf(
                Pair("orderConfirmBean", orderConfirm)
            )
        )
    }

    //标题栏避开状态栏
    private fun initTitleBar() {
        // Pushes the custom title bar below the status bar, which inflateContent made transparent.
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        dataBinding.llTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = statusBarHeight
        }
    }

    /**
     * Scrolls so the target's top sits below the status bar plus 32dp, under the title bar,
     * instead of at the very top of the list.
     */
    private fun scrollToItem(position: Int) {

        val linearLayoutManager = dataBinding.recyclerView.layoutManager as LinearLayoutManager

        linearLayoutManager.scrollToPositionWithOffset(
            position,
            (StatusBarUtils.getStatusBarHeight(this) + DensityUtils.dp2px(32.toFloat()))
                .toInt()
        )
    }


    /**
     * Fades the title bar in as the banner scrolls up: alpha is the scrolled distance divided by
     * two thirds of the banner height. For a 900px banner scrolled 300px, alpha is 0.5, so the
     * bar, the status bar and the round icon backgrounds each get 127.
     */
    private fun setTitleAlpha(y: Int?, height: Int?) {
        // Nothing changes when the banner view was not found.
        if (y != null && height != null) {
            val abs = abs(y)
            val alpha = abs * 1.0f / (height.times(2).div(3))
            // From two thirds of the banner height onward, for example 600px of 900, the bar is
            // fully opaque.
            if (abs >= height.times(2).div(3)) {
                setTitleOpaque()
            } else {
                StatusBarUtils.setStatusBarColor(
                    this,
                    Color.argb(
                        (alpha * 255).toInt(), 240, 240,
                        240
                    )
                )
                dataBinding.llTitle.background.mutate().alpha = (alpha * 255).toInt()
                dataBinding.ivBack.background.mutate().alpha = ((1 - alpha) * 255).toInt()
                dataBinding.ivShare.background.mutate().alpha = ((1 - alpha) * 255).toInt()
                dataBinding.ivMenu.background.mutate().alpha = ((1 - alpha) * 255).toInt()
                // The icons stay white while the bar is still partly transparent, and the tabs
                // show only after more than 50px of scrolling.
                dataBinding.ivBack.setColorFilter(Color.WHITE)
                dataBinding.ivShare.setColorFilter(Color.WHITE)
                dataBinding.ivMenu.setColorFilter(Color.WHITE)
                viewModel.titleOpaque.postValue(false)
                if (abs > 50) {
                    dataBinding.tabTitle.visibility = View.VISIBLE
                } else {
                    dataBinding.tabTitle.visibility = View.INVISIBLE
                }
            }
        }


    }

    /**
     * Final state of the title bar: opaque background and status bar, transparent icon
     * backgrounds, black icons and visible tabs. titleOpaque is posted true here and false in
     * setTitleAlpha.
     */
    private fun setTitleOpaque() {
        StatusBarUtils.setStatusBarColor(
            this,
            ContextCompat.getColor(this, R.color.colorF0F0F0)
        )
        dataBinding.llTitle.background.mutate().alpha = 255
        dataBinding.ivBack.background.mutate().alpha = 0
        dataBinding.ivShare.background.mutate().alpha = 0
        dataBinding.ivMenu.background.mutate().alpha = 0
        dataBinding.ivBack.setColorFilter(Color.BLACK)
        dataBinding.ivShare.setColorFilter(Color.BLACK)
        dataBinding.ivMenu.setColorFilter(Color.BLACK)

        viewModel.titleOpaque.postValue(true)
        dataBinding.tabTitle.visibility = View.VISIBLE
    }


    //右上角菜单弹窗
    private fun showMenuPopup(view: View) {
        val inflater = LayoutInflater.from(this)
        // The popup binds its own layout to the same view model, using the variable id the
        // activity passes to its base class, with the activity as lifecycle owner so its LiveData
        // bindings update.
        val binding = DataBindingUtil.bind<GoodsDetailActionBinding>(
            inflater.inflate(R.layout.item_goods_detail_popup, null)
        )
        binding?.lifecycleOwner = this
        binding?.setVariable(32, viewModel)
        val popupWindow = PopupWindow(
            binding?.root, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.apply {
            isFocusable = true
            isOutsideTouchable = true
        }

        // The popup is focusable and outside-touchable. It is shown 50px to the left of the menu
        // icon and 8dp higher than directly below it.
        popupWindow.showAsDropDown(view, -50, -DensityUtils.dp2px(8f).toInt())
    }

    /**
     * Links each LiveData to the section it affects. Most updates rebind one bean through
     * notifyItem, and empty data removes a section bean, which shifts the positions that the tab
     * code counts.
     */
    private fun observeViewModel() {
        // Room data rebinds the room bean and, when a logo is present, loads it into the title bar
        // icon.
        viewModel.roomData.observe(this, Observer {
            bannerAdapter.notifyItem(mRoomBean)
            viewModel.roomData.value?.goodsGroupGoodsList?.logo?.let {
                ImageBinder.load(
                    dataBinding.homeIcon,
                    ResourceUtils.fullUrl(it)
                )
            }
        })
        // A room refresh only rebinds the room bean.
        viewModel.roomRefresh.observe(this, Observer {
            bannerAdapter.notifyItem(mRoomBean)
        })

        // The coupon row shows only when the list has at least one coupon, and the coupon names
        // are copied into the info bean.
        viewModel.couponList.observe(this, Observer {

            viewModel.goodsInfoShowBean.couponShow = ((it != null) && !it.list.isNullOrEmpty())
            viewModel.goodsInfoShowBean.couponName = it?.list?.map { coupon -> coupon.couponName }

            viewModel.goodsInfoShowData.postValue(viewModel.goodsInfoShowBean)

        })


        // An empty shop-know list removes its footer bean. Removing a bean that is already gone
        // changes nothing.
        viewModel.shopKnow.observe(this, Observer {

            if (it.isNullOrEmpty()) {
                footerItems.remove(mKnowBean)
            }
            footerAdapter.notifyDataSetChanged()
        })


        // Stores the version for the next page. An empty page removes the load-more bean, and a
        // non-empty one is handed to the recommend adapter.
        viewModel.recommendGoods.observe(this, Observer { listBean ->
            version = listBean.ver ?: ""
            if (listBean?.goodsGroupList.isNullOrEmpty()) {
                footerItems.remove(mMoreBean)
                footerAdapter.notifyDataSetChanged()
            }
            listBean?.goodsGroupList?.let { mContentAdapter.setData(it) }
        })

        // Banner pictures refresh both the banner bean and the detail image list, which is why the
        // tab code counts one image position per picture.
        viewModel.bannerPics.observe(this, Observer {

            bannerAdapter.notifyItem(mBannerBean)
            mImageAdapter.setData(it)


        })

        // An empty HTML body removes the web view bean, leaving one header item, which the
        // headerItems.size > 1 checks in the tab code detect.
        viewModel.goodsDetailHtml.observe(this, Observer {

            if (it.isNullOrEmpty()) {
                headerItems.remove(mWebViewBean)
            }
            headerAdapter.notifyDataSetChanged()
        })

        // Countdown values are copied into the shared info bean and reposted, so the
        // goodsInfoShowData observer rebinds the info section.
        viewModel.soonOver
            .observe(this, Observer {
                viewModel.goodsInfoShowBean.soonOver = it
                viewModel.goodsInfoShowData.postValue(viewModel.goodsInfoShowBean)
            })
        viewModel.soonProgress
            .observe(
                this, Observer {
                    viewModel.goodsInfoShowBean.soonProgress = it
                    viewModel.goodsInfoShowData.postValue(viewModel.goodsInfoShowBean)
                })
        // goodsInfoShowData is posted from several handlers, and each post rebinds only the info
        // bean.
        viewModel.goodsInfoShowData.observe(this, Observer {

            bannerAdapter.notifyItem(mInfoBean)
        })


        // Each goodsDialogShowData post rebinds only the dialog bean.
        viewModel.goodsDialogShowData.observe(this, Observer {
            bannerAdapter.notifyItem(mDialogBean)
        })
        //是否领券 会改变领券状态
        viewModel.couponReceived.observe(this, Observer {

            // A claimed coupon sets couponId to the first coupon in couponAndBuy, or to 0 if there
            // is none. An unclaimed one sets couponId to -1 and drops the coupon saving.
            if (it) {
                val couponInfoList = viewModel.couponAndBuy.value?.couponInfoList
                couponId = if (!couponInfoList.isNullOrEmpty()) {
                    couponInfoList.first().couponId ?: 0
                } else 0

            } else {
                couponId = -1
                couponDiscount = 0.0
            }
            // Confirmation continues here after receiveCoupon in calculatePrices, with the spec
            // that calculatePrices kept in selectedSku.
            // Activity prices are passed as 0.0 because this path only runs without a discount or
            // a promotion.
            selectedSku?.let { sku ->
                navigateToConfirm(sku, 0.0, 0.0, true)
            }

        })
        // Each new poster path is loaded as a bitmap and saved as an image.
        viewModel.posterPath.observe(this, Observer {

            loadBitmap(it.nonNull())

        })
    }

    private fun loadBitmap(codePath: String) {

        val builder = Glide.with(this).asBitmap()
        builder.load(codePath)
        builder.into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap, transition: Transition<in Bitmap>?
            ) {
                // Only a failed save is reported; a successful one shows nothing here.
                if (!ImageSaveUtils.saveBitmap(this@NGoodsDetailActivity, resource)) {
                    ToastHelper.show("生成海报失败")
                }
            }
        })

    }


    /**
     * Registers for EventBus events, makes the status bar transparent and sets light mode, then
     * builds the content. initViews runs only after super.inflateContent and after any restored
     * dialogs have their listeners back.
     */
    override fun inflateContent(rootView: ViewGroup) {
        EventBus.getDefault().register(this)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setLightMode(this, true)
        super.inflateContent(rootView)
        // A spec or share dialog re-created with the activity comes back without its listener.
        (supportFragmentManager.findFragmentByTag(SpecDialog::class.java.toString()) as? SpecDialog)?.listener = specChosen
        (supportFragmentManager.findFragmentByTag("BaseDialog") as? BootomShareDialog)?.setOnShareListener(shareChosen)
        initViews()
    }


    /**
     * The page uses its own llTitle bar instead.
     */
    override fun hasTitleBar(): Boolean {
        return false
    }

    fun isFitsSystemWindows(): Boolean {
        return false
    }
}
