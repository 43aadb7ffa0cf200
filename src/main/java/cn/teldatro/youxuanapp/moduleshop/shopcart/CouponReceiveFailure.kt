/*
 * Reports a failed coupon request: sets loadState to an Error with the response code and message,
 * builds a matching NetResult.Error, hands it to the optional LiveData and returns it.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.net.model.WgResult

private fun BaseViewModel.couponReceiveFailure(result:WgResult<*>, loadType:LoadType, hasReceived: MutableLiveData<Any?>?): NetResult<*> {
    loadState.setValue(LoadState.Error( result.code, result.message, loadType))
    val errorResult = NetResult.Error(
            code = result.code,
            message = result.message
        )

    // With a null LiveData nothing is posted, but the error is still returned.
    hasReceived?.setValue(errorResult)
    return errorResult
}
