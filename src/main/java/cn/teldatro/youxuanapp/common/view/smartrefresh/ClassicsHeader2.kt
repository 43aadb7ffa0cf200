/*
 * Pull-to-refresh header for the smart refresh library, built in code: an arrow or progress icon
 * beside a title line and an optional last-update line, centred in a row of at least 60 dp. The
 * refresh layout calls onStateChanged, which sets the title and turns the arrow, and
 * onStartAnimator, which swaps the arrow for the progress icon. It also calls onFinish, which
 * shows the result, stamps the update time on success and returns how long to keep it. The texts
 * and icons can be set up front, and the setters return the header so calls can be chained.
 */
package cn.teldatro.youxuanapp.common.view.smartrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 经典刷新头：箭头/进度图标，状态文字和上次更新时间
 */
open class ClassicsHeader2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), RefreshHeader {

    protected val mTitleText: TextView
    protected val mLastUpdateText: TextView
    protected val mArrowView: ImageView
    protected val mProgressView: ImageView

    /**
     * Title texts for each refresh state; subclasses can change them, and each is read when its
     * state is entered, except mTextPulling, which init also uses as the first title.
     */
    protected var mTextPulling = "下拉可以刷新"
    protected var mTextRefreshing = "正在刷新..."
    protected var mTextLoading = "正在加载..."
    protected var mTextRelease = "释放立即刷新"
    protected var mTextFinish = "刷新完成"
    protected var mTextFailed = "刷新失败"
    protected var mTextSecondary = "释放进入二楼"

    /**
     * How long the finish text stays before the header closes, in ms.
     */
    protected var mFinishDuration = 500

    private var enableLastTime = true
    /**
     * Formats the whole last-update line as the label followed by month-day and hour:minute of the
     * success.
     */
    private val lastTimeFormat = SimpleDateFormat("上次更新 MM-dd HH:mm", Locale.CHINA)

    init {
        val density = resources.displayMetrics.density
        val iconSize = (20 * density).toInt()
        mArrowView = ImageView(context)
        // The progress icon starts hidden and shares the arrow's box, so only one of the two shows
        // at a time.
        mProgressView = ImageView(context).apply { visibility = View.GONE }
        val iconBox = FrameLayout(context).apply {
            addView(mArrowView, FrameLayout.LayoutParams(iconSize, iconSize))
            addView(mProgressView, FrameLayout.LayoutParams(iconSize, iconSize))
        }
        mTitleText = TextView(context).apply {
            text = mTextPulling
            textSize = 16f
        }
        mLastUpdateText = TextView(context).apply {
            textSize = 12f
            // Hidden at first, because it has no text until a refresh succeeds.
            visibility = View.GONE
        }
        val textBox = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(mTitleText)
            addView(mLastUpdateText)
        }
        val center = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            addView(iconBox, LinearLayout.LayoutParams(iconSize, iconSize).apply {
                rightMargin = (10 * density).toInt()
            })
            addView(textBox)
        }
        addView(center, RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply { addRule(CENTER_IN_PARENT) })
        // 60 dp, so density 3 gives a minimum of 180 px.
        minimumHeight = (60 * density).toInt()
    }

    /**
     * Shows or hides the "上次更新" line under the title.
     */
    fun setEnableLastTime(enable: Boolean): ClassicsHeader2 {
        enableLastTime = enable
        // Shows the line only when it already holds a time, so enabling it before any successful
        // refresh keeps it hidden until onFinish stamps one.
        mLastUpdateText.visibility = if (enable && mLastUpdateText.text.isNotEmpty()) View.VISIBLE else View.GONE
        return this
    }

    fun setFinishDuration(delay: Int): ClassicsHeader2 {
        mFinishDuration = delay
        return this
    }

    fun setProgressResource(@DrawableRes resId: Int): ClassicsHeader2 {
        mProgressView.setImageResource(resId)
        return this
    }

    fun setArrowResource(@DrawableRes resId: Int): ClassicsHeader2 {
        mArrowView.setImageResource(resId)
        return this
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        mArrowView.visibility = View.GONE
        mProgressView.visibility = View.VISIBLE
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Both icons stay hidden after a refresh; the arrow comes back on the next None or
        // PullDownToRefresh state. A failure keeps the previous update time.
        mProgressView.visibility = View.GONE
        mTitleText.text = if (success) mTextFinish else mTextFailed
        if (success) {
            mLastUpdateText.text = lastTimeFormat.format(Date())
            if (enableLastTime) mLastUpdateText.visibility = View.VISIBLE
        }
        return mFinishDuration
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.None, RefreshState.PullDownToRefresh -> {
                mTitleText.text = mTextPulling
                mArrowView.visibility = View.VISIBLE
                // Turns the arrow back, animated, from the 180° it takes on ReleaseToRefresh.
                mArrowView.animate().rotation(0f)
            }
            RefreshState.Refreshing, RefreshState.RefreshReleased -> {
                mTitleText.text = mTextRefreshing
                mArrowView.visibility = View.GONE
            }
            RefreshState.ReleaseToRefresh -> {
                mTitleText.text = mTextRelease
                mArrowView.animate().rotation(180f)
            }
            // Only the title changes here; the arrow keeps its rotation and visibility.
            RefreshState.ReleaseToTwoLevel -> {
                mTitleText.text = mTextSecondary
            }
            RefreshState.Loading -> {
                mTitleText.text = mTextLoading
                mArrowView.visibility = View.GONE
            }
            else -> {}
        }
    }
}
