/*
 * Loads one order's detail and turns it into the LiveData the order detail screen binds to,
 * alongside the requests to pay for, confirm receipt of and cancel that order. One request result,
 * detailResult, feeds the mediator detail, and most display fields are map chains off detail or
 * its order, so they stay empty until detailResult is set. Each request method starts a UI job for
 * the loading notice and an IO coroutine for the network call, handing the UI job to the IO work
 * as requestJob. Results reach callers through callbacks switched back to the UI side, or through
 * uiState.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import cn.teldatro.youxuanapp.business.mine.data.UserInfoBean
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.business.order.bean.OrderDetailBean
import cn.teldatro.youxuanapp.business.order.bean.OrderStatus
import cn.teldatro.youxuanapp.business.order.bean.ShopInfo
import cn.teldatro.youxuanapp.business.order.view.OrderItemListView
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.utils.TimeUtils
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayCartOrderBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayOrderBean
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.business.order.bean.Goods
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

class OrderDetailViewModel :BaseViewModel() {

    /**
     * A getter, so the string is read from resources on every access rather than once at
     * construction.
     */
    private val loadingText get() = AppContextHolder.getResString(R.string.loading)

    /**
     * 订单详情请求结果，成功时 detail 取出其中的详情
     */
    val detailResult = MutableLiveData<NetResult<Any?>>()

    /**
     * detailResult is typed with Any? for posting; the cast lets the mediator read it as an
     * OrderDetailBean result, and because of generic erasure the cast is not checked at run time.
     */
    @Suppress("UNCHECKED_CAST")
    private val detail = MediatorLiveData<OrderDetailBean>().apply {
        addSource(detailResult as LiveData<NetResult<OrderDetailBean>>, OrderDetailObserver(this))
    }

    /**
     * map only emits after its source has a value, so order, goodsList and orderStatus hold
     * nothing until a detail has been delivered to detail.
     */
    val order: LiveData<DetailOrder> = detail.map { it.order }

    val goodsList: LiveData<List<Goods>> = order.map { it.orderGoodsList }

    val orderStatus: LiveData<OrderStatus> = order.map { it.orderStatus }

    val suspensionNotice: LiveData<String?> = detail.map(PurchaseWouldMapper::apply)

    /**
     * 待支付订单的剩余支付时间
     */
    val errorMessage = MutableLiveData<String>()

    val shopInfo = MutableLiveData<ShopInfo>()

    val userInfo = MutableLiveData<UserInfoBean>()

    /**
     * 店铺是否开通客服
     */
    val shopFlag = MutableLiveData<Boolean?>()

    val listener = ObservableField<View.OnClickListener>()

    val orderItemListener = ObservableField<OrderItemListView.ItemListener>()

    val enabled = MutableLiveData(true)

    /**
     * 可操作按钮，位含义见 OrderActionMask；64 表示可以延长收货
     */
    val orderOperateMask: LiveData<Int> = detail.map { bean ->
        val order = bean.order
        // Every branch sets 0x0002 and 0x0004, and the status adds further bits; nullable flags
        // count only when exactly true, so null leaves their bit clear.
        when (order.orderStatus) {
            // For example, a pending-pay order with modifyOrderAddress true gives
            // 0x0002|0x0004|0x0100|0x0200|0x0008 = 0x030E (782); with false or null it is 0x0306
            // (774).
            OrderStatus.PENDING_PAY -> 0x0002 or 0x0004 or 0x0100 or 0x0200 or
                    (if (order.modifyOrderAddress == true) 0x0008 else 0)
            // cancelOrder adds 0x0001 only in these states; PICKING with both cancelOrder and
            // modifyOrderAddress true gives 0x000F (15).
            OrderStatus.ORDERING, OrderStatus.PROCESSING, OrderStatus.PENDING_ARREARS,
            OrderStatus.PICKING, OrderStatus.PENDING_SHIP -> 0x0002 or 0x0004 or
                    (if (order.cancelOrder == true) 0x0001 else 0) or
                    (if (order.modifyOrderAddress == true) 0x0008 else 0)
            // showDelay must equal 1 to add 0x0040, so a pending-receipt order with showDelay 1
            // gives 0x00F6 (246), otherwise 0x00B6 (182).
            OrderStatus.PENDING_SHIP_PART, OrderStatus.PENDING_RECEIPT -> 0x0002 or 0x0004 or 0x0010 or 0x0020 or 0x0080 or
                    (if (bean.showDelay == 1) 0x0040 else 0)
            OrderStatus.DONE -> 0x0002 or 0x0004 or 0x0010
            else -> 0x0002 or 0x0004
        }
    }

    /**
     * These getters return the same LiveData instances under second names, so observers of either
     * name see identical updates.
     */
    val orderItem get() = order

    val orderItemList get() = goodsList

    val orderOperateMasks get() = orderOperateMask

    val orderStatusCancelReasonText get() = errorMessage

    val orderAddressText: LiveData<String?> = order.map { it.getFullAddress() }

    val orderNumberText: LiveData<String?> = order.map { it.orderSn }

    val orderDateText: LiveData<String?> = order.map { TimeUtils.formatTime(it.addTime) }

    val orderRemarkText get() = suspensionNotice

    val contentToText: LiveData<String?> = detail.map(DiscountLabelMapper::apply)

    val orderStatusTitleText: LiveData<String?> = detail.map(PromotionLabelMapper::apply)

    /**
     * Visible only when the label mapped from the detail is neither null nor empty.
     */
    val discountGroupVisible: LiveData<Boolean> = orderStatusTitleText.map { !it.isNullOrEmpty() }

    val orderShippingText: LiveData<String?> = order.map(EquityAmountMapper::apply)

    /**
     * True only when equityInfoList is non-null and has at least one entry.
     */
    val orderShipping: LiveData<Boolean> = order.map { !it.equityInfoList.isNullOrEmpty() }

    /**
     * requestJob pattern: the shown request functions call cancel on the UI job after their
     * try/catch, whether the call succeeded, failed or threw.
     */
    fun loadOrderDetail(orderId: String) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Normal, loadingText) }
        // detailResult is passed in as the target, and it drives detail and every map derived from
        // it.
        launchOnIO { FetchOrderDetailCoroutine(this@OrderDetailViewModel, LoadType.Normal, detailResult, job, orderId)() }
    }

    /**
     * 订单所属门店，取到后再查门店的客服状态
     */
    @Suppress("UNCHECKED_CAST")
    fun loadShopInfoByOrder(orderId: String) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Background, loadingText) }
        // shopInfo is cast to MutableLiveData<Any> to fit the job's parameter type; this load runs
        // as LoadType.Background.
        launchOnIO { LoadOrderDetailJob(LoadType.Background, shopInfo as MutableLiveData<Any>, job, this@OrderDetailViewModel, orderId) }
    }

    fun loadShopInfo(shopId: String) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Background, loadingText) }
        launchOnIO { fetchShopInfo(this@OrderDetailViewModel, null, LoadType.Background, job, this@OrderDetailViewModel, shopId) }
    }

    @Suppress("UNCHECKED_CAST")
    fun loadUserInfo() {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Background, loadingText) }
        // userInfo gets the same cast as shopInfo to fit MutableLiveData<Any>.
        launchOnIO { LoadShopOrderJob(LoadType.Background, userInfo as MutableLiveData<Any>, job) }
    }

    /**
     * 取客服组 id：门店用户按是否 VIP 门店取，其他按门店是否开通客服取
     */
    fun fetchShopId(isShop: Boolean, isVip: Boolean, enableService: Boolean, callback: (String?) -> Unit) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Normal, loadingText) }
        launchOnIO { fetchServiceStatus(this@OrderDetailViewModel, null, LoadType.Normal, job, callback, isShop, isVip, enableService) }
    }

    /**
     * 延长收货
     */
    fun checkShopStatus(callback: (Boolean) -> Unit) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Normal, loadingText) }
        // Only a success wrapper is handed over, and it always reports true to the caller.
        launchOnIO { fetchOrderDetail(this@OrderDetailViewModel, null, LoadType.Normal, job, { callback(true) }, this@OrderDetailViewModel) }
    }

    /**
     * 确认收货
     */
    fun checkVipStatus(callback: (Boolean) -> Unit) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Normal, loadingText) }
        // fetchOrder reads orderSn and orderId from the current order, so the detail should be
        // loaded first; on failure the callback is not called and the error goes to uiState and a
        // toast.
        launchOnIO { fetchOrder(this@OrderDetailViewModel, null, LoadType.Normal, job, callback, this@OrderDetailViewModel) }
    }

    /**
     * 有售后处理中的商品时不能确认收货
     */
    fun hasFlaggedGoods(): Boolean = goodsList.value?.any { it.isAfterSaleInProgress() } == true

    /**
     * 取消订单
     */
    fun confirmOrders(orderIds: List<String>, callback: (Boolean) -> Unit) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Normal, loadingText) }
        // The success wrapper reports true, while the failure path receives the caller's callback
        // directly; toMutableList copies the ids into a new list.
        launchOnIO { BatchOrderAction<Any?>(this@OrderDetailViewModel, null, LoadType.Normal, job, { callback(true) }, callback, orderIds.toMutableList()) }
    }

    fun payOrder(orderId: String, amount: Double?, callback: (PayOrderBean?) -> Unit) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Normal, loadingText) }
        // A per-call holder: payBalance posts the payment data into it, and the success lambda
        // reads it back and casts it to PayOrderBean.
        val result = MutableLiveData<Any>()
        launchOnIO {
            // The callback gets null on a failure code or exception, but is not called at all for
            // codes -4, -10 or 450.
            payBalance(this@OrderDetailViewModel, result, LoadType.Normal, job,
                { callback(result.value as PayOrderBean?) }, { callback(null) }, orderId, amount)
        }
    }

    fun payCartOrders(orderIds: List<Int>, amount: Double?, callback: (PayCartOrderBean?) -> Unit) {
        val job = launchOnUI { DelayedNotice(this@OrderDetailViewModel, LoadType.Normal, loadingText) }
        launchOnIO {
            // The success lambda casts whatever payload it receives to PayCartOrderBean; the
            // failure lambda reports null.
            PayOrderRequest(this@OrderDetailViewModel, null, LoadType.Normal, job,
                { callback(it as PayCartOrderBean?) }, { callback(null) }, orderIds, amount)()
        }
    }


    /**
     * Runs inside the IO coroutine; every callback is switched back through vm.launchOnUI, and
     * requestJob is cancelled after the try/catch on every path.
     */
    suspend fun payBalance(
        vm: BaseViewModel,
        liveData: MutableLiveData<Any>?,
        loadType: LoadType,
        requestJob: Job,
        onSuccess: (isSuccess: Boolean) -> Unit,
        onError: (isSuccess: Boolean) -> Unit,
        orderId: String,
        amount: Double?
    ) {
        try {
            val request =
                ApiManager.getInstance().retrofit.create(OrderApi::class.java)
            val params = LinkedHashMap<String, Any?>()
            // The single order is sent both as orderId and as a one-element orderIdList, and
            // remark is sent empty.
            params["isUseBalance"] = "0"
            params["orderId"] = orderId
            val orderIds = ArrayList<String>()
            orderIds.add(orderId)
            params["orderIdList"] = orderIds
            params["payType"] = "6"
            params["paymentAmount"] = amount
            params["remark"] = ""
            // loginBean!! throws when there is no login bean, and that exception lands in the
            // catch below, which reports onError(false).
            params["shopId"] = UserSession.getInstance().loginBean!!.shopId
            val orderData = request.payOrder(params)
            if (orderData.isSuccess()) {
                liveData?.postValue(orderData.data)
                vm.launchOnUI {
                    onSuccess(orderData.isSuccess())
                }
            } else {
                // -4 and -10 log the user out and go to login, 450 is passed over without calling
                // either lambda, and any other code calls onError.
                if (orderData.code == -4 || orderData.code == -10) {
                    redirectToLogin()
                } else if (orderData.code != 450) {
                    vm.launchOnUI {
                        onError(orderData.isSuccess())
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception, including one raised while building the request, is logged under the
            // WGHttp tag and reported as a failure.
            Timber.tag("WGHttp").e(e)
            vm.launchOnUI {
                onError(false)
            }
        }
        requestJob.cancel()
    }

    suspend fun fetchOrder(
        vm: BaseViewModel,
        liveData: MutableLiveData<Any>?,
        loadType: LoadType,
        requestJob: Job,
        onSuccess: (isSuccess: Boolean) -> Unit,
        model: OrderDetailViewModel
    ) {
        try {
            val request =
                ApiManager.getInstance().retrofit.create(OrderApi::class.java)
            val params = LinkedHashMap<String, Any?>()
            // If the detail has not loaded yet, both values are null and are sent that way.
            params["orderSn"] = model.order.value?.orderSn
            params["orderId"] = model.order.value?.orderId
            params["shopId"] = UserSession.getShopId()
            val orderData = request.confirmDeliver(params)
            if (orderData.isSuccess()) {
                liveData?.postValue(orderData.data)
                vm.launchOnUI {
                    // Content is set before onSuccess runs, both on the UI side, so the callback
                    // already sees the updated state.
                    vm.uiState.setValue(ViewStatus.Content(orderData.data, loadType))
                    onSuccess(orderData.isSuccess())
                }
            } else {
                if (orderData.code == -4 || orderData.code == -10) {
                    redirectToLogin()
                } else if (orderData.code != 450) {
                    vm.launchOnUI {
                        vm.uiState.setValue(
                            ViewStatus.Error(orderData.code, orderData.message, loadType)
                        )
                        // Toasts only for Normal loads; a null message falls back to the generic
                        // network error toast.
                        if (loadType == LoadType.Normal) {
                            orderData.message?.run {
                                ToastHelper.showShort(this)
                            } ?: ToastHelper.showNetworkError()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            vm.launchOnUI {
                // An exception carries no server code, so code is null and the exception's own
                // message becomes the error text.
                vm.uiState.setValue(
                    ViewStatus.Error(code = null, message = e.message, loadType = loadType)
                )
                if (loadType == LoadType.Normal) {
                    ToastHelper.showNetworkError()
                }
            }
        }
        requestJob.cancel()
    }

    /**
     * Uses setValue, so it must run on the main thread.
     */
    suspend fun delayedNotice(vm: BaseViewModel, loadType: LoadType, message: String) {
        // Background loads never show a loading state; for Normal, if the coroutine running this
        // is cancelled during the 1000 ms delay, delay throws and Loading is never set, so calls
        // that finish within a second show no loading.
        if (loadType == LoadType.Normal) {
            // 如果是普通类型的加载,延迟一段时间再发送loading
            delay(1000)
            vm.uiState.setValue(
                ViewStatus.Loading(loadType, message)
            )
        }
    }

    /**
     * Clears the session, closes every activity and opens the login screen in a fresh task.
     */
    private fun redirectToLogin() {
        UserSession.getInstance().logout()
        ActivityStack.getInstance().finishAll()
        val mine = ARouter.getInstance().build("/mine/loginActivity")
        // completion resolves the route path to its destination class, which the plain Intent
        // below needs.
        LogisticsCenter.completion(mine)
        val intent = Intent(AppContextHolder.context, mine.destination)
        // NEW_TASK is required to start an activity from a non-activity context, and CLEAR_TASK
        // leaves the login screen as the only activity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Pending requests are cancelled through ApiManager before the login screen is started.
        ApiManager.getInstance().cancelAll()
        AppContextHolder.context.startActivity(intent)
    }

}
