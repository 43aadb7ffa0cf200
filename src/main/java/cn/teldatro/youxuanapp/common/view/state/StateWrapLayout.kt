/*
 * Wraps a content view in a frame and lays a state page over it: a loading spinner, or an icon,
 * title and message that may run a retry when tapped. The companion's wrap puts the wrapper where
 * the view stood, so call it before any show method. The state page is built once in init, is
 * added to the frame on the first showState, and is only hidden after that. Every show call brings
 * it to the front, and hide, showContent and success make it gone. The loading flag follows the
 * latest call and backs isLoading.
 */
package cn.teldatro.youxuanapp.common.view.state

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import cn.teldatro.youxuanapp.common.AppResources

/**
 * Wraps a content view in place (same parent, index and layout params) and lays a state page over
 * it: loading, empty, error with retry. Showing the content hides the state page again.
 */
class StateWrapLayout(context: Context) : FrameLayout(context), StateView {

    /**
     * Being clickable, the page takes touches that would otherwise reach the content under it, and
     * the white background covers that content.
     */
    private val stateLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER
        isClickable = true
        setBackgroundColor(Color.WHITE)
    }
    /**
     * Stays gone until setTitleBar is given a title or an icon.
     */
    private val titleBarView = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        visibility = View.GONE
    }
    private val progressView = ProgressBar(context)
    private val iconView = ImageView(context)
    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val messageView = TextView(context).apply { gravity = Gravity.CENTER }

    /**
     * True only from showLoading until the next showError, showRetry or hide.
     */
    private var loading = false

    init {
        // Only progressView uses this params object as it is; each later child gets its own copy
        // of it.
        val wrap = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        stateLayout.addView(titleBarView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        stateLayout.addView(progressView, wrap)
        stateLayout.addView(iconView, LinearLayout.LayoutParams(wrap))
        stateLayout.addView(titleView, LinearLayout.LayoutParams(wrap))
        stateLayout.addView(messageView, LinearLayout.LayoutParams(wrap))
        // Gone and not yet a child of this frame; showState adds it when it is first needed.
        stateLayout.visibility = View.GONE
    }

    override val isLoading: Boolean
        get() = loading

    override fun showLoading() {
        loading = true
        showState()
        progressView.visibility = View.VISIBLE
        iconView.visibility = View.GONE
        titleView.visibility = View.GONE
        messageView.visibility = View.GONE
        // Removes any earlier retry listener, so a tap during loading does nothing.
        stateLayout.setOnClickListener(null)
    }

    /**
     * Each part shows only when its argument is non-null. For example, showError(null, "A", null,
     * r) shows just the title "A", and a tap anywhere on the page calls r. code is a drawable
     * resource id.
     */
    override fun showError(@DrawableRes code: Int?, title: String?, message: String?, onRetry: (() -> Unit)?) {
        loading = false
        showState()
        progressView.visibility = View.GONE
        iconView.visibility = if (code != null) View.VISIBLE else View.GONE
        code?.let { iconView.setImageResource(it) }
        titleView.visibility = if (title != null) View.VISIBLE else View.GONE
        // The text is also set when it is null, which clears text left over from an earlier call.
        titleView.text = title
        messageView.visibility = if (message != null) View.VISIBLE else View.GONE
        messageView.text = message
        if (onRetry != null) {
            stateLayout.setOnClickListener { onRetry() }
        } else {
            stateLayout.setOnClickListener(null)
        }
    }

    /**
     * The network error page, retried by a tap.
     */
    fun showError(onRetry: () -> Unit) = showNetworkError(onRetry)

    /**
     * Another name for the network error page with retry.
     */
    fun error(onRetry: () -> Unit) = showNetworkError(onRetry)

    /**
     * Another name for showRetry.
     */
    fun onRetry(onRetry: () -> Unit) = showRetry(onRetry)

    override fun setTitleBar(
        title: String?,
        @DrawableRes leftIcon: Int?,
        textColor: Int?,
        textSize: Int?,
        customize: ((TextView) -> Unit)?,
        onBack: (() -> Unit)?
    ): StateView {
        // The bar shows if there is a title or an icon. Color and size change only when they are
        // given, so earlier values stay otherwise.
        titleBarView.visibility = if (title != null || leftIcon != null) View.VISIBLE else View.GONE
        titleBarView.text = title
        // A null icon becomes 0, which removes the start drawable.
        titleBarView.setCompoundDrawablesRelativeWithIntrinsicBounds(leftIcon ?: 0, 0, 0, 0)
        textColor?.let { titleBarView.setTextColor(it) }
        // textSize is a dimension resource id. It is resolved to pixels and applied in pixels, so
        // density is not applied twice.
        textSize?.let { titleBarView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(it)) }
        // Runs after the other settings, so it can override them.
        customize?.invoke(titleBarView)
        // The whole bar is the back target, and a null onBack removes it.
        titleBarView.setOnClickListener(if (onBack != null) View.OnClickListener { onBack() } else null)
        return this
    }

    /**
     * Overload that takes the title styling as a TextView receiver lambda.
     */
    fun setTitleBar(title: String?, titleConfig: TextView.() -> Unit, onBack: () -> Unit): StateView =
        setTitleBar(title = title, customize = titleConfig, onBack = onBack)

    override fun showRetry(onRetry: (() -> Unit)?) {
        // Error icon, no title, and the message "点击重试" (tap to retry). A null onRetry leaves the
        // page with no action.
        showError(AppResources.errorIcon, null, "点击重试", onRetry)
    }

    /**
     * The page stays attached, so the next show call only has to make it visible again.
     */
    override fun hide() {
        loading = false
        stateLayout.visibility = View.GONE
    }

    fun showContent() = hide()

    fun success() = hide()

    private fun showState() {
        // The page is attached once and kept, and it fills the whole frame.
        if (stateLayout.parent == null) {
            addView(stateLayout, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        stateLayout.visibility = View.VISIBLE
        // Moves the page to the last child slot, so it is drawn above the content and any view
        // added after it.
        stateLayout.bringToFront()
    }

    companion object {
        /**
         * The view's wrapper: the one it already sits in, or a new one put in its place.
         */
        fun wrap(view: View): StateWrapLayout {
            (view.parent as? StateWrapLayout)?.let { return it }
            // If the view is already wrapped, the return above hands back its wrapper, so repeated
            // calls do not nest wrappers.
            val wrapper = StateWrapLayout(view.context)
            val parent = view.parent as? ViewGroup
            // A view with no parent gets a wrapper that is not attached; the caller must place
            // that wrapper.
            if (parent != null) {
                val index = parent.indexOfChild(view)
                val params = view.layoutParams
                // The index is taken before removal so the wrapper takes the same slot. The view
                // has to leave its parent before it can be added to the wrapper.
                parent.removeViewAt(index)
                parent.addView(wrapper, index, params)
            }
            // The wrapper gets a fresh id, and the content keeps its own.
            wrapper.id = View.generateViewId()
            // The content's original params went to the wrapper, so the content fills the wrapper.
            wrapper.addView(view, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            return wrapper
        }
    }

    /**
     * Other names for wrap.
     */
    object Wrapper {
        fun wrapState(view: View): StateWrapLayout = wrap(view)
    }

    object StateWrapLayoutProxy {
        fun toStateWrapLayout(view: View): StateWrapLayout = wrap(view)
    }
}
