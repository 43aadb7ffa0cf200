/*
 * Gives data-binding expressions static methods to call, each forwarding to a top-level view
 * helper of this package.
 */
package cn.teldatro.youxuanapp.common

import android.widget.ImageView
import android.widget.TextView

/**
 * 供数据绑定按类名调用的静态方法，实现见 ViewBindings。
 */
object BindingAdapters {
    /**
     * 图片按其背景形状裁剪
     */
    @JvmStatic
    fun applyImageStyle(view: ImageView, round: Boolean) = setRoundClip(view, round)

    /**
     * The full package name is needed: an unqualified setHtmlText here would resolve to this
     * method and recurse.
     */
    @JvmStatic
    fun setHtmlText(view: TextView, html: String?) = cn.teldatro.youxuanapp.common.setHtmlText(view, html)
}
