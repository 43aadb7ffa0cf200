/*
 * Shows a Loading state with the given text after a one-second delay, but only when loadType is
 * Normal; other types return at once.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

private suspend fun BaseViewModel.delayedStatusEvent(loadType: LoadType, content: String){
    if(loadType!=LoadType.Normal)return
    delay(1000L)
    loadState.setValue(
        LoadState.Loading(
            loadType,
            content
        )
    )
}
