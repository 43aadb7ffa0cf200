/*
 * Shows one order's details, keyed by the orderId extra, and handles the actions a user can take
 * on it. The activity observes OrderDetailViewModel LiveData. The order value starts a 30-minute
 * payment countdown through CountdownManager, and detailResult switches between the content and a
 * retry screen. Operation codes from OrderOperateBar go to handleOperate, which opens other
 * routes, confirmation dialogs or pay fragments; confirmed actions reload the order afterwards.
 * Payment results arrive through the EventBus tag pay_success, registered in onStart and removed
 * in onDestroy, and onResume reloads the order each time the screen comes back.
 */
package cn.teldatro.youxuanapp.business.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.business.order.bean.OrderStatus
import cn.teldatro.youxuanapp.business.order.dialog.ShopInfoDialog
import cn.teldatro.youxuanapp.business.order.fragment.CancelPayPayFragment
import cn.teldatro.youxuanapp.business.order.fragment.ConsolidatedPayFragment
import cn.teldatro.youxuanapp.business.order.fragment.setListener
import cn.teldatro.youxuanapp.business.order.view.OrderItemListView
import cn.teldatro.youxuanapp.business.order.view.OrderOperateBar
import cn.teldatro.youxuanapp.business.order.viewmodel.OrderDetailViewModel
import cn.teldatro.youxuanapp.common.callback.RefreshCallback
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.ConfirmDialog2
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ClickDebouncer
import cn.teldatro.youxuanapp.common.utils.ClipboardHelper
import cn.teldatro.youxuanapp.common.utils.ColorUtils
import cn.teldatro.youxuanapp.common.utils.CountdownFormatter
import cn.teldatro.youxuanapp.common.utils.CountdownManager
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import cn.teldatro.youxuanapp.common.utils.MoshiProvider
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.databinding.OrderDetailBindingBase
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.annotation.Route
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.qiyukf.unicorn.api.Unicorn
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

/**
 * 读取 Intent 中必传的参数，缺失时抛出异常
 */
private fun <T> Activity.intentExtra(key: String) = object : ReadOnlyProperty<Activity, T> {
    // The extra is read from the intent on every access, not cached. A missing key makes
    // checkNotNull throw IllegalStateException. The cast is unchecked, so a value of the wrong
    // type only fails where the caller uses it as T.
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T =
        checkNotNull(this@intentExtra.intent?.extras?.get(key)) as T
}

@Route(path = "/Order/OrderDetailActivity")
class OrderDetailActivity : BaseDataBindActivity<OrderDetailViewModel, OrderDetailBindingBase>(R.layout.activity_order_detail, variableId = 32),
    View.OnClickListener, RefreshCallback, OrderItemListView.ItemListener {
    /**
     * Both ids must be in the launching intent; reading either one without its extra throws.
     */
    val orderId by intentExtra<String>("orderId")
    val goodsGroupId by intentExtra<String>("goodsGroupId")


    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // The order may still be null before the first load, so copy_no falls back to copying an
        // empty string.
        val orderDetail = viewModel.order.value
        when (v?.id) {
            R.id.ivBack -> finish()
            R.id.copy_no -> ClipboardHelper.copyToClipboard(this, orderDetail?.orderSn ?: "")
            R.id.notice -> ConfirmDialog2(this, "提示", viewModel.suspensionNotice.value.toString(), "知道啦").show()
        }
    }


    override fun onItemClick(view: View, position: Int) {
        val orderDetail = viewModel.order.value
        val goodsDetail = viewModel.goodsList.value
        when (view.id) {
            // position indexes viewModel.goodsList. The request code 2333 is matched in
            // onActivityResult, where a RESULT_OK reply closes this screen.
            R.id.opt_after_sale -> ARouter.getInstance().build("/Order/RefundChooseActivity")
                .withParcelable("order", orderDetail)
                .withParcelable("goods", goodsDetail?.get(position))
                .navigation(this, 2333)

            // Unlike after-sale, this route is started without a request code, so its result never
            // reaches onActivityResult.
            R.id.opt_change_size -> ARouter.getInstance().build("/Order/ChangeSizeActivity")
                .withParcelable("order", orderDetail)
                .withParcelable("goods", goodsDetail?.get(position))
                .withString("goodsGroupId", goodsGroupId)
                .navigation()

            R.id.arrow, R.id.afterSale -> ARouter.getInstance().build("/app/afterSaleActivity").navigation()

        }
    }

    override fun onRefresh() {
        viewModel.order.value?.let {
            // The payment deadline is 30 minutes after addTime, in milliseconds. For example,
            // addTime 1,000,000 gives an endTime of 2,800,000.
            val endTime = it.addTime + 30 * 60 * 1000
            // Once the deadline has passed, the order is reloaded so its new status shows, and
            // this callback is detached so the countdown stops ticking here.
            if (endTime <= System.currentTimeMillis()) {
                viewModel.loadOrderDetail(orderId)
                CountdownManager.getInstance().removeCallback(this)
            } else {
                // Before the deadline, the remaining time is pushed into errorMessage on each tick
                // of CountdownManager.
                viewModel.errorMessage.value = "剩余 ${CountdownFormatter.formatRemaining(endTime)}"
            }
        }
    }

    /**
     * Called through EventBus for posts tagged pay_success. The order is reloaded for every result
     * code, but only payCancle and payError show a toast.
     */
    @Subscriber(tag = "pay_success")
    private fun paySuccess(resultCode: String) {
        viewModel.loadOrderDetail(orderId)
        when (resultCode) {
            "payCancle" -> ToastHelper.showShort("您的支付已取消")
            "payError" -> ToastHelper.showShort("您的支付失败")
        }
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // A pay or cancel dialog re-created with the activity comes back without its listener.
        (supportFragmentManager.findFragmentByTag("order_detail") as? ConsolidatedPayFragment)?.setListener(payConfirm)
        (supportFragmentManager.findFragmentByTag("order_detail") as? CancelPayPayFragment)?.setListener(cancelConfirm)
        //获取门店信息
        viewModel.loadShopInfoByOrder(orderId)
        //获取用户信息
        viewModel.loadUserInfo()
        // Makes this activity the click and item target exposed through the view model's listener
        // fields.
        viewModel.listener.set(this)
        viewModel.orderItemListener.set(this)
        viewModel.order.observe(this, Observer {
            // The countdown only runs for orders awaiting payment whose deadline is later than the
            // session's lastActiveTime. Removing before adding keeps repeated order updates from
            // registering this activity more than once.
            if (it.orderStatus == OrderStatus.PENDING_PAY && it.addTime + 30 * 60 * 1000 > UserSession.getInstance().lastActiveTime) {
                CountdownManager.getInstance().removeCallback(this)
                CountdownManager.getInstance().addCallback(this)
            }
        })
        viewModel.detailResult.observe(this, Observer {
            // Any result other than Success replaces the content with the state view. It gets its
            // own transparent title bar pushed below the status bar; back finishes the activity
            // and retry repeats the three initial loads.
            if (it is NetResult.Success)
                stateView().hide()
            else {
                stateView().setTitleBar(title = "订单详情", titleConfig = {
                    background = ColorDrawable(0)
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                        StatusBarUtils.getStatusBarHeight(this@OrderDetailActivity)
                }) {
                    finish()
                }.showRetry {
                    viewModel.loadShopInfoByOrder(orderId)
                    viewModel.loadUserInfo()
                    viewModel.loadOrderDetail(orderId)
                }
            }
        })

        // The layout draws under a transparent status bar, so the header views below are shifted
        // down by the status bar height.
        StatusBarUtils.setFullScreen(this, false)
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightStatusIcons(this, false)
        dataBinding.ivBack.setColorFilter(Color.WHITE)
        dataBinding.topBg.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                // topBg grows by the status bar height and state's top margin grows by it, while
                // titleBg's margin is set to exactly that height. Assigning layoutParams back
                // makes the change take effect.
                height += StatusBarUtils.getStatusBarHeight(this@OrderDetailActivity)
                layoutParams = this
            }
        }
        dataBinding.state.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin += StatusBarUtils.getStatusBarHeight(this@OrderDetailActivity)
                layoutParams = this
            }
        }
        dataBinding.titleBg.apply {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = StatusBarUtils.getStatusBarHeight(this@OrderDetailActivity)
                layoutParams = this
            }
        }
        dataBinding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            when {
                // Above 72dp of scroll the header stays fully transparent, with a white back icon
                // and light status icons.
                scrollY < DensityUtils.dpToPx(72) -> {
                    StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT)
                    StatusBarUtils.setLightStatusIcons(this, false)
                    dataBinding.tvTitle.alpha = 0f
                    dataBinding.ivBack.setColorFilter(Color.WHITE)
                    dataBinding.titleBg.setBackgroundColor(Color.TRANSPARENT)
                }
                scrollY in DensityUtils.dpToPx(72)..DensityUtils.dpToPx(192) -> {
                    // Between 72dp and 192dp the title bar fades in over a 120dp span. At density
                    // 2, a scrollY of 264px gives (264 - 144) / 240 = 0.5.
                    val alpha = (scrollY - DensityUtils.dpToPx(72) + .0f) / DensityUtils.dpToPx(120)
                    dataBinding.tvTitle.alpha = alpha
                    val color = ColorUtils.withAlpha(Color.WHITE, alpha)
                    StatusBarUtils.setStatusBarColor(this, color)
                    dataBinding.titleBg.setBackgroundColor(color)
                    // At alpha 0.5 or below the background is still mostly clear, so the white
                    // icons stay. Above 0.5 they switch to black against the whitening bar.
                    if (alpha <= .5f) {
                        dataBinding.ivBack.setColorFilter(Color.WHITE)
                        StatusBarUtils.setLightStatusIcons(this, false)
                    } else {
                        dataBinding.ivBack.setColorFilter(Color.BLACK)
                        StatusBarUtils.setLightStatusIcons(this, true)
                    }
                }
                else -> {
                    // Past 192dp the bar is solid white with a fully visible title.
                    StatusBarUtils.setStatusBarColor(this, Color.WHITE)
                    StatusBarUtils.setLightStatusIcons(this, true)
                    dataBinding.tvTitle.alpha = 1f
                    dataBinding.ivBack.setColorFilter(Color.BLACK)
                    dataBinding.titleBg.setBackgroundColor(Color.WHITE)
                }
            }
        })
        // Operation buttons report integer codes, which handleOperate maps to actions.
        dataBinding.operateLayout.listener = object : OrderOperateBar.OperateListener {
            override fun onOperate(operate: Int) {
                handleOperate(operate)
            }
        }
    }

    private fun handleOperate(operate: Int) {
        // Rapid repeat taps are dropped before any dialog or route opens.
        if (!ClickDebouncer.canClick()) return
        val orderDetail = viewModel.order.value
        when (operate) {
            // 取消订单
            1 -> ARouter.getInstance().build("/Order/CancelOrderActivity")
                .withString("orderId", orderDetail?.orderId)
                .withString("orderSn", orderDetail?.orderSn).navigation()

            // 联系客服
            2 -> {
                // With no user info loaded, both flags are false. isShop needs isShop == 1, and
                // isVip needs a shop levelType above 0.
                val isShop = viewModel.userInfo.value?.isShop == 1
                val isVip = (viewModel.userInfo.value?.shop?.levelType ?: 0) > 0
                viewModel.fetchShopId(isShop, isVip, viewModel.shopFlag.value == true) { shopId ->
                    Unicorn.openServiceActivity(this, shopId, null)
                }
            }
            // 门店信息
            4 -> {
                // Nothing opens until loadShopInfoByOrder has filled shopInfo.
                viewModel.shopInfo.value?.let { boxInfo ->
                    ShopInfoDialog(boxInfo).showDialog(supportFragmentManager)
                }
            }
            // 修改地址
            8 -> ARouter.getInstance().build("/Order/ChangeAddressActivity")
                .withSerializable("address", orderDetail?.getToAddress())
                .withParcelable("order", viewModel.order.value)
                .navigation()
            // 查看物流
            16 -> {
                RouterClient.start(
                    "/TransportDetail/TransportDetailActivity", bundleOf("orderId" to orderId)
                )
            }
            // 延长收货
            32 -> {
                val delayTime = orderDetail?.delayConfirmDeliverTime ?: 0L
                // Extending is offered only when bit 64 is set in orderOperateMask. Otherwise a
                // toast shows the date delayConfirmDeliverTime already holds, formatting 0 when
                // the order or time is absent.
                val buttons = viewModel.orderOperateMask?.value ?: 0
                val enable = (buttons and 64) == 64
                if (enable) {
                    val confirm = ConfirmDialog2(this, title = null, msg = "延长收货后将在物流签收后的第14天自动签收，确定延长收货？", sureText = "确定", cancelText = "取消")
                    confirm.setConfirmCallback {
                        viewModel.checkShopStatus { success ->
                            ToastHelper.showShort("延长${if (success) "成功" else "失败"}")
                            // The order is reloaded whether or not the call succeeded, so the
                            // buttons reflect the server state.
                            viewModel.loadOrderDetail(orderId)
                        }
                    }
                    confirm.show()
                } else ToastHelper.showShort("已延长到${DateUtils.formatYearMonthDayTime(delayTime)}")
            }
            // 确认收货
            128 -> {
                // Confirming receipt is refused while any goods item is flagged by
                // hasFlaggedGoods, before the confirmation dialog is shown.
                if (viewModel.hasFlaggedGoods()) {
                    ToastHelper.showShort("有处理中的售后单，不可确认收货")
                    return
                }
                val confirm = ConfirmDialog2(this, title = null, msg = "亲，请确认商品无质量问题后，再确认收货，确认收货后则代表本订单不可申请售后", sureText = "确定", cancelText = "取消")
                confirm.setConfirmCallback {
                    viewModel.checkVipStatus { success ->
                        ToastHelper.showShort("确认${if (success) "成功" else "失败"}")
                        viewModel.loadOrderDetail(orderId)
                    }
                }
                confirm.show()
            }
            // 去支付
            512 -> {
                // When show is true, the consolidated pay sheet appears under the tag
                // order_detail, which inflateContent looks up to reattach payConfirm. Otherwise
                // only this order is paid directly.
                if (orderDetail?.show == true) {
                    val fragment = ConsolidatedPayFragment.newInstance(orderDetail.actId, orderDetail.parentOrderNo ?: "")
                    fragment.setListener(payConfirm)
                    fragment.show(supportFragmentManager, "order_detail")
                    // The same dialog is also reported to the GrowingIO agent.
                    VdsAgent.showDialogFragment(fragment, supportFragmentManager, "order_detail")
                }
                else {
                    startPayCart(orderDetail)
                }
            }
            // 取消支付
            256 -> {
                // Mirrors the pay branch: with show true the cancel sheet uses the shared
                // order_detail tag, otherwise the dialog cancels just this order.
                if (orderDetail?.show == true){
                    val fragment = CancelPayPayFragment.newInstance(orderDetail.actId, orderDetail.parentOrderNo ?: "")
                    fragment.setListener(cancelConfirm)
                    fragment.show(supportFragmentManager, "order_detail")
                    VdsAgent.showDialogFragment(fragment, supportFragmentManager, "order_detail")
                }
                else
                    showCancelOrderDialog(listOf(orderId))
            }
        }
    }

    /**
     * Both listeners are held as fields so inflateContent can hand the same objects to fragments
     * restored by the fragment manager.
     */
    private val payConfirm = object : ConsolidatedPayFragment.PayConfirmListener {
        override fun onConfirm(payAmount: Double?, orderIds: List<Int>, totalNum: Int) {
            requestConsolidatedPay(payAmount,orderIds,totalNum)
        }
    }

    private val cancelConfirm = object : CancelPayPayFragment.CancelConfirmListener {
        override fun onConfirm(orderIds: List<String>) {
            showCancelOrderDialog(orderIds)
        }
    }

    /**
     * 取消订单
     * */
    private fun showCancelOrderDialog(orderIds: List<String>) {
        val confirm =
            ConfirmDialog2(this@OrderDetailActivity, title = null, msg = "确定取消订单？", sureText = "确定", cancelText = "取消")
        confirm.setConfirmCallback {
            // confirmOrders runs only after the user confirms. The current order is reloaded in
            // both outcomes.
            viewModel.confirmOrders(orderIds) { success ->
                ToastHelper.showShort("取消${if (success) "成功" else "失败"}")
                viewModel.loadOrderDetail(orderId)
            }
        }
        confirm.show()
    }

    /**
     * 聚合支付
     */
    private fun requestConsolidatedPay(payAmount: Double?, orderIds: List<Int>, totalNum: Int) {
        // A non-null pay info is serialized with Moshi, using an adapter for its runtime class,
        // into the mini program page path. For payAmount 99.5, totalNum 3 and ids [12, 34], the
        // query starts realAmount=99.5&goodsAllQuantity=3&orderIdList=[12, 34]. A null result only
        // shows a toast.
        viewModel.payCartOrders(orderIds, payAmount) { info ->
            if (info != null) {
                val payInfo = MoshiProvider.moshi.adapter(info.javaClass).toJson(info)
                val wechatPayUrl = String.format(
                    "pages/shoppingCart/shoppingCart?realAmount=%s&goodsAllQuantity=%s&orderIdList=%s&payInfo=%s&userId=%s",
                    payAmount,
                    totalNum,
                    orderIds,
                    payInfo,
                    UserSession.getInstance().loginBean?.userId
                )
                timber.log.Timber.d("支付信息 %s", wechatPayUrl)
                WechatShareHelper.getInstance().launchMiniProgram(wechatPayUrl)
            } else {
                ToastHelper.showShort("支付失败")
            }
        }
    }

    private fun startPayCart(orderDetail: DetailOrder?) {
        // Builds the same mini program path for this single order. The quantity is the sum over
        // orderGoodsList, and the id list holds only orderId. Unlike the consolidated path, a
        // failure also reloads the order.
        viewModel.payOrder(orderId, orderDetail?.realAmount) { info ->
            if (info != null) {
                val payInfo = MoshiProvider.moshi.adapter(info.javaClass).toJson(info)
                val wechatPayUrl = String.format(
                    "pages/shoppingCart/shoppingCart?realAmount=%s&goodsAllQuantity=%s&orderIdList=%s&payInfo=%s&userId=%s",
                    orderDetail?.realAmount,
                    orderDetail?.orderGoodsList?.sumBy { it.quantity },
                    listOf(orderId),
                    payInfo,
                    UserSession.getInstance().loginBean?.userId
                )
                timber.log.Timber.d("支付信息 %s", wechatPayUrl)
                WechatShareHelper.getInstance().launchMiniProgram(wechatPayUrl)
            } else {
                ToastHelper.showShort("支付失败")
                viewModel.loadOrderDetail(orderId)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Reloads on every return, so changes made on cancel, address, after-sale or payment
        // screens show up without another trigger.
        viewModel.loadOrderDetail(orderId)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful after-sale flow, started with 2333 from onItemClick, closes the detail
        // screen.
        if (requestCode == 2333 && resultCode == RESULT_OK) finish()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Detaching from CountdownManager keeps ticks from reaching a destroyed activity after the
        // view model's order observer attached it.
        CountdownManager.getInstance().removeCallback(this)
        super.onDestroy()
    }

    /**
     * The layout supplies its own title bar, which fades in through the scroll listener above.
     */
    override fun hasTitleBar() = false

}
