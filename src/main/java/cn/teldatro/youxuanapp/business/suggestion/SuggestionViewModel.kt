/*
 * Runs the network work behind the complaint and suggestion screen. It fetches an upload link,
 * uploads image files and submits the suggestion. Each call publishes its result on its own
 * LiveData as well as on the shared uiState. All three requests follow the same pattern: a delayed
 * loading state on the UI side, the Retrofit call on the IO side, then content, an error, or a
 * forced return to the login page. The class does not chain the calls itself; callers pass the
 * link into uploadImages and the images into submitSuggestion.
 */
package cn.teldatro.youxuanapp.business.suggestion

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.suggestion.bean.Image
import cn.teldatro.youxuanapp.business.suggestion.bean.ImageListBean
import cn.teldatro.youxuanapp.business.suggestion.bean.UploadUrlBean
import cn.teldatro.youxuanapp.business.transport.api.FeedbackApi
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.network.loading.buildImageParts
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import timber.log.Timber

class SuggestionViewModel : BaseViewModel() {

    // 投诉建议提交的结果
    private val submitState = MutableLiveData<Boolean>();


    // 上传图片的链接
    private val uploadUrlState = MutableLiveData<UploadUrlBean>()

    // 上传返回的结果
    private val imageListState = MutableLiveData<ImageListBean>()

    /**
     * 获取投诉建议上传图片的链接
     */
    fun requestUploadUrl() {
        val loadType = LoadType.Normal
        val msg = AppContextHolder.getString(R.string.please_wait_a_moment)
        // The loading state appears only if the request outlives the 1000 ms delay, because
        // job.cancel() at the end of the IO block cancels this coroutine. A 300 ms reply cancels
        // it first, so no loading is shown. A 2 s reply shows loading at 1 s, which the result
        // then replaces.
        val job = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.value = LoadState.Loading(loadType, msg)
        }
        launchOnIO {
            try {
                val service = ApiManager.instance.retrofit.create(FeedbackApi::class.java)
                val result = service.getUploadUrl()
                if (result.isSuccess) {
                    // postValue is used because this runs on the IO side. uiState is assigned
                    // inside launchOnUI instead, since LiveData.setValue must run on the main
                    // thread.
                    uploadUrlState.postValue(result.data)
                    launchOnUI{
                        uiState.value = LoadState.Content(result.data, loadType)
                    }
                } else {
                    // 登录失效时跳转到登录页
                    if (result.code == -4 || result.code == -10) {
                        // Codes -4 and -10 clear the session and close every activity before
                        // reopening the login page. No uiState error or toast is emitted on this
                        // path.
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard: Postcard =
                            ARouter.getInstance().build("/mine/loginActivity")
                        // Fills in the postcard's destination class, so an explicit Intent can be
                        // built instead of navigating through ARouter.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.context, postcard.destination)
                        // NEW_TASK is required to start an activity from a non-activity context,
                        // and CLEAR_TASK leaves the login page as the only task content.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Cancels in-flight requests before the login page opens.
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnUI {
                            uiState.value = LoadState.Error(
                                result.code,
                                result.message,
                                loadType
                            )
                            if (loadType != LoadType.Normal) return@launchOnUI
                            // The server message is toasted when present; a null message falls
                            // back to the generic network-error toast.
                            result.message?.let {
                                ToastHelper.showShort(it)
                            } ?: run { ToastHelper.showNetworkError() }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception, including one thrown by the call itself, becomes an Error with no
                // code and a network-error toast.
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType != LoadType.Normal) return@launchOnUI
                    ToastHelper.showNetworkError()
                }
            }
            // Runs after the success, failure and exception paths alike, so the delayed loading
            // job is always stopped once the request ends.
            job.cancel()
        }
    }



    /**
     * Exposes the mutable holder directly, so observers could also write to it.
     */
    fun getImageListState(): MutableLiveData<ImageListBean> = imageListState

    // 上传投诉建议
    fun submitSuggestion(
        suggestionsType: Int,
        suggestionsContent: String?,
        phone:String,
        images: List<Image>?,
    ) {
        val loadType = LoadType.Normal
        val msg = AppContextHolder.getString(R.string.please_wait_a_moment)
        val job = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.value = LoadState.Loading(loadType, msg)
        }
        launchOnIO {
            try {
                val service = ApiManager.instance.retrofit.create(FeedbackApi::class.java)
                // Both ids come from the logged-in user. If loginBean or either id is null, the
                // `!!` below throws, and the catch block reports an error and sets submitState to
                // false.
                val shopId = UserSession.getInstance().loginBean?.shopId
                val userId = UserSession.getInstance().loginBean?.userId
                // The body is sent as a plain key/value map. suggestionsContent and images may be
                // null and are put into the map as null entries.
                val result = service.submitComplaint(mutableMapOf<String, Any?>().apply {
                    put("suggestionsType", suggestionsType)
                    put("phone", phone)
                    put("suggestionsContent", suggestionsContent)
                    put("shopId", shopId!!)
                    put("userId", userId!!)
                    put("images", images)
                })
                if (result.isSuccess) {
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                        // Set in the same UI block as the Content state, so observers of
                        // submitState see it after uiState has changed.
                        submitState.value = true
                    }
                } else {
                    // 登录失效时跳转到登录页
                    if (result.code == -4 || result.code == -10) {
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard: Postcard =
                            ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.context, postcard.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK)
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnUI {
                            uiState.value = LoadState.Error(
                                result.code,
                                result.message,
                                loadType
                            )
                            // A failed submission also resets submitState, which lets the screen
                            // react to a retry-worthy outcome separately from the error toast.
                            submitState.value = false
                            if (loadType != LoadType.Normal) return@launchOnUI
                            result.message?.let {
                                ToastHelper.showShort(it)
                            } ?: run { ToastHelper.showNetworkError() }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    submitState.value = false
                    if (loadType != LoadType.Normal) return@launchOnUI
                    ToastHelper.showNetworkError()
                }
            }
            job.cancel()
        }
    }

    /**
     * Emits true or false per completed submission. It emits nothing for code 450 or a login
     * expiry.
     */
    fun getSubmitState(): MutableLiveData<Boolean> = submitState

    // 上传图片
    fun uploadImages(url: String?, pathList: List<String>) {
        val loadType = LoadType.Normal
        val msg = AppContextHolder.getString(R.string.please_wait_a_moment)
        val job = launchOnUI {
            if (loadType != LoadType.Normal) return@launchOnUI
            delay(1000)
            uiState.value = LoadState.Loading(loadType, msg)
        }
        launchOnIO {
            try {
                val service = ApiManager.instance.retrofit.create(FeedbackApi::class.java)
                val result =
                    service.uploadImages(url.orEmpty(), this@SuggestionViewModel.buildImageParts(pathList))
                if (result.isSuccess) {
                    // The uploaded image list is published for the screen to collect before
                    // calling submitSuggestion.
                    imageListState.postValue(result.data)
                    launchOnUI {
                        uiState.value = LoadState.Content(result.data, loadType)
                    }
                } else {
                    // 登录失效时跳转到登录页
                    if (result.code == -4 || result.code == -10) {
                        UserSession.getInstance().logout()
                        ActivityStack.getInstance().finishAll()
                        val postcard: Postcard =
                            ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppContextHolder.context, postcard.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                            or Intent.FLAG_ACTIVITY_NEW_TASK)
                        ApiManager.instance.cancelAll()
                        AppContextHolder.context.startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnUI {
                            uiState.value = LoadState.Error(
                                result.code,
                                result.message,
                                loadType
                            )
                            if (loadType != LoadType.Normal) return@launchOnUI
                            result.message?.let {
                                ToastHelper.showShort(it)
                            } ?: run { ToastHelper.showNetworkError() }
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchOnUI {
                    uiState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType != LoadType.Normal) return@launchOnUI
                    ToastHelper.showNetworkError()
                }
            }
            // Cancels the loading job here, as in the other two requests.
            job.cancel()
        }

    }



    /**
     * Holds the most recent successful upload link; failed requests never overwrite it.
     */
    fun getUploadUrlState(): MutableLiveData<UploadUrlBean> = uploadUrlState
}
