/*
 * Adapts this package's coroutine helpers so they can be called in other forms. WgResult fields
 * are read through getter-style functions. Each builder returns a suspend block that captures its
 * arguments and does nothing until launchOnUI or launchOnIO runs it. The coupon receive handlers
 * write a Content or Error state to uiState, and the failure handlers also show a toast. The
 * OnSaleApi extensions fill the detail request's shop and user ids from the login session, with
 * empty text when no one is logged in.
 */
package cn.teldatro.youxuanapp.business.onsale

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.onsale.api.OnSaleApi
import cn.teldatro.youxuanapp.business.onsale.network.data.ReceiveCouponListBean
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.net.model.showToast
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The forms in which this package calls its coroutine helpers: as classes handed to launchOnUI /
 * launchOnIO, and WgResult through Java-style getters.
 */
fun <T> WgResult<T>.getData(): T = data

/**
 * Getter form of the result code and the message, which may be null.
 */
fun WgResult<*>.getCode(): Int = code

fun WgResult<*>.getMessage(): String? = message

/**
 * Null images, time tip, logo and group name become an empty list or empty strings, so
 * getPosterCoroutine always gets non-null values; goodsGroupId must already be non-null.
 */
fun GetPosterCoroutine(
    viewModel: OnSaleViewModel,
    images: List<String>?,
    timeTip: String?,
    logoImageUrl: String?,
    goodsGroupId: String,
    goodsGroupName: String?
): suspend CoroutineScope.() -> Unit = {
    viewModel.getPosterCoroutine(
        images ?: emptyList(), timeTip ?: "", logoImageUrl ?: "", goodsGroupId, goodsGroupName ?: ""
    )
}

/**
 * The cast lets a typed live data be passed where the helper takes MutableLiveData<Any?>, and a
 * null live data passes through as null.
 */
@Suppress("UNCHECKED_CAST")
fun GetGoodsListCoroutine(
    viewModel: BaseViewModel,
    liveData: MutableLiveData<ReceiveCouponListBean>?,
    type: LoadType,
    job: Job,
    goodsGroupId: String
): suspend CoroutineScope.() -> Unit = {
    viewModel.getGoodsListCoroutine(liveData as MutableLiveData<Any?>?, type, job, goodsGroupId)
}

/**
 * The returned block calls delayedToastCoroutine with the same load type and message once it is
 * launched.
 */
fun DelayedToastCoroutine(
    viewModel: BaseViewModel,
    loadType: LoadType,
    message: String
): suspend CoroutineScope.() -> Unit = { viewModel.delayedToastCoroutine(loadType, message) }

/**
 * The returned block calls delayedMessageCoroutine, not a state post, with the same load type and
 * message.
 */
fun DelayedStatePost(
    viewModel: BaseViewModel,
    loadType: LoadType,
    message: String
): suspend CoroutineScope.() -> Unit = { viewModel.delayedMessageCoroutine(loadType, message) }

/**
 * 领取成功：更新状态；会场页据 loading 提示并刷新优惠券列表
 */
fun ReceiveCouponSuccessFlag(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType,
    goodsGroupId: String,
    yxCouponId: Int
): suspend CoroutineScope.() -> Unit = {
    viewModel.uiState.value = LoadState.Content(result.data, loadType)
    timber.log.Timber.d("coupon %d received in %s", yxCouponId, goodsGroupId)
    (viewModel as? OnSaleViewModel)?.getLoading()?.value = true
}

/**
 * 领取失败（服务端返回错误码）
 */
fun ReceiveCouponSuccessToast(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType
): suspend CoroutineScope.() -> Unit = {
    viewModel.uiState.value = LoadState.Error(result.code, result.message, loadType)
    val message = result.message
    if (message != null) ToastHelper.showShort(message) else ToastHelper.showNetworkError()
}

/**
 * 领取失败（请求异常）
 */
fun ReceiveCouponFailureToast(
    viewModel: BaseViewModel,
    e: Exception,
    loadType: LoadType
): suspend CoroutineScope.() -> Unit = {
    viewModel.uiState.value = LoadState.Error(null, e.message, loadType)
    ToastHelper.showNetworkError()
}

/**
 * 会场详情：/api/goods-group/detail/get
 */
suspend fun OnSaleApi.getGoodsGroupById(goodsGroupId: String) = getGoodsGroupDetail(
    mapOf(
        "goodsGroupId" to goodsGroupId,
        "shopId" to (UserSession.getInstance().getLoginBean()?.shopId ?: ""),
        "userId" to (UserSession.getInstance().getLoginBean()?.userId ?: "")
    )
)

/**
 * 会场商品列表：/api/goods/list
 */
suspend fun OnSaleApi.getGoodsStoreList(map: Map<String, Any>) = getGoodsList(map)

/**
 * 提示请求失败的信息
 */
fun showToast(error: NetResult.Error) = error.showToast()
