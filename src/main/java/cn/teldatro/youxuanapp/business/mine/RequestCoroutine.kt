/*
 * Fetches the user-center data for the logged-in shop through MineApi and turns the reply into UI
 * state. A success posts the data to the optional LiveData and sets a Content state. Codes -4 and
 * -10 end the session and open the login screen. Code 450 changes nothing. Other codes and any
 * exception set an Error state and, for Normal loads, show a toast. The job is cancelled once the
 * result is built.
 */
package cn.teldatro.youxuanapp.business.mine

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException

class RequestCoroutine(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadType: LoadType,
    private val job: Job,
) {
    suspend fun run() {
        val resultWithException = try {
            val mineApi = ApiManager.instance()
                .retrofit
                .create(MineApi::class.java)
            // The !! throws a NullPointerException when no login or shop id is held; the catch
            // below turns that into an Error state with a null code.
            val shopId = UserSession.instance().loginBean?.shopId!!
            val result = mineApi.getUserCenter(mapOf("shopId" to shopId))
            if (result.isSuccess) {
                // The raw data goes to the optional LiveData with postValue, which accepts any
                // thread, while the Content state is set separately inside launchOnUI.
                liveData?.postValue(result.data)

                viewModel.launchOnUI {
                    viewModel.uiState.setValue(LoadState.Content(result.data, loadType).also { result.data })
                }

                NetResult.Success(result)
            } else {
                //登录失效 Token过期
                if (result.code == -4 || result.code == -10) {
                    // 清除用户信息，关闭所有页面，跳转登录
                    UserSession.instance().logout()
                    ActivityStack.instance()
                        .finishAll()
                    val postcard = ARouter.getInstance()
                        .build("/mine/loginActivity")
                    // completion resolves the route path into the postcard's destination class,
                    // which the Intent below needs.
                    LogisticsCenter.completion(postcard)

                    // NEW_TASK is required to start an activity from the application context, and
                    // CLEAR_TASK drops whatever task remains, so login becomes the only screen.
                    val intent = Intent(AppContextHolder.appContext, postcard.destination).apply {
                        //清除已经打开的所有页面，开启新的任务栈
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                    ApiManager.instance().cancelAll()
                    AppContextHolder.appContext.startActivity(intent)
                } else if (result.code != 450) {
                    // 450 时不更新错误状态
                    viewModel.launchOnUI {
                        viewModel.uiState.setValue(LoadState.Error(result.code, result.message, loadType).also {
                            result.code
                            result.message
                        })

                        // Toasts only for Normal loads, showing the server message or, when it is
                        // null, the generic network error.
                        if (loadType == LoadType.Normal) {
                            result.message?.let {
                                ToastHelper.showShort(it)
                            }
                                ?: ToastHelper.showNetworkError()
                        }
                    }
                }

                // Every unsuccessful reply returns Error, including -4, -10 and 450, so the code
                // is still reported even where no state was changed.
                NetResult.Error(result.code, result.message)
            }
        } catch (e: Exception) {
            timber.log.Timber.tag("WGHttp").e(e)

            viewModel.launchOnUI {
                viewModel.uiState.setValue(LoadState.Error(null, e.message, loadType).also { e.message })

                if (loadType == LoadType.Normal) {
                    ToastHelper.showNetworkError()
                }
            }

            // For HttpException the code comes from e.code(); any other exception yields a null code.
            if (e is HttpException) {
                NetResult.Error(e.code(), e.message)
            } else {
                NetResult.Error(null, e.message)
            }
        }

        resultWithException.also {
            when (it) {
                is NetResult.Success -> {
                    it.data?.data
                }
                is NetResult.Error -> {
                    it.code
                    it.message
                }
            }
        }

        // Reached after both the reply path and the catch path.
        job.cancel()
    }
}
