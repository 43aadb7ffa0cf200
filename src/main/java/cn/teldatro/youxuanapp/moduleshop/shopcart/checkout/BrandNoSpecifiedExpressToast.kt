/*
 * Shows a short toast saying this brand cannot use a specified courier.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.checkout

import cn.teldatro.youxuanapp.common.utils.ToastHelper

internal class BrandNoSpecifiedExpressToast {
    //本品牌暂时不支持指定快递
    fun show() {
        ToastHelper.showShort("本品牌暂时不支持指定快递")
    }
}
