/*
 * Adds nothing to BaseViewModel; WebViewActivity uses it as its view-model type.
 */
package cn.teldatro.youxuanapp.business.webview

import cn.teldatro.youxuanapp.common.base.BaseViewModel

class WebViewViewModel : BaseViewModel() {
}
