/*
 * Loads a paged, filterable list of service records for the logged-in shop and publishes the
 * outcome through two LiveData streams: the shared UI load state and the record list itself. Each
 * call to loadRecords starts a UI coroutine that shows a loading state only if the request takes
 * longer than one second, then runs the request on an IO coroutine. Successes and ordinary error
 * codes are posted to both streams. Codes -4 and -10 end the session and restart at the login
 * screen, and code 450 posts nothing.
 */
package cn.teldatro.youxuanapp.business.customer.servicerecord2

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.customer.api.ServiceRecordApi
import cn.teldatro.youxuanapp.business.customer.bean.ServiceRecordListBean
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import retrofit2.HttpException
import timber.log.Timber

class ServiceRecordListVM : BaseViewModel() {
    val recordList: MutableLiveData<NetResult<ServiceRecordListBean>> = MutableLiveData()
    /**
     * Read once when the view model is created, so a later change of login does not reach this
     * instance; it is an empty string when no login bean exists.
     */
    private val shopId: String

    init {
        shopId = UserSession.instance.loginBean?.shopId ?: ""
    }

    fun loadRecords(
        keyWord: String,
        length: Int,
        orderCurrState: Int,
        startIndex: Int,
        needLoading: Boolean = true
    ) {
        var params = mapOf<String, String>()
        // The shop filter is sent only when ApiConfig.counter equals 1; in every other case the
        // request carries no shopId.
        if (ApiConfig.counter == 1) {
            params = params.plus("shopId" to shopId)
        }
        // Background loads skip the delayed loading indicator, but their Content and Error states
        // still carry this type, so observers can tell them apart.
        val type = if (needLoading) LoadType.Normal else LoadType.Background
        val msg = AppContextHolder.getResString(AppConstants.loadingTip)
        //延迟1000毫秒，如果数据没有返回，则触发loading
        val delayLoadJob: Job = launchOnUI {
            // If the request finishes within 1000 ms, this job is cancelled at the end of the IO
            // block before Loading is posted, so fast responses never show the indicator.
            if (type == LoadType.Normal) {//只有正常类型的加载显示loading
                delay(1000)
                uiState.postValue(LoadState.Loading(type, msg))
            }
        }
        super.launchOnIO {
            // For example, keyWord "abc", length 20, orderCurrState 1 and startIndex 0 give
            // keywords=abc, length=20, serviceStatus=1, startIndex=0, plus shopId when the counter
            // check passed.
            val paramsNew = params.plus(
                mapOf(
                    "keywords" to keyWord,
                    "length" to length.toString(),
                    "serviceStatus" to orderCurrState.toString(),
                    "startIndex" to startIndex.toString()
                )
            )
            try {
                val api = ApiManager.getInstance().retrofit.create(ServiceRecordApi::class.java)
                val bean = api.fetchServiceRecordList(paramsNew)
                if (bean.isSuccess()) {
                    //更新uiState和数据
                    launchOnUI {
                        uiState.postValue(LoadState.Content(bean.data, type))
                        recordList?.postValue(
                            if (bean.isSuccess()) NetResult.Success(bean.data) else NetResult.Error(
                                bean.code,
                                bean.message
                            )
                        )
                    }
                } else {
                    // These codes drop the session: log out, close every activity, cancel pending
                    // requests and open the login screen in a fresh task.
                    when (bean.code) {
                        -4, -10 -> {
                            //退出登录
                            UserSession.instance.logout()
                            //结束所有Activity
                            ActivityStack.instance.finishAll()
                            //打开LoginActivity
                            val postcard = ARouter.getInstance().build("/mine/loginActivity")
                            // Resolves the route so that postcard.destination holds the activity
                            // class that the Intent below needs.
                            LogisticsCenter.completion(postcard)
                            val intent = Intent(
                                AppContextHolder.getContext(),
                                postcard.destination
                            ).apply {
                                // NEW_TASK is needed because the start comes from the application
                                // context rather than an Activity; CLEAR_TASK removes anything
                                // left in the task.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            //取消网络请求
                            ApiManager.getInstance().cancelAll()
                            //开启LoginActivity
                            AppContextHolder.getContext().startActivity(intent)
                        }
                        450 -> {
                            //450不做处理
                        }
                        else -> {
                            launchOnUI {
                                uiState.postValue(LoadState.Error(bean.code, bean.message, type))
                                recordList?.postValue(
                                    NetResult.Error(
                                        bean.code,
                                        bean.message
                                    )
                                )
                            }
                        }
                    }
                    bean.code
                    bean.message
                }
            } catch (e: Exception) {
                // Any failure here, such as a network, HTTP or parsing error, is reported with a
                // null code and the exception's message.
                Timber.tag("WGHttp").e(e)
                //清除loadState，更新error
                launchOnUI {
                    uiState.postValue(LoadState.Error(null, e.message, type))
                    recordList?.postValue(NetResult.Error(null, e.message))
                }
                if (e is HttpException) {
                    e.code()
                    e.message
                } else {
                    e.message
                }
            }
            //取消loading
            delayLoadJob.cancel()
        }
    }
}
