/*
 * Reports a failed server reply. It sets an Error state with the reply's code and message for
 * every load type, then shows a toast only for LoadType.Normal.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

/**
 * 描述：商品列表数据请求失败 "数据加载失败协程"。
 */
class LoadErrorTask(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadType

) {

    /**
     * 描述：商品列表请求失败后的提示与状态通知协程。
     */
    fun invokeSuspend(){
        viewModel.getUiState().setValue(LoadState.Error(result.code, result.message, loadType));

        // Other load types stop here, so their failures reach the UI state only, with no toast.
        if (loadType != LoadType.Normal) {
            return
        }

        // 有错误信息时提示该信息，否则显示默认提示
        if (result.message != null) {
            ToastHelper.showShort(result.message)
        } else {
            ToastHelper.showNetworkError()
        }
    }

}
