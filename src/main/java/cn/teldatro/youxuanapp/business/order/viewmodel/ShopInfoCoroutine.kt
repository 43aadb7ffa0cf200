/*
 * Marks a shop result as Content on uiState and then starts the shop-detail load when the result
 * carries a shop with a shopId.
 */
package cn.teldatro.youxuanapp.business.order.viewmodel

import cn.teldatro.youxuanapp.business.order.bean.ShopInfo
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

internal class ShopInfoCoroutine(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadType,
    private val orderDetailViewModel: OrderDetailViewModel
) {
    suspend operator fun invoke() {
        val apiStateEvent = viewModel
        val apiLiveData = apiStateEvent.uiState
        // 这里设置成Content，表示请求成功
        apiLiveData.value = LoadState.Content(result.data, loadType)
        // A null data gives null here, and nothing more happens; non-null data of another type
        // throws ClassCastException.
        val data = result.data as ShopInfo?
        data?.shop?.let {
            it.shopId?.let { shopId ->
                //获取店铺详情
                orderDetailViewModel.loadShopInfo(shopId)
            }
        }



    }
}
