/*
 * Runs as a suspend block taking a CoroutineScope, which it ignores. The state goes to viewModel
 * and the list to owner, two separate objects passed in.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailableListBean
import kotlinx.coroutines.CoroutineScope

/**
 * Posts the available equities as Content and hands a non-null list to the owner's data.
 */
class CartResultPoster(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadState: LoadingMode,
    private val owner: OrderConfirmViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Content is posted even when data is null or not an AvailableListBean; in that case
        // owner's data is left unchanged.
        viewModel.uiState.value = LoadState.Content(result.data, loadState)
        (result.data as? AvailableListBean)?.let { owner.availableListData.value = it }
    }
}
