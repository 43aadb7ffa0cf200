/*
 * Sends the goods fields plus the logged-in user's shopId to createGoodsPoster and routes the
 * reply to the UI. Success posts the data to liveData and launches NotifySuccessCoroutine. Codes
 * -4 and -10 log out and restart at the login screen, and 450 shows nothing. Other codes go to
 * NotifyFailureCoroutine. A thrown exception is logged under the WGHttp tag and passed to
 * NotifyExceptionCoroutine. The flow job is cancelled after every path.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.Job

/**
 * 描述：提交商品信息（含店铺ID）的数据请求协程。
 */
class GoodsSubmitTask(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadType: LoadType,
    private val flow: Job,
    private val dailyPrice: Double?,
    private val goodsGroupId: String?,
    private val goodsGroupName: String?,
    private val goodsId: String?,
    private val goodsImageUrl: String?,
    private val goodsName: String?,
    private val goodsSpecId: String?,
    private val logoImageUrl: String?,
    private val marketPrice: Double?

) {

    /**
     * 发起请求并按返回码分发结果，结束后取消 [flow]。
     */
    suspend fun invokeSuspend(){
        try {
            var result: WgResult<*>
            //通过 Retrofit 创建接口实例
            val service = ApiManager.instance.retrofit.create(GoodsDetailApi::class.java)

            // Every key is present even when its value is null. If getLoginBean returns null, the
            // !! throws a NullPointerException before any request is sent, and the catch below
            // turns it into NotifyExceptionCoroutine.
            val map = mapOf<String, Any?>(
                "dailyPrice" to dailyPrice as Any?,
                "goodsGroupId" to goodsGroupId,
                "goodsGroupName" to goodsGroupName,
                "goodsId" to goodsId,
                "goodsImageUrl" to goodsImageUrl,
                "goodsName" to goodsName,
                "goodsSpecId" to goodsSpecId,
                "logoImageUrl" to logoImageUrl,
                "marketPrice" to marketPrice,
                "shopId" to UserSession.getInstance().getLoginBean()!!.shopId //商家ID
            )

            result =
                service.createGoodsPoster(map)


            if (result.isSuccess) {
                // postValue may be called off the main thread; observers get the value on the main
                // thread.
                liveData?.postValue(result.data)
                viewModel.launchOnUI(NotifySuccessCoroutine(viewModel, result, loadType));
            } else {
                // Logs out, finishes the ActivityStack and cancels requests through ApiManager,
                // then starts the login Activity as the root of a new, cleared task.
                if (result.code == -4 || result.code == -10) {
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()

                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    // completion fills in the postcard's destination class, which the explicit
                    // Intent below needs.
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.getDestination())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (result.code == 450) {
                    // 返回码 450 时不做提示
                } else {

                    viewModel.launchOnUI(
                        NotifyFailureCoroutine(
                            viewModel,
                            result,
                            loadType
                        )
                    );
                }
            }
        }catch (e: Exception){
            timber.log.Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI(NotifyExceptionCoroutine(viewModel, e, loadType));
        }
        // Reached after every branch, including the exception path, so the job ends whether or not
        // the request worked.
        flow.cancel()
    }

}
