package cn.teldatro.youxuanapp.business.mine

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.business.message.MessageApi
import cn.teldatro.youxuanapp.business.mine.data.UserCenterBean
import cn.teldatro.youxuanapp.business.mine.data.UserInfoBean
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import kotlinx.coroutines.delay

/**
 * The mine tab's view model: user card, user center counts, the customer service switch, the
 * recommended goods groups (paged) and the unread message count. The requests themselves are the
 * tasks of this package (userInfoFetchCoroutine, RequestCoroutine, CustomServiceFetchTask,
 * ShopCartPageFetchTask).
 */
class MineViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<NetResult<UserInfoBean>>()

    val userCenter = MutableLiveData<UserCenterBean>()

    /** The customer service switch (CustomService.isTurnOn); null when the answer has no data. */
    val refreshing = MutableLiveData<Boolean?>()

    val goodsGroups = MutableLiveData<MutableList<OrgGoodsGroup>?>()

    val messageCount = MutableLiveData<Int>()

    /** Page of the recommended goods groups, from 1. */
    var pageNo = 1

    private val loadingText get() = AppContextHolder.getResString(AppConstants.LOADING_TEXT_RES)

    fun loadUserInfo() {
        val loadType = LoadType.Background
        val delayLoading = launchOnUI { DelayedStateEmitter(this@MineViewModel, loadType, loadingText).run() }
        @Suppress("UNCHECKED_CAST")
        launchOnIO { userInfoFetchCoroutine(loadType, userInfo as MutableLiveData<Any?>, delayLoading) }
    }

    fun loadUserCenter() {
        val loadType = LoadType.Background
        val delayLoading = launchOnUI { DelayedStateEmitter(this@MineViewModel, loadType, loadingText).run() }
        @Suppress("UNCHECKED_CAST")
        launchOnIO { RequestCoroutine(this@MineViewModel, userCenter as MutableLiveData<Any?>, loadType, delayLoading).run() }
    }

    /** Whether the customer service entry is on (the service menu's last item). */
    fun loadOrderCount() {
        val loadMode = LoadingMode.Background
        val delayLoading = launchOnUI(DelayedNotifyTask(this, loadMode, loadingText))
        launchOnIO(CustomServiceFetchTask(this, null, loadMode, delayLoading, this))
    }

    /** [loadMore] true asks for the next page; otherwise page 1 again. */
    fun loadGoods(loadMore: Boolean? = false) {
        pageNo = if (loadMore == true) pageNo + 1 else 1
        val loadMode = LoadingMode.Background
        val delayLoading = launchOnUI(DelayedNotifyTask(this, loadMode, loadingText))
        launchOnIO(ShopCartPageFetchTask(this, null, loadMode, delayLoading, this))
    }

    fun loadMessageCount() {
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(MessageApi::class.java).getUnreadCount()
                if (result.isSuccess) {
                    messageCount.postValue(result.data?.count ?: 0)
                }
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
            }
        }
    }
}

/** ShopCartPageFetchTask's success: page 1 replaces the goods groups, later pages are appended by the fragment. */
fun shopSuccessTask(
    viewModel: BaseViewModel,
    result: WgResult<GoodsInfoBean>,
    loadMode: LoadingMode,
    httpInvoker: MineViewModel,
) {
    viewModel.uiState.value = LoadState.Content(result.data, loadMode)
    httpInvoker.goodsGroups.value = result.data?.orgGoodsGroupList?.toMutableList()
}

/** ShopCartPageFetchTask's failure: the server's code and message; the toast only for Normal loads. */
fun shopErrorTask(
    viewModel: BaseViewModel,
    result: WgResult<GoodsInfoBean>,
    loadMode: LoadingMode,
    httpInvoker: MineViewModel,
) {
    viewModel.uiState.value = LoadState.Error(result.code, result.message, loadMode)
    // The list observer finishes the refresh or load-more on a null result.
    httpInvoker.goodsGroups.value = null
    if (loadMode != LoadingMode.Normal) return
    result.message?.let { ToastHelper.showShort(it) } ?: ToastHelper.showNetworkError()
}
