/*
 * Backs a screen for changing an order's delivery address and picking from the shop's saved
 * address list. changeAddress runs everything in one IO coroutine: a delivery-area check, then an
 * identity-card check on the chosen address, then the address-change request. Each step can stop
 * the chain with a toast, and the caller's block runs only when all three pass. fetchAddressList
 * loads the shop's addresses into addressResult and uiState, and shows a loading state only if the
 * request is slow. Either method calls logoutAndOpenLoginPage when a response carries code -4 or
 * -10.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import android.view.View

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.AddressApi
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.business.order.bean.DetailOrder
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R as CommonR
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.beans.AddressBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay

import retrofit2.HttpException

import timber.log.Timber

class ChangeAddressViewModel: BaseViewModel() {

    /**
     * Latest address-list outcome, written on the UI coroutine by fetchAddressList as either
     * Success with the list or Error with code and message.
     */
    val addressResult = MutableLiveData<NetResult<AddressBean>>()

    val clickHandler = ObservableField<View.OnClickListener>()

    /**
     * 标题栏右侧“新增地址”的点击
     */
    val onClick get() = rightClick

    /**
     * 修改地址
     */
    fun changeAddress(
        order: DetailOrder,
        address: Address,
        block: () -> Unit
    ) {
        // The matching dismissLoading is in invokeOnCompletion, so the indicator is cleared on
        // early returns and on thrown failures as well.
        showLoading()
        launchOnIO {
            val result = try {
                val service = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                // The group id is sent as a one-element list, alongside the goods id of every item
                // in the order.
                val params = mapOf(
                    "addressId" to address.addressId,
                    "goodsGroupIdList" to listOf(order.goodsGroupId),
                    "goodsIdList" to order.orderGoodsList.map { it.goodsId }
                )
                // The unchecked cast only changes the compile-time map type to match
                // checkDeliveryArea's parameter and does nothing at runtime.
                @Suppress("UNCHECKED_CAST")
                val result = service.checkDeliveryArea(params as Map<String, Any>).apply {
                    // apply runs these uiState side effects and then returns the response itself,
                    // which the lines below convert.
                    if (isSuccess) {
                        launchOnUI {
                            uiState.value = LoadState.Content(data, LoadType.Background)
                        }
                    } else {
                        // Codes -4 and -10 end the session. Code 450 publishes no error state, and
                        // every other failure code does.
                        if (code == -4 || code == -10) {
                            logoutAndOpenLoginPage()
                        } else {
                            if (this.code != 450) {
                                launchOnUI {
                                    uiState.value =
                                        LoadState.Error(this@apply.code, message, LoadType.Background)
                                }
                            }
                        }
                    }
                }
                // Folding both the response and a thrown exception into NetResult lets the code
                // below branch on a single type.
                if (result.isSuccess) {
                    NetResult.Success(result.data)
                } else {
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(message = e.message, type = LoadType.Background)
                }
                // An HttpException keeps its HTTP status as the error code, while any other
                // exception carries only its message.
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(message = e.message)
                }
            }
            if (result is NetResult.Error) {
                // A null message falls back to the network_error string. Returning here skips the
                // identity check and the change request.
                ToastHelper.showShort(result.message ?: AppContextHolder.getString(R.string.network_error))
                return@launchOnIO
            } else {
                // Once Error has been ruled out, the only other outcome the try/catch produces is
                // Success, so this check passes.
                check(result is NetResult.Success)
                val noDeliverAreaList = result.data?.noDeliverAreaList
                // A null or empty list passes the check. A single entry blocks the change, for
                // example when one item in a three-item order cannot ship to this address.
                if (!noDeliverAreaList.isNullOrEmpty()) {
                    launchOnUI {
                        ToastHelper.showShort("该地址不发货哦")
                    }
                    return@launchOnIO
                }
            }
            // Example: for an order with two items where one has isIdentity 1, an address whose
            // idCard is null or "" is rejected before any change request is sent.
            if (order.orderGoodsList.any { it.isIdentity == 1 }) {
                if (address.idCard.isNullOrEmpty()) {
                    ToastHelper.showShort("海外商品需要完善身份证信息")
                    return@launchOnIO
                }
            }
            val result1 = try {
                val service = ApiManager.instance.retrofit.create(OrderApi::class.java)
                // The change request names the order and the current shop, and it runs only after
                // both checks have passed.
                val params = mapOf(
                    "addressId" to address.addressId,
                    "orderId" to order.orderId,
                    "shopId" to UserSession.getShopId()
                )
                val result = service.changeAddress(params)
                    .apply {
                        if (isSuccess) {
                            launchOnUI {
                                uiState.value = LoadState.Content(data, LoadType.Background)
                            }
                        } else {
                            if (code == -4 || code == -10) {
                                logoutAndOpenLoginPage()
                            } else {
                                if (this.code != 450) {
                                    launchOnUI {
                                        uiState.value =
                                            LoadState.Error(this@apply.code, message, LoadType.Background)
                                    }
                                }
                            }
                        }
                    }
                if (result.isSuccess) {
                    NetResult.Success(result.data)
                } else {
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(message = e.message, type = LoadType.Background)
                }
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(message = e.message)
                }
            }
            // block runs only on the UI coroutine after this request succeeds, and loading is
            // dismissed just before it.
            if (result1 is NetResult.Error) {
                ToastHelper.showShort(result1.message ?: AppContextHolder.getString(R.string.network_error))
            } else {
                launchOnUI {
                    dismissLoading()
                    block()
                }
            }

        }.invokeOnCompletion {
            dismissLoading()
        }
    }

    /**
     * 地址列表
     */
    fun fetchAddressList() {
        val liveData = addressResult
        val type = LoadType.Normal
        // The message is resolved up front, so the delayed loading coroutine only has to use it.
        val loadingMessage = AppContextHolder.getString(CommonR.string.loading)
        // 请求超过一秒才显示加载状态
        val loadingJob = launchOnUI {
            // type is fixed to Normal in this method, so this guard does not return and the
            // delayed loading always gets scheduled.
            if (type != LoadType.Normal) {
                return@launchOnUI
            }
            // If the request finishes within this second, the cancel at the end of the IO block
            // interrupts the delay. For example, a 300 ms response never shows Loading.
            delay(1000L)
            uiState.value = LoadState.Loading(type, loadingMessage)
        }
        launchOnIO {
            try {
                val service = ApiManager.instance.retrofit.create(AddressApi::class.java)
                // A missing login bean makes the !! below throw, and the catch block turns that
                // into an Error result.
                val shopId = UserSession.getInstance().getLoginBean()?.shopId
                val params = mapOf(
                    "shopId" to shopId!!
                )
                val result = service.listAddresses(params)
                if (result.isSuccess) {
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, type)
                        // This branch runs only when result.isSuccess is true, so Success with the
                        // address list is what gets published.
                        liveData.value = if (result.isSuccess) {
                            NetResult.Success(result.data)
                        } else {
                            NetResult.Error(result.code, result.message)
                        }
                    }
                } else {
                    // Code 450 leaves both uiState and addressResult unchanged. Codes -4 and -10
                    // log out without publishing anything.
                    if (result.code == -4 || result.code == -10) {
                        logoutAndOpenLoginPage()
                    } else {
                        if (result.code != 450) {
                            launchOnUI {
                                uiState.value = LoadState.Error(result.code, result.message, type)
                                liveData.value = NetResult.Error(result.code, result.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(message = e.message, type = type)
                    liveData.value = NetResult.Error(message = e.message)
                }
            }
            // This runs after the try/catch, so the delayed loading is cancelled after failures
            // too.
            loadingJob.cancel()
        }
    }

    /**
     * 清除登录状态并打开登录页
     */
    private fun logoutAndOpenLoginPage() {
        // Session data is cleared and every tracked activity is finished before the login page
        // opens.
        UserSession.getInstance().clearUserInfo()
        ActivityStack.getInstance().finishAllActivity()
        val postcard = ARouter.getInstance().build("/mine/loginActivity")
        // completion resolves the route's destination class, which the explicit Intent below
        // requires.
        LogisticsCenter.completion(postcard)
        val context = AppContextHolder.getContext()
        val intent = Intent(context, postcard.destination)
        // NEW_TASK is needed because the activity is started from a non-activity context, and
        // CLEAR_TASK leaves the login page as the only screen in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The network manager is reset before the login page starts.
        ApiManager.instance.reset()
        AppContextHolder.getContext().startActivity(intent)
    }
}
