/*
 * Offers view helpers for image loading, visibility and text. Relative image paths are resolved
 * against the current server's base URL and loaded with Glide, and the other helpers are thin
 * setters over View and TextView properties. ViewUtils repeats them as @JvmStatic functions that
 * take the view as the first argument, adds a few aliases, and forwards status-bar calls to
 * StatusBarUtils.
 */
package cn.teldatro.youxuanapp.common.utils

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.server.ServerManager
import com.bumptech.glide.Glide

/**
 * 将相对图片 URL 转换为完整 URL
 */
fun toFullImageUrl(url: String?): String {
    // Null or empty input gives an empty string rather than the base URL alone.
    if (url.isNullOrEmpty()) {
        return ""
    }
    return when {
        // Absolute http and https URLs pass through unchanged. Any other value is appended to the
        // base URL as is, with no slash added or removed between them.
        url.startsWith("https://") || url.startsWith("http://") -> url
        else -> {
            // 直接使用 ServerManager 获取服务器基础地址
            ServerManager.getCurrentServer().getBaseUrl() + url
        }
    }
}

fun ImageView.setAnimatedImageResource(res: Int) {
    setImageResource(res)
    // Only an AnimationDrawable frame animation is started; any other drawable is shown as set.
    val drawable = getDrawable()
    if (drawable is AnimationDrawable) {
        drawable.start()
    }
}

fun View.setBackgroundDrawable(drawable: Drawable) {
    background = drawable
}

/**
 * 加载图片（带占位图）
 */
fun ImageView.loadImageWithPlaceholder(url: String?) {
    Glide.with(context)
        .load(toFullImageUrl(url))
        .placeholder(R.drawable.image_placeholder)
        .error(R.drawable.image_error)
        .into(this)
}

/**
 * 加载图片（无占位图）
 */
fun ImageView.loadImage(url: String?) {
    Glide.with(context)
        .load(toFullImageUrl(url))
        .into(this)
}

/**
 * 加载缩略图
 */
fun ImageView.loadThumbnail(url: String?) {
    Glide.with(context)
        .load(toFullImageUrl(url))
        .placeholder(R.drawable.image_placeholder)
        .error(R.drawable.image_error)
        .centerCrop()
        .override(200, 200)  // 设置尺寸
        .into(this)
}

/**
 * 设置文本颜色
 */
fun TextView.setTextColor(color: Int) {
    setTextColor(color)
}

/**
 * 设置文本颜色（资源ID）
 */
fun TextView.setTextColorRes(colorRes: Int) {
    // ContextCompat.getColor resolves the resource against this view's context and theme before
    // the int is applied.
    setTextColor(ContextCompat.getColor(context, colorRes))
}

/**
 * 设置选中状态
 */
fun View.setSelectedState(selected: Boolean) {
    isSelected = selected
}

/**
 * 设置启用状态
 */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
}

/**
 * 显示或隐藏View
 */
fun View.setVisibleOrGone(visible: Boolean) {
    // GONE also removes the view's space from the layout, unlike INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * 为 true 时显示View，否则隐藏（仍占用空间）
 */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/**
 * 设置TextView的文本和样式
 */
fun TextView.setSpannableText(text: Spannable) {
    setText(text)
}

/**
 * 带动画的显示/隐藏
 */
fun View.animateVisibility(visible: Boolean) {
    // Both branches animate translationY to 0, so only alpha visibly changes; showing fades in
    // over 100 ms, and hiding jumps to alpha 0 at once.
    if (visible) {
        post {
            // VISIBLE is applied in a task posted to the view's queue, so it runs after the
            // current message; the fade-in below starts immediately.
            visibility = View.VISIBLE
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        // setListener(null) clears the listener a previous hide attached, which would otherwise
        // set the view GONE when this fade-in ends.
        animate()
            .translationY(0f)
            .alpha(1f)
            .setDuration(100)
            .setListener(null)
    } else {
        // With a duration of 0 the alpha drops straight to 0, and the listener then hides the view
        // when the animation ends.
        animate()
            .translationY(0f)
            .alpha(0f)
            .setDuration(0)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // GONE is posted, so it is applied after the animation callback returns rather
                    // than inside it.
                    post {
                        visibility = View.GONE
                    }
                }
            })
    }
}

/**
 * The view helpers above as static calls (binding classes call ViewUtils.x(view, ...)), plus the
 * status bar calls, which StatusBarUtils does.
 */
object ViewUtils {
    @JvmStatic
    fun toFullImageUrl(url: String?): String = cn.teldatro.youxuanapp.common.utils.toFullImageUrl(url)

    @JvmStatic
    fun setAnimatedImageResource(view: ImageView, res: Int) = view.setAnimatedImageResource(res)

    @JvmStatic
    fun setBackgroundDrawable(view: View, drawable: Drawable) = view.setBackgroundDrawable(drawable)

    @JvmStatic
    fun loadImageWithPlaceholder(view: ImageView, url: String?) = view.loadImageWithPlaceholder(url)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = view.loadImage(url)

    /**
     * An alias of loadImage, so it sets no placeholder or error drawable.
     */
    @JvmStatic
    fun setImageUrl(view: ImageView, url: String?) = view.loadImage(url)

    @JvmStatic
    fun loadThumbnail(view: ImageView, url: String?) = view.loadThumbnail(url)

    @JvmStatic
    fun setTextColor(view: TextView, color: Int) = view.setTextColor(color)

    @JvmStatic
    fun setTextColorRes(view: TextView, colorRes: Int) = view.setTextColorRes(colorRes)

    @JvmStatic
    fun setSelectedState(view: View, selected: Boolean) = view.setSelectedState(selected)

    @JvmStatic
    fun setEnabledState(view: View, enabled: Boolean) = view.setEnabledState(enabled)

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    /**
     * An alias of setVisibleOrGone, so false means GONE, not INVISIBLE.
     */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    /**
     * Sets only the selected state, exactly as setSelectedState does.
     */
    @JvmStatic
    fun applyState(view: View, selected: Boolean) = view.setSelectedState(selected)

    @JvmStatic
    fun setVisibleOrInvisible(view: View, visible: Boolean) = view.setVisibleOrInvisible(visible)

    @JvmStatic
    fun setSpannableText(view: TextView, text: Spannable) = view.setSpannableText(text)

    @JvmStatic
    fun animateVisibility(view: View, visible: Boolean) = view.animateVisibility(visible)

    fun setStatusBarColor(activity: Activity, color: Int) = StatusBarUtils.setStatusBarColor(activity, color)

    fun setTranslucentStatus(activity: Activity) = StatusBarUtils.setTranslucent(activity)

    fun setImmersiveStatusBar(activity: Activity) = StatusBarUtils.immersive(activity)

    fun setStatusBarLightMode(activity: Activity, light: Boolean) = StatusBarUtils.setLightStatusBar(activity, light)

    /**
     * A null context returns 0 without calling StatusBarUtils.
     */
    fun statusBarHeight(context: Context?): Int = context?.let { StatusBarUtils.getStatusBarHeight(it) } ?: 0
}
