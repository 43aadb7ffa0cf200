/*
 * Handles a thrown request exception: sets an Error state with a null code and the exception's
 * message, and for LoadType.Normal also shows the network-error toast.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 描述：商品列表请求发生异常时 "数据加载异常协程"。
 */
class LoadExceptionTask(
    private val viewModel: BaseViewModel,
    private val exception: Exception,
    private val loadType: LoadType

) {

    /**
     * 描述：网络请求异常时的通用处理协程。
     */
    fun invokeSuspend(){
        // The code is null because an exception has no server reply to take a code from.
        viewModel.getUiState().setValue(LoadState.Error(null, exception.message, loadType));

        if (loadType != LoadType.Normal) {
            return
        }

        ToastHelper.showNetworkError()
    }

}
