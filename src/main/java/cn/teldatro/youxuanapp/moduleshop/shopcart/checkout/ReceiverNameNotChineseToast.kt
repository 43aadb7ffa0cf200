/*
 * Shows a short toast saying the receiver's name must be in Chinese.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class ReceiverNameNotChineseToast {
    //收件人姓名必须为中文
    fun show() {
        ToastHelper.showShort("收件人姓名必须为中文")
    }
}
