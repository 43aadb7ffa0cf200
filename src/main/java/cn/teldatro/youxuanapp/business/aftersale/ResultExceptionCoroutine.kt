/*
 * Reports a thrown exception by posting an Error state with a null code and the exception's
 * message. Only Normal loads then show the network-error toast; other load types stay silent.
 */
package cn.teldatro.youxuanapp.business.aftersale

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal fun resultException(
    base: BaseViewModel,
    exception: Exception,
    loadType: LoadType,
    viewModel: AfterSaleDetailViewModel
) {
    base.uiState.postValue(
        LoadState.Error(
            null,
            exception.message,
            loadType
        )
    )

    when (loadType) {
        LoadType.Normal -> {
            ToastHelper.showNetworkError()
        }

        else -> return
    }
}
