/*
 * Toasts the message of a result briefly, using empty text in place of a null message.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class ShowResultMessageCopy(private val result: WgResult<*>) {
    fun run() {
        ToastHelper.showShort(result.message ?: "")
    }
}
