/*
 * Runs the order screen's network calls: loading a page of orders, cancelling orders, paying a
 * single order and paying several cart orders. Every method follows the same path. It starts a UI
 * job that publishes a Loading state to the shared uiState after one second. It then runs the
 * request in an IO coroutine and routes the response code. Success publishes Content and delivers
 * the data. Codes -4 and -10 log the user out and restart at the login screen. Code 450 is
 * ignored. Any other code or an exception publishes Error. The loading job is cancelled once the
 * IO block ends.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.business.order.bean.OrderListBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayCartOrderBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayOrderBean
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

class OrderListViewModel : BaseViewModel() {

    /**
     * Backing LiveData for order-list results; only loadOrderList writes to it, always on the UI
     * coroutine, with either Success or Error.
     */
    private val orderListData = MutableLiveData<NetResult<OrderListBean?>>()
    /**
     * Exposes the same instance, so observers see every Success or Error that loadOrderList posts.
     */
    val orderList: MutableLiveData<NetResult<OrderListBean?>> get() = orderListData


    /**
     * Unlike the other methods, which report through a callback, this one reports through
     * orderList and uiState; needLoading picks Normal or Background, and only Normal may show the
     * delayed loading state.
     */
    fun loadOrderList(
        keyWord: String,
        length: Int,
        orderCurrState: Int,
        shopId: String,
        startIndex: Int,
        needLoading: Boolean
    ) {
        val type = if (needLoading) LoadType.Normal else LoadType.Background
        val loadingMsg = AppContextHolder.getResString(cn.teldatro.youxuanapp.common.R.string.loading)
        // Show the loading state only if the request is still running after a second
        val loadingJob = launchOnUI {
            // Background loads skip the delayed Loading state entirely, for example a silent
            // refresh with needLoading = false.
            if (type != LoadType.Normal) return@launchOnUI;
            delay(1000);
            uiState.value = LoadState.Loading(type, loadingMsg);
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(OrderApi::class.java)
                // Every value is sent as a string and sortField is fixed at "0"; for example
                // length 20 and startIndex 40 become "20" and "40".
                val map = mapOf(
                    "keyWord" to keyWord,
                    "length" to length.toString(),
                    "orderCurrState" to orderCurrState.toString(),
                    "shopId" to shopId,
                    "startIndex" to startIndex.toString(),
                    "sortField" to "0"
                    )
                val resp = api.getOrderList(map)

                // On success both uiState and orderListData get the same resp.data, which may be
                // null because the LiveData type allows it.
                if (resp.isSuccess) {
                    launchOnUI {
                        uiState.value = LoadState.Content(resp.data, type)
                        orderListData.value = NetResult.Success(resp.data)
                    }
                } else if (resp.code == -4 || resp.code == -10) {
                    // Clear the login state and restart at the login screen
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // Resolves the route path to its destination class so a plain Intent can be
                    // built and started from a context rather than navigating through ARouter.
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    // NEW_TASK lets the start succeed from a non-Activity context, and CLEAR_TASK
                    // with it removes whatever is left in the task so login becomes the root;
                    // neither uiState nor orderList is updated on this path.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (resp.code != 450) {
                    // Reached for any failure code except -4, -10 and 450; a 450 response leaves
                    // uiState and orderList unchanged.
                    launchOnUI {
                        uiState.value = LoadState.Error(resp.code, resp.message, type)
                        orderListData.value = NetResult.Error(resp.code, resp.message)
                    }
                }
            } catch (e: Exception) {
                // Network, parsing or other thrown errors land here and become an Error with a
                // null code; e.message may itself be null.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, type)
                    orderListData.value = NetResult.Error(null, e.message)
                }
            }
            // Runs after every branch, so a request that finishes within one second never shows
            // the Loading state.
            loadingJob.cancel()
        }
    }

    /**
     * Cancels the given orders for the logged-in user and reports only whether the server accepted
     * it through result.
     */
    fun cancelOrders(orderIdList: List<String>, result: (Boolean) -> Unit) {
        val type = LoadType.Normal
        val loadingMsg = AppContextHolder.getResString(cn.teldatro.youxuanapp.common.R.string.loading)
        val loadingJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI;
            delay(1000)
            uiState.value = LoadState.Loading(type, loadingMsg)
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(OrderApi::class.java)
                // The map mixes a List with string ids; if loginBean is null, the !! throws inside
                // try, so the catch path reports false with a network-error toast.
                val map = mapOf(
                    "orderIdList" to orderIdList,
                    "userId" to UserSession.instance.loginBean!!.userId,
                    "shopId" to UserSession.instance.loginBean!!.shopId
                )
                val resp = api.cancelOrder(map)
                if (resp.isSuccess) {
                    launchOnUI {
                        uiState.value = LoadState.Content(resp.data, type)
                        // resp.isSuccess is true on this branch, so the callback always receives
                        // true here.
                        result(resp.isSuccess)
                    }
                } else if (resp.code == -4 || resp.code == -10) {
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (resp.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(resp.code, resp.message, type)
                        result(false)
                        if (type == LoadType.Normal) {
                            // Shows the server message when present, otherwise the generic
                            // network-error toast.
                            resp.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, type)
                    result(false)
                    if (type == LoadType.Normal) ToastHelper.showNetworkError()
                }
            }
            loadingJob.cancel()
        }
    }

    /**
     * Pays one order; result receives the server's PayOrderBean, or null on failure or exception,
     * and is not called for codes -4, -10 or 450.
     */
    fun payOrder(orderId: String, paymentAmount: Double?, result: (PayOrderBean?) -> Unit) {
        val type = LoadType.Normal
        val loadingMsg = AppContextHolder.getResString(cn.teldatro.youxuanapp.common.R.string.loading)
        val loadingJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.value = LoadState.Loading(type, loadingMsg)
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(OrderApi::class.java)
                // The single id is sent both as orderId and as a one-element orderIdList; flags
                // are strings ("0", "6") and paymentAmount goes in as the raw Double, possibly
                // null.
                val map = mapOf(
                    "isUseBalance" to "0",
                    "orderId" to orderId,
                    "orderIdList" to listOf(orderId),
                    "payType" to "6",
                    "paymentAmount" to paymentAmount,
                    "remark" to "",
                    "shopId" to UserSession.instance.loginBean!!.shopId
                )
                val resp = api.payOrder(map)
                if (resp.isSuccess) {
                    launchOnUI {
                        uiState.value = LoadState.Content(resp.data, type)
                        // resp.data may be null even on success, so callers must handle a null
                        // bean from either outcome.
                        result(resp.data)
                    }
                } else if (resp.code == -4 || resp.code == -10) {
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (resp.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(resp.code, resp.message, type)
                        result(null)
                        if (type == LoadType.Normal) {
                            resp.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, type)
                    result(null)
                    if (type == LoadType.Normal) ToastHelper.showNetworkError()
                }
            }
            loadingJob.cancel()
        }
    }

    /**
     * Pays several cart orders at once through ShopcartApi instead of OrderApi, with the same
     * loading, logout and error routing as payOrder.
     */
    fun payCartOrders(orderIdList: List<Int>, paymentAmount: Double?, result: (PayCartOrderBean?) -> Unit) {
        val type = LoadType.Normal
        val loadingMsg = AppContextHolder.getResString(cn.teldatro.youxuanapp.common.R.string.loading)
        val loadingJob = launchOnUI {
            if (type != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.value = LoadState.Loading(type, loadingMsg)
        }
        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                // Unlike payOrder, isUseBalance and payType are Ints, orderId is empty, the amount
                // is stringified (12.5 becomes "12.5", null stays null) and a missing login gives
                // shopId "" instead of throwing.
                val map = mapOf(
                    "isUseBalance" to 0,
                    "orderId" to "",
                    "orderIdList" to orderIdList,
                    "payType" to 6,
                    "paymentAmount" to paymentAmount?.toString(),
                    "remark" to "",
                    "shopId" to (UserSession.instance.loginBean?.shopId ?: "")
                )
                // The map's inferred value type is Any? because paymentAmount?.toString() is
                // nullable, so the cast is needed to match the API parameter; it is unchecked, so
                // a null amount still reaches the request.
                @Suppress("UNCHECKED_CAST")
                val resp = api.payCartOrder(map as Map<String, Any>)
                if (resp.isSuccess) {
                    launchOnUI {
                        uiState.value = LoadState.Content(resp.data, type)
                        // Delivers resp.data to the caller after publishing Content, so result
                        // runs on the UI coroutine.
                        result(resp.data)
                    }
                } else if (resp.code == -4 || resp.code == -10) {
                    UserSession.instance.logout()
                    ActivityStack.instance.finishAll()
                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (resp.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(resp.code, resp.message, type)
                        result(null)
                        if (type == LoadType.Normal) {
                            resp.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, type)
                    result(null)
                    if (type == LoadType.Normal) ToastHelper.showNetworkError()
                }
            }
            // Cancelling here also covers the logout path, so the Loading state cannot appear
            // after the login screen has started.
            loadingJob.cancel()
        }
    }
}
