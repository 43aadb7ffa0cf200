/*
 * Manages a shop's delivery addresses, the area list used to pick them, and ID card checks,
 * publishing every outcome through LiveData fields that screens observe. Each public method starts
 * a delayed UI coroutine that shows a loading state only if the request is still running after one
 * second, then makes the Retrofit call on an IO coroutine and cancels that delayed job when the
 * call finishes. A successful response fills a data or flag LiveData and moves the screen state to
 * content. Codes -4 and -10 log the user out and restart at the login screen, 450 is ignored, and
 * any other code or exception becomes an error state. The String and Address overloads of
 * deleteAddress and verifyIdCardNumber use viewModelScope, viewStatus and LoadingMode directly
 * instead of the launchOnUI and launchOnIO helpers.
 */
package cn.teldatro.youxuanapp.business.address

import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.address.data.IdCardBean
import cn.teldatro.youxuanapp.business.home.AddressApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.Address
import cn.teldatro.youxuanapp.common.beans.AddressBean
import cn.teldatro.youxuanapp.common.beans.AreaListBean
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import retrofit2.HttpException
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import cn.teldatro.youxuanapp.business.home.deleteAddress
import cn.teldatro.youxuanapp.business.home.getAddressList
import cn.teldatro.youxuanapp.business.home.getAreaList
import cn.teldatro.youxuanapp.business.home.saveAddress
import cn.teldatro.youxuanapp.business.home.submitAddress
import cn.teldatro.youxuanapp.business.home.updateAddress
import cn.teldatro.youxuanapp.business.home.verifyIdCard

/**
 * 地址管理ViewModel
 */
class AddressViewModel : BaseViewModel() {
    
    // 地址列表LiveData
    var addressList = MutableLiveData<NetResult<AddressBean>>()
        /**
         * The setter is private, so only this class can replace the LiveData object itself, but
         * callers still get a MutableLiveData and can post values into it.
         */
        private set
    
    // 保存地址结果
    var loading = MutableLiveData<Boolean>()
        /**
         * Only saveAddress writes this flag: true on success, false on an error code other than
         * 450 or on an exception.
         */
        private set

    var deleteSuccess = MutableLiveData<Boolean>()
        /**
         * submitAddress, updateAddress and the Address overload of deleteAddress all report here:
         * true on success, false on a non-450 error or an exception.
         */
        private set

    var submitSuccess = MutableLiveData<Boolean>()
        /**
         * Only the String overload of deleteAddress writes this flag, with true on success and
         * false on failure.
         */
        private set

    // 身份证核验结果
    var idCardResult = MutableLiveData<IdCardBean>()
        /**
         * verifyIdCard and verifyIdCardNumber post here only on success, so a failed check leaves
         * the previous result in place.
         */
        private set

    var idCardVerified = MutableLiveData<Boolean>()
        private set
    
    // 区域列表LiveData
    val areaList = MutableLiveData<AreaListBean>()

    // 地址保存结果（SubmitAddressCoroutine）
    val addressSuccess = MutableLiveData<Boolean>()

    /**
     * 设为默认地址。成功后 idCardVerified 为 true，设置页据此重新获取地址列表。
     */
    fun setDefaultAddress(addressId: String?) {
        // Unlike the other methods, this one has no loadType check before the delay, and it does
        // not cancel the loading job itself.
        val loadType = LoadType.Normal
        val loadMessage = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        // 请求超过1秒仍未结束时才显示加载状态
        val job = launchOnUI {
            delay(1000L)
            uiState.value = LoadState.Loading(loadType, loadMessage)
        }
        launchOnIO {
            // The delayed loading job is handed to DefaultAddressSetter together with the address
            // id, so any cancelling of it happens there.
            DefaultAddressSetter(this@AddressViewModel, null, loadType, job, this@AddressViewModel, addressId)()
        }
    }
    
    /**
     * 获取区域列表
     * @param parentId 父级ID
     */
    fun loadAreas(parentId: Int) {
        val loadType = LoadType.Normal
        val loadMessage = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        // 请求超过1秒仍未结束时才显示加载状态
        val job = launchOnUI {
            // loadType is fixed at Normal, so this check always passes and the loading state
            // appears once the delay runs out.
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            uiState.value = LoadState.Loading(loadType, loadMessage)
        }
        launchOnIO {
            try {
                // A new AddressApi proxy is created from the shared Retrofit instance on every
                // call, and the same happens in each request method below.
                val retrofit = ApiManager.getInstance().retrofit
                val apidsl = retrofit.create(AddressApi::class.java)
                val result = apidsl.getAreaList(parentId)
                if (result.isSuccess()) {
                    // postValue runs on the IO coroutine, so areaList observers may get the data
                    // before or after uiState turns to Content, which is set separately on the UI
                    // side.
                    areaList.postValue(result.data)
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 登录失效，清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    // The login route is built through ARouter, and completion resolves the path
                    // so that postcard.destination holds the activity class for a plain Intent.
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    // NEW_TASK lets startActivity be called from a context that may not be an
                    // activity, and CLEAR_TASK makes the login screen the only activity in its
                    // task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // Pending network calls are cancelled before the login screen starts, so other
                    // in-flight requests do not go on with the old session.
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.message, loadType)
                        if (loadType == LoadType.Normal) {
                            // A server error without a message falls back to the generic network
                            // error toast.
                            if (result.message != null) {
                                ToastHelper.showShort(result.message)
                            } else {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception, such as a network failure, yields an Error state with a null code
                // and shows no toast.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                }
            }
            // The delayed job is cancelled on every path, including 450 and login expiry. If the
            // response comes at 300 ms, the delay is cancelled and Loading never shows; if it
            // comes at 1500 ms, Loading shows at 1000 ms and is then replaced by Content or Error.
            job.cancel()
        }
    }

    // 获取地址列表
    fun fetchAddresses() {
        val loadType = LoadType.Normal
        val loadMessage = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        // 请求超过1秒仍未结束时才显示加载状态
        val job = launchOnUI {
            // loadType is Normal here, so the loading state is shown after one second whenever the
            // list request is still pending.
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            uiState.value = LoadState.Loading(loadType, loadMessage)
        }
        launchOnIO {
            try {
                val retrofit = ApiManager.getInstance().retrofit
                val apidsl = retrofit.create(AddressApi::class.java)
                val result = apidsl.getAddressList()
                if (result.isSuccess()) {
                    // As with areaList, observers of addressList may see the data before uiState
                    // turns to Content. A failure is posted as an Error for the list screens.
                    addressList.postValue(NetResult.Success(result.data))
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 登录失效，清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.message, loadType)
                        // This runs inside launchOnUI, so value is set directly, and observers see
                        // the error right after uiState becomes Error.
                        addressList.value = NetResult.Error(result.code, result.message)
                        if (loadType == LoadType.Normal) {
                            if (result.message != null) {
                                ToastHelper.showShort(result.message)
                            } else {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    // An exception also publishes NetResult.Error, with a null code and the
                    // exception's message, so list screens can leave their loading display.
                    addressList.value = NetResult.Error(null, e.message)
                }
            }
            job.cancel()
        }
    }

    /**
     * Sends the whole Address object to submitAddress and reports the outcome through
     * deleteSuccess, not submitSuccess.
     */
    fun submitAddress(bean: Address?) {
        val loadType = LoadType.Normal
        val loadMessage = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        // 请求超过1秒仍未结束时才显示加载状态
        val job = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            uiState.value = LoadState.Loading(loadType, loadMessage)
        }
        launchOnIO {
            try {
                val retrofit = ApiManager.getInstance().retrofit
                val apidsl = retrofit.create(AddressApi::class.java)
                val result = apidsl.submitAddress(bean)
                if (result.isSuccess()) {
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        // uiState is set at once, while postValue delivers deleteSuccess on a
                        // later main-thread pass, so Content is already in place when observers of
                        // the flag react.
                        deleteSuccess.postValue(result.isSuccess())
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 登录失效，清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.message, loadType)
                        // A non-450 error shows no toast here; screens learn of it from uiState
                        // being Error and deleteSuccess being false.
                        deleteSuccess.postValue(false)
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    deleteSuccess.postValue(false)
                }
            }
            job.cancel()
        }
    }

    /**
     * Sends name and idCard as two separate arguments; the result goes to idCardResult, and the
     * screen state becomes Content or Error.
     */
    fun verifyIdCard(name: String, idCard: String) {
        val loadType = LoadType.Normal
        val loadMessage = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        // 请求超过1秒仍未结束时才显示加载状态
        val job = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            uiState.value = LoadState.Loading(loadType, loadMessage)
        }
        launchOnIO {
            try {
                val retrofit = ApiManager.getInstance().retrofit
                val apidsl = retrofit.create(AddressApi::class.java)
                val result = apidsl.verifyIdCard(name, idCard)
                if (result.isSuccess()) {
                    // The ID card data is posted from the IO coroutine before uiState changes on
                    // the UI side.
                    idCardResult.postValue(result.data)
                    // 核验身份证成功
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        result.data
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 登录失效，清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    // 核验身份证失败
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.message, loadType)
                        result.code
                        result.message

                        // 根据loadType决定是否显示Toast提醒
                        if (loadType == LoadType.Normal) {
                            if (result.message != null) {
                                ToastHelper.showShort(result.message)
                            } else {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                }
            }
            job.cancel()
        }
    }

    /**
     * 保存地址
     */
    fun saveAddress(bean: Address?) {
        // Builds a parameter map that includes the logged-in shop's id, calls saveAddress, and
        // reports the outcome through the loading flag.
        val loadType = LoadType.Normal
        val loadMessage = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        // 请求超过1秒仍未结束时才显示加载状态
        val job = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            uiState.value = LoadState.Loading(loadType, loadMessage)
        }
        launchOnIO {
            try {
                val retrofit = ApiManager.getInstance().retrofit
                val apidsl = retrofit.create(AddressApi::class.java)

                // If loginBean or its shopId is null, the not-null assertion throws a
                // NullPointerException before the request is sent, and the catch block turns it
                // into an Error state with loading set to false. With a null bean, every field
                // except shopId is sent as null.
                val params = mapOf<String?, Any?>(
                    "shopId" to UserSession.getInstance().loginBean?.shopId!!,
                    "areaId" to bean?.areaId,
                    "addressId" to bean?.addressId,
                    "province" to bean?.province,
                    "city" to bean?.city,
                    "county" to bean?.county,
                    "detail" to bean?.detail,
                    "idCard" to bean?.idCard,
                    "isDefault" to bean?.isDefault,
                    "tel" to bean?.tel,
                    "receiver" to bean?.receiver
                )
                // The map uses nullable String keys and nullable values, so null address fields
                // stay in the map as keys with null values.
                val result = apidsl.saveAddress(params)
                if (result.isSuccess()) {
                    // 更新UI状态
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        loading.postValue(result.isSuccess())
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 登录失效，清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)

                    val context: Context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code == 450) {
                    // 450 不做处理
                } else {
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.message, loadType)
                        result.code
                        result.message
                        loading.postValue(false)
                    }
                }
            } catch (e: Exception) {
                // Both HttpException and other failures reach this block, and each gives the same
                // Error state with a null code.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    e.message
                    loading.postValue(false)
                }
                if (e is HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            // Cancelling here also covers the 450 branch, where neither uiState nor loading is
            // touched.
            job.cancel()
        }
    }

    /**
     * 更新地址
     */
    fun updateAddress(bean: Address?) {
        // Works like submitAddress, but calls updateAddress with the bean and reports success or
        // failure through deleteSuccess.
        val loadType = LoadType.Normal
        val loadMessage = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        // 请求超过1秒仍未结束时才显示加载状态
        val job = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            uiState.value = LoadState.Loading(loadType, loadMessage)
        }
        launchOnIO {
            try {
                val retrofit = ApiManager.getInstance().retrofit
                val apidsl = retrofit.create(AddressApi::class.java)
                val result = apidsl.updateAddress(bean)
                if (result.isSuccess()) {
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        deleteSuccess.postValue(result.isSuccess())
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 登录失效，清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.message, loadType)
                        // A failed update shows no toast; only uiState and deleteSuccess carry the
                        // failure.
                        deleteSuccess.postValue(false)
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    deleteSuccess.postValue(false)
                }
            }
            job.cancel()
        }
    }
    
    /**
     * 删除地址
     * @param addressId 地址ID
     */
    fun deleteAddress(addressId: String?) {
        // loadType is Background, so the delayed job below returns at once and no loading state is
        // ever shown for a delete, while Content or Error is still set when the call ends.
        val loadType = LoadType.Background
        val loadMessage = AppContextHolder.getResString(AppConstants.loadingMessageRes)
        // 请求超过1秒仍未结束时才显示加载状态
        val job = launchOnUI {
            // For Background this returns before the delay, so the later job.cancel acts on a job
            // that has already finished and has no effect.
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000L)
            uiState.value = LoadState.Loading(loadType, loadMessage)
        }
        launchOnIO {
            try {
                val retrofit = ApiManager.getInstance().retrofit
                val apidsl = retrofit.create(AddressApi::class.java)
                val result = apidsl.deleteAddress(addressId)
                if (result.isSuccess()) {
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        // Success is reported on submitSuccess; the Address overload of
                        // deleteAddress reports on deleteSuccess instead.
                        submitSuccess.postValue(result.isSuccess())
                    }
                } else if (result.code == -4 || result.code == -10) {
                    // 登录失效，清除登录信息并跳转登录页
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()
                    val postcard: Postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val context: Context = AppContextHolder.context
                    val intent = Intent(context, postcard.destination)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.getInstance().cancelAll()
                    AppContextHolder.context.startActivity(intent)
                } else if (result.code != 450) {
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.message, loadType)
                        // Delete failures show no toast. The caller must react to submitSuccess
                        // being false.
                        submitSuccess.postValue(false)
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    submitSuccess.postValue(false)
                }
            }
            job.cancel()
        }
    }

    /**
     * This overload sends a map with the shop id and the address id instead of the bare id, drives
     * viewStatus instead of uiState, and reports on deleteSuccess.
     */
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
                // The not-null assertion on shopId throws when no one is logged in; the exception
                // lands in the catch block, which sets an Error status and posts false.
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
                        // On success viewStatus becomes Success with the response data, and
                        // deleteSuccess is posted as true.
                        deleteSuccess.postValue(result.isSuccess())
                    }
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
                        // This path calls UserSession.clear and ApiManager.reset, where the
                        // launchOnIO methods above call logout and cancelAll.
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
                Timber.tag("WGHttp").e(e)
                launchUI {
                    viewStatus.value = ViewStatus.Error(null, e.message, mode)
                    deleteSuccess.postValue(false)
                }
            }
            // The loading job is cancelled on every path, so a delete that answers within one
            // second never shows the loading status.
            loadingJob.cancel()
        }
    }

    /**
     * Sends name and idCardNumber as a map, posts the data to idCardResult on success, and calls
     * dismissLoading on success, error and exception alike, because mode is fixed at Normal.
     */
    fun verifyIdCardNumber(name: String, idCardNumber: String) {
        val mode = LoadingMode.Normal
        // The loading status only appears when the request takes longer than a second
        val loadingJob = viewModelScope.launch {
            if (mode != LoadingMode.Normal) return@launch
            delay(1000L)
            viewStatus.value = ViewStatus.Loading(mode, null)
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The try is an expression: each branch, including login expiry and 450, ends in a
            // NetResult, so netResult is always Success or Error after this block.
            val netResult: NetResult<WgResult<IdCardBean?>> = try {
                val result = ApiManager.instance.retrofit.create(AddressApi::class.java)
                    .verifyIdCard(mapOf("name" to name, "idCardNumber" to idCardNumber))
                if (result.isSuccess()) {
                    // The result is posted before viewStatus changes on the UI side, so observers
                    // of idCardResult may see it first.
                    idCardResult.postValue(result.data)
                    launchUI {
                        viewStatus.value = ViewStatus.Success(result.data, mode)
                        if (mode == LoadingMode.Normal) {
                            dismissLoading()
                        }
                    }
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
                                dismissLoading()
                            }
                        }
                    }
                    // Login expiry and code 450 also reach this line and yield NetResult.Error,
                    // even though neither sets an error status.
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI {
                    viewStatus.value = ViewStatus.Error(null, e.message, mode)
                    if (mode == LoadingMode.Normal) {
                        dismissLoading()
                    }
                }
                // An HttpException keeps its HTTP status as the error code; any other exception
                // gets a null code.
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            // The result is not used any further
            when (netResult) {
                is NetResult.Success -> netResult.data?.data
                is NetResult.Error -> Unit
            }
            // Cancelling the loading job last means that, for a check that answers within one
            // second, the Loading status is never set.
            loadingJob.cancel()
        }
    }
}
