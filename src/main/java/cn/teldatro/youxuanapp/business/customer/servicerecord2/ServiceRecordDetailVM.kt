/*
 * Loads one service record detail over the network and exposes the outcome to the screen. The
 * request coroutine publishes a NetResult into resultLiveData and a matching loadState. The
 * observer registered in init copies each successful payload into detailData, and
 * ServiceTypeMapper turns that payload into serviceTypeFlag. Session-invalid codes clear the login
 * and restart the app at the login route instead of publishing a result.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord2

import android.content.Intent
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import cn.teldatro.youxuanapp.business.customer.api.ServiceRecordApi
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordDetailBean
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.CustomServiceViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import kotlinx.coroutines.delay
import timber.log.Timber
import retrofit2.HttpException

class ServiceRecordDetailVM : CustomServiceViewModel() {
    /**
     * Read once at construction and empty when no one is logged in; the request itself re-reads
     * shopId from the session at call time.
     */
    private val shopId: String = UserSession.instance.loginBean?.shopId ?: ""
    val resultLiveData = MutableLiveData<NetResult<ServiceRecordDetailBean>>()
    /**
     * Holds only successful payloads, so a later error keeps the last good detail visible.
     */
    private val detailData = MediatorLiveData<ServiceRecordDetailBean>()
    /**
     * MediatorLiveData only listens to its sources while it has active observers, so detailData
     * stays empty unless something observes serviceTypeFlag or detailData.
     */
    val serviceTypeFlag: LiveData<Boolean>

    init {
        detailData.addSource(
            resultLiveData,
            ServiceRecordDetailObserver(
                detailData
            )
        )
        // Must stay in init because serviceTypeFlag is a val declared without an initializer.
        serviceTypeFlag = Transformations.map(detailData, ServiceTypeMapper)
    }


    fun requestServiceRecordDetail(
        salesServiceId: String,
        ticketId: String
    ) {
        val baseParams = emptyMap<String, String>()
        if (ApiConfig.counter == 1) {
            // the returned map is not kept
            baseParams.plus("shopId" to shopId)
        }
        val liveData = resultLiveData
        val loadType = LoadType.Normal
        val loadingMsg = AppContextHolder.getString(R.string.loading)

        // the loading state is only shown when the request takes longer than a second
        val loadingJob = launchUI {
            if (loadType != LoadType.Normal) return@launchUI
            delay(1000)
            loadState.value = LoadState.Loading(loadType, loadingMsg)
        }

        // The request runs on the IO coroutine, and every LiveData write is wrapped in launchUI
        // because setting value is only allowed on the main thread.
        launchIO {
            var netResult: NetResult<ServiceRecordDetailBean>? = null
            try {
                val api = ApiManager.instance.retrofit.create(ServiceRecordApi::class.java)
                // On duplicate keys the right-hand map wins, so a shopId in baseParams is replaced
                // by the session value, for example "A" plus "B" gives "B".
                val param = baseParams + mapOf(
                    "salesServiceId" to salesServiceId,
                    "ticketId" to ticketId,
                    "shopId" to (UserSession.instance.loginBean?.shopId ?: "")
                )
                val result = api.fetchServiceRecordDetail(param)
                if (result.isSuccess) {
                    launchUI {
                        // loadState is set before liveData, so observers of both see success
                        // first.
                        loadState.value = LoadState.Success(result.data, loadType)
                        netResult = if (result.isSuccess) NetResult.Success(result.data)
                        else NetResult.Error(result.code, result.msg)
                        liveData.value = netResult
                    }
                } else {
                    // On these codes neither loadState nor liveData is updated. The route must be
                    // completed first so that build.destination is filled in. NEW_TASK is needed
                    // because the intent is started from the application context rather than from
                    // an activity.
                    if (result.code == -4 || result.code == -10) {
                        // session is no longer valid: log out and go back to the login screen
                        UserSession.instance.clearLogin()
                        ActivityStack.instance.finishAll()
                        val build = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(build)
                        val context = AppContextHolder.context
                        val intent = Intent(context, build.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        launchUI {
                            loadState.value = LoadState.Error(result.code, result.msg, loadType)
                            netResult = NetResult.Error(result.code, result.msg)
                            liveData.value = netResult
                        }
                    }
                    // code and message are read but not handled any further
                    result.code
                    result.msg
                }
            } catch (e: Exception) {
                // Every exception, including Retrofit's HttpException, is reported as an Error
                // with a null code and the exception's message.
                Timber.tag("WGHttp").e(e)
                launchUI {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    netResult = NetResult.Error(null, e.message)
                    liveData.value = netResult
                }
                if (e is HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            // Reached after both the success and the failure paths. It stops the delayed loading
            // update if that update is still waiting.
            loadingJob.cancel()
        }
    }

    private class ServiceRecordDetailObserver(private val detailData: MediatorLiveData<ServiceRecordDetailBean>) :
        Observer<NetResult<ServiceRecordDetailBean>> {
        override fun onChanged(result: NetResult<ServiceRecordDetailBean>) {
            onDetailLoaded(result)
        }

        /**
         * Errors and successes with null data are ignored. postValue defers the write to a later
         * main-thread pass even though onChanged already runs on the main thread.
         */
        private fun onDetailLoaded(result: NetResult<ServiceRecordDetailBean>?) {
            (result as? NetResult.Success<ServiceRecordDetailBean>)?.data?.let {
                detailData.postValue(it)
            }
        }
    }

    /**
     * Kept as a stateless singleton, so every map call shares one instance.
     */
    private object ServiceTypeMapper : Function<ServiceRecordDetailBean, Boolean> {
        override fun apply(item: ServiceRecordDetailBean): Boolean {
            return item.serviceType == 11
        }

    }
}
