/*
 * Holds the form state for an after-sales refund application and sends it to the server. The form
 * covers whether the goods arrived, the reason, a description and images. showDelayedMessage loads
 * the reason list for the chosen service type and receive status, and it clears any selected
 * reason. confirm checks the fields, fetches an upload address, uploads any images and then
 * submits an ApplyRefundRequest. Both paths pass every reply through handleResponse or
 * handleException. These turn replies into NetResult, update uiState and send the user to login on
 * session codes -4 and -10.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import android.content.Intent
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.api.OrderApi
import cn.teldatro.youxuanapp.business.order.bean.ApplyRefundRequest
import cn.teldatro.youxuanapp.business.suggestion.bean.Image
import cn.teldatro.youxuanapp.business.transport.api.FeedbackApi
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.network.loading.toImageParts
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.LiveDataCombiner
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.delay
import retrofit2.HttpException
import timber.log.Timber

class RefundApplyViewModel : BaseViewModel() {

    val returnGoods = MutableLiveData<Boolean>() // true: 需要退货, false: 仅退款

    val orderSn = MutableLiveData<String>()

    val orderGoodsId = MutableLiveData<String>()

    val goodsName = MutableLiveData<String>()

    val goodsImage = MutableLiveData<String>()

    val goodsNumber = MutableLiveData<String>()

    val remark = MutableLiveData<String>()

    // 是否收到货 (文字描述，用于显示)
    val receiveStatusOptions = MutableLiveData<List<String>>(listOf("已收到", "未收到"))

    /**
     * Null means the user has not chosen yet. Index 0 maps to "已收到" and index 1 to "未收到", matching
     * the order of receiveStatusOptions.
     */
    val receiveStatusIndex = MutableLiveData<Int?>(null)

    /**
     * Shows "请选择" until both the options and an index are set, and the chosen option's text after
     * that.
     */
    val receiveStatusText: LiveData<String> = combine2(
        source1 = receiveStatusOptions,
        source2 = receiveStatusIndex,
        selector = ReceiveStatusSelector
    )

    // 售后原因选项
    val reasonOptions = MutableLiveData<List<String>>()

    /**
     * Null until the user picks a reason. showDelayedMessage sets it back to null before replacing
     * reasonOptions, so an old index never points into a new list.
     */
    val reasonIndex = MutableLiveData<Int?>(null)

    // 售后原因(文字)
    val reasonTitle: LiveData<String> = combine2(
        source1 = reasonOptions,
        source2 = reasonIndex,
        selector = ReasonTextSelector
    )

    // 问题描述
    val problemDesc = MutableLiveData<String>()

    // 图片列表
    val imageList = MutableLiveData<List<String>>()

    // 点击事件监听
    val clickListeners = ObservableField<View.OnClickListener>()

    /**
     * 售后原因文本（绑定读取的名字）
     */
    val reasonText get() = reasonTitle

    /**
     * Passes the two sources and the selector straight to LiveDataCombiner.combine2.
     */
    private fun <S, T, Y> combine2(source1: LiveData<S>, source2: LiveData<T>, selector: (S, T) -> Y): LiveData<Y> =
        LiveDataCombiner.combine2(source1, source2, selector)

    /**
     * Same as confirm, under the name the view calls.
     */
    fun submitRefund(successCallback: () -> Unit) = confirm(successCallback)

    /**
     * 收到状态选择器
     */
    private object ReceiveStatusSelector : (List<String>?, Int?) -> String {
        // The index must be a valid position in options when both are set, since the list is read
        // directly.
        override fun invoke(options: List<String>?, index: Int?): String {
            return if (index != null && options != null) {
                options[index]
            } else {
                "请选择"
            }
        }
    }

    /**
     * 售后原因文本选择器
     */
    private object ReasonTextSelector : (List<String>?, Int?) -> String {
        override fun invoke(options: List<String>?, index: Int?): String {
            return if (index != null && options != null) {
                options[index]
            } else {
                "请选择"
            }
        }
    }

    /**
     * 加载售后原因 (延迟显示 Loading)
     */
    fun showDelayedMessage() {
        // The type is fixed to Normal, so the delayed loading below is always scheduled and
        // handleResponse shows its own toasts.
        val loadType = LoadType.Normal
        val message = AppContextHolder.getResString(AppConstants.loadingTextRes)

        // Loading appears only if the request takes longer than one second. The job is cancelled
        // once the request ends, so a fast reply never shows it.
        val job = launchOnUI {
            if (loadType == LoadType.Normal) {
                delay(1000L)
                uiState.value = LoadState.Loading(loadType, message)
            }
        }

        launchOnIO {
            try {
                val api = ApiManager.instance.retrofit.create(OrderApi::class.java)
                // Example: returnGoods false with index 1 sends received=false and serviceType=2.
                // Return-and-refund sends serviceType=1, and only index 0 sends received=true.
                val params = mapOf(
                    "received" to (receiveStatusIndex.value == 0),
                    "serviceType" to (if (returnGoods.value == true) 1 else 2),
                    "shopId" to UserSession.shopId
                )
                val data = handleResponse(api.getAfterSalesReasons(params), loadType)
                when (data) {
                    is NetResult.Success -> {
                        launchOnUI {
                            reasonIndex.value = null
                            // Picks the list stored under the key for the current service type. If
                            // that key is missing, the options become null and the reason text
                            // falls back to "请选择".
                            reasonOptions.value =
                                data.data?.afterSalesReasonMap?.get(if (returnGoods.value == true) "退货退款" else "仅退款（无需退货）")?.afterSalesReasonList
                        }
                    }
                    is NetResult.Error -> Unit
                }
            } catch (e: Exception) {
                handleException(e, loadType)
            }
            // Runs after both success and a caught exception, so the pending loading job is always
            // stopped.
            job.cancel()
        }
    }

    /**
     * 提交退款申请
     */
    fun confirm(successCallback: () -> Unit) {
        // The checks run in a fixed order. The first missing field shows its toast and stops,
        // before any network call.
        if (receiveStatusIndex.value == null) {
            ToastHelper.showShort("请选择是否收到货")
            return
        }

        if (reasonIndex.value == null) {
            ToastHelper.showShort("请选择售后原因")
            return
        }

        if (problemDesc.value.isNullOrEmpty()) {
            ToastHelper.showShort("请填写问题描述")
            return
        }

        // 7 天无理由退货可以不传图片
        val images = imageList.value
        // Images are required unless the reason text contains "7天无理由".
        if (images.isNullOrEmpty() && !reasonTitle.value.toString().contains("7天无理由")) {
            ToastHelper.showShort("请上传图片")
            return
        }

        // 步骤 1: 获取上传地址
        // 步骤 2: 上传图片
        // 步骤 3: 提交申请
        showLoading()
        // showLoading is paired with dismissLoading in invokeOnCompletion. That runs on every
        // exit, including the early returns below.
        launchOnIO {
            // 步骤 1: 获取上传地址
            val urlData = try {
                val urlApi = ApiManager.instance.retrofit.create(FeedbackApi::class.java)
                // Background type means handleResponse shows no toast, so the failure toast is
                // shown here.
                handleResponse(urlApi.getUploadUrl(), LoadType.Background)
            } catch (e: Exception) {
                handleException(e, LoadType.Background)
            }
            if (urlData is NetResult.Error) {
                ToastHelper.showShort(urlData.message ?: AppContextHolder.getResString(R.string.network_error))
                return@launchOnIO
            }
            // Both handlers return only Success or Error, so after the Error return this check
            // holds. It also smart-casts urlData.
            check(urlData is NetResult.Success)
            val uploadUrlBean = urlData.data

            // 步骤 2: 上传图片
            var imageUrls: List<Image>? = null
            // With no images the upload is skipped and afterSalesImage is sent as null.
            if (!images.isNullOrEmpty()) {
                // Appends the upload path to the returned base address. If the address is null,
                // the result is an empty string.
                val uploadUrl = uploadUrlBean?.uploadUrl?.let { "$it/yhtplus/image/uploadImageList.action" }.orEmpty()
                val imageResult = try {
                    val uploadApi = ApiManager.instance.retrofit.create(FeedbackApi::class.java)
                    val imageParts = toImageParts(images)
                    handleResponse(uploadApi.uploadImages(uploadUrl, imageParts), LoadType.Background)
                } catch (e: Exception) {
                    handleException(e, LoadType.Background)
                }
                // A failed upload stops the submission and shows the error.
                if (imageResult is NetResult.Error) {
                    ToastHelper.showShort(imageResult.message ?: AppContextHolder.getResString(R.string.network_error))
                    return@launchOnIO
                }
                if (imageResult is NetResult.Success) {
                    // Null entries are dropped from the returned image list.
                    imageUrls = imageResult.data?.imageList?.filterNotNull()
                }
            }

            // 步骤 3: 提交申请
            var result: NetResult<Any?>
            try {
                val api = ApiManager.instance.retrofit.create(OrderApi::class.java)
                // acceptGoods is the receive index plus one: "已收到" gives 1 and "未收到" gives 2. The
                // -1 fallback is not reached once validation has passed. afterReason sends the
                // reason text, not its index, and applyNum is always 1.
                val map = ApplyRefundRequest(
                    acceptGoods = receiveStatusIndex.value?.plus(1) ?: -1,
                    afterReason = reasonTitle.value ?: "",
                    afterSalesImage = imageUrls,
                    afterType = if (returnGoods.value == true) 1 else 2,
                    applyNum = 1,
                    channel = "XM-C",
                    goodsName = goodsName.value ?: "",
                    goodsNumber = goodsNumber.value ?: "",
                    orderGoodsId = orderGoodsId.value ?: "",
                    orderSn = orderSn.value ?: "",
                    problemDesc = problemDesc.value ?: "",
                    shopId = UserSession.shopId,
                    supplierAccountNumberId = remark.value
                )
                result = handleResponse(api.createAfterSales(map), LoadType.Background)

            } catch (e: Exception) {
                result = handleException(e, LoadType.Background)
            }
            when (result) {
                is NetResult.Success -> {
                    // Runs only after the submit call returns success. Errors instead show the
                    // server message or the generic network error.
                    successCallback.invoke()
                }
                is NetResult.Error -> {
                    ToastHelper.showShort(
                        result.message ?: AppContextHolder.getResString(R.string.network_error)
                    )
                }
            }
        }.invokeOnCompletion {
            dismissLoading()
        }
    }

    /**
     * 处理响应结果
     *
     * @param result WGHttp 响应结果
     * @param loadType Loading 类型
     * @return 自定义响应结果
     */
    private fun <T> handleResponse(result: WgResult<T>, loadType: LoadType): NetResult<T> {
        // On success the data is posted as Content state and also returned in NetResult.Success.
        return if (result.isSuccess()) {
            launchOnUI {
                uiState.value = LoadState.Content(result.data, loadType)
            }
            NetResult.Success(result.data)
        } else {
            // Codes -4 and -10 log the user out and open login, and 450 is silent. Other codes
            // post Error state and show a toast only for Normal loads.
            when (result.code) {
                -4, -10 -> {
                    redirectToLogin()
                }

                450 -> {
                    // 450 不提示
                }

                else -> {
                    launchOnUI {
                        uiState.value = LoadState.Error(result.code, result.message, loadType)
                        if (loadType == LoadType.Normal) {
                            if (result.message != null) {
                                ToastHelper.showShort(result.message)
                            } else {
                                ToastHelper.showNetworkError()
                            }
                        }
                    }
                }
            }
            // Every non-success code returns Error, including the ones that redirect to login, so
            // callers stop their flow either way.
            NetResult.Error(result.code, result.message)
        }
    }

    /**
     * 处理异常结果
     *
     * @param e 异常
     * @param loadType Loading 类型
     * @return 自定义响应结果
     */
    private fun handleException(e: Exception, loadType: LoadType): NetResult<Nothing> {
        // The exception is logged under the WGHttp tag before the Error state is posted.
        Timber.tag("WGHttp").e(e) // 打印异常
        launchOnUI {
            uiState.value = LoadState.Error(null, e.message, loadType)
            if (loadType == LoadType.Normal) {
                ToastHelper.showNetworkError()
            }
        }
        // HttpException keeps its HTTP status code. Other exceptions give a null code and only the
        // message.
        return if (e is HttpException) {
            NetResult.Error(e.code(), e.message)
        } else {
            NetResult.Error(null, e.message)
        }
    }

    /**
     * Clears the session and finishes all tracked activities. It then cancels pending requests
     * before starting the login screen as the root of a new task.
     */
    private fun redirectToLogin() {
        UserSession.instance.logout()
        ActivityStack.instance.finishAll()
        val postcard = ARouter.getInstance().build("/mine/loginActivity")
        // Resolves the route so that postcard.destination holds the target class before the Intent
        // is built.
        LogisticsCenter.completion(postcard)
        val context = AppContextHolder.getContext()
        val intent = Intent(context, postcard.destination)
        // NEW_TASK allows the start from a non-Activity context, and CLEAR_TASK removes any
        // screens left in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ApiManager.instance.cancelAll()
        AppContextHolder.getContext().startActivity(intent)
    }
}
