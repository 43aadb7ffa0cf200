package cn.teldatro.youxuanapp.business.transport

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult

//成功的回调
internal suspend fun transportStatusSuccess(
    holder: BaseViewModel,
    it: WgResult<*>,
    loadType: LoadType,
    liveData: MutableLiveData<NetResult<*>>?
) {
    // The UI gets Content even when isSuccess is false. Only liveData tells success from a
    // business error.
    holder.uiState.value = LoadState.Content(it.data, loadType)
    liveData?.value = if (it.isSuccess) NetResult.Success(it.data) else NetResult.Error(it.code, it.message)
}

//服务器错误的回调
internal suspend fun transportStatusServerError(
    holder: BaseViewModel,
    it: WgResult<*>,
    loadType: LoadType,
    liveData: MutableLiveData<NetResult<*>>?
) {
    // The UI state and liveData carry the same server code and message.
    holder.uiState.value = LoadState.Error(it.code, it.message, loadType)
    liveData?.value = NetResult.Error(it.code, it.message)
}
