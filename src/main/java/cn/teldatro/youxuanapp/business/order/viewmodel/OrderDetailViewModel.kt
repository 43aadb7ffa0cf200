package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.order.api.OrderApi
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
            params["isUseBalance"] = "0"
            params["orderId"] = orderId
            val orderIds = ArrayList<String>()
            orderIds.add(orderId)
            params["orderIdList"] = orderIds
            params["payType"] = "6"
            params["paymentAmount"] = amount
            params["remark"] = ""
            // Throws if loginBean is null; the catch below then reports onError(false).
            params["shopId"] = UserSession.getInstance().loginBean!!.shopId
            val orderData = request.payOrder(params)
            if (orderData.isSuccess()) {
                liveData?.postValue(orderData.data)
                vm.launchOnUI {
                    onSuccess(orderData.isSuccess())
                }
            } else {
                // Codes -4 and -10 log the user out and open login with no callback; code 450 gets
                // neither callback nor login; any other failure calls onError.
                if (orderData.code == -4 || orderData.code == -10) {
                    redirectToLogin()
                } else if (orderData.code != 450) {
                    vm.launchOnUI {
                        onError(orderData.isSuccess())
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            vm.launchOnUI {
                onError(false)
            }
        }
        // Runs after success, failure and caught exceptions alike, since every exception is caught
        // above.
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
            // If no order is loaded yet, orderSn and orderId are sent as null.
            params["orderSn"] = model.order.value?.orderSn
            params["orderId"] = model.order.value?.orderId
            params["shopId"] = UserSession.getShopId()
            val orderData = request.confirmDeliver(params)
            if (orderData.isSuccess()) {
                liveData?.postValue(orderData.data)
                vm.launchOnUI {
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
                        if (loadType == LoadType.Normal) {
                            // A null message falls back to the generic network error toast.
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
                vm.uiState.setValue(
                    ViewStatus.Error(message = e.message, loadType = loadType)
                )
                if (loadType == LoadType.Normal) {
                    ToastHelper.showNetworkError()
                }
            }
        }
        requestJob.cancel()
    }

    /**
     * Only Normal loads show Loading, and only after 1000 ms; other load types return at once.
     */
    suspend fun delayedNotice(vm: BaseViewModel, loadType: LoadType, message: String) {
        if (loadType == LoadType.Normal) {
            // 如果是普通类型的加载,延迟一段时间再发送loading
            delay(1000)
            vm.uiState.setValue(
                ViewStatus.Loading(loadType, message)
            )
        }
    }

    private fun redirectToLogin() {
        UserSession.getInstance().logout()
        ActivityStack.getInstance().finishAll()
        val mine = ARouter.getInstance().build("/mine/loginActivity")
        // Resolves the route's destination class, which build() alone leaves unset for the Intent
        // below.
        LogisticsCenter.completion(mine)
        val intent = Intent(AppContextHolder.context, mine.destination)
        // NEW_TASK is required when starting from a non-Activity context; CLEAR_TASK drops any
        // task left behind.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Pending requests are cancelled before login starts, so none of them completes into the
        // logged-out session.
        ApiManager.getInstance().cancelAll()
        AppContextHolder.context.startActivity(intent)
    }

}
