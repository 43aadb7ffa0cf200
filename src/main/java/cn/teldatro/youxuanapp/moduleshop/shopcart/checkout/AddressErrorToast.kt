/*
 * Shows a short toast telling the user the address is wrong.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class AddressErrorToast {
    //地址有误，请重新检查地址
    fun show() = ToastHelper.showShort("地址有误，请重新检查地址")
}
