/*
 * Fetches the category titles for the current shop and routes the reply. invoke() calls
 * fetchShopCategories with the shop ID from homeViewModel. On success it posts the data and runs
 * HomeTitlesSuccess; codes -4 and -10 end the session and open the login screen in a fresh task;
 * 450 is ignored; other codes go to HomeTitlesError; a caught exception is logged and passed to
 * HomeTitlesException. Both error paths clear the title lists, and the given job is cancelled once
 * the request is done.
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

class HomeTitlesLoad(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadMode: LoadingMode,
    private val job: Job,
    private val homeViewModel: HomePagerViewModel
) {
    suspend operator fun invoke() {
        try {
            val api = ApiManager.instance.retrofit.create(HomeApi::class.java)

            val impl = api.fetchShopCategories(mapOf("shopId" to homeViewModel.getShopId()))
            when {
                impl.isSuccess -> {
                    // postValue may be called from any thread; a null liveData only skips this
                    // step, and HomeTitlesSuccess still fills the title lists.
                    liveData?.postValue(impl.data)
                    viewModel.launchOnUI {
                        HomeTitlesSuccess(
                            viewModel,
                            impl,
                            loadMode,
                            homeViewModel
                        )()
                    }

                }
                impl.code == -4
                    || impl.code == -10 -> {
                    UserSession.getInstance().logout()
                    //清空栈里的所有activity
                    ActivityStack.getInstanceLazy().finishAll()

                    val postcard: Postcard =  ARouter.getInstance().build("/mine/loginActivity")
                    // completion fills postcard.destination with the class registered for the
                    // route, which the Intent below needs.
                    LogisticsCenter.completion(postcard)


                    val intent = Intent(AppUtils.getContext(), postcard.destination)
                    // NEW_TASK is required for startActivity from a non-activity context;
                    // CLEAR_TASK removes whatever remains in that task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()
                    AppUtils.getContext().startActivity(intent)

                }
                impl.code == 450 -> {
                    // 不做处理
                }
                else -> {
                    viewModel.launchOnUI {
                        HomeTitlesError(
                            viewModel,
                            impl,
                            loadMode,
                            homeViewModel
                        )()
                    }
                }
            }
            impl.code
            impl.message
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI {
                HomeTitlesException(
                    viewModel,
                    e,
                    loadMode,
                    homeViewModel
                )()
            }
            if (e is HttpException) {
                e.code()
                e.message
            } else {
                e.message
            }
        }
        // This line is reached after success, error codes and caught exceptions alike; a thrown
        // Error that is not an Exception skips it.
        job.cancel()
    }
}
