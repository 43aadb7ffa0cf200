/*
 * Shows a result's message as a short toast, falling back to empty text when the message is null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class ShowResultMessage(private val result: WgResult<*>) {
    fun run() {
        ToastHelper.showShort(result.message ?: "")
    }
}
