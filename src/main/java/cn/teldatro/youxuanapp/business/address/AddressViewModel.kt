package cn.teldatro.youxuanapp.business.address

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.teldatro.youxuanapp.business.home.AddressApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.LoadingHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddressViewModel : BaseViewModel() {
    val deleteSuccess = MutableLiveData<Boolean>()
    val idCardResult = MutableLiveData<Boolean>()

    fun deleteAddress(address: Address?) {
        val mode = LoadingMode.Normal
        // The loading status only appears when the request takes longer than a second
        val loadingJob = viewModelScope.launch {
            if (mode != LoadingMode.Normal) return@launch
            delay(1000L)
            viewStatus.value = ViewStatus.Loading(mode, null)
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result = ApiManager.instance.retrofit.create(AddressApi::class.java)
                    .deleteAddress(
                        mapOf(
                            "shopId" to UserSession.getInstance().loginBean?.shopId!!,
                            "addressId" to address?.addressId
                        )
                    )
                if (result.isSuccess()) {
                    launchUI {
                        viewStatus.value = ViewStatus.Success(result.data, mode)
                        // Always true here, since this block runs only on success.
                        deleteSuccess.postValue(result.isSuccess())
                    }
                } else {
                    // This branch sets no view status and posts nothing to deleteSuccess.
                    if (result.code == -4 || result.code == -10) {
                        // -4 and -10: log out and reopen the login screen
                        UserSession.getInstance().clear()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // completion resolves the route so postcard.destination holds the login
                        // activity class before the Intent is built.
                        LogisticsCenter.completion(postcard)
                        val context = AppContextHolder.context
                        val intent = Intent(context, postcard.destination)
                        // NEW_TASK is needed to start an activity from a non-activity context, and
                        // CLEAR_TASK drops whatever task remains.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Reset before the login screen starts, so later requests go through a
                        // fresh client.
                        ApiManager.instance.reset()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        // 450 gets no error status
                        launchUI {
                            viewStatus.value = ViewStatus.Error(result.code, result.message, mode)
                            deleteSuccess.postValue(false)
                        }
                    }
                }
            } catch (e: Exception) {
                o.a.a.f("WGHttp").c(e)
                launchUI {
                    viewStatus.value = ViewStatus.Error(null, e.message, mode)
                    deleteSuccess.postValue(false)
                }
            }
            // Reached after success, server error and caught exception alike, so a request
            // finishing within a second never shows Loading.
            loadingJob.cancel()
        }
    }

    fun verifyIdCard(name: String, idCardNumber: String) {
        val mode = LoadingMode.Normal
        // The loading status only appears when the request takes longer than a second
        val loadingJob = viewModelScope.launch {
            if (mode != LoadingMode.Normal) return@launch
            delay(1000L)
            viewStatus.value = ViewStatus.Loading(mode, null)
        }
        viewModelScope.launch(Dispatchers.IO) {
            val netResult: NetResult<WgResult<Boolean>> = try {
                val result = ApiManager.instance.retrofit.create(AddressApi::class.java)
                    .verifyIdCard(mapOf("name" to name, "idCardNumber" to idCardNumber))
                if (result.isSuccess()) {
                    // postValue is used because this runs on the IO dispatcher; observers get the
                    // value only after the main thread processes it.
                    idCardResult.postValue(result.data)
                    launchUI {
                        viewStatus.value = ViewStatus.Success(result.data, mode)
                        if (mode == LoadingMode.Normal) {
                            LoadingHelper.hide()
                        }
                    }
                    // The try and catch both yield a value, so execution always reaches the cancel
                    // below.
                    NetResult.Success(result)
                } else {
                    if (result.code == -4 || result.code == -10) {
                        // -4 and -10: log out and reopen the login screen
                        UserSession.getInstance().clear()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val context = AppContextHolder.context
                        val intent = Intent(context, postcard.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        // 450 gets no error status
                        launchUI {
                            viewStatus.value = ViewStatus.Error(result.code, result.message, mode)
                            if (mode == LoadingMode.Normal) {
                                LoadingHelper.hide()
                            }
                        }
                    }
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                o.a.a.f("WGHttp").c(e)
                launchUI {
                    viewStatus.value = ViewStatus.Error(null, e.message, mode)
                    if (mode == LoadingMode.Normal) {
                        LoadingHelper.hide()
                    }
                }
                if (e is n.j) {
                    NetResult.Error(e.a(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            // The result is not used any further
            when (netResult) {
                is NetResult.Success -> netResult.data?.data
                is NetResult.Error -> Unit
            }
            // Same rule as in deleteAddress: cancelling stops the delayed Loading status if it has
            // not fired yet.
            loadingJob.cancel()
        }
    }
}
