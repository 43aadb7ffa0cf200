/*
 * Validates a live-stream prize redemption form, then runs three network calls in order inside one
 * IO coroutine: it fetches an upload server address, uploads the voucher images there, and submits
 * the request carrying the returned image references. Each call's response is wrapped in a
 * NetResult and then unwrapped one level. Any error shows a toast and returns from the coroutine,
 * so a later call runs only after every earlier one succeeded. The images LiveData is the only
 * state shared with callers, and confirm reads it once, before launching. The loading indicator is
 * shown before launch and dismissed when the coroutine's job completes.
 */
package cn.teldatro.youxuanapp.business.mine.couponcenter

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.ReqLiveRedeemBean
import cn.teldatro.youxuanapp.business.mine.data.api.MineApi
import cn.teldatro.youxuanapp.business.transport.api.FeedbackApi
import cn.teldatro.youxuanapp.common.AppUtils
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.network.loading.uploadParts
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.PhoneValidator
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

class LiveRedeemViewModel : BaseViewModel() {

    /**
     * Holds the voucher image entries that uploadParts turns into request parts. Its value is read
     * once in confirm, so changes made while a submission runs are not picked up.
     */
    val images = MutableLiveData<List<String>>()

    /**
     * Checks the fields in a fixed order and toasts only the first failure, making no network
     * call. successCallback is invoked from inside the launchOnIO block only after addLiveTicket
     * succeeds, not through launchOnMain.
     */
    fun confirm(reqBean: ReqLiveRedeemBean, successCallback: () -> Unit) {
        if (reqBean.ticketUserName.isNullOrEmpty()) {
            ToastHelper.showShort("请填写中奖人姓名")
            return
        }
        if (reqBean.phone.isNullOrEmpty()) {
            ToastHelper.showShort("请填写中奖人手机号")
            return
        }
        // The !! cannot throw here because the previous check returned on null or empty.
        if (!PhoneValidator.isValid(reqBean.phone!!)) {
            ToastHelper.showShort("请填写有效中奖人手机号")
            return
        }
        // A null or empty list stops here, so an images value set later cannot start an upload of
        // nothing.
        val imageList = images.value
        if (imageList.isNullOrEmpty()) {
            ToastHelper.showShort("请上传中奖凭证图片")
            return
        }
        if (reqBean.consigneeName.isNullOrEmpty()) {
            ToastHelper.showShort("请填写收货人姓名")
            return
        }
        if (reqBean.consigneePhone.isNullOrEmpty()) {
            ToastHelper.showShort("请填写收货人手机号")
            return
        }
        if (!PhoneValidator.isValid(reqBean.consigneePhone!!)) {
            ToastHelper.showShort("请填写有效收货人手机号")
            return
        }
        if (reqBean.area.isNullOrEmpty()) {
            ToastHelper.showShort("请选择收货人所在地区")
            return
        }
        if (reqBean.address.isNullOrEmpty()) {
            ToastHelper.showShort("请填写收货人详细地址")
            return
        }
        // Paired with dismissLoading in invokeOnCompletion below, which also runs when the
        // coroutine returns early.
        showLoading()
        launchOnIO {
            // With Background, every Normal-only toast branch in the handlers below is skipped, so
            // each failure is toasted once, by the check that follows its when mapping.
            val loadType = LoadType.Background

            // Fetch the upload address
            val uploadUrlNetResult = try {
                val result = ApiManager.getInstance().retrofit.create(FeedbackApi::class.java)
                    .getUploadUrl()
                // On success the LoadState is posted on the main thread and the whole response is
                // kept, to be unwrapped by the when below.
                if (result.isSuccess()) {
                    launchOnMain {
                        loadState.value = LoadState.Success(result.data, loadType)
                    }
                    NetResult.Success(result)
                } else {
                    // For -4 or -10 the user is sent to the login page without a LoadState update.
                    // For 450 neither happens. In both cases NetResult.Error is still returned, so
                    // the chain stops at the check below.
                    if (result.code == -4 || result.code == -10) {
                        // Clear the login state and restart at the login page
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        // Resolves the route's destination class so it can be used in a plain
                        // Intent instead of ARouter navigation.
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppUtils.getContext(), postcard.destination)
                        // NEW_TASK lets startActivity work from a non-Activity context. CLEAR_TASK
                        // makes the login page the root of a fresh task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Cancels in-flight requests before the login page opens, so that
                        // responses for the logged-out session are dropped.
                        ApiManager.getInstance().cancelAll()
                        AppUtils.getContext().startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnMain {
                            loadState.value = LoadState.Error(result.code, result.message, loadType)
                            if (loadType == LoadType.Normal) {
                                if (result.message != null) {
                                    ToastHelper.showShort(result.message)
                                } else {
                                    ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                    // Returned even after the logout branch, so the code after the handler still
                    // sees a failure and stops.
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                // Any exception, including network and parsing failures, is logged under the
                // WGHttp tag and turned into an error instead of escaping the coroutine.
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnMain {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
                // When the exception is an HttpException, e.code() supplies the error code. Any other exception
                // gets a null code.
                if (e is retrofit2.HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            // Strips the response wrapper. Success(response) whose response.data is X becomes
            // Success(X), and an Error keeps its code and message.
            val uploadUrlResult = when (uploadUrlNetResult) {
                is NetResult.Success -> NetResult.Success(uploadUrlNetResult.data?.data)
                is NetResult.Error -> NetResult.Error(uploadUrlNetResult.code, uploadUrlNetResult.message)
            }
            if (uploadUrlResult is NetResult.Error) {
                // Falls back to the network_error string resource when the server or exception
                // gave no message.
                ToastHelper.showShort(uploadUrlResult.message ?: AppUtils.getString(R.string.network_error))
                return@launchOnIO
            }
            // Narrows the type for the smart cast on the next line. It throws
            // IllegalStateException only if the Error check above stopped returning.
            check(uploadUrlResult is NetResult.Success)
            // Appends the fixed upload path to the returned base address. For base B the request
            // goes to B + "/yhtplus/image/uploadImageList.action". A null data or uploadUrl yields
            // an empty string.
            val upurl = uploadUrlResult.data?.uploadUrl?.let { it + "/yhtplus/image/uploadImageList.action" }.orEmpty()

            // Upload the voucher images
            if (!imageList.isNullOrEmpty()) {
                val uploadNetResult = try {
                    val api = ApiManager.getInstance().retrofit.create(FeedbackApi::class.java)
                    // Sends the image parts to the absolute URL built above rather than to a path
                    // relative to the Retrofit base URL.
                    val part = api.uploadImages(upurl, uploadParts(imageList))
                    if (part.isSuccess()) {
                        launchOnMain {
                            loadState.value = LoadState.Success(part.data, loadType)
                        }
                        NetResult.Success(part)
                    } else {
                        // Same handling as for the address request: -4 or -10 forces login, and
                        // 450 skips the LoadState update.
                        if (part.code == -4 || part.code == -10) {
                            // Clear the login state and restart at the login page
                            UserSession.instance.logout()
                            ActivityStack.instance.finishAll()
                            val postcard = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(postcard)
                            val intent = Intent(AppUtils.getContext(), postcard.destination)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.getInstance().cancelAll()
                            AppUtils.getContext().startActivity(intent)
                        } else if (part.code != 450) {
                            launchOnMain {
                                loadState.value = LoadState.Error(part.code, part.message, loadType)
                                if (loadType == LoadType.Normal) {
                                    if (part.message != null) {
                                        ToastHelper.showShort(part.message)
                                    } else {
                                        ToastHelper.showNetworkError()
                                    }
                                }
                            }
                        }
                        // Returned even after the logout branch, so the upload check below still
                        // stops the coroutine.
                        NetResult.Error(part.code, part.message)
                    }
                } catch (e: Exception) {
                    timber.log.Timber.tag("WGHttp").e(e)
                    launchOnMain {
                        loadState.value = LoadState.Error(null, e.message, loadType)
                        if (loadType == LoadType.Normal) {
                            ToastHelper.showNetworkError()
                        }
                    }
                    if (e is retrofit2.HttpException) {
                        NetResult.Error(e.code(), e.message)
                    } else {
                        NetResult.Error(null, e.message)
                    }
                }
                // Unwraps the upload response the same way, leaving the payload that carries
                // imageList.
                val uploadResult = when (uploadNetResult) {
                    is NetResult.Success -> NetResult.Success(uploadNetResult.data?.data)
                    is NetResult.Error -> NetResult.Error(uploadNetResult.code, uploadNetResult.message)
                }
                // Only a successful upload sets reqBean.images. On failure the error is shown and
                // nothing is submitted.
                if (uploadResult is NetResult.Error) {
                    ToastHelper.showShort(uploadResult.message ?: AppUtils.getString(R.string.network_error))
                    return@launchOnIO
                }
                if (uploadResult is NetResult.Success) {
                    // filterNotNull drops null entries from the server's list. If data or
                    // imageList is null, images is set to null.
                    reqBean.images = uploadResult.data?.imageList?.filterNotNull()
                }
            }

            // Submit the redeem request
            val submitNetResult = try {
                val result = ApiManager.getInstance().retrofit.create(MineApi::class.java)
                    .addLiveTicket(reqBean)
                if (result.isSuccess()) {
                    launchOnMain {
                        loadState.value = LoadState.Success(result.data, loadType)
                    }
                    NetResult.Success(result)
                } else {
                    // Same session handling as the earlier calls: -4 or -10 forces login, and 450
                    // skips the LoadState update while still failing.
                    if (result.code == -4 || result.code == -10) {
                        // Clear the login state and restart at the login page
                        UserSession.instance.logout()
                        ActivityStack.instance.finishAll()
                        val postcard = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(postcard)
                        val intent = Intent(AppUtils.getContext(), postcard.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.getInstance().cancelAll()
                        AppUtils.getContext().startActivity(intent)
                    } else if (result.code != 450) {
                        launchOnMain {
                            loadState.value = LoadState.Error(result.code, result.message, loadType)
                            if (loadType == LoadType.Normal) {
                                if (result.message != null) {
                                    ToastHelper.showShort(result.message)
                                } else {
                                    ToastHelper.showNetworkError()
                                }
                            }
                        }
                    }
                    // Returned even after the logout branch, so successCallback is not invoked
                    // when the session ends.
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
                launchOnMain {
                    loadState.value = LoadState.Error(null, e.message, loadType)
                    if (loadType == LoadType.Normal) {
                        ToastHelper.showNetworkError()
                    }
                }
                if (e is retrofit2.HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            // The submit payload is unwrapped but not used further. Only success or failure
            // matters here.
            val submitResult = when (submitNetResult) {
                is NetResult.Success -> NetResult.Success(submitNetResult.data?.data)
                is NetResult.Error -> NetResult.Error(submitNetResult.code, submitNetResult.message)
            }
            if (submitResult is NetResult.Error) {
                ToastHelper.showShort(submitResult.message ?: AppUtils.getString(R.string.network_error))
                return@launchOnIO
            }
            if (submitResult is NetResult.Success) {
                // Runs only when all three calls succeeded. Every failure path returned before
                // this point.
                successCallback.invoke()
            }
        }.invokeOnCompletion {
            // invokeOnCompletion fires on normal completion, on an early return and on
            // cancellation, so the loading indicator is always dismissed once the job ends.
            dismissLoading()
        }
    }
}
