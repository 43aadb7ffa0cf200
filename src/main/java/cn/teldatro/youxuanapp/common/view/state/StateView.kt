/*
 * Declares the contract for a placeholder view that shows loading, error, retry, empty and hidden
 * states, plus a title bar setter that returns a StateView for chaining. showEmpty and
 * showNetworkError have default bodies that only forward to showError with fixed icons and texts.
 * Implementers supply isLoading, showLoading, showError, setTitleBar, showRetry and hide.
 */
package cn.teldatro.youxuanapp.common.view.state

import android.graphics.Color
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.teldatro.youxuanapp.common.AppResources

interface StateView {
    /** 是否处于“加载中”状态 */
    val isLoading: Boolean

    /** 显示加载中 */
    fun showLoading()

    /** 显示错误占位（含重试） */
    fun showError(
        @DrawableRes code: Int? = AppResources.errorIcon,
        title: String?,
        message: String? = null,
        onRetry: (() -> Unit)? = null
    )

    /** 设置标题栏，返回自身 */
    fun setTitleBar(
        title: String? = null,
        @DrawableRes leftIcon: Int? = null,
        textColor: Int? = Color.parseColor("#3c3c3c"),
        textSize:Int?= AppResources.titleBarTextSize,
        customize: ((TextView) -> Unit)? = null,
        onBack: (() -> Unit)? = null) : StateView

    /** 显示可重试状态 */
    fun showRetry(onRetry: (() -> Unit)?)
    fun hide()
    /**
     * Passes no message or retry callback, so the defaults in showError's declaration leave both
     * null and no retry is offered.
     */
    fun showEmpty(){
        showError(
            code = AppResources.emptyIcon,
            title = "暂无数据"
        )
    }
    /**
     * The arguments are positional in showError's order: icon, title, message, then the retry
     * callback, which may be null.
     */
    fun showNetworkError(onRetry: (() -> Unit)?) {
        showError(
            AppResources.networkErrorIcon,
            "网络不给力",
            "点击重试",
            onRetry
        )
    }
}
