package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.network.ApiManager
import cn.teldatro.youxuanapp.common.net.model.WgResult
import kotlinx.coroutines.CoroutineScope

/**
 * The forms in which this package calls its helpers: Java-style getters, and the notify
 * coroutines as classes handed to launchOnUI.
 */
fun BaseViewModel.getUiState() = uiState

fun ApiManager.getRetrofit() = retrofit

@Suppress("UNCHECKED_CAST")
fun NotifySuccessCoroutine(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType
): suspend CoroutineScope.() -> Unit = { viewModel.notifySuccessCoroutine(result as WgResult<Any?>, loadType) }

@Suppress("UNCHECKED_CAST")
fun NotifyFailureCoroutine(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType
): suspend CoroutineScope.() -> Unit = { viewModel.notifyFailureCoroutine(result as WgResult<Any?>, loadType) }

fun NotifyExceptionCoroutine(
    viewModel: BaseViewModel,
    exception: Exception,
    loadType: LoadType
): suspend CoroutineScope.() -> Unit = { viewModel.notifyExceptionCoroutine(exception, loadType) }
