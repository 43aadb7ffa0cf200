/*
 * Sends the after-sale cancel and detail requests through a Retrofit AfterSaleApi, and checks
 * every response code for an ended session before handing the result back. Each request body
 * starts from the same map: afterSalesId plus the logged-in shopId and userId. On code -4 or -10
 * the repository logs out, closes the activity stack, cancels network calls and opens the login
 * screen. The caller still receives the result afterwards.
 */
package cn.teldatro.youxuanapp.business.aftersale

import android.content.Intent
import cn.teldatro.youxuanapp.business.aftersale.bean.AfterSaleDetailBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 售后详情与撤销申请的请求，每个请求都带上当前登录的 shopId 和 userId。
 * loadDetail 撤销售后申请，reloadDetail 撤销寄出前的申请，getAfterSaleDetail 获取售后详情。
 */
object AfterSaleRepository {

    /**
     * A getter, so each access asks Retrofit for a new AfterSaleApi proxy; no instance is kept
     * here.
     */
    private val api: AfterSaleApi
        get() = ApiManager.instance.retrofit.create(AfterSaleApi::class.java)

    /**
     * Throws NullPointerException when there is no login bean or either id is null, so every
     * request needs a logged-in session.
     */
    private fun params(afterSalesId: String): Map<String, String> = mapOf(
        "afterSalesId" to afterSalesId,
        "shopId" to UserSession.instance.loginBean?.shopId!!,
        "userId" to UserSession.instance.loginBean?.userId!!
    )

    /**
     * 撤销售后申请
     */
    suspend fun loadDetail(afterSalesId: String): WgResult<Any> =
        api.cancelAfterSale(params(afterSalesId)).also { checkSession(it.code) }

    /**
     * 撤销寄出前的售后申请
     */
    suspend fun reloadDetail(afterSalesId: String): WgResult<Any> =
        api.cancelBeforeSend(params(afterSalesId)).also { checkSession(it.code) }

    /**
     * 售后详情
     */
    suspend fun getAfterSaleDetail(afterSalesId: String, groupId: String): NetResult<AfterSaleDetailBean> {
        // The plus operator returns a new map with groupId added; only this request sends it.
        val result = api.getAfterSaleDetail(params(afterSalesId) + ("groupId" to groupId))
        checkSession(result.code)
        return if (result.isSuccess) NetResult.Success(result.data) else NetResult.Error(result.code, result.message)
    }

    /**
     * Codes -4 and -10 end the session: log out, close every screen and open the login screen.
     */
    private fun checkSession(code: Int) {
        // Any other code, success or failure, passes through untouched.
        if (code != -4 && code != -10) return
        UserSession.instance.logout()
        ActivityStack.instance.finishAll()
        val postcard = ARouter.getInstance().build("/mine/loginActivity")
        // Resolves the postcard's destination class from the ARouter route table; the explicit
        // Intent below needs that class.
        LogisticsCenter.completion(postcard)
        val intent = Intent(AppContextHolder.context, postcard.destination)
        // The start comes from the application context, which requires NEW_TASK; CLEAR_TASK
        // removes whatever task was still there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ApiManager.instance.cancelAll()
        AppContextHolder.context.startActivity(intent)
    }
}
