/*
 * Loads and submits the shipping and return-shipping data for an order screen. Four fetch methods
 * each call one TransportApi endpoint through the private extension helpers at the end of the
 * file, wrap the reply or the thrown exception in a NetResult, and post it to their own LiveData
 * while a loading dialog is shown. The two submit methods run a three-step chain in one IO
 * coroutine: get an upload base URL, upload the images held in imageUrls if there are any, then
 * send the ReturnExpressBean. A failed step toasts and stops the chain. Every request needs a
 * logged-in UserSession, because the helpers read its shopId and userId.
 */
package cn.teldatro.youxuanapp.business.transport

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.transport.api.FeedbackApi
import cn.teldatro.youxuanapp.business.transport.api.TransportApi
import cn.teldatro.youxuanapp.business.transport.network.data.DeliverGoodsBean
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressInfoBean
import cn.teldatro.youxuanapp.business.transport.network.data.ExpressListBean
import cn.teldatro.youxuanapp.business.transport.network.data.ReturnExpressBean
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.ErrorToast
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.network.loading.createImageParts
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import retrofit2.HttpException
import timber.log.Timber

/**
 * Each result field is a separate MutableLiveData, so the fetches can run at the same time without
 * overwriting each other's results. The last value posted stays in the field for late observers.
 */
class TransportViewModel : BaseViewModel() {

    //发货情况result
    private var deliverGoodsResult = MutableLiveData<NetResult<DeliverGoodsBean>>()

    /**
     * Returns the mutable field itself, so an observer attached after a fetch still receives the
     * last posted NetResult.
     */
    fun getDeliverGoodsResult() = deliverGoodsResult

    /**
     * Shows the loading dialog, requests the delivery status for orderId off the main thread, and
     * posts Success(response.data) or Error(code, message) to deliverGoodsResult. Nothing is
     * returned; callers observe getDeliverGoodsResult().
     */
    fun fetchDeliverGoods(orderId: String) {
        val liveData = deliverGoodsResult
        // Fixed to Normal, so both loadType checks below always pass. The checks only matter if
        // this value is changed.
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getResString(cn.teldatro.youxuanapp.common.R.string.loading)
        // The show step runs as its own UI job so it can be cancelled. If the request ends before
        // this job has run, the cancel below stops the dialog from appearing at all.
        val loadingJob = launchUI {
            if (loadType == LoadType.Normal) {
                showLoading(loadingMessage)
            }
        }
        launchIO {
            val result = try {
                // The session-based map is built inside the try. If the login bean is missing, the
                // NullPointerException from its non-null assertions is caught below and becomes
                // Error(null, message) instead of crashing.
                val response = ApiManager.instance.retrofit.create(TransportApi::class.java).getDeliverGoods(orderId)
                // isSuccess and the envelope's code, message and data come from the server's
                // response wrapper. A reply that is not successful keeps the server's own code,
                // such as -4, for observers.
                if (response.isSuccess()) {
                    NetResult.Success(response.data)
                } else {
                    NetResult.Error(response.code, response.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                // Only Retrofit's HttpException carries an HTTP status, for example a 500 reply
                // gives Error(500, ...). Network or parsing exceptions give a null code.
                NetResult.Error(if (e is HttpException) e.code() else null, e.message)
            }
            // Cancelled before dismissing, so a show that has not run yet cannot happen after the
            // dismiss and leave the dialog stuck open.
            loadingJob.cancel()
            if (loadType == LoadType.Normal) {
                launchUI { dismissLoading() }
            }
            // postValue is used because this runs on an IO thread. If several values are posted
            // before the main thread handles them, observers only see the latest one.
            liveData.postValue(result)
        }
    }

    //物流信息
    private var expressInfoResult = MutableLiveData<NetResult<ExpressInfoBean>>()

    /**
     * Same flow as fetchDeliverGoods for one delivery record, identified by orderDeliverExpressId,
     * with the result posted to expressInfoResult.
     */
    fun fetchExpressInfo(orderDeliverExpressId: String) {
        val liveData = expressInfoResult
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getResString(cn.teldatro.youxuanapp.common.R.string.loading)
        val loadingJob = launchUI {
            if (loadType == LoadType.Normal) {
                showLoading(loadingMessage)
            }
        }
        launchIO {
            val result = try {
                val response = ApiManager.instance.retrofit.create(TransportApi::class.java)
                    .getExpressInfo(orderDeliverExpressId)
                if (response.isSuccess()) {
                    NetResult.Success(response.data)
                } else {
                    NetResult.Error(response.code, response.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                NetResult.Error(if (e is HttpException) e.code() else null, e.message)
            }
            loadingJob.cancel()
            if (loadType == LoadType.Normal) {
                launchUI { dismissLoading() }
            }
            liveData.postValue(result)
        }
    }

    /**
     * Observers of this see only the fetchExpressInfo results. After-sales tracking has its own
     * LiveData, even though both hold ExpressInfoBean.
     */
    fun getExpressInfoResult() = expressInfoResult

    //获取物流列表
    private var expressListResult = MutableLiveData<NetResult<ExpressListBean>>()

    /**
     * Holds a click listener for data binding. It is exposed through getClickEvent but never set
     * in this class.
     */
    private val clickEvent = ObservableField<View.OnClickListener>()

    fun getClickEvent() = clickEvent

    /**
     * Needs no argument. The express list is scoped only by the session's shopId and userId, and
     * the result goes to expressListResult.
     */
    fun fetchExpressList() {
        val liveData = expressListResult
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getResString(cn.teldatro.youxuanapp.common.R.string.loading)
        val loadingJob = launchUI {
            if (loadType == LoadType.Normal) {
                showLoading(loadingMessage)
            }
        }
        launchIO {
            val result = try {
                val response = ApiManager.instance.retrofit.create(TransportApi::class.java).getExpressList()
                if (response.isSuccess()) {
                    NetResult.Success(response.data)
                } else {
                    NetResult.Error(response.code, response.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                NetResult.Error(if (e is HttpException) e.code() else null, e.message)
            }
            loadingJob.cancel()
            if (loadType == LoadType.Normal) {
                launchUI { dismissLoading() }
            }
            liveData.postValue(result)
        }
    }

    fun getExpressListResult() = expressListResult

    /**
     * Uses the same bean type as expressInfoResult but is filled from the return-express endpoint
     * by afterSalesId.
     */
    private var afterSalesExpressResult = MutableLiveData<NetResult<ExpressInfoBean>>()

    fun getAfterSalesExpressResult() = afterSalesExpressResult

    /**
     * Uses the same loading and error flow as the other fetches. Its request map sends shopId and
     * afterSalesId but no userId.
     */
    fun fetchAfterSalesExpress(afterSalesId: String) {
        val liveData = afterSalesExpressResult
        val loadType = LoadType.Normal
        val loadingMessage = AppContextHolder.getResString(cn.teldatro.youxuanapp.common.R.string.loading)
        val loadingJob = launchUI {
            if (loadType == LoadType.Normal) {
                showLoading(loadingMessage)
            }
        }
        launchIO {
            val result = try {
                val response = ApiManager.instance.retrofit.create(TransportApi::class.java)
                    .getAfterSalesExpress(afterSalesId)
                if (response.isSuccess()) {
                    NetResult.Success(response.data)
                } else {
                    NetResult.Error(response.code, response.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                NetResult.Error(if (e is HttpException) e.code() else null, e.message)
            }
            loadingJob.cancel()
            if (loadType == LoadType.Normal) {
                launchUI { dismissLoading() }
            }
            liveData.postValue(result)
        }
    }

    /**
     * Read once, at submit time, by modifyReturnTransport and saveReturnTransport. A null or empty
     * list skips the upload step, and reqBean.image then keeps whatever value the caller gave it.
     */
    private val imageUrls = MutableLiveData<List<String>>()
    fun getImageUrls() = imageUrls

    //修改或保存填写运单
    fun modifyReturnTransport(reqBean: ReturnExpressBean, successCallback: () -> Unit) {
        // Shows the dialog on the calling thread before the chain starts. The dialog is closed
        // only by the invokeOnCompletion handler, whichever way the job ends. successCallback runs
        // only after all three steps succeed.
        showLoading()
        launchIO {
            // Background makes every guarded dismissLoading in the steps below a no-op, so the
            // dialog stays up across all three requests until the job completes.
            val loadType = LoadType.Background
            //获取图片上传链接
            val uploadUrlResponse = try {
                // Step one fetches the base URL for the image upload. Its result's data field is
                // unwrapped further down.
                val result = ApiManager.instance.retrofit.create(FeedbackApi::class.java).getUploadUrl()
                if (result.isSuccess()) {
                    launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    NetResult.Success(result)
                } else {
                    // The comment below reads "login expired, log in again". These two codes clear
                    // the session and restart at the login screen, but the step still returns
                    // Error, so the chain stops at the check that follows.
                    if (result.code == -4 || result.code == -10) {
                        // 登录失效，重新登录
                        UserSession.instance.clear()
                        ActivityStack.instance.finishAll()
                        // The ARouter path is resolved to its destination Activity class by
                        // LogisticsCenter.completion, so a plain explicit Intent can be built from
                        // it.
                        val build = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(build)
                        val context = AppContextHolder.appCtx
                        val intent = Intent(context, build.destination)
                        // NEW_TASK is needed because the start comes from the application context
                        // and not from an Activity. CLEAR_TASK keeps nothing from the old task
                        // under the login screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        // Reset after the session is cleared, before the login screen starts.
                        ApiManager.instance.reset()
                        AppContextHolder.appCtx.startActivity(intent)
                    } else if (result.code != 450) {
                        // Reached for any failure code except -4, -10 and 450. With a Background
                        // loadType the dismiss inside it does not run.
                        launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    }
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            // Unwraps the response envelope: Success now holds the envelope's data, which is the
            // upload-URL object. Errors keep their code and message unchanged.
            val uploadUrlResult = when (uploadUrlResponse) {
                is NetResult.Success -> NetResult.Success(uploadUrlResponse.data?.data)
                is NetResult.Error -> NetResult.Error(uploadUrlResponse.code, uploadUrlResponse.message)
            }
            if (uploadUrlResult is NetResult.Error) {
                // The error is handed to ErrorToast, and the return ends the coroutine, which then
                // runs the completion handler that closes the dialog.
                ErrorToast(uploadUrlResult)
                return@launchIO
            }
            // This always passes, since Error has just returned and the when above has only two
            // branches. It smart-casts uploadUrlResult so .data can be read.
            check(uploadUrlResult is NetResult.Success)
            // Appends the fixed upload path to the base, so a base "abc" gives
            // "abc/yhtplus/image/uploadImageList.action". A missing base gives an empty string,
            // which is still passed to uploadImages.
            val waybillImageUrl = uploadUrlResult.data?.uploadUrl?.let { it + "/yhtplus/image/uploadImageList.action" }.orEmpty()

            //上传运单图片
            val images = imageUrls.value
            if (!images.isNullOrEmpty()) {
                val uploadResponse = try {
                    val api = ApiManager.instance.retrofit.create(FeedbackApi::class.java)
                    // Builds multipart parts from every string in imageUrls, and they all go up in
                    // one request.
                    val parts = createImageParts(images)
                    // The full upload URL is passed per call, so this request goes to the returned
                    // host and not to Retrofit's base URL.
                    val result = api.uploadImages(waybillImageUrl, parts)
                    if (result.isSuccess()) {
                        launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                        NetResult.Success(result)
                    } else {
                        if (result.code == -4 || result.code == -10) {
                            // 登录失效，重新登录
                            UserSession.instance.clear()
                            ActivityStack.instance.finishAll()
                            val build = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(build)
                            val context = AppContextHolder.appCtx
                            val intent = Intent(context, build.destination)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.instance.reset()
                            AppContextHolder.appCtx.startActivity(intent)
                        } else if (result.code != 450) {
                            launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                        }
                        NetResult.Error(result.code, result.message)
                    }
                } catch (e: Exception) {
                    Timber.tag("WGHttp").e(e)
                    launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    if (e is HttpException) {
                        NetResult.Error(e.code(), e.message)
                    } else {
                        NetResult.Error(null, e.message)
                    }
                }
                // The same unwrap as for the upload URL. Success holds the upload reply's data,
                // whose imageList gives the value for reqBean.image.
                val uploadResult = when (uploadResponse) {
                    is NetResult.Success -> NetResult.Success(uploadResponse.data?.data)
                    is NetResult.Error -> NetResult.Error(uploadResponse.code, uploadResponse.message)
                }
                //赋值
                if (uploadResult is NetResult.Error) {
                    // The submit request below is never sent when the image upload fails, so the
                    // waybill is not saved without its picture.
                    ErrorToast(uploadResult)
                    return@launchIO
                }
                if (uploadResult is NetResult.Success) {
                    // A failed upload has already ended the submit. Only the first returned image
                    // URL is stored.
                    reqBean.image = uploadResult.data?.imageList?.get(0)
                }
            }

            val modifyResponse = try {
                // Sends reqBean with any image set above. The session and failure-code handling is
                // the same as in the earlier steps.
                val result = ApiManager.instance.retrofit.create(TransportApi::class.java).modifyReturnExpress(
                    reqBean
                )
                if (result.isSuccess()) {
                    launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    NetResult.Success(result)
                } else {
                    if (result.code == -4 || result.code == -10) {
                        // 登录失效，重新登录
                        UserSession.instance.clear()
                        ActivityStack.instance.finishAll()
                        val build = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(build)
                        val context = AppContextHolder.appCtx
                        val intent = Intent(context, build.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.appCtx.startActivity(intent)
                    } else if (result.code != 450) {
                        launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    }
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            // The same unwrap again. Only the Success or Error kind is used afterwards, not the
            // data it holds.
            val modifyResult = when (modifyResponse) {
                is NetResult.Success -> NetResult.Success(modifyResponse.data?.data)
                is NetResult.Error -> NetResult.Error(modifyResponse.code, modifyResponse.message)
            }
            if (modifyResult is NetResult.Error) {
                ErrorToast(modifyResult)
                return@launchIO
            }
            // Always true once the Error branch has returned. It is kept as an explicit check
            // around the callback.
            if (modifyResult is NetResult.Success) {
                // Invoked on the UI thread, since the callback finishes the screen.
                launchUI { successCallback.invoke() }
            }
        }.invokeOnCompletion {
            // The invokeOnCompletion handler runs after success, an early return, or an exception
            // or cancellation, so the dialog opened at the start is always closed.
            dismissLoading()
        }
    }

    /**
     * Runs the same three-step chain as modifyReturnTransport but ends with saveReturnExpress. Its
     * errors are shown with ToastHelper.showToast instead of ErrorToast.
     */
    fun saveReturnTransport(reqBean: ReturnExpressBean, successCallback: () -> Unit) {
        showLoading()
        launchIO {
            val loadType = LoadType.Background
            //获取图片上传链接
            val uploadUrlResponse = try {
                val result = ApiManager.instance.retrofit.create(FeedbackApi::class.java).getUploadUrl()
                if (result.isSuccess()) {
                    launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    NetResult.Success(result)
                } else {
                    if (result.code == -4 || result.code == -10) {
                        // 登录失效，重新登录
                        UserSession.instance.clear()
                        ActivityStack.instance.finishAll()
                        val build = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(build)
                        val context = AppContextHolder.appCtx
                        val intent = Intent(context, build.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.appCtx.startActivity(intent)
                    } else if (result.code != 450) {
                        launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    }
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            val uploadUrlResult = when (uploadUrlResponse) {
                is NetResult.Success -> NetResult.Success(uploadUrlResponse.data?.data)
                is NetResult.Error -> NetResult.Error(uploadUrlResponse.code, uploadUrlResponse.message)
            }
            if (uploadUrlResult is NetResult.Error) {
                // Shows the server or exception message. If there is none, such as an exception
                // without a message, the network_error string is shown instead.
                ToastHelper.showToast(uploadUrlResult.message ?: AppContextHolder.getResString(R.string.network_error))
                return@launchIO
            }
            check(uploadUrlResult is NetResult.Success)
            // Built the same way as in modifyReturnTransport, with an empty string when no base
            // URL came back.
            val waybillImageUrl = uploadUrlResult.data?.uploadUrl?.let { it + "/yhtplus/image/uploadImageList.action" }.orEmpty()

            //上传运单图片
            val images = imageUrls.value
            if (!images.isNullOrEmpty()) {
                val uploadResponse = try {
                    val api = ApiManager.instance.retrofit.create(FeedbackApi::class.java)
                    val parts = createImageParts(images)
                    val result = api.uploadImages(waybillImageUrl, parts)
                    if (result.isSuccess()) {
                        launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                        NetResult.Success(result)
                    } else {
                        if (result.code == -4 || result.code == -10) {
                            // 登录失效，重新登录
                            UserSession.instance.clear()
                            ActivityStack.instance.finishAll()
                            val build = ARouter.getInstance().build("/mine/loginActivity")
                            LogisticsCenter.completion(build)
                            val context = AppContextHolder.appCtx
                            val intent = Intent(context, build.destination)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            ApiManager.instance.reset()
                            AppContextHolder.appCtx.startActivity(intent)
                        } else if (result.code != 450) {
                            launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                        }
                        NetResult.Error(result.code, result.message)
                    }
                } catch (e: Exception) {
                    Timber.tag("WGHttp").e(e)
                    launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    if (e is HttpException) {
                        NetResult.Error(e.code(), e.message)
                    } else {
                        NetResult.Error(null, e.message)
                    }
                }
                val uploadResult = when (uploadResponse) {
                    is NetResult.Success -> NetResult.Success(uploadResponse.data?.data)
                    is NetResult.Error -> NetResult.Error(uploadResponse.code, uploadResponse.message)
                }
                //赋值
                if (uploadResult is NetResult.Error) {
                    // The same message fallback is used, and the save request is skipped when the
                    // upload fails.
                    ToastHelper.showToast(uploadResult.message ?: AppContextHolder.getResString(R.string.network_error))
                    return@launchIO
                }
                if (uploadResult is NetResult.Success) {
                    // Upload failure ends the save here as well. Only the first returned image URL
                    // is kept.
                    reqBean.image = uploadResult.data?.imageList?.get(0)
                }
            }

            val saveResponse = try {
                // Uses the save endpoint for the same ReturnExpressBean. Everything else in this
                // step matches the modify flow.
                val result = ApiManager.instance.retrofit.create(TransportApi::class.java).saveReturnExpress(
                        reqBean
                )
                if (result.isSuccess()) {
                    launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    NetResult.Success(result)
                } else {
                    if (result.code == -4 || result.code == -10) {
                        // 登录失效，重新登录
                        UserSession.instance.clear()
                        ActivityStack.instance.finishAll()
                        val build = ARouter.getInstance().build("/mine/loginActivity")
                        LogisticsCenter.completion(build)
                        val context = AppContextHolder.appCtx
                        val intent = Intent(context, build.destination)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        ApiManager.instance.reset()
                        AppContextHolder.appCtx.startActivity(intent)
                    } else if (result.code != 450) {
                        launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                    }
                    NetResult.Error(result.code, result.message)
                }
            } catch (e: Exception) {
                Timber.tag("WGHttp").e(e)
                launchUI { if (loadType == LoadType.Normal) dismissLoading() }
                if (e is HttpException) {
                    NetResult.Error(e.code(), e.message)
                } else {
                    NetResult.Error(null, e.message)
                }
            }
            val saveResult = when (saveResponse) {
                is NetResult.Success -> NetResult.Success(saveResponse.data?.data)
                is NetResult.Error -> NetResult.Error(saveResponse.code, saveResponse.message)
            }
            if (saveResult is NetResult.Error) {
                // The last failure point of the chain. After it returns, the completion handler
                // still closes the dialog.
                ToastHelper.showToast(saveResult.message ?: AppContextHolder.getResString(R.string.network_error))
                return@launchIO
            }
            if (saveResult is NetResult.Success) {
                // Invoked on the UI thread, since the callback finishes the screen.
                launchUI { successCallback.invoke() }
            }
        }.invokeOnCompletion {
            // Closes the dialog shown at the start of saveReturnTransport, however the job ended.
            dismissLoading()
        }
    }

}

/**
 * The request maps of the transport calls, as this package's request helpers build them.
 */
private suspend fun TransportApi.getDeliverGoods(orderId: String) = getDeliverGoodsInfo(
    mapOf(
        "orderId" to orderId,
        "shopId" to UserSession.instance.loginBean?.shopId!!,
        "userId" to UserSession.instance.loginBean?.userId!!
    )
)

/**
 * Has the same name as the TransportApi member. A String argument can only match this extension,
 * while the map call inside resolves to the member, so there is no recursion. shopId and userId
 * are read from the session at call time.
 */
private suspend fun TransportApi.getExpressInfo(orderDeliverExpressId: String) = getExpressInfo(
    mapOf(
        "orderDeliverExpressId" to orderDeliverExpressId,
        "shopId" to UserSession.instance.loginBean?.shopId!!,
        "userId" to UserSession.instance.loginBean?.userId!!
    )
)

/**
 * The no-argument form can only match this extension, and the inner call passes the session map to
 * the member of the same name.
 */
private suspend fun TransportApi.getExpressList() = getExpressList(
    mapOf(
        "shopId" to UserSession.instance.loginBean?.shopId!!,
        "userId" to UserSession.instance.loginBean?.userId!!
    )
)

/**
 * Maps to getReturnExpressInfo and leaves userId out. An after-sales lookup is scoped only by shop
 * and afterSalesId.
 */
private suspend fun TransportApi.getAfterSalesExpress(afterSalesId: String) = getReturnExpressInfo(
    mapOf(
        "shopId" to UserSession.instance.loginBean?.shopId!!,
        "afterSalesId" to afterSalesId
    )
)
