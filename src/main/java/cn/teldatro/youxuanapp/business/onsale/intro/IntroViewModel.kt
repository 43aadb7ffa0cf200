/*
 * Holds the data for the brand introduction screen of one brand category and loads it from the
 * on-sale API. All displayed values live in one IntroState inside a MutableLiveData. brandImage,
 * brandName, scores and desc are per-field views of that state, and each emits only when its own
 * field changes. allDesc is pushed only when postAllDesc is called. updateBrand sets the image and
 * name. loadBrandIntro fetches the proposal on an IO coroutine, then on the UI side parses it into
 * title/content pairs, writes a new state, and reports progress through uiState and requestStatus.
 */
package cn.teldatro.youxuanapp.business.onsale.intro

import android.content.Intent

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged

import cn.teldatro.youxuanapp.business.onsale.network.data.BrandIntroBean
import cn.teldatro.youxuanapp.business.onsale.api.OnSaleApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.SingleLiveEvent
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.valueNotNull

import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

import kotlinx.coroutines.delay

class IntroViewModel : BaseViewModel() {

    /**
     * Read once when the view model is created. If no login is present, an empty string is sent as
     * the shop id.
     */
    private val shopId: String = UserSession.instance.loginBean?.shopId ?: ""


    private val state = MutableLiveData<IntroState>(IntroState.empty)

    /**
     * Each update builds a new instance and copies over the fields it does not change, so the
     * mapped LiveData below always receive a fresh value.
     */
    data class IntroState(
        val brandImage: String? = "",
        val brandName : String? = "",
        val allDesc : String? = "",
        val scores: String? = "",
        val desc : List<Pair<String, String>>? = null
    ) {
        companion object {
            val empty = IntroState()
        }

        override fun toString(): String {
            return "State(brandImage=$brandImage, brandName=$brandName, allDesc=$allDesc, scores=$scores, desc=$desc)"
        }
    }


    /**
     * Replaces only the image and name, and carries allDesc, scores and desc over from the current
     * state.
     */
    fun updateBrand(img: String, name: String) {
        state.setValue(
            IntroState(
                brandImage = img,
                brandName = name,
                allDesc = state.valueNotNull.allDesc,
                scores = state.valueNotNull.scores,
                desc = state.valueNotNull.desc

            )
        )

    }
    /**
     * Every state change re-runs all four mappers. distinctUntilChanged stops, for example, an
     * updateBrand call from re-emitting unchanged scores or desc.
     */
    val brandImage = Transformations
        .map(state, BrandImageMapper())
        .distinctUntilChanged()

    val brandName = Transformations
        .map(state, BrandNameMapper())
        .distinctUntilChanged()

    val scores = Transformations
        .map(state, ScoresMapper())
        .distinctUntilChanged()

    val desc = Transformations
        .map(state, DescMapper())
        .distinctUntilChanged()

    private val allDescEvent = SingleLiveEvent<String>()
    private val allDescLiveData: LiveData<String> = allDescEvent as LiveData<String>
    val allDesc: LiveData<String> get() = allDescLiveData

    /**
     * Emits the full description only on request, not on every state change. Before a load
     * succeeds, this emits the empty default string.
     */
    fun postAllDesc(){
        val desc = state.valueNotNull.allDesc
        if (desc != null) {
            allDescEvent.setValue(desc)
        }
    }

    /**
     * Receives Success(null) after a successful load and Error with the code and message on a
     * generic failure or exception. The 450 and -4/-10 branches set nothing here.
     */
    val requestStatus = MutableLiveData<NetResult<Any?>>()

    /**
     * Each mapper returns one field of IntroState for the Transformations.map views above.
     */
    private class BrandImageMapper : androidx.arch.core.util.Function<IntroState, String?> {
        override fun apply(input: IntroState) =
            input.brandImage
    }

    private class BrandNameMapper : androidx.arch.core.util.Function<IntroState, String?> {
        override fun apply(input: IntroState) =
            input.brandName
    }

    private class ScoresMapper : androidx.arch.core.util.Function<IntroState, String?> {
        override fun apply(input: IntroState) =
            input.scores
    }
    private class DescMapper : androidx.arch.core.util.Function<IntroState, List<Pair<String, String>>?> {
        override fun apply(input: IntroState) =
            input.desc
    }

    /**
     * 获取某个品类的提案详情
     * @param id brandCategoryId
     */
    fun loadBrandIntro(id: Int) {
        val loadingMode = LoadingMode.Normal
        val loadingText = AppContextHolder.getString(AppConstants.loadingMessageRes)
        val loadingStatus = launchOnUI {
            /* 根据加载方式是否需要直接显示Loading界面 */
            if (loadingMode != LoadingMode.Normal) return@launchOnUI
            // The loading view appears only if the request takes longer than one second. The
            // finally block below cancels this job, so a faster response never shows it.
            delay(1_000)
            uiState.setValue(ViewStatus.Loading(loadingMode, loadingText))
        }

        launchOnIO {
            try {
                val onSaleApi = ApiManager.instance.retrofit.create(OnSaleApi::class.java)
                // The category id is sent as a one-element array together with the shop id.
                val params = mapOf("brandCategoryIdList" to arrayOf(id), "shopId" to shopId)
                val result = onSaleApi.getBrandProposal(params)
                if (result.isSuccess) {
                    launchOnUI {
                        uiState.setValue(ViewStatus.Content(result.data, loadingMode))

                        val content = result.data as BrandIntroBean?
                        val list = content?.brandCategoryList

                        val pairList = mutableListOf<Pair<String,String>>()
                        if(!list.isNullOrEmpty()){
                            // Each block is a '#title#' line followed by one line of content, with
                            // group 2 as the title and group 3 as the content. For
                            // '#Origin#\nFrance\n#Taste#\nSweet', the newline after 'France' ends
                            // the first match, giving (Origin, France) and then (Taste, Sweet).
                            // Only the first category's text is parsed.
                            val pattern = """(#(?<title>[^#\n]+)#\n(?<content>[^#\n]+))+""".toRegex()
                            pattern.findAll(list.first().introduce ?:"").forEach {
                                    match ->
                                val title = match.groupValues[2]
                                val content = match.groupValues[3]
                                pairList.add(title to content)
                            }
                            //添加 品牌建议
                            val proposalString = list.first().proposal
                            if(!proposalString.isNullOrEmpty()){
                                // Appended after the parsed blocks, so the brand proposal is the
                                // last pair in desc.
                                pairList.add("品牌建议" to proposalString)
                            }
                        }


                        // If no category is returned, scores fall back to '0,0,0,0' and desc
                        // becomes an empty list.
                        state.setValue(
                            IntroState(
                                state.valueNotNull.brandImage,
                                state.valueNotNull.brandName,
                                buildString { // 建立新的StringBuilder
                                    append("\n")
                                    // state.value still holds the previous state at this point, so
                                    // the name comes from the last updateBrand call. With name
                                    // 'X', introduce '#Origin#\nFrance' and proposal 'Go', allDesc
                                    // becomes '\nX\nOrigin\nFrance\n\n品牌建议\nGo'.
                                    append(state.value?.brandName ?: "")
                                    append("\n")
                                    append(list?.firstOrNull()?.introduce?.replace("#","") ?: "")
                                    append( list?.firstOrNull()?.proposal?.run {
                                        buildString {
                                            if (this@run.isNotEmpty()) {
                                                append("\n\n品牌建议\n")
                                                append(list?.firstOrNull()?.proposal)
                                            }
                                        }

                                    }?:"")

                                },
                                list?.firstOrNull()?.evaluation ?: "0,0,0,0",
                                pairList

                            )
                        )
                        requestStatus.postValue(NetResult.Success(null))
                    }
                } else {
                    // Codes -4 and -10 end the session and send the user to login.
                    when (result.code) {
                        -4, -10 -> {
                            // 清除用户信息
                            UserSession.instance.logout()
                            // 关闭所有页面
                            ActivityStack.instance.finishAll()

                            // 跳转到登录页面
                            val build = ARouter.getInstance().build("/mine/loginActivity")
                            // Resolves the route so that build.destination holds the login
                            // Activity class needed for the Intent.
                            LogisticsCenter.completion(build)
                            val intent = Intent(
                                AppContextHolder.context,
                                build.destination
                            ).apply {
                                // NEW_TASK is required because the Activity is started from the
                                // application context. CLEAR_TASK removes any remaining screens
                                // from the task.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                            // Cancels other pending requests before the login screen opens.
                            ApiManager.instance.cancelAll()
                            AppContextHolder.context.startActivity(intent)
                            return@launchOnIO
                        }
                        // 450 ends the request with no state change, requestStatus value or toast.
                        // Only the finally block still runs.
                        450 ->{
                            return@launchOnIO
                        }
                        else -> {
                            launchOnUI {
                                uiState.setValue(ViewStatus.Error(result.code, result.message, loadingMode))
                                requestStatus.postValue(NetResult.Error(result.code, result.message))

                                /* 根据加载方式，是否只显示一条提示语 */
                                if (loadingMode != LoadingMode.Normal) return@launchOnUI
                                // Uses the server message when present and falls back to the
                                // generic network-error toast otherwise.
                                if (result.message != null) ToastHelper.showShort(result.message!!) else ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from creating the API, the call itself or reading its result ends
                // up here and is reported as an error with a null code.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.setValue(ViewStatus.Error(null, e.message, loadingMode))
                    requestStatus.postValue(NetResult.Error(null, e.message))

                    /* 根据加载方式，是否只显示一条提示语 */
                    if (loadingMode != LoadingMode.Normal) return@launchOnUI
                    ToastHelper.showNetworkError()
                }
            } finally {
                // Runs on every path, including both early returns, so the delayed loading job
                // never outlives the request.
                loadingStatus.cancel()
            }
        }
    }

}
