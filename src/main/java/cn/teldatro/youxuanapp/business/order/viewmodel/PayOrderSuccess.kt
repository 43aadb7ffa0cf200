/*
 * Publishes a payment response as a Content state, then hands the response data to the callback
 * cast to PayOrderBean.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.PayOrderBean

suspend fun PayOrderSuccess(
    viewModel: BaseViewModel,
    result: WgResult<*>,
    loadType: LoadType,
    callback: (Any?) -> Unit
) {
    viewModel.uiState.setValue(
        LoadState.Content(
            result.data,
            loadType
        )
    )
    // The callback runs after the state is set, and the cast accepts null but throws
    // ClassCastException for any other data type.
    callback(result.data as PayOrderBean?)
}
