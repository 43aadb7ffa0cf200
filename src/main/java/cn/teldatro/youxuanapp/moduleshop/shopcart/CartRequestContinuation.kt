package cn.teldatro.youxuanapp.moduleshop.shopcart

import android.content.Intent
import androidx.lifecycle.w
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.moduleshop.shopcart.api.ShopcartApi
import kotlinx.coroutines.Job

//修改购物车的商品

suspend fun BaseViewModel.cartRequest(
    liveData: w<Any?>?,
    loadType: LoadType,
    job: Job,
    onSuccess: (Any?) -> Unit,
    onFailure: (Any?) -> Unit,
    cartId: String,shopId:String,goodsSpecId: String,
    timeStamp:Long, userId:String
) {
    // Only codes other than -4, -10 and 450 reach onFailure. A thrown exception goes to onFailure
    // through exception() instead.
    try {
        val api = ApiManager.getInstance().retrofit
            .create(ShopcartApi::class.java)
        val results = api.updateGoodsSpec(mapOf(Pair("cartId",cartId),Pair("shopId",shopId),Pair("goodsSpecId",goodsSpecId),Pair("timeStamp",timeStamp),Pair("userId",userId)))
        if (results.isSuccess) {
            // liveData is optional. When present, it gets the data before the success callback is
            // scheduled on the UI.
            liveData?.l(results.data)
            launchOnUI { success(results, loadType, onSuccess) }
        } else {

            // -4 and -10 end the session: log out, close every page and open login. No failure
            // callback runs for these codes.
            if(results.code==-4||results.code==-10){
                UserSession.getInstance().logout()
                //关闭所有页面并打开登录页
                ActivityStack.getInstance().finishAll()
                val postcard = h.b.a.a.d.a.c().a("/mine/loginActivity")
                h.b.a.a.b.c.b(postcard)
                val intent = Intent(AppContextHolder.context, postcard.destination)
                // NEW_TASK lets the start work outside an Activity. CLEAR_TASK drops whatever task
                // remains after finishAll.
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
        o.a.a.f("WGHttp").c(e)
        launchOnUI { exception(e, loadType, onFailure) }

        if (e is n.j_2) {
            val code = e.a()
            val msg = e.message

        } else {
            val msg = e.message
        }
    }
    // Reached after success, every error code and caught exceptions alike.
    job.cancel()
}
