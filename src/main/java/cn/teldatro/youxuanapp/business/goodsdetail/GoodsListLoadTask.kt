/*
 * Fetches one page of recommended goods and routes the outcome to the UI. The page number comes
 * from the buy count on the GoodsDetailViewModel, which LoadSuccessTask raises or resets after a
 * success. A successful reply is posted to liveData and handed to LoadSuccessTask. Codes -4 and
 * -10 log out and open the login screen, and 450 shows nothing. Other codes go to LoadErrorTask
 * and thrown exceptions to LoadExceptionTask, each through launchOnUI. The flow job is cancelled
 * once any path finishes.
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
 * 描述：商品列表的后台加载任务协程。
 */
class GoodsListLoadTask(
    private val viewModel: BaseViewModel,
    private val liveData: MutableLiveData<Any?>?,
    private val loadType: LoadType,
    private val flow: Job,
    /*当前对象*/
    private val goodsDetailViewModel: GoodsDetailViewModel,
    private val flag: Boolean,
    private val ver: String?,
    private val loadMore: Boolean,

) {

    /**
     * 描述：异步加载商品列表，首次加载与分页加载共用。
     */
    suspend fun invokeSuspend(){
        try {
            var result: WgResult<*>

            //通过 Retrofit 创建接口实例
            val service = ApiManager.instance.retrofit.create(GoodsDetailApi::class.java)

            // Worked example: a null ver becomes "". With loadMore true and a buy count of 2 the
            // page is "3"; with loadMore false it is always "1".
            val map = mapOf<String, String?>(
                "ver" to (ver ?: ""),
                "page" to (if (loadMore) GoodsDetailViewModel.getBuyCount(goodsDetailViewModel) + 1 else 1).toString()
            )

            result = service.getRecommendGoods(map)

            if (result.isSuccess) {
                // postValue may be called from this background coroutine; observers receive the
                // value on the main thread.
                liveData?.postValue(result.data)

                viewModel.launchOnUI {
                    LoadSuccessTask(
                        viewModel,
                        result,
                        loadType,
                        goodsDetailViewModel,
                        flag
                    ).invokeSuspend()
                };
            } else {
                // Logs out through UserSession, calls finishAll on ActivityStack and starts the
                // login route with NEW_TASK and CLEAR_TASK, so it becomes the root of a fresh
                // task.
                if (result.code == -4 || result.code == -10) {
                    UserSession.getInstance().logout()
                    ActivityStack.getInstance().finishAll()

                    val postcard = ARouter.getInstance().build("/mine/loginActivity")
                    LogisticsCenter.completion(postcard)
                    val intent = Intent(AppContextHolder.getContext(), postcard.getDestination())
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    ApiManager.instance.cancelAll()
                    AppContextHolder.getContext().startActivity(intent)
                } else if (result.code == 450) {
                    // 返回码 450 时不做提示
                } else {

                    viewModel.launchOnUI {
                        LoadErrorTask(
                            viewModel,
                            result,
                            loadType
                        ).invokeSuspend()
                    };
                }
            }
        }catch (e: Exception){
            timber.log.Timber.tag("WGHttp").e(e)
            viewModel.launchOnUI {
                LoadExceptionTask(
                    viewModel,
                    e,
                    loadType
                ).invokeSuspend()
            };
        }
        // Runs after the success, failure and exception paths alike, because the catch does not
        // rethrow.
        flow.cancel()
    }

}
