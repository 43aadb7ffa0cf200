/*
 * Posts a finished request's data as Content on uiState, then sets addressViewModel.deleteSuccess
 * to the request's success flag.
 */
package cn.teldatro.youxuanapp.business.address

import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadingMode
import cn.teldatro.youxuanapp.common.base.LoadState as ViewStatus
import cn.teldatro.youxuanapp.common.net.model.WgResult

class AddressSelectSuccess(
    val viewModel: BaseViewModel,
    val result: WgResult<*>,
    val loadState: LoadingMode,
    val addressViewModel: AddressViewModel,
) {

    suspend operator fun invoke() {
        viewModel.uiState.postValue(ViewStatus.Content(result.data, loadState))
        // setValue, unlike postValue above, must be called on the main thread, so callers must
        // invoke this there.
        addressViewModel.deleteSuccess.setValue(result.isSuccess)
    }
}
