/*
 * Handles a successful goods-list reply. It sets a Content state with the reply data, then updates
 * the buy count on the GoodsDetailViewModel, which GoodsListLoadTask turns into its next page
 * number.
 */
package cn.teldatro.youxuanapp.business.goodsdetail

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.beans.GoodsInfoBean
import cn.teldatro.youxuanapp.common.net.model.WgResult

/**
 * 描述：商品列表数据请求成功 "数据加载成功协程"。
 */
class LoadSuccessTask(
    private val viewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadType,
    private val goodsDetailViewModel: GoodsDetailViewModel,
    private val flag: Boolean

) {

    /**
     * 描述：商品列表请求成功后的处理协程。
     */
    fun invokeSuspend(){
        viewModel.getUiState().setValue(LoadState.Content(result.data, loadType));

        // 从响应数据中获取商品信息
        val bean = result.data as GoodsInfoBean?

        // 加载更多时计数加一，否则重置为 1
        if (flag){
            // Example: with flag true and a count of 2 the count becomes 3, so the next load-more
            // request asks for page 4. With flag false the count resets to 1.
            GoodsDetailViewModel.setBuyCount(goodsDetailViewModel, GoodsDetailViewModel.getBuyCount(goodsDetailViewModel) + 1)

            GoodsDetailViewModel.getBuyCount(goodsDetailViewModel)
        }
        else{
            GoodsDetailViewModel.setBuyCount(goodsDetailViewModel, 1)

        }
    }

}
