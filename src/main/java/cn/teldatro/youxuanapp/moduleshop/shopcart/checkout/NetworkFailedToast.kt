/*
 * Shows one short toast with a fixed request-failed text.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class NetworkFailedToast {
    fun invokeSuspend() {
        ToastHelper.showShort("网络请求失败")
    }
}
