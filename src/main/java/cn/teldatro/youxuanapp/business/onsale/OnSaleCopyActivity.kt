/*
 * Shows one sale venue, picked by the goods_group_id intent extra, as a single RecyclerView built
 * from four beans: terms, coupons, the sort selector and the goods list. initView sets up
 * listeners, fills the row list and starts the ViewModel loads. initData observes the ViewModel's
 * LiveData and writes each result into the matching bean before notifying the adapter.
 * Pull-to-refresh, load-more, sort clicks, coupon claims and countdown end all call back into the
 * ViewModel, whose LiveData then drives those same observers. Sharing either hands a cover bitmap
 * to RouteUtils as a mini program share, or requests a poster code image that is then saved
 * locally.
 */
package cn.teldatro.youxuanapp.business.onsale

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.core.databind.BaseBindActivity
import cn.teldatro.core.user.UserManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.onsale.adapter.OnSaleItemAdapter
import cn.teldatro.youxuanapp.business.onsale.dialog.BootomShareDialog
import cn.teldatro.youxuanapp.business.onsale.network.data.Goods
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodsGroupBean
import cn.teldatro.youxuanapp.business.onsale.network.data.PosterShareBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ReceiveCouponListBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ItemCouponBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ItemGoodsGroupBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ItemGoodsListBean
import cn.teldatro.youxuanapp.business.onsale.network.data.ItemTermsBean
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.beans.Image
import cn.teldatro.youxuanapp.common.utils.CodePathUtils
import cn.teldatro.youxuanapp.common.utils.ImageLoader2
import cn.teldatro.youxuanapp.common.utils.ImageSaveUtils
import cn.teldatro.youxuanapp.common.utils.ViewUtils
import cn.teldatro.youxuanapp.common.utils.ToastUtils
import cn.teldatro.youxuanapp.common.utils.UrlUtils
import cn.teldatro.youxuanapp.common.utils.RouteUtils
import cn.teldatro.youxuanapp.common.widget.ConditionBlackView
import cn.teldatro.youxuanapp.common.widget.ConditionWhiteView
import cn.teldatro.youxuanapp.common.widget.FloatShopCarView
import cn.teldatro.youxuanapp.common.widget.ShopOwnerView
import cn.teldatro.youxuanapp.databinding.OnSaleCopyBinding
import cn.teldatro.youxuanapp.image.callback.BitmapCallback
import cn.teldatro.youxuanapp.image.callback.ShareImageCallback

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.eltalor.commonrv.adapter.BaseListPagerAdapter
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import java.net.URLEncoder

/**
 * Implements the callback interfaces of the refresh layout, both condition views, the item
 * adapter, the shop owner bar, the share dialog and the floating cart, so all of those widgets
 * report back to this one activity.
 */
class OnSaleCopyActivity : BaseBindActivity<OnSaleViewModel, OnSaleCopyBinding>(R.layout.activity_on_sale_copy, 8), OnRefreshListener,
    OnLoadMoreListener, ConditionWhiteView.OnConditionWhiteListener,
    ConditionBlackView.OnConditionBlackListener, OnSaleItemAdapter.OnItemClickListener, ShopOwnerView.OnShopOwnerViewListener,
    BootomShareDialog.OnShareItemListener, FloatShopCarView.OnFloatShopCarListener {


    companion object

    /**
     * Lazily read from the intent on first access, which is the loadGoodsGroup call in initView;
     * every ViewModel request and share path below reuses this value.
     */
    private val goodsGorupId: String by lazy { intent.getStringExtra("goods_group_id") }


    /**
     * Assigned in initView and used by every observer in initData, so it has to exist before any
     * LiveData delivers a value.
     */
    private lateinit var mContentAdapter: BaseListPagerAdapter


    private var shareDialog: BootomShareDialog? = null


    /**
     * The scroll listener indexes this list with RecyclerView positions, so the order of adds in
     * initView decides which row each position means.
     */
    private var mItemLists: MutableList<BaseListPagerBean> = ArrayList()

    /**
     * 第一部分--- 条款
     */
    private var termBean: ItemTermsBean = ItemTermsBean()

    /**
     * 第二部分--- 优惠券
     */
    private var couponBean: ItemCouponBean = ItemCouponBean(arrayListOf())

    /**
     * 第四部分--- 商品列表
     */
    private var goodListBean: ItemGoodsListBean = ItemGoodsListBean(arrayListOf(), true)

    /**
     * 第三部分--- 分类选择
     */
    private var groupBean: ItemGoodsGroupBean = ItemGoodsGroupBean()



    /**
     * 生成二维码图片路径，并保存本地，得到海报图片
     */
    private fun saveSharePath(codePath: String?) {

        // codePath may be null when the poster response carried no code path, because the observer
        // passes null through unchanged.
        var glideRequest = Glide.with(this)
            .asBitmap()
            .load(codePath)

        glideRequest.into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {

                // savePoster reports its outcome as a Boolean; only a false result is shown to the
                // user, and success stays silent here.
                val suc = ImageSaveUtils.savePoster(this@OnSaleCopyActivity, bitmap)

                if (!suc){
                    ToastUtils.show("生成海报失败")
                }

            }
        })




    }

    /**
     * 初始化UI的地方
     */
    override fun initView(rootView: ViewGroup) {
        super.initView(rootView)

        ViewUtils.setTranslucentStatus(this)
        // Pairs with the translucent status bar above so the bar takes the page's red header
        // colour.
        ViewUtils.setStatusBarColor(this, Color.parseColor("#FF445E"))

        findViewById<SmartRefreshLayout>(R.id.smartRl).O(this)
        findViewById<SmartRefreshLayout>(R.id.smartRl).N(this)
        //返回按钮
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        //分享按钮
        findViewById<ImageView>(R.id.ivShare).setOnClickListener {
            showShareDialog()
        }

        // 加载专场数据
        mViewModel.loadGoodsGroup(goodsGorupId)

        // The adapter receives mItemLists before any beans are added, and the rows are appended to
        // that same list afterwards.
        mContentAdapter = BaseListPagerAdapter(mItemLists)
        val rvList = findViewById<RecyclerView>(R.id.rvContent)
        rvList.layoutManager = LinearLayoutManager(rvList.context)
        rvList.adapter = mContentAdapter
        // Row order becomes terms at 0, coupons at 1 and sort selector at 2, with the goods list
        // appended as row 3 once the listeners are set.
        mItemLists.add(termBean)
        mItemLists.add(couponBean)
        mItemLists.add(groupBean)

        mContentAdapter.c(groupBean)
        termBean.setListener(this)
        couponBean.setListener(this)
        findViewById<FloatShopCarView>(R.id.fsvCat).setmListener(this)
        findViewById<ConditionWhiteView>(R.id.WhiteCondition).setOnConditonWhiteListener(this)
        mItemLists.add(goodListBean)

        //分类选择
        groupBean.setListener(this)

        findViewById<RecyclerView>(R.id.rvContent).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                timber.log.Timber.d("the dy %d", dy)

                // The scroll handler reads only the first visible row. For example, if row 2 (the
                // sort selector) is at the top, the sticky white bar is hidden but the title and
                // floating views are shown; once row 3 reaches the top, the bar appears as well.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                //获取可视的第一个view
                val lastItemPosition = layoutManager.findFirstVisibleItemPosition()
                // A position of -1 means no row is visible, for instance while the list is empty;
                // the check avoids indexing the list with it.
                if (lastItemPosition >= 0 && mItemLists[lastItemPosition] is ItemGoodsListBean) {
                    findViewById<ViewGroup>(R.id.WhiteCondition)?.visibility = View.VISIBLE
                } else {
                    findViewById<ViewGroup>(R.id.WhiteCondition)?.visibility = View.GONE
                }
                // The title and floating views appear once the user has scrolled past the terms
                // and coupon rows.
                if (lastItemPosition >= 0 && (mItemLists[lastItemPosition] is ItemGoodsListBean || mItemLists[lastItemPosition] is ItemGoodsGroupBean)) {
                    findViewById<TextView>(R.id.tvTitle)?.text = "品牌特卖"
                    showAllFloatView(true)
                } else {
                    findViewById<TextView>(R.id.tvTitle)?.text = ""
                    showAllFloatView(false)
                }

            }
        })


        //完成页面的基本数据加载
        mViewModel.loadPageData()


    }

    private fun showAllFloatView(show: Boolean){
        findViewById<FloatShopCarView>(R.id.fsvCat)?.showFloatView(show)
    }


    /**
     * 观察ViewModel数据
     */
    override fun initData() {
        mViewModel.goodsGroupData.observe(this, object : Observer<GoodsGroupBean> {
            override fun onChanged(t: GoodsGroupBean) {
                // The terms row is refreshed on every delivery of venue data, including after
                // pull-to-refresh and countdown end.
                termBean.setGoodsGroupBean(t)
                mContentAdapter.c(termBean)
                // Coupons are fetched only when the venue has no actDiscount. Otherwise the coupon
                // row is emptied so that stale coupons from an earlier load do not stay visible.
                if (t.goodsGroup?.actDiscount == null) {
                    timber.log.Timber.d("没有满减活动，才能获取优惠券")
                    mViewModel.loadCouponList(goodsGorupId)
                } else {
                    timber.log.Timber.d("需要清空优惠券数据")
                    couponBean.couponList?.clear()
                    mContentAdapter.c(couponBean)
                }
                val groupWapS = t.groupWapS
                val goodsListWapS = t.goodsListWapS


                //当前时间戳
                val currentTimeStamp = System.currentTimeMillis()

                // With no endTime the goods list bean is left exactly as it was, and no goods
                // request is made.
                val endTime = t.goodsGroup?.endTime
                if (endTime != null) {
                    if (endTime < currentTimeStamp) {
                        timber.log.Timber.d("当前会场已结束")
                        goodListBean.goodsList?.clear()
                        goodListBean.setClosed(true)
                        goodListBean.setShowRecommend(false)
                        mContentAdapter.c(goodListBean)
                    } else {
                        // Goods are requested only when groupWapS and goodsListWapS both equal 1.
                        // Any other combination marks the list closed and empties it.
                        if (groupWapS == 1) {
                            timber.log.Timber.d("全局会场开启")

                            if (goodsListWapS == 1) {
                                timber.log.Timber.d("goodsListWap 2")
                                goodListBean.setClosed(false)
                                goodListBean.setShowRecommend(false)
                                // Passing false with offset 0 requests the first page; the goods
                                // observer then replaces the list instead of appending to it.
                                mViewModel.loadGoodsList(goodsGorupId, false, 0)
                            } else {
                                timber.log.Timber.d("会场已经关闭")
                                //没有这一关闭的逻辑。会影响后面的逻辑处理，商品列表数据就显示不出来了
                                t.goodsGroup.setEndTime(currentTimeStamp)

                                // The closed state clears the goods and also hides the
                                // recommendation section.
                                goodListBean.goodsList?.clear()
                                goodListBean.setClosed(true)
                                goodListBean.setShowRecommend(false)
                                mContentAdapter.c(goodListBean)
                            }

                        } else {
                            timber.log.Timber.d("会场未设置开启")

                            goodListBean.goodsList?.clear()
                            goodListBean.setClosed(true)
                            goodListBean.setShowRecommend(false)
                            mContentAdapter.c(goodListBean)
                        }

                        //如果活动未开始并且未设置关闭点，设置关闭点会影响后面的逻辑处理，这里恢复为 0
                        if (t.goodsGroup.startTime > currentTimeStamp && t.goodsGroup.endTime <= t.goodsGroup.startTime) {
                            // Worked example: startTime is now+1000 and goodsListWapS is 0. The
                            // branch above sets endTime to now, and now <= now+1000 holds, so
                            // endTime is reset to 0 here.
                            t.goodsGroup.setEndTime(0L)
                        }
                    }
                }


            }
        })

        mViewModel.couponListData.observe(this, object : Observer<ReceiveCouponListBean> {
            override fun onChanged(t: ReceiveCouponListBean) {

                timber.log.Timber.d("couponSize %d", t.couponList?.size)

                couponBean.setCouponList(t.couponList)
                // The coupon bean takes the server list as delivered, and the adapter is told to
                // redraw that row.
                mContentAdapter.c(couponBean)
            }
        })

        mViewModel.receiveCouponResult.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // A false result shows no message. On success the coupon list is reloaded so that
                // claimed coupons update their state.
                if (t) {
                    ToastUtils.show("领取优惠券成功")
                    //刷新列表
                    mViewModel.loadCouponList(goodsGorupId)
                }
            }
        })


        mViewModel.goodsListData.observe(this, object : Observer<List<Goods>> {
            override fun onChanged(t: List<Goods>) {

                timber.log.Timber.d("获取商品列表 %d", t.size)

                // mViewModel.offset decides the branch. At 0 the list is replaced, as after a
                // refresh or a sort change. Otherwise a non-empty page is appended, and an empty
                // page marks the end of the data.
                if (mViewModel.offset == 0) {
                    goodListBean.setGoodsList(t)
                    findViewById<SmartRefreshLayout>(R.id.smartRl).b()
                } else {
                    if (t.isNotEmpty()) {
                        //需要添加数据，不然不会触发手机滑动事件
                        goodListBean.goodsList?.addAll(t)
                        findViewById<SmartRefreshLayout>(R.id.smartRl).a(true)
                    } else {
                        findViewById<SmartRefreshLayout>(R.id.smartRl).y()
                    }
                }



                //是否要显示 精选好物
                goodListBean.setShowRecommend(false)
                // The goods row is redrawn after every delivery, whichever branch ran.
                mContentAdapter.c(goodListBean)
            }
        })


        mViewModel.posterShareData.observe(this, object : Observer<PosterShareBean> {
            override fun onChanged(t: PosterShareBean) {
                val codePath: String? = t.codePath

                timber.log.Timber.d("codePath %s", codePath)

                // A relative code path is expanded by CodePathUtils before loading; null stays
                // null.
                val finalPath = if (codePath != null) {
                    CodePathUtils.getFullPath(codePath)
                } else {
                    null
                }

                saveSharePath(finalPath)


            }
        })

        mViewModel.cartCountData.observe(this, object : Observer<CarCountBean> {
            override fun onChanged(t: CarCountBean) {
                // Only the floating cart badge is updated; nothing else on the page depends on the
                // cart count.
                findViewById<FloatShopCarView>(R.id.fsvCat)?.setCartCount(t.count)
                timber.log.Timber.d("购物车数量%d", t.count)
            }
        })


    }

    /**
     * 使用图片加载工具来加载图片
     */
    class PosterLoadCallback(private val title: String, private val link: String) :
        ShareImageCallback {
        /**
         * A nested class without inner holds no reference to the activity, so the asynchronous
         * image callbacks keep only the title and link. The share call passes an empty string as
         * its second argument.
         */
        override fun onImageLoaded(bean: Image) {
            ImageLoader2.getInstance().loadBitmap(UrlUtils.getImageUrl(bean.url), object : BitmapCallback {
                override fun onBitmapLoaded(bitmap: Bitmap) {
                    RouteUtils.getInstance().shareMiniProgram(title, "", link, bitmap)
                }
            })
        }
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog() {

        // Any dialog already held is passed through a2 before the reference is replaced, and a
        // fresh dialog is created on every call.
        if (shareDialog != null) {
            shareDialog!!.a2()
        }
        // 显示弹窗
        shareDialog = BootomShareDialog.newInstance()
        // The listener is set on each new instance, so onShareItemClick below receives the chosen
        // item.
        if (shareDialog != null) {
            shareDialog!!.setOnShareItemListener(this)
            shareDialog!!.r2(true)


            val fmn = supportFragmentManager
            shareDialog!!.showDialog(fmn)
        }
    }


    /**
     * 点击了分享中的某一项
     * 0 分享给好友，1 生成海报
     * @param position Int
     */

    override fun onShareItemClick(position: Int) {
        when (position) {
            //0 好友
            0 -> {
                // The oId of the logged-in user goes into the shared path.
                val userBean = UserManager.getInstance().loginBean
                val id = userBean?.oId!!

                // For example, oId abc and group g1 give
                // /pages/InPurchasing/detail?oId=abc&goodsGroupId=g1.
                val url = String.format(
                    "/pages/InPurchasing/detail?" + "oId=%s" + "&goodsGroupId=%s",
                    id,
                    goodsGorupId)

                timber.log.Timber.d("分享链接 %s", url)

                // Uses whatever venue data was last delivered; the value is null if none has
                // arrived yet.
                val value = mViewModel.goodsGroupData.value


                //分享标题：“【品牌名称】特卖专场”
                var title = "【" + value?.goodsGroup?.name + "】特卖专场"

                val imgUrl = value?.goodsGroup?.imgUrl
                // A null or empty venue image falls back to the configured share image, fetched
                // asynchronously through PosterLoadCallback, and the method returns early.
                if (imgUrl == null || imgUrl.isEmpty()) {
                    //没有专场图片时，获取配置的分享图片
                    ImageLoader2.getInstance().getShareImage("3", PosterLoadCallback(title, url))
                    return
                }

                val mImgUrl = UrlUtils.getImageUrl(imgUrl)

                val glideRequest = Glide.with(this)
                    .asBitmap()
                    .load(mImgUrl)

                // The bitmap is shared once Glide finishes decoding it, inside PosterGlideTarget.
                glideRequest.into(PosterGlideTarget(title, url))
            }
            //1 生成海报
            1 -> {
                timber.log.Timber.d("生成海报")
                // Only requests the poster. The result arrives through posterShareData, which
                // saves the image via saveSharePath.
                mViewModel.loadPosterShare(goodsGorupId)
            }

            else -> {
            }
        }


    }

    /**
     * 分享图片加载完成后进行分享
     */
    class PosterGlideTarget(private val title: String, private val url: String) :
        SimpleTarget<Bitmap>() {
        /**
         * Same share call as PosterLoadCallback, but with a bitmap Glide has already decoded from
         * the venue image.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            RouteUtils.getInstance().shareMiniProgram(title, "", url, resource)
        }
    }

    /**
     * 店主信息栏的点击
     */
    override fun onShoperViewClick(name: String?, mGoodsGroupBean: GoodsGroupBean?) {
        // The click is dispatched on the exact label text the bar passes in; any other label does
        // nothing.
        when (name) {
            "分享" -> {
                showShareDialog()
            }
            "店主信息" -> {
                val ids = mGoodsGroupBean?.goodsGroup?.brandId.toString()
                // The name and image URL are URL-encoded in UTF-8 so that they stay single query
                // values inside the mini program path.
                val brandName = URLEncoder.encode(mGoodsGroupBean?.goodsGroup?.name, "UTF-8")
                val isShowBrandIntroduce = mGoodsGroupBean?.goodsGroup?.isShowBrandIntroduce.toString()
                val brandImgUrl = mGoodsGroupBean?.goodsGroup?.brandImgUrl?.let { URLEncoder.encode(it, "UTF-8") }
                val path = String.format(
                    "/pages/brandSuggest/brandSuggest?showType=2&ids=%s&name=%s&isShowBrandIntroduce=%s&brandImgUrl=%s",
                    ids,
                    brandName,
                    isShowBrandIntroduce,
                    brandImgUrl)
                timber.log.Timber.d("品牌信息 %s", path)
                RouteUtils.getInstance().openMiniProgram(path)
            }
            "活动专区" -> {
                Toast.makeText(this, "活动专区", Toast.LENGTH_SHORT).show()
                // actDiscountId comes from the bean the shop owner bar passes in, not from the
                // ViewModel.
                val actDiscountId = mGoodsGroupBean?.goodsGroup?.actDiscount?.actDiscountId
                val oId = UserManager.getInstance().loginBean?.oId!!
                val path = String.format(
                    "/pages/actArea/actArea?actDiscountId=%s&oId=%s",
                    actDiscountId,
                    oId)
                timber.log.Timber.d("活动专区 %s", path)
                RouteUtils.getInstance().openMiniProgram(path)
            }
        }
    }

    //悬浮按钮点击
    override fun onClickFloting(position: Int) {

        // Button 1 opens the cart tab of MainActivity and closes this page, and button 2 scrolls
        // back to the top row. Other values are ignored.
        when (position) {
            1 -> {
                //返回商城去
                MainActivity.start(this, MainActivity.TabType.Cart)
                finish()
            }
            2 -> {
                findViewById<RecyclerView>(R.id.rvContent).scrollToPosition(0)
            }
        }

    }

    //下拉刷新
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Only the venue is reloaded here; its observer then decides again whether to request the
        // first goods page.
        mViewModel.loadGoodsGroup(goodsGorupId)
        //延时500毫秒收起刷新组件
        refreshLayout.d(500)

    }


    //    下一页，判断是否继续加载
    override fun onLoadMore(refreshLayout: RefreshLayout) {

        // The current item count is used as the next offset. With 20 goods loaded, the request
        // asks from offset 20, and a null list passes null.
        mViewModel.loadGoodsList(goodsGorupId, true, goodListBean.goodsList?.size)

    }

    //领取优惠券
    override fun onClickGet(yxCouponId: Int) {
        // The claim result comes back through receiveCouponResult, which reloads the coupons on
        // success.
        mViewModel.receiveCoupon(yxCouponId, goodsGorupId)
    }

    //倒计时结束后重新加载
    override fun onTimeFinish() {
        // Resets paging before reloading the venue, so the observer re-checks the end time and
        // reloads goods from the start.
        mViewModel.setPageIndex(0)
        mViewModel.loadGoodsGroup(goodsGorupId)
    }

    /**
     * 是否使用默认标题栏
     */
    override fun useDefaultTitleBar(): Boolean {
        // The page draws its own header with back and share buttons.
        return false
    }

    //吸顶的选择框点击后，刷新列表中的选择组件状态
    override fun onConditionWhiteClick(condition: Int, sort: Int) {

        // Maps the selection to a sort value: condition 1 gives 1, condition 2 gives 3 for sort -1
        // and 2 for sort 1, and condition 3 gives 5 for sort -1 and 4 for sort 1. Other sort
        // values leave sortType unchanged.
        if (condition != 1) {
            if (condition == 2) {
                if (sort == -1) {
                    mViewModel.sortType.m(3)
                } else if (sort == 1) {
                    mViewModel.sortType.m(2)
                }
            } else if (condition == 3) {
                if (sort == -1) {
                    mViewModel.sortType.m(5)
                } else if (sort == 1) {
                    mViewModel.sortType.m(4)
                }
            }
        } else {
            mViewModel.sortType.m(1)
        }


        // The first page is reloaded with offset 0 even when sortType was left unchanged.
        mViewModel.loadGoodsList(goodsGorupId, false, 0)

        // Copies the selection into the in-list selector so that both selectors show the same
        // state.
        groupBean.setCondition(condition, sort)
        mContentAdapter.c(groupBean)

    }

    //列表中的选择框点击后，刷新吸顶的选择框状态
    override fun onConditionClick(condition: Int, sort: Int) {


        if (condition != 1) {
            if (condition == 2) {
                if (sort == -1) {
                    mViewModel.sortType.m(3)
                } else if (sort == 1) {
                    mViewModel.sortType.m(2)
                }
            } else if (condition == 3) {
                if (sort == -1) {
                    mViewModel.sortType.m(5)
                } else if (sort == 1) {
                    mViewModel.sortType.m(4)
                }
            }
        } else {
            mViewModel.sortType.m(1)
        }


        // Same mapping and reload as onConditionWhiteClick, so a sort choice behaves the same from
        // either selector.
        mViewModel.loadGoodsList(goodsGorupId, false, 0)

        updateConditionWhite(condition, sort)
    }

    /**
     * Mirrors a selection made in the list onto the sticky white bar. Condition 2 checks option
     * two (true for sort 1, false for sort -1). Condition 3 resets option two and checks option
     * three, and condition 1 restores the default.
     */
    fun updateConditionWhite(condition: Int, sort: Int) {
        if (condition != 1) {
            if (condition == 2) {
                if (sort == -1) {
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.uncheckDefault()
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.checkConditionTwo(false)
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.updateView()
                } else if (sort == 1) {
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.uncheckDefault()
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.checkConditionTwo(true)
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.updateView()
                }
            } else if (condition == 3) {
                if (sort == -1) {
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.uncheckDefault()
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.resetConditionTwo()
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.checkConditionThree(false)
                } else if (sort == 1) {
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.uncheckDefault()
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.resetConditionTwo()
                    findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.checkConditionThree(true)
                }
            }
        } else {
            findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.checkDefault()
            findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.resetConditionTwo()
            findViewById<ConditionWhiteView>(R.id.WhiteCondition)?.updateView()
        }
    }


}
