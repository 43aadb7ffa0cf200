/*
 * Shows the detail of one after-sale request. It reads afterSalesId and groupId from the intent,
 * asks the view model for the detail, and renders it each time responseLiveData emits. The detail
 * request is sent from several places: onResume, pull-to-refresh, the countdown's onFinish3, every
 * loadingState emission and the error retry. The loaded AfterSalesDetail is kept in `detail`,
 * where the scroll handler and the logistics, cancel and copy click handlers read it. A
 * displayStatus of 7 switches the screen to a grey theme and makes tvCancel open a new refund
 * application instead of a withdraw dialog.
 */
package cn.teldatro.youxuanapp.business.aftersale

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.aftersale.c.AfterSalesCommentImageAdapter
import cn.teldatro.youxuanapp.business.aftersale.c.AfterSalesImageAdapter
import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSalesDetail
import cn.teldatro.youxuanapp.business.aftersale.bean.ParamsBean
import cn.teldatro.youxuanapp.business.aftersale.widget.AfterSaleStepView
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.ConfirmDialog2
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ClipboardHelper
import cn.teldatro.youxuanapp.common.utils.ColorUtils
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.view.BaseRecyclerView
import cn.teldatro.youxuanapp.common.view.smartrefresh.WhaleHeader
import cn.teldatro.youxuanapp.common.widget.LimitTimeView
import cn.teldatro.youxuanapp.databinding.AfterSaleDetailBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.qiyukf.unicorn.api.Unicorn
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import timber.log.Timber
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * Opened through ARouter under this path. Callers pass an "afterSalesId" string extra and may add
 * "groupId".
 */
@Route(path = "/AfterSale/AfterSaleActivity")
class AftersaleDetailActivity :
    BaseDataBindActivity<AfterSaleDetailViewModel, AfterSaleDetailBinding>(
        R.layout.activity_aftersale_detail,
        32
    ),
    View.OnClickListener, OnRefreshListener, NestedScrollView.OnScrollChangeListener {

    /**
     * Assigned in inflateContent with toString(), so a missing extra becomes the text "null"
     * rather than throwing. It must be set before any callback below runs submitGroupRequest.
     */
    private lateinit var afterSalesId: String

    // 售后组id，未传时为 "0"
    private var groupId = "0"

    /**
     * Refreshed from each successful response. The scroll and click code read
     * detail?.displayStatus instead.
     */
    private var displayStatus: Int? = null
    /**
     * True only when afterReason contains the text "7天无理由". A null reason gives false. Both
     * logistics screens receive it through ParamsBean.
     */
    private var sevenDayNoReason = false

    // 当前售后详情
    private var detail: AfterSalesDetail? = null
    /**
     * Rebuilt on every successful load. It stays null when the response has no comment images, and
     * that null is then handed to the RecyclerView.
     */
    private var imageReplyAdapter: AfterSalesCommentImageAdapter? = null
    /**
     * Same life cycle as imageReplyAdapter, but built from afterSalesImageList.
     */
    private var badImageAdapter: AfterSalesImageAdapter? = null

    init {
        TitleBarBean("")
    }

    /**
     * The layout draws its own toolbar (toolbar, ivBack, tvTitle), which onScrollChange fades in
     * and out.
     */
    override fun hasTitleBar() = false


    /**
     * Registers listeners and observers before any data arrives. The first detail request is not
     * sent here; it comes from onResume, and the customer-service load comes from onViewReady.
     */
    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        StatusBarUtils.immersive(this)
        // This activity handles pull-to-refresh itself in onRefresh. Load-more is turned off
        // because the page has a single detail and no paging.
        findViewById<SmartRefreshLayout>(R.id.slDetial).setOnRefreshListener(this)
        findViewById<SmartRefreshLayout>(R.id.slDetial).setEnableLoadMore(false)
        findViewById<NestedScrollView>(R.id.scrollView).setOnScrollChangeListener(this)
        afterSalesId = intent.getStringExtra("afterSalesId").toString()
        // Keeps the default "0" when the caller sends no group id.
        groupId = intent.getStringExtra("groupId") ?: groupId
        Timber.d("afterSalesId %s", afterSalesId)
        // Ties the countdown view to this activity's lifecycle so it can react to pause, resume
        // and destroy.
        lifecycle.addObserver(findViewById<LimitTimeView>(R.id.limitTimeView))
        // When the countdown finishes, the detail is requested again so the status shown matches
        // the server.
        viewModel.limitTimeEvent.set(object : LimitTimeView.LimitTimeCallback {
            override fun onFinish3() {
                viewModel.submitGroupRequest(afterSalesId, groupId)
            }
        })
        viewModel.responseLiveData.observe(this, object : Observer<NetResult<AfterSaleDetailBean>> {
            override fun onChanged(result: NetResult<AfterSaleDetailBean>) {
                // Failure path. During a pull-to-refresh the current content stays and only a
                // toast appears. Otherwise the whole refresh layout is replaced by an error state
                // with a retry action.
                if (result !is NetResult.Success) {
                    if (findViewById<SmartRefreshLayout>(R.id.slDetial).isRefreshing) {
                        // Any result that is not Success is treated as NetResult.Error.
                        showToast(result as NetResult.Error)
                        findViewById<SmartRefreshLayout>(R.id.slDetial).finishRefresh()
                    } else {
                        // The block passed here repeats the same two calls as onRefresh: customer
                        // service, then the detail request.
                        wrapState(findViewById<SmartRefreshLayout>(R.id.slDetial)).showError {
                            viewModel.loadCustomService()
                            viewModel.submitGroupRequest(afterSalesId, groupId)
                        }
                    }
                } else {
                    // Success path: stop any refresh spinner and swap the error or loading state
                    // back to content.
                    findViewById<SmartRefreshLayout>(R.id.slDetial).finishRefresh()
                    wrapState(findViewById<SmartRefreshLayout>(R.id.slDetial)).showContent()
                    // This is null when the response data or its afterSalesDetail is null. Every
                    // later read then falls back to the null branches, for example the red theme.
                    detail = result.data?.afterSalesDetail
                    val list = detail?.afterSalesFlow
                    // For example, an afterReason that contains "7天无理由" sets the flag to true; an
                    // afterReason of null leaves it false.
                    sevenDayNoReason = detail?.afterReason?.contains("7天无理由") ?: false
                    Timber.d("isSeven %b", sevenDayNoReason)

                    displayStatus = detail?.displayStatus
                    // The step view receives the after-sale type along with the flow list, since
                    // the steps it draws can depend on both.
                    findViewById<AfterSaleStepView>(R.id.afterSaleProgress)
                        .bindFlow(detail?.type, list)
                    // A null status is not 7, so it takes the red branch.
                    applyStatusTheme(detail?.displayStatus)


                    // 图片回复
                    imageReplyAdapter = detail?.afterSalesCommentImages?.let {
                        // The images are copied into a new mutable list for the adapter.
                        AfterSalesCommentImageAdapter(it.toMutableList())
                    }
                    findViewById<BaseRecyclerView>(R.id.rvImageReply).setAdapter(imageReplyAdapter)
                    // 不良品图片
                    badImageAdapter = detail?.afterSalesImageList?.let {
                        AfterSalesImageAdapter(it.toMutableList())
                    }
                    findViewById<BaseRecyclerView>(R.id.rvBadImages).setAdapter(badImageAdapter)
                }
            }
        })
        // Every emission, true or false, sends the detail request again. Whatever posts to
        // loadingState therefore also refreshes this screen.
        viewModel.loadingState.observe(this, object : Observer<Boolean> {
            override fun onChanged(loading: Boolean) {
                viewModel.submitGroupRequest(afterSalesId, groupId)
            }
        })
        // 点击监听
        findViewById<ConstraintLayout>(R.id.clExpressNext).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOrderCopy).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAfterCopy).setOnClickListener(this)
        findViewById<TextView>(R.id.tvAddressCopy).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWriteAddress).setOnClickListener(this)
        findViewById<TextView>(R.id.tvService).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener(this)
    }

    /**
     * 根据当前 displayStatus 统一设置：
     *  1. 标题栏背景
     *  2. 状态栏颜色
     *  3. tvCancel 文字颜色和背景
     *  4. slDetial 背景
     *  5. WhaleHeader
     *
     * displayStatus == 7  → 灰色主题 + WhaleHeader(true)
     * 其他                → 红色主题 + WhaleHeader(false)
     */
    private fun applyStatusTheme(displayStatus: Int?) {
        // These colours and backgrounds are the same ones onScrollChange restores near the top of
        // the page. If the two places disagree, the look changes after scrolling.
        if (displayStatus != 7) {
            // ====== 正常样式：红色 ======
            // 标题栏背景
            findViewById<View>(R.id.bgTop).setBackgroundColor(Color.parseColor("#ff445e"))
            // 标题栏背景渐变
            findViewById<View>(R.id.titleBgBar).setBackgroundResource(R.drawable.bg_gradient_ff445e)
            // 状态栏颜色
            StatusBarUtils.setColor(this, Color.parseColor("#FF445E"))
            // 取消按钮
            findViewById<TextView>(R.id.tvCancel).setTextColor(Color.parseColor("#ff445e"))
            findViewById<TextView>(R.id.tvCancel).setBackgroundResource(R.drawable.bg_24_white)
            // 背景
            findViewById<SmartRefreshLayout>(R.id.slDetial)
                .setBackgroundResource(R.drawable.bg_on_sale_short)
            // WhaleHeader(false)
            findViewById<SmartRefreshLayout>(R.id.slDetial)
                .setRefreshHeader(WhaleHeader(this, false))
        } else {
            // ====== 灰色样式：displayStatus == 7 ======
            // 灰色
            findViewById<View>(R.id.bgTop).setBackgroundColor(Color.parseColor("#999999"))
            findViewById<View>(R.id.titleBgBar)
                .setBackgroundResource(R.drawable.bg_gradient_999_f0f0f0)
            StatusBarUtils.setColor(this, Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tvCancel).setTextColor(Color.parseColor("#999999"))
            findViewById<TextView>(R.id.tvCancel).setBackgroundResource(R.drawable.bg_24_eee)
            findViewById<SmartRefreshLayout>(R.id.slDetial)
                .setBackgroundResource(R.drawable.bg_on_sale_999)
            // WhaleHeader(true)
            findViewById<SmartRefreshLayout>(R.id.slDetial)
                .setRefreshHeader(WhaleHeader(this, true))
        }
    }

    /**
     * Splits the scroll offset into three bands. At or below 20dp the header is themed. Between
     * 20dp and 70dp it fades toward white. At 70dp and beyond it is solid white with dark
     * status-bar icons.
     */
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        Timber.d("scrollY %d", scrollY)

        // Near the top, the themed background and status-bar colour come back from
        // detail?.displayStatus, matching applyStatusTheme's two branches.
        if (scrollY <= DensityUtils.IntDimenConverter.dpToPx(20)) {
            // 顶部恢复
            findViewById<ImageView>(R.id.ivBack).setColorFilter(Color.WHITE)
            findViewById<TextView>(R.id.tvTitle).alpha = 0f
            findViewById<View>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)
            // 背景、状态栏根据 displayStatus 恢复
            if (detail?.displayStatus == 7) {
                findViewById<SmartRefreshLayout>(R.id.slDetial).setBackgroundResource(R.drawable.bg_on_sale_999)
                StatusBarUtils.setColor(this, Color.parseColor("#999999"))
            } else {
                findViewById<SmartRefreshLayout>(R.id.slDetial).setBackgroundResource(R.drawable.bg_on_sale_short)
                StatusBarUtils.setColor(this, Color.parseColor("#FF445E"))
            }
            StatusBarUtils.setLightMode(this, false)
        } else if (scrollY < DensityUtils.IntDimenConverter.dpToPx(70)) {
            // 半透明过渡
            val alpha = scrollY.toFloat() / DensityUtils.IntDimenConverter.dpToPx(70)
            findViewById<TextView>(R.id.tvTitle).alpha = alpha
            val bgColor = ColorUtils.withAlpha(Color.WHITE, alpha)
            StatusBarUtils.setColor(this,bgColor)
            findViewById<View>(R.id.toolbar).setBackgroundColor(bgColor)
            // Halfway through the fade the back icon and status-bar text turn dark. At exactly 0.5
            // they stay white.
            if (alpha <= 0.5f) {
                findViewById<ImageView>(R.id.ivBack).setColorFilter(Color.WHITE)
                StatusBarUtils.setLightMode(this, false)
            } else {
                findViewById<ImageView>(R.id.ivBack).setColorFilter(Color.BLACK)
                StatusBarUtils.setLightMode(this, true)
            }
            // Once the header is no longer fully themed, the refresh layout drops its coloured
            // drawable for a flat grey.
            findViewById<SmartRefreshLayout>(R.id.slDetial).setBackgroundColor(Color.parseColor("#f0f0f0"))
        } else {
            // 滚过过渡区 → 固定白色
            findViewById<TextView>(R.id.tvTitle).alpha = 1f
            findViewById<ImageView>(R.id.ivBack).setColorFilter(Color.BLACK)
            findViewById<View>(R.id.toolbar).setBackgroundColor(Color.WHITE)
            findViewById<SmartRefreshLayout>(R.id.slDetial)
                .setBackgroundColor(Color.parseColor("#f0f0f0"))
            StatusBarUtils.setColor(this, Color.WHITE)
            StatusBarUtils.setLightMode(this, true)
        }
    }

    /**
     * Same pair of calls as the error retry. The responseLiveData observer ends the spinner with
     * finishRefresh on both success and failure.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.loadCustomService()
        viewModel.submitGroupRequest(afterSalesId, groupId)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }

            R.id.tvService -> {
                // Both flags come from comparing ApiConfig values with 1. The third argument is
                // whether serviceId currently holds true. The callback gets the resolved id and
                // opens the customer-service screen with it.
                val robotFirstFlag = ApiConfig.getCounter() == 1
                val isNewBaString = ApiConfig.getPageSize() == 1
                viewModel.loadServiceId(
                    robotFirstFlag, isNewBaString, viewModel.serviceId.value == true,
                    idCallback = {
                        Unicorn.openServiceActivity(
                            this,
                            it,
                            null
                        )
                    })
            }

            // 点击复制订单号
            R.id.tvOrderCopy -> {
                // Copies whatever tvOrderNo shows now, so it reflects the last successful load.
                ClipboardHelper.copyToClipboard(this, findViewById<TextView>(R.id.tvOrderNo).text as String)
            }
            // 点击复制售后单号
            R.id.tvAfterCopy -> {
                ClipboardHelper.copyToClipboard(this, findViewById<TextView>(R.id.tvAfterNo).text as String)
            }
            // 点击复制地址
            R.id.tvAddressCopy -> {
                val address = findViewById<TextView>(R.id.tvAddress).text
                ClipboardHelper.copyToClipboard(this, address as String)
            }
            // 点击写入物流
            R.id.tvWriteAddress -> {
                // Writing logistics passes no company or tracking number. The after-sales number
                // comes from the displayed tvAfterNo text, not from `detail`.
                val paramsBean = ParamsBean(
                    detail?.orderId,
                    detail?.orderSn,
                    findViewById<TextView>(R.id.tvAfterNo).text as String,
                    afterSalesId,
                    null,
                    null,
                    null,
                    detail?.isModifyExpressInfo,
                    sevenDayNoReason
                )
                val bundle = Bundle()
                bundle.putSerializable("paramsBean", paramsBean)
                RouterClient.start("/WriteTransport/WriteTransportActivity", bundle)
            }
            // 点击查看物流
            R.id.clExpressNext -> {
                // Viewing logistics also passes the carrier and tracking number from the loaded
                // detail, so both may be null before the first success.
                val paramsBean = ParamsBean(
                    detail?.orderId,
                    detail?.orderSn,
                    findViewById<TextView>(R.id.tvAfterNo).text as String,
                    afterSalesId,
                    detail?.logisticsCompany,
                    detail?.trackingNum,
                    null,
                    detail?.isModifyExpressInfo,
                    sevenDayNoReason
                )
                val bundle = Bundle()
                bundle.putSerializable("paramsBean", paramsBean)
                RouterClient.start("/TransportReturn/TransportReturnActivity", bundle)
            }

            // 点击取消
            R.id.tvCancel -> {
                // Status 7 turns this button into a new refund application, started for a result
                // with request code 2333. "return" is true only when type is 1.
                if (detail?.displayStatus == 7) {
                    ARouter.getInstance().build("/Order/RefundApplyActivity")
                        .withBoolean("return", detail?.type == 1)
                        .withString("goodsName", detail?.goodsName)
                        .withString("goodsNumber", detail?.goodsNumber)
                        .withString("orderGoodsId", detail?.orderGoodsId.toString())
                        .withString("goodsImage", detail?.imageUrl ?: "")
                        .withString("orderSn", detail?.orderSn)
                        .withString("supplierAccountNumberId", detail?.supplierAccountNumberId ?: "")
                        .navigation(this, 2333)
                } else {
                    // For any status other than 7, withdrawing is confirmed in a dialog first.
                    val dialog = ConfirmDialog2(
                        this, title = null, msg = "撤销申请单将自动关闭\n确定撤销?",
                        sureText = "撤销", cancelText = "取消"
                    )
                    dialog.setTitleCentered()
                    // withdrawButton is checked first, so it wins when both flags are 1. If
                    // neither flag is 1, confirming does nothing.
                    dialog.setConfirmCallback {
                        val rejectView = detail?.withdrawButton
                        val sendedView = detail?.beforeSendwithdrawButton

                        if (rejectView == 1) {
                            viewModel.loadDetail(afterSalesId)
                        } else if (sendedView == 1) {
                            viewModel.reloadDetail(afterSalesId)
                        }
                    }
                    dialog.show()
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The detail is requested every time the screen comes to the foreground, including the
        // first time and after returning from the logistics or refund screens.
        viewModel.submitGroupRequest(afterSalesId, groupId)
    }

    override fun onViewReady() {
        // Runs once the view is ready and loads only the customer-service data. The detail itself
        // comes from onResume.
        viewModel.loadCustomService()
    }
}
