/*
 * Reports a finished coupon request: loadState becomes Content with the response data, while the
 * returned and optionally posted NetResult is Success only when isSuccess holds, else Error with
 * code and message.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult

private fun BaseViewModel.couponReceiveSuccess(result:WgResult<*>, loadType:LoadType, hasReceived: MutableLiveData<Any?>?): NetResult<*> {
    // Set before the isSuccess check, so a failed response still shows Content.
    loadState.setValue(LoadState.Content(result.data, loadType))
    val resultValue =if (result.isSuccess)
         NetResult.Success(result.data)
    else
         NetResult.Error(
            code = result.code,
            message = result.message
        )
    hasReceived?.setValue(resultValue)
    return resultValue
}
