/*
 * Pull-down refresh header that hides the classic arrow and shows a progress icon spun by an
 * endlessly repeating animator, with the title text following the refresh state. The init block
 * sets up the animator, the texts and the theme. onStateChanged swaps the texts and resets the
 * icon on None. onStartAnimator starts the spin, and onFinish shows the result text and cancels
 * it. applyTheme can be called again later to change the tint, text colour and background.
 */
package cn.teldatro.youxuanapp.common.view.smartrefresh

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.ColorRes
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

/**
 * 刷新头：旋转的进度图标与状态文字
 */
class WhaleHeader(
    context: Context,
    attrs: AttributeSet?=null,
    isDarkMode:Boolean =true,
    isCustom:Boolean = false
) : ClassicsHeader2(context,attrs), ValueAnimator.AnimatorUpdateListener {

    /**
     * Uses no attributes, dark mode and no custom background.
     */
    constructor(context: Context): this(context, null, true)

    constructor(context: Context, isDarkMode: Boolean): this(context, null, isDarkMode,false)

    /**
     * Each frame's value from 0 to 1 is turned into an angle in onAnimationUpdate, so one cycle is
     * one full turn.
     */
    private val rotateAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)

    init {
        // 动画初始化
        rotateAnimator.interpolator = null
        // A null interpolator gives linear timing, so the icon turns at a steady one turn per 300
        // ms.
        rotateAnimator.duration = 300L
        // Keeps repeating until onFinish cancels it.
        rotateAnimator.repeatCount = ValueAnimator.INFINITE
        rotateAnimator.repeatMode = ValueAnimator.RESTART
        rotateAnimator.addUpdateListener(this)

        setEnableLastTime(false)

        // Stored in mFinishDuration, which onFinish hands back to the refresh layout.
        setFinishDuration(74)
        setProgressResource(AppResources.headerIcon)

        // In light mode applyTheme below overwrites this colour, because it runs later in the same
        // block.
        mTitleText.setTextColor(ContextCompat.getColor(context, ColorRes.darkText))
        mTitleText.setTextSize(12f)

        mTextRelease = "松开刷新"
        mTextPulling = "下拉刷新"
        mTextRefreshing = "正在刷新"

        // With the arrow gone, the progress icon is the only indicator.
        mArrowView.visibility = View.GONE

        mProgressView.visibility = View.VISIBLE
        applyTheme(isDarkMode,isCustom)
        gravity = Gravity.CENTER
    }

    /**
     * The animator is started only when it is not already running, so repeated calls do not reset
     * the spin.
     */
    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        if (mProgressView.visibility != View.VISIBLE) {
            mProgressView.visibility = View.VISIBLE
        }
        if (!rotateAnimator.isRunning && !rotateAnimator.isRunning) {
            rotateAnimator.start()
        }
    }

    /**
     * The icon keeps its last angle after the cancel until the None state sets it back to 0.
     */
    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        if(success){
            mTitleText.text = mTextFinish
        }else{
            mTitleText.text = mTextFailed
        }

        rotateAnimator.cancel()
        return mFinishDuration
    }

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        // For example, a value of 0.25 gives 90 degrees.
        val percent = animation?.animatedValue as Float
        mProgressView.rotation = 360 * percent
    }

    /**
     * The custom background is white in dark mode and customBackground otherwise. Without isCustom
     * the background is transparent.
     */
    fun applyTheme(isDarkMode:Boolean, isCustom: Boolean = false){
        if(isDarkMode){
            mProgressView.setColorFilter(ResourceUtils.getColor(ColorRes.darkProgress))
        }else{
            mProgressView.setColorFilter(ResourceUtils.getColor(ColorRes.lightContent))
        }
        if(isCustom){
            setBackgroundColor(if(isDarkMode) Color.WHITE else ContextCompat.getColor(context, ColorRes.customBackground))
        }else{
            setBackgroundColor(Color.TRANSPARENT)
        }
        mTitleText.setTextColor(ContextCompat.getColor(context,
            if(isDarkMode) ColorRes.darkText
            else ColorRes.lightContent
        ))
    }

    /**
     * Only text and visibility change here. Starting and stopping the spin happen in
     * onStartAnimator and onFinish.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when(newState){
            RefreshState.None -> {
                mTitleText.text = mTextPulling
                // Resets the angle so the next pull starts from an upright icon.
                mProgressView.rotation = 0.0f
            }
            RefreshState.PullDownToRefresh -> {
                mProgressView.visibility = View.VISIBLE
                mTitleText.text = mTextPulling
            }
            RefreshState.Refreshing -> {
                mProgressView.visibility = View.VISIBLE
                mTitleText.text = mTextRefreshing
            }
            RefreshState.ReleaseToRefresh -> {
                mProgressView.visibility = View.VISIBLE
                mTitleText.text = mTextRelease
            }
            // These two states change only the text and leave the icon's visibility as it was.
            RefreshState.ReleaseToTwoLevel -> {
                mTitleText.text = mTextSecondary
            }
            RefreshState.Loading -> {
                mTitleText.text = mTextLoading
            }
            RefreshState.RefreshReleased -> {
                mProgressView.visibility = View.VISIBLE
                mTitleText.text = mTextRefreshing
            }
            else -> {}
        }

    }

    /**
     * The empty bodies replace the ClassicsHeader2 behaviour without calling it, so dragging and
     * releasing move nothing here.
     */
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }
}
