/*
 * Supplies the pull-up load-more footer for the SmartRefresh layout. It shows a spinning bag icon
 * with a loading label while items load, a retry prompt when loading fails, and a lone radio icon
 * once no more data remains. The layout calls onStateChanged, which starts and cancels the
 * rotation, and onFinish, which swaps the text and the click handler. setNoMoreData sets a flag
 * that onStateChanged checks first, so that call freezes the footer. Both icon choices read redBg
 * at that moment, so setRedBg must come before them to have any effect.
 */
package cn.teldatro.youxuanapp.common.view.smartrefresh

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class WGFooter(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), RefreshFooter {
    val img: ImageView
    val text: TextView
    /**
     * Holds the running rotation so that any later state change can cancel it; a new animator
     * replaces it on each Loading or LoadReleased state.
     */
    var anim: ObjectAnimator? = null
    private var redBg = false
    /**
     * Writing this public flag directly only blocks state changes; the icon and text switch
     * happens only in setNoMoreData.
     */
    var noMoreData = false

    init {
        LayoutInflater.from(context).inflate(LayoutRes.wg_footer, this, true)
        this.setPadding(0, DensityUtils.dpToPx(20), 0, DensityUtils.dpToPx(20))
        // These lookups must follow the inflate call, since both views come from wg_footer
        // attached to this view.
        img = findViewById(IdRes.footer_img)
        text = findViewById(IdRes.footer_text)
    }

    /**
     * This only changes which icon is picked the next time onStateChanged or setNoMoreData sets
     * the image.
     */
    fun setRedBg(redBg: Boolean) {
        this.redBg = redBg
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move along with the content as it is dragged up.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onMoving(
        isDragging: Boolean, percent: Float,
        offset: Int, height: Int, maxDragHeight: Int
    ) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // On failure the whole footer becomes a tap target that calls refreshLayout.autoLoadMore().
        // On success the listener is removed so an old retry handler does not stay active.
        if (!success) {
            img.visibility = GONE
            text.visibility = VISIBLE
            text.text = "网络不给力，点我再尝试一下"
            setOnClickListener { refreshLayout.autoLoadMore() }
        } else {
            setOnClickListener(null)
        }
        // The returned value is a delay in milliseconds before the finish completes; 0 asks for
        // none.
        return 0
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout, oldState: RefreshState,
        newState: RefreshState
    ) {
        // While noMoreData is set, every state change is ignored, so the finished image is not
        // replaced by the loading spinner. Only setNoMoreData(false) clears the flag.
        if (noMoreData) {
            return
        }
        when (newState) {
            RefreshState.LoadFinish -> {
                anim?.cancel()
            }
            RefreshState.LoadReleased, RefreshState.Loading -> {
                img.visibility = VISIBLE
                text.visibility = VISIBLE
                text.text = "努力加载中…"
                // The size is set back to 24dp here because setNoMoreData(true) switches the image
                // to wrap_content.
                img.layoutParams = (img.layoutParams as ConstraintLayout.LayoutParams).apply {
                    width = DensityUtils.dpToPx(24)
                    height = DensityUtils.dpToPx(24)
                }
                img.setImageResource(if (redBg) AppResources.icn_bag_red else AppResources.icn_bag)
                anim?.cancel()
                // One turn takes 1000 ms and repeatCount 30 adds 30 repeats, so the spin stops by
                // itself after 31 turns, about 31 seconds, unless a later state cancels it first.
                anim = ObjectAnimator.ofFloat(img, "rotation", 0f, 360f).apply {
                    repeatCount = 30
                    duration = 1000
                    start()
                }
            }
            RefreshState.ReleaseToLoad -> {
                anim?.cancel()
            }
            RefreshState.PullUpToLoad -> {
                anim?.cancel()
            }
            RefreshState.PullUpCanceled -> {
                anim?.cancel()
            }
            RefreshState.TwoLevelReleased -> {
                anim?.cancel()
            }
            else -> {}
        }
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        this.noMoreData = noMoreData
        if (noMoreData) {
            // Cancelling leaves the icon at whatever angle it had reached, so rotation is reset to
            // 0 next to stand the radio icon upright.
            anim?.cancel()
            img.run {
                rotation = 0f
                visibility = VISIBLE
                setImageResource(if (redBg) AppResources.icn_radiobox_read else AppResources.icn_radio)
                img.layoutParams = (img.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // wrap_content lets the radio icon show at its own size; the Loading branch
                    // later sets the icon back to 24dp.
                    width = LayoutParams.WRAP_CONTENT
                    height = LayoutParams.WRAP_CONTENT
                }
            }
            // Only the image stays visible; a later Loading state makes the text visible again.
            text.visibility = GONE
        }
        // Reports true whether the flag was set or cleared.
        return true
    }
}
