/*
 * Only for LoadType.Normal, waits one second, then sets loadState to Loading with the given text.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import kotlinx.coroutines.delay

private suspend fun BaseViewModel.delayedMessageEvent(loadType: LoadType, content:String){
    if(loadType!=LoadType.Normal)return
    delay(1000L)
    loadState.setValue(LoadState.Loading(loadType,content))
}
