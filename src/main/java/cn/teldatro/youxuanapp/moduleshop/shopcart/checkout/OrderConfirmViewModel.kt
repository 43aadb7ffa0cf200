package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailableListBean

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class OrderConfirmViewModel : BaseViewModel() {


    /**
     * 用户选择的收货地址数据
     */
    val addressData: MutableLiveData<Address> = MutableLiveData<Address>()

    /**
     * 快递费用数据
     */
    val expressCostData: MutableLiveData<Double> = MutableLiveData<Double>()



    /**
     * 用户选择的收货地址参与配送的商品
     */
    val goodsListData: MutableLiveData<List<Long>> = MutableLiveData<List<Long>>()


    /**
     * 用户选择的收货地址信息，用作展示
     */
    val addressNameData: LiveData<String> =
        Transformations.map(addressData, { it?.addressId.toString() })
    /**
     * Each part is concatenated as-is, so a missing field appears as the text "null".
     */
    val fullAddressData: LiveData<String> =
        Transformations.map(addressData, { it?.province + it?.city + it?.county })
    val addressIdData: LiveData<String> = Transformations.map(addressData, { it?.detail })


    /**
     * 相关可用余额
     */
    val availableListData: LiveData<AvailableListBean?> =
        MutableLiveData<AvailableListBean?>()
    val equityAmountData: LiveData<String> =
        Transformations.map<AvailableListBean?, String>(availableListData) {
            // The !! holds because loadAvailableList posts only non-null data to
            // availableListData.
            PriceFormatUtils.formatTwoDecimals(it!!.equityAmount)
        }

    /**
     * 计算运费
     */
    fun computeExpress(
        liveData: MutableLiveData<*>? = null,
        process: Boolean = false,
        loadType: LoadType = LoadType.Normal
    ) {
        // This Job is the parent of the delayed loading coroutine only; the request below does not
        // run under it. Cancelling it when the request ends keeps the loading state from appearing
        // for requests that finish within one second.
        val job = Job()
        // 延迟显示加载状态，请求结束时随 job 一起取消
        if (process) {
            viewModelScope.launch(job) {
                if (loadType == LoadType.Normal) {
                    delay(1000)
                    uiState.value = LoadState.Loading(loadType, "正在计算运费...")
                }
            }
        }
        // The address, goods list and logged-in session must all be set. If any is null, the !!
        // throws inside the try, which ends in the error state and the network-error toast.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
                        .computeExpressCost(
                            mapOf("addressId" to addressData.value!!.addressId.toString(),
                                "goodsList" to goodsListData.value!!,
                                "shopId" to UserSession.getInstance().loginBean!!.shopId))
                if (result.isSuccess) {
                    (liveData as MutableLiveData<Any?>?)?.postValue(result.data)
                    launchUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                    }
                } else {
                    // Codes -4 and -10 log the user out, close every activity and open the login
                    // screen as a fresh task. No uiState or toast is set in this branch.
                    if (result.code == -4 || result.code == -10) {
                        // 登录失效，清空会话并跳转登录页
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // The route is resolved here so its destination class can be started
                        // directly with a plain Intent and custom flags.
                        LogisticsCenter.completion(postcard)
                        val context: Context = AppContextHolder.getInstance()
                        val destination = postcard.getDestination()
                        val intent = Intent(context, destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Pending requests are cancelled before the login screen starts.
                        ApiManager.instance.cancelAll()
                        AppContextHolder.getInstance().startActivity(intent)
                    } else if (result.code != 450) {
                        launchUI {
                            uiState.value =
                                    LoadState.Error(
                                            result.code,
                                            result.message,
                                            loadType
                                    )
                            // Toasts appear only for Normal loads. When the server gives no
                            // message, the generic network error is shown.
                            if (loadType == LoadType.Normal) {
                                if (result.message == null) {
                                    ToastHelper.showNetworkError()
                                } else {
                                    ToastHelper.showShort(result.message)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            // This runs on both the success and the failure paths, because the catch handles every
            // Exception.
            job.cancel()
        }
    }

    /**
     * 加载可用权益
     */
    fun loadAvailableList(
        liveData: MutableLiveData<*>? = null,
        process: Boolean = false,
        loadType: LoadType = LoadType.Normal
    ) {
        val job = Job()
        // 延迟显示加载状态，请求结束时随 job 一起取消
        if (process) {
            viewModelScope.launch(job) {
                if (loadType == LoadType.Normal) {
                    delay(1000)
                    uiState.value = LoadState.Loading(loadType, "正在加载会员权益...")
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiManager.instance.retrofit
                        .create(ShopcartApi::class.java)
                        .availableList(UserSession.getInstance().loginBean!!.shopId)
                if (result.isSuccess) {
                    launchUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        // Null data still moves the UI to Content, but it is kept out of
                        // availableListData so the equity mapping never sees null.
                        if (result.data != null) {
                            (availableListData as MutableLiveData<AvailableListBean?>).postValue(result.data)
                        }
                    }
                } else {
                    launchUI {
                        uiState.value =
                            LoadState.Error(
                                result.code,
                                result.message,
                                loadType
                            )
                        if (loadType === LoadType.Normal) {
                            if (result.message == null) {
                                ToastHelper.showNetworkError()
                            } else {
                                ToastHelper.showShort(result.message)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType === LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
            }
            job.cancel()
        }
    }
}
