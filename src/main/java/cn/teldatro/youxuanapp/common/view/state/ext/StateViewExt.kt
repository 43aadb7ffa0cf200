/*
 * Maps older sets of arguments onto StateView's own setTitleBar, showError and showNetworkError.
 * Nothing here keeps state; each call goes straight through.
 */
package cn.teldatro.youxuanapp.common.view.state.ext

import android.widget.TextView
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.view.state.StateView

/**
 * 状态页标题栏：标题、标题颜色（颜色值 titleColor，或颜色资源 titleColorId，0 为默认）和返回。
 */
fun StateView.setTitleBar(
    title: String?,
    titleColor: Int = 0,
    leftClick: (() -> Unit)? = null,
    titleColorId: Int = 0,
    onBackListener: (() -> Unit)? = null
): StateView {
    // A titleColor value wins over titleColorId. When both are 0 no color is passed on, and the
    // bar keeps its current color.
    val color = when {
        titleColor != 0 -> titleColor
        titleColorId != 0 -> ResourceUtils.getColor(titleColorId)
        else -> null
    }
    return if (color != null) {
        // leftClick wins over onBackListener when both are given.
        setTitleBar(title = title, textColor = color, onBack = leftClick ?: onBackListener)
    } else {
        setTitleBar(title = title, onBack = leftClick ?: onBackListener)
    }
}

/**
 * 带标题栏的状态页：标题栏底色，positionListener 可调整标题视图（如避开状态栏）。
 */
fun StateView.withTitle(
    title: String?,
    backgroundColor: Int,
    positionListener: ((TextView) -> Unit)? = null,
    backListener: (() -> Unit)? = null
): StateView = setTitleBar(
    title = title,
    customize = { tv ->
        tv.setBackgroundColor(backgroundColor)
        positionListener?.invoke(tv)
    },
    onBack = backListener
)

/**
 * 空状态：提示语和一个按钮。
 */
fun StateView.showEmpty(message: String?, buttonText: String?, onClick: () -> Unit) =
    showError(AppResources.emptyIcon, message, buttonText, onClick)

/**
 * 无网络状态，点击重试。
 */
fun StateView.showNoNetwork(onRetry: () -> Unit) = showNetworkError(onRetry)
