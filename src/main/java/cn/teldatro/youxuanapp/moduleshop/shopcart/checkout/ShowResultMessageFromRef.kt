/*
 * Shows the message of the WgResult held in an object ref as a short toast; a null or non-WgResult
 * element makes the cast throw.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.net.model.WgResult
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import kotlin.jvm.internal.Ref

internal class ShowResultMessageFromRef(private val ref: Ref.ObjectRef<Any?>) {
    fun run() {
        ToastHelper.showShort((ref.element as WgResult<*>).message ?: "")
    }
}
