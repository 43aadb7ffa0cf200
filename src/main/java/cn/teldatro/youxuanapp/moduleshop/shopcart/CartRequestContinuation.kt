/*
 * Sends a cart item's new goods spec to the server and routes the outcome to the view model's
 * success, failure or exception steps. cartRequest posts returned data to the optional LiveData
 * and hands each outcome to launchOnUI, except codes -4 and -10, which log the user out and
 * restart at the login page. The three private helpers adapt those steps onto cartUpdateSuccess,
 * cartUpdateFailure and cartUpdateException.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import kotlinx.coroutines.Job

//修改购物车的商品

suspend fun BaseViewModel.cartRequest(
    liveData: MutableLiveData<Any?>?,
    loadType: LoadType,
    job: Job,
    onSuccess: (Any?) -> Unit,
    onFailure: (Any?) -> Unit,
    cartId: String,shopId:String,goodsSpecId: String,
    timeStamp:Long, userId:String
) {
    try {
        val api = ApiManager.getInstance().retrofit
            .create(ShopcartApi::class.java)
        // The five fields go as one map with exactly these keys; timeStamp stays a Long, so the
        // map's values are of mixed type.
        val results = api.updateGoodsSpec(mapOf(Pair("cartId",cartId),Pair("shopId",shopId),Pair("goodsSpecId",goodsSpecId),Pair("timeStamp",timeStamp),Pair("userId",userId)))
        if (results.isSuccess) {
            // LiveData is posted before the success step is scheduled, and postValue may be called
            // from any thread.
            liveData?.postValue(results.data)
            launchOnUI { success(results, loadType, onSuccess) }
        } else {

            // For -4 and -10 the failure callback is never called; the session is cleared and the
            // whole task is replaced by the login page.
            if(results.code==-4||results.code==-10){
                UserSession.getInstance().logout()
                //关闭所有页面并打开登录页
                ActivityStack.getInstance().finishAll()
                // The route is resolved by hand through LogisticsCenter so its destination class
                // can go into a plain Intent started from the application context.
                val postcard = com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/loginActivity")
                com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard)
                val intent = Intent(AppContextHolder.context, postcard.destination)
                // NEW_TASK is required to start an activity from a non-activity context;
                // CLEAR_TASK drops whatever remains of the old task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                ApiManager.getInstance().cancelAll()
                AppContextHolder.context.startActivity(intent)
            }else if(results.code==450){
                //450 在此不做处理
            }else {
                launchOnUI { failure(results, loadType, onFailure) }
            }

            val code = results.code
            val msg = results.message
        }
    } catch (e: Exception) {
        //请求失败处理
        timber.log.Timber.tag("WGHttp").e(e)
        // Network and parsing exceptions alike end in the same onFailure callback as a failed
        // result code.
        launchOnUI { exception(e, loadType, onFailure) }

        if (e is retrofit2.HttpException) {
            val code = e.code()
            val msg = e.message

        } else {
            val msg = e.message
        }
    }
    // Reached after the try block, whether it completed or its exception was caught.
    job.cancel()
}

// The outcome steps of the spec update, under the names used above.
private fun BaseViewModel.success(result: WgResult<*>, loadType: LoadType, onSuccess: (Any?) -> Unit) =
    cartUpdateSuccess(this, result, loadType) { onSuccess(it) }

/**
 * Used only for codes other than success, -4, -10 and 450, with the view model passed explicitly.
 */
private fun BaseViewModel.failure(result: WgResult<*>, loadType: LoadType, onFailure: (Any?) -> Unit) =
    cartUpdateFailure(this, result, loadType) { onFailure(it) }

/**
 * Adapts a caught exception the same way, also ending in onFailure.
 */
private fun BaseViewModel.exception(e: Exception, loadType: LoadType, onFailure: (Any?) -> Unit) =
    cartUpdateException(this, e, loadType) { onFailure(it) }
