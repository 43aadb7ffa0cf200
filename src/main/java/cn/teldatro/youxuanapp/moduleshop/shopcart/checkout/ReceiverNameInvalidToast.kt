/*
 * Shows a short toast saying the receiver's name is not valid.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class ReceiverNameInvalidToast {
    //收件人，姓名不正确
    fun show() {
        ToastHelper.showShort("收件人，姓名不正确")
    }
}
