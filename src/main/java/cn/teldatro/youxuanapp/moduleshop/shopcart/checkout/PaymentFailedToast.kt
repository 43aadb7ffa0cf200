/*
 * Works like the order-failure toast: it invokes the callback two parents up, then toasts the
 * message or a fixed payment-failed text.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class PaymentFailedToast(
    private val parent: AddOrderCoroutine,
    private val result: WgResult<*>
) {
    fun invokeSuspend() {
        parent.parent.callback.invoke()
        ToastHelper.showShort(result.message ?: "支付失败")
    }
}
