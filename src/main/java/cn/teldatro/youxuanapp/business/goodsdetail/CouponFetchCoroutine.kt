/*
 * Asks the server to receive coupons for one shop and goods group through the Retrofit
 * GoodsDetailApi, then reports the outcome to an optional LiveData and to the view model's
 * uiState. A successful response posts its data and a Content state. Codes -4 and -10 end the
 * session and open the login screen. Any other code, and any thrown exception, becomes an Error
 * state written through launchOnUI. Every path that leaves the try/catch ends by cancelling the
 * Job passed in.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqCoupons
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job
import retrofit2.HttpException
import timber.log.Timber

class CouponFetchCoroutine(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any>?,
    private val loadType: LoadType,
    private val job: Job,
    private val shopId: String,
    private val goodsGroupId: String
) {
    suspend fun run() {
        // The try and catch are expressions, so the last expression of whichever branch runs
        // becomes result.
        val result: NetResult<WgResult<*>> = try {
            val response = ApiManager.getInstance().getRetrofit().create(GoodsDetailApi::class.java)
                .receiveCoupons(ReqCoupons(shopId, goodsGroupId))
            if (response.isSuccess) {
                // liveData uses postValue, which works from any thread, while uiState is only
                // written inside a launchOnUI block.
                liveData?.postValue(response.data)
                viewModel.launchOnUI {
                    viewModel.uiState.setValue(LoadState.Content(response.data, loadType))
                }
                NetResult.Success(response)
            } else {
                when (response.code) {
                    -4, -10 -> {
                        // The order is: clear the session, close every tracked activity, build the
                        // login intent, call cancelAll, and only then start the login screen.
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // completion resolves the route, so postcard.destination holds the
                        // activity class that the Intent needs.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(
                            AppContextHolder.getContext(),
                            postcard.destination
                        ).apply {
                            // NEW_TASK is required when starting an activity from a non-activity
                            // context. CLEAR_TASK drops whatever was left in that task, so the
                            // login screen becomes its root.
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        ApiManager.getInstance().cancelAll()
                        AppContextHolder.getContext().startActivity(intent)
                    }
                    // no error state is posted for code 450
                    450 -> {

                    }
                    else -> {
                        viewModel.launchOnUI {
                            viewModel.uiState.setValue(
                                LoadState.Error(code = response.code, message = response.message, loadType = loadType)
                            )
                        }
                    }
                }
                // Every non-success code returns Error here, including -4, -10 and 450, even
                // though none of those three posts an Error state.
                NetResult.Error(code = response.code, message = response.message)
            }
        } catch (e: Exception) {
            Timber.tag("WGHttp").e(e)
            // Any Exception posts an Error state with a null code; only an HttpException carries
            // a code into the result.
            viewModel.launchOnUI {
                viewModel.uiState.setValue(LoadState.Error(code = null, message = e.message, loadType = loadType))
            }
            if (e is HttpException) {
                // For an HttpException the code is the HTTP status, such as 404, rather than a
                // server business code like -4.
                NetResult.Error(code = e.code(), message = e.message)
            } else {
                NetResult.Error(code = null, message = e.message)
            }
        }
        when (result) {
            is NetResult.Success -> result.data?.data
            is NetResult.Error -> {
                result.code
                result.message
            }
        }
        job.cancel()
    }
}
