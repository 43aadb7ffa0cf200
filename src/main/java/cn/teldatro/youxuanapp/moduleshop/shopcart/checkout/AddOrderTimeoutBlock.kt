package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.RequetOrderSubmit
import kotlinx.coroutines.withTimeout

internal class AddOrderTimeoutBlock(
    val viewModel: ShopCartConfirmViewModel,
    val submit: RequetOrderSubmit,
    val callback: () -> Unit
) {
    /**
     * Passes itself as parent, so the child toasts reach callback through parent.parent. The whole
     * AddOrderCoroutine run is wrapped in withTimeout with 10000.
     */
    suspend fun invokeSuspend() {
        kotlinx.coroutines.withTimeout(10000) {
            AddOrderCoroutine(
                parent = this@AddOrderTimeoutBlock
            ).invokeSuspend()
        }
    }
}
