/*
 * Fetches the shop owner for the current shop and routes the reply. invoke() builds the HomeApi
 * service and calls fetchShopOwner with the shop ID from homeViewModel. On success it posts the
 * data and runs SuccessStatePoster; codes -4 and -10 end the session and open the login screen;
 * 450 is ignored; any other code goes to HomeResultErrorHandler; a caught exception is logged and
 * passed to HomeExceptionHandler. The given job is cancelled once the request has finished.
 */
package cn.teldatro.youxuanapp.business.home

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder.AppUtils
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.facade.Postcard
import kotlinx.coroutines.Job
import timber.log.Timber
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.core.LogisticsCenter
import retrofit2.HttpException

/**
 * 按店铺 ID 请求数据
 */
class HomeLoadRequest(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadMode: LoadingMode,
    private val job: Job,
    private val homeViewModel: HomePagerViewModel
) {
    suspend operator fun invoke() {
        try {
            val api = ApiManager.instance.retrofit.create(HomeApi::class.java)

            val impl = api.fetchShopOwner(mapOf("shopId" to homeViewModel.getShopId()))
            when {
                impl.isSuccess -> {
                    // postValue may be called from any thread; with a null liveData the data is
                    // dropped, but the UI state update below still runs.
                    liveData?.postValue(impl.data)
                    viewModel.launchOnUI {
                        SuccessStatePoster(
                            viewModel,
                            impl,
                            loadMode
                        )()
                    }

                }
                impl.code == -4
                    || impl.code == -10 -> {
                    // For these codes the session is logged out first, then every tracked activity
                    // is closed so that no screen outlives the session.
                    UserSession.getInstance().logout()
                    //清空栈里的所有activity
               ActivityStack.getInstanceLazy().finishAll()

                val postcard: Postcard =  ARouter.getInstance().build("/mine/loginActivity")
                    // completion resolves the route so that postcard.destination holds the
                    // activity class the Intent below needs.
                    LogisticsCenter.completion(postcard)


                    val intent = Intent(AppUtils.getContext(), postcard.destination)
                    // NEW_TASK is required when starting an activity from a non-activity context;
                    // CLEAR_TASK leaves the login screen alone in that task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()
                    AppUtils.getContext().startActivity(intent)

                }
                impl.code == 450 -> {
                    // 不做处理
                }
                else -> {
                    viewModel.launchOnUI {
                        HomeResultErrorHandler(
                            viewModel,
                            impl,
                            loadMode
                        )()
                    }
                }
            }
            impl.code
            impl.message
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI {
                HomeExceptionHandler(
                    viewModel,
                    e,
                    loadMode
                )()
            }
            if (e is HttpException) {
                e.code()
                e.message
            } else {
                e.message
            }
        }
        job.cancel()
    }
}
