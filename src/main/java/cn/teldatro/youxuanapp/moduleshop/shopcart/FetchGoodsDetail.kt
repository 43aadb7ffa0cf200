/*
 * Loads goods detail for a shop, goods group and spec through the ShopcartApi Retrofit service,
 * then reports the outcome through loadState and the optional spec LiveData. On success the detail
 * is posted and, inside launchOnUi, loadState becomes Content and action receives the spec list
 * when one is present. Codes -4 and -10 clear the session, finish every stacked activity and start
 * the login route in a new task. Other failures, and thrown exceptions, set an Error state and,
 * for Normal loads, show a toast. The given job is cancelled once the result has been built.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsDetail
import cn.teldatro.youxuanapp.common.beans.goodsdetail.GoodsSpec
import cn.teldatro.youxuanapp.common.beans.goodsdetail.ReqGoodsDetail
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

private suspend fun BaseViewModel.fetchGoodsDetail(
    spec: MutableLiveData<GoodsDetail?>?,
    loadType: LoadType,
    job: Job,
    action :(List<GoodsSpec>)->Unit,
    shopId: String,
    goodsGroupId: String,
    goodsSpecId: String
) {
    val netResult = try {
        val api = ApiManager.instance.retrofit.create(ShopcartApi::class.java)
        val result = api.getGoodsDetail(
            ReqGoodsDetail(
                shopId, goodsGroupId ,goodsSpecId)
        )
        if (result.isSuccess) {
            // postValue can be called from any thread, unlike the setValue calls, which are placed
            // inside launchOnUi.
            spec?.postValue(result.data)
            launchOnUi {
                loadState.setValue(LoadState.Content(result.data, loadType))
                result.data?.apply {
                    goodsSpecList?.let { goodsSpecList ->
                        action(goodsSpecList)
                    }
                }
            }
            NetResult.Success(result)
        } else {
            if (result.code == -4 || result.code == -10) {
                // send the user back to the login page
                UserSession.instance.clear()
                ActivityStack.instance.finishAll()
                // LogisticsCenter.completion fills in build.destination, so a plain Intent can be
                // built against the route's activity class.
                val build = ARouter.getInstance().build("/mine/loginActivity")
                LogisticsCenter.completion(build)
                val context = AppContextHolder.context
                val intent = Intent(context, build.destination)
                // NEW_TASK lets the activity start from the held context rather than an Activity;
                // CLEAR_TASK drops whatever back stack remains.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.instance.reset()
                AppContextHolder.context.startActivity(intent)
            } else if (result.code != 450) {
                // Reached only for codes other than -4, -10 and 450; code 450 gets no state change
                // or toast, only the returned Error.
                launchOnUi {
                    loadState.setValue(
                        LoadState.Error(
                            result.code,
                            result.message,
                            loadType
                        )
                    )
                    // Non-Normal loads get only the Error state, with no toast.
                    if (loadType!= LoadType.Normal)return@launchOnUi
                    val content=result.message
                    if (content==null) ToastHelper.showNetworkError()
                    else
                        ToastHelper.showShort(content)
                }
            }
            NetResult.Error(
                code = result.code,
                message = result.message
            )
        }
    } catch (e: Exception) {
        // Logged under the WGHttp tag before the UI error state is set.
        timber.log.Timber.tag("WGHttp").e(e)
        launchOnUi {
            loadState.setValue(
                LoadState.Error(
                    null,
                    e.message,
                    loadType
                )
            )
            if (loadType!= LoadType.Normal)return@launchOnUi
            ToastHelper.showNetworkError()
        }
        // code comes from e.code() only for HttpException; any other exception leaves it null.
        if (e is retrofit2.HttpException) {
            NetResult.Error(
                code = e.code(),
                message = e.message
            )
        } else {
            NetResult.Error(
                code = null,
                message = e.message
            )
        }
    }
    when (netResult) {
        is NetResult.Success -> netResult.data
        is NetResult.Error -> {
            netResult.code
            netResult.message
        }
    }
    // Runs after both the success and failure branches and after a caught exception.
    job.cancel()
}
