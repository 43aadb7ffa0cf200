/*
 * Shows the signed-in user's coupons in three tabs, paging them from MyCouponViewModel into a
 * load-more list with pull-to-refresh. Tab changes, refresh and load-more all go through
 * requestCoupons, which sends the shared pageNum and tabType to the view model. A single observer
 * of myCouponsLiveData checks whether the refresh layout or the load-more module is busy, then
 * stops the matching spinner and either replaces or appends rows. pageNum names the next page to
 * fetch and is advanced by the observer only after a non-empty page arrives. Giving coupons away
 * sends a request whose result reaches ShareCouponObserver through sendCouponLiveData, and that
 * observer builds a WeChat mini-program share.
 */
package cn.teldatro.youxuanapp.business.mine.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.mine.bean.MyCoupon
import cn.teldatro.youxuanapp.business.mine.bean.MyCouponBean
import cn.teldatro.youxuanapp.business.mine.bean.SendCouponBean
import cn.teldatro.youxuanapp.business.mine.couponcenter.MyCouponViewModel
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.callback.BitmapCallback
import cn.teldatro.youxuanapp.common.callback.ImageCallback
import cn.teldatro.youxuanapp.common.beans.Image
import cn.teldatro.youxuanapp.common.dialog.QuantityDialog
import cn.teldatro.youxuanapp.common.ColorUtils
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ShareImageManager
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.databinding.CouponBinding2
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter2.RoomListAdapter
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.CouponRoomActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.eltalor.commonrv.decoration.DividerItemDecoration
import com.google.android.material.tabs.TabLayout
import android.widget.LinearLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

@Route(path = "/mine/MyCouponActivity")
class MyCouponActivity : BaseActivity<MyCouponViewModel>(R.layout.activity_my_coupon) {
    private lateinit var adapter: BaseQuickAdapter<MyCoupon, BaseDataBindingHolder<CouponBinding2>>
    private lateinit var headerView:View
    /**
     * Always the selected tab's position plus one. It is sent unchanged to loadMyCoupons, and
     * buildEmptyHint picks its text from it.
     */
    private var tabType: Int = 1//1:未使用。2：已使用。3：已过期
    /**
     * Next page to request. It starts at 1 and is reset to 1 on a tab change or a refresh.
     */
    private var pageNum:Int = 1
    // Page to go back to if a pull-to-refresh fails
    private var pageBeforeRefresh = 1
    /**
     * Each of these getters calls findViewById on every access instead of holding on to the view.
     */
    private val tabLayout get() = findViewById<TabLayout>(R.id.tabLayout)
    private val srfCoupon get() = findViewById<SmartRefreshLayout>(R.id.srfCoupon)
    private val rvCoupon get() = findViewById<RecyclerView>(R.id.rvCoupon)
    private val llPresenterRecord get() = findViewById<LinearLayout>(R.id.llPresenterRecord)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check is strictly above API 23, so the light status bar flag and the white color
        // apply only from API 24 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // 设置状态栏黑色字体
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            // 设置状态栏颜色为白色
            window.statusBarColor = ColorUtils.getColor(R.color.white)
        }
    }

    override fun onViewReady() {
        // The first load of the default tab uses LoadType.Normal, so a failure shows the
        // full-screen retry state rather than a toast.
        requestCoupons(LoadType.Normal)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        setTitleBar(TitleBarBean("我的优惠券"))

        tabLayout.addTab(tabLayout.newTab().apply {
            text = "未使用"
        })

        tabLayout.addTab(tabLayout.newTab().apply {
            text = "已使用"
        })

        tabLayout.addTab(tabLayout.newTab().apply {
            text = "已过期"
        })


        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tab position 0 maps to tabType 1, so picking the second tab sets 2. If the type
                // is unchanged, nothing is reloaded.
                if (this@MyCouponActivity.tabType != tab.position+1) {
                    this@MyCouponActivity.tabType = tab.position+1
                    this@MyCouponActivity.pageNum = 1
                    requestCoupons(LoadType.Normal)
                    // The header that leads to the coupon center is shown only on the first tab
                    // and removed on the other two.
                    if (this@MyCouponActivity.tabType == 1) {
                        adapter.addHeaderView(this@MyCouponActivity.headerView)
                    } else {
                        adapter.removeHeaderView(this@MyCouponActivity.headerView)
                    }

                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        srfCoupon.setOnRefreshListener {
            // Keeps the current page so a failed refresh can put it back. For example, after three
            // pages pageNum is 4, refresh sets 1, and a failure restores 4. Without this, the next
            // load-more would fetch page 2 again while pages 2 and 3 are already on screen.
            this@MyCouponActivity.pageBeforeRefresh = this@MyCouponActivity.pageNum
            this@MyCouponActivity.pageNum = 1
            requestCoupons(LoadType.Refresh)
        }
        srfCoupon.setRefreshHeader(WhaleHeader(this, true).apply {
            setBackgroundColor(Color.TRANSPARENT)
        })


        llPresenterRecord.setOnClickListener {
            PresenterRecordActivity.start(this)
        }

        // Each bind sets the coupon on the row binding and attaches fresh click listeners. These
        // replace the ones left from the item the recycled view showed before.
        adapter = object : BaseQuickAdapter<MyCoupon, BaseDataBindingHolder<CouponBinding2>>(R.layout.item_my_coupon), LoadMoreModule{

            override fun convert(
                holder: BaseDataBindingHolder<CouponBinding2>,
                item: MyCoupon
            ) {
                holder.dataBinding?.let { binding ->
                    binding.setCoupon(item)
                    // Index of this coupon in the adapter data, not counting the header. The room
                    // toggle below uses it.
                    val pos = getItemPosition(item)

                    //优惠商品
                    item.yxCoupon?.rangeExtInfo?.let {
                        // rangeExtInfo is a comma-separated string that bindCouponGrid shows as a
                        // grid inside the row.
                        bindCouponGrid(it, binding)
                    }


                    binding.root.findViewById<ImageView>(R.id.ivShowRoom).setOnClickListener {
                        // Flips isShowRoom on the stored item and clears isFirstShowRoom the first
                        // time, then redraws the row.
                        this@MyCouponActivity.adapter.getItem(pos).yxCoupon?.let {
                            this@MyCouponActivity.adapter.getItem(pos).yxCoupon!!.isShowRoom =
                                !(this@MyCouponActivity.adapter.getItem(pos).yxCoupon?.isShowRoom!!)

                            if (it.isFirstShowRoom) {
                                it.isFirstShowRoom = false
                            }
                            // notifyItemChanged takes a RecyclerView position, so the header count
                            // is added. With the header present, data index 0 is row 1.
                            notifyItemChanged(pos + headerLayoutCount)

                        }

                    }

                    binding.root.findViewById<TextView>(R.id.tvGive).setOnClickListener {

                        // The dialog lets the user pick from 1 up to the item's giveCount.
                        // Confirming asks the view model to send that many, and its result reaches
                        // ShareCouponObserver.
                        QuantityDialog(
                            this@MyCouponActivity, "赠送",
                            "请选择你要赠送的优惠券数量",
                            null,
                            max = item.giveCount,
                            num = 1
                        ).apply {
                            setListener(object : cn.teldatro.youxuanapp.common.dialog.QuantityDialog.OnQuantityConfirmListener {
                                override fun onConfirm(quantity: Int) {
                                    viewModel.sendCoupon(item.yxCouponId, quantity)
                                }
                            })
                        }.show()

                    }

                    binding.root.findViewById<TextView>(R.id.tvUse).setOnClickListener {

                        // Only coupons with status 1 navigate. Range 0 opens the home tab. Range 1
                        // also opens home when rangeExt lists several comma-separated entries
                        // (e.g. "a,b" splits into 2); a single entry opens OnSaleActivity2 with
                        // rangeExtSimple and the logged-in shop id. Any other range, or a null
                        // rangeExt, does nothing.
                        if (item.status == 1) {
                            when (item.yxCoupon?.range) {
                                0 -> {
                                    MainActivity.start(this@MyCouponActivity, MainActivity.TabPage.Home)
                                }
                                1 -> {
                                    item.yxCoupon?.rangeExt?.let {
                                        if (it.split(",").size > 1) {

                                            MainActivity.start(this@MyCouponActivity, MainActivity.TabPage.Home)

                                        } else {
                                            OnSaleActivity2.start(
                                                this@MyCouponActivity,
                                                item.yxCoupon?.rangeExtSimple ?: "",
                                                UserSession.getInstance().loginBean!!.shopId
                                            )
                                        }
                                    }

                                }
                            }
                        }

                    }

                    binding.root.findViewById<TextView>(R.id.tvCouponRoom).setOnClickListener {

                        item.yxCoupon?.let {
                            CouponRoomActivity.start(this@MyCouponActivity,it.yxCouponId)
                        }

                    }

                }


            }
        }
        // Inflated once and reused, so the tab listener can add and remove this same instance.
        headerView = View.inflate(this, R.layout.item_my_coupon_go_center, null)
        headerView.setOnClickListener {
            startActivity(Intent(this, GetCouponCenterActivity::class.java))
        }
        adapter.addHeaderView(headerView)
        // Load-more sends the current pageNum, which the previous successful page has already
        // advanced.
        adapter.loadMoreModule.setOnLoadMoreListener {
            requestCoupons(LoadType.LoadMore)
        }

        rvCoupon.layoutManager = LinearLayoutManager(this)
        val dividerItemDecoration = DividerItemDecoration(0).apply {
            setDividerSize(12)
        }
        rvCoupon.addItemDecoration(dividerItemDecoration)
        rvCoupon.adapter = adapter

        // The single shared observer is registered against this activity's lifecycle.
        viewModel.sendCouponLiveData.observe(this, ShareCouponObserver.instance)

        // The busy control decides the handling. A refresh in progress is checked first, then a
        // load-more in progress; otherwise this is an initial or tab-change load.
        viewModel.myCouponsLiveData.observe(this) { result: NetResult<MyCouponBean> ->
            if (result !is NetResult.Success) {
                if (srfCoupon.isRefreshing) {
                    (result as NetResult.Error).showToast()
                    // Restores the page saved when the refresh started, so paging continues after
                    // the rows still shown.
                    pageNum = pageBeforeRefresh
                    srfCoupon.finishRefresh()
                } else if (adapter.loadMoreModule.isLoading) {
                    (result as NetResult.Error).showToast()
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    // When an initial or tab-change load fails, a retry view wraps the refresh
                    // layout and retries with LoadType.Normal.
                    wrapState(srfCoupon).showRetry {
                        requestCoupons(LoadType.Normal)
                    }
                }
            } else {
                if (srfCoupon.isRefreshing) {
                    srfCoupon.finishRefresh()
                } else if (adapter.loadMoreModule.isLoading) {
                    adapter.loadMoreModule.loadMoreComplete()
                } else {
                    wrapState(srfCoupon).hide()
                }



                val coupon = result.data
                val list = coupon?.list
                // An empty first page shows the tab's empty hint, while an empty later page only
                // marks load-more as finished. pageNum does not advance in either case.
                if (list.isNullOrEmpty()) {
                    if (pageNum == 1) {
                        wrapState(srfCoupon).showError(
                            R.drawable.common_ic_default_no_data,
                            buildEmptyHint()
                        )
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                } else {
                    // Page 1 replaces the list and later pages append to it. For example, after
                    // page 1 arrives pageNum becomes 2, so the next load-more asks for page 2.
                    if (pageNum == 1) {
                        adapter.setList(list)
                    } else {
                        adapter.addData(list)
                    }
                    pageNum++
                }

                // Every successful response rewrites all three tab titles with its counts,
                // whichever tab was loaded.
                tabLayout.getTabAt(0)?.setText("未使用(${coupon?.unUseCount})")
                tabLayout.getTabAt(1)?.setText("已使用(${coupon?.useCount})")
                tabLayout.getTabAt(2)?.setText("已过期(${coupon?.overdueCount})")
            }
        }

    }

    /**
     * 优惠券可使用的商品
     */
    private fun bindCouponGrid(yxCoupon:String,bindView: ViewDataBinding) {
        // Splits the comma-separated string and keeps at most 15 entries, shown in 3 columns. For
        // example, 20 entries become 15, filling 5 rows. A new RoomListAdapter is set on every
        // bind.
        val list = yxCoupon.split(",")
        val shownList = if (list.size > 15) {
            list.subList(0, 15)
        }else{
            list
        }

        val adapter = RoomListAdapter(shownList)

        val view = bindView.root.findViewById<RecyclerView>(R.id.rvRoom)

        view.layoutManager = GridLayoutManager(view.context,3)
        view.adapter = adapter
    }



    private fun requestCoupons(loadType: LoadType){
        // Every load path goes through here, using whatever pageNum and tabType hold at call time.
        viewModel.loadMyCoupons(pageNum,tabType,loadType)
    }

    /**
     * 构建空提示文字
     */
    private fun buildEmptyHint():String {
        // A tabType outside 1 to 3 gives an empty hint.
        return when (tabType) {
            1 -> {
                "暂无未使用优惠券~"
            }
            2 -> {
                "暂无已使用优惠券~"
            }
            3 -> {
                "暂无已过期优惠券~"
            }
            else -> {
                ""
            }
        }
    }
}

/**
 * Turns each send result into a WeChat mini-program share in three steps: fetch a share image,
 * load its bitmap, then share.
 */
class ShareCouponObserver:Observer<SendCouponBean>{

    override fun onChanged(bean: SendCouponBean) {
        ShareImageManager.getInstance()
            .fetchShareImage("8", ShareImageCallback(bean))
    }

    companion object {
        /**
         * A single shared instance, so every observe call registers this same object.
         */
        val instance = ShareCouponObserver()
    }


    class ShareImageCallback(private val bean: SendCouponBean) : ImageCallback {
        override fun onImageSelected(image: Image) {
            val imageUrl = image.imageUrl
            // The image URL is made absolute with AppUtils.toAbsoluteUrl before the bitmap is
            // loaded.
            ShareImageManager.getInstance().loadBitmap(AppUtils.toAbsoluteUrl(imageUrl), object : BitmapCallback {
                override fun onBitmapLoaded(bitmap: Bitmap) {
                    // The title falls back to a fixed text when forwardDocument is null or empty.
                    // The path carries couponId, the shareCouponIds joined by commas, the count
                    // and the logged-in shop id; for example, ids [5, 7] become
                    // shareCouponIds=5,7.
                    WechatShareHelper.getInstance()
                        .shareMiniProgram(
                            title = if (image.forwardDocument.isNullOrEmpty()) {
                                "我给你分享了一张优惠券，品牌购物更省钱！"
                            } else {
                                image.forwardDocument.toString()
                            },
                            description = "",
                            path = "/pages/couponCollect/couponCollect?yxCouponId=${bean.couponId}&shareCouponIds=${
                                bean.shareCouponIds.joinToString(
                                    ","
                                )
                            }&shareCouponCount=${bean.shareCouponCount}&oId=${UserSession.getInstance().loginBean!!.shopId}",
                            bitmap = bitmap
                        )
                }
            })

        }
    }
}
