/*
 * Shows a short toast asking the user to recheck an invalid address.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class ShowInvalidAddressCoroutine() {
    fun run() {
        ToastHelper.showShort("地址有误，请重新检查地址")
    }
}
