/*
 * Applies a successful response: uiState becomes Content with the data, then non-null data is also
 * posted to the view model's address LiveData.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import androidx.lifecycle.MutableLiveData
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadState
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.WgResult

internal class SuccessResultDispatcher(
    private val baseViewModel: BaseViewModel,
    private val result: WgResult<*>,
    private val loadType: LoadType,
    private val viewModel: ShopCartConfirmViewModel
) {
    fun invokeSuspend() {
        baseViewModel.uiState.setValue(LoadState.Content(result.data, loadType))
        // The cast needs address to be a MutableLiveData at runtime; null data leaves address
        // unchanged.
        result.data?.let { (viewModel.address as MutableLiveData<Any?>).postValue(it) }
    }
}
