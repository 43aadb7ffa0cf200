/*
 * Countdown view that draws hours, minutes and seconds as three rounded blocks joined by two-dot
 * colons. startCountDown stores the end time, fills timeArry with zero-padded values and starts a
 * one-second CountDownTimer. Each tick refills the array, triggers a new layout and redraw, and
 * may report the remaining half-hours to the callback. onMeasure and onDraw both walk the same
 * three strings with the same widths, so the measured size matches what is drawn. The destroy
 * method cancels the timer when a lifecycle this view observes is destroyed.
 */
package cn.teldatro.youxuanapp.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.CountDownTimer
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.teldatro.youxuanapp.Styleables
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import java.text.DecimalFormat

class CounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes), LifecycleObserver {

    /**
     * One paint is shared by blocks, colon dots and text; its color is switched before each shape
     * is drawn.
     */
    var textPaint: TextPaint = TextPaint().apply { this.isAntiAlias = true }
    /**
     * Hours, minutes and seconds, in that order, read by both onMeasure and onDraw.
     */
    val timeArry = arrayOf("00", "00", "00")

    var colonMargin = 0f
    var textPaddingStartAndEnd = 0f
    var colonRadius = 0f
    var roundHeight = 0f
    var roundRadius = 0f

    @ColorInt
    var roundColor = 0

    @ColorInt
    var textColor = 0


    /**
     * Half-hour threshold for onTick2; startCountDown resets it to 4, and each report lowers it to
     * the reported value.
     */
    var lessStep = 8L
    var endTime: Long? = null
    val rect = Rect()

    var endCallback: EndCallback? = null


    lateinit var countDownTimer: CountDownTimer


    init {
        // 1. 拿到自定义属性
        context.obtainStyledAttributes(attrs, Styleables.CounterView).apply {
            // 冒号点与圆角块的间距
            colonMargin = getDimension(
                0,
                DensityUtils.dpToPx(4).toFloat()
            )
            // 加粗半径，实心园
            colonRadius = getDimension(
                1,
                DensityUtils.dpToPx(1).toFloat()
            )
            //文字边距
            textPaddingStartAndEnd = getDimension(
                7,
                DensityUtils.dpToPx(8).toFloat()
            )
            // 圆角块高度
            roundHeight =
                getDimension(3, DensityUtils.dpToPx(16).toFloat())
            // 圆角块颜色
            roundColor =
                getColor(2, Color.parseColor("#FF445E"))
            // 圆角块圆角半径
            roundRadius =
                getDimension(4, DensityUtils.dpToPx(8).toFloat())
            // 文字大小
            textPaint.textSize =
                getDimension(9, DensityUtils.spToPx(12).toFloat())
            // 文字颜色
            textColor =
                getColor(5, Color.WHITE)
            // 最后都要释放
            recycle()
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // The timer is lateinit and only exists after a countdown has started, so the check avoids
        // an exception when no countdown ever ran.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    /**
     * 渲染圆角块
     * @param startPosition Float
     * @param text String
     * @param canvas Canvas?
     * @return Float
     */
    private fun drawTimeBlock(
        startPosition: Float,
        text: String,
        canvas: Canvas?
    ): Float {
        // The block uses roundColor, and the text color is set only after the block has been
        // drawn.
        textPaint.color = roundColor
        // 1. 文字的宽度
        val textWidth = measureTextWidth(text)
        // 2. 圆角块的宽度
        val blockWidth = textWidth + textPaddingStartAndEnd * 2
        // 3. 画圆角块
        canvas?.drawRoundRect(
            startPosition,
            0f,
            blockWidth + startPosition,
            roundHeight,
            roundRadius,
            roundRadius,
            textPaint
        )
        // 4. 渲染文字
        // 备份画布状态
        canvas?.save()
        // 将画布重置，调整为文字的中心
        canvas?.translate(
            textPaddingStartAndEnd + startPosition + textWidth / 2,
            roundHeight / 2
        )
        // 求出baseline
        val baseline =
            Math.abs(textPaint.ascent() + textPaint.descent()) / 2
        textPaint.color = textColor
        canvas?.drawText(text, -textPaint.measureText(text) / 2, baseline, textPaint)
        // 画布状态还原
        canvas?.restore()
        // The returned right edge becomes the start x of the next colon.
        return startPosition + blockWidth
    }


    /**
     * 渲染文字之间的：
     * @param startPosition Float
     * @param canvas Canvas?
     * @return Float
     */
    private fun drawColon(
        startPosition: Float,
        canvas: Canvas?
    ): Float {
        // Dots share roundColor with the blocks. One is inset colonMargin from the top and the
        // other colonMargin from the bottom of roundHeight.
        textPaint.color = roundColor
        //  上面的点
        canvas?.drawCircle(
            startPosition + colonMargin + colonRadius,
            colonRadius + colonMargin,
            colonRadius,
            textPaint
        )
        // 下面的点
        canvas?.drawCircle(
            startPosition + colonMargin + colonRadius,
            roundHeight - colonMargin - colonRadius,
            colonRadius,
            textPaint
        )
        // 结束位置：返回x的下一次位置
        // 中间间隔  左右间隔, 点的半径
        return startPosition + colonMargin * 2 + colonRadius * 2
    }


    // 因为我们的是格式为小时，分钟，秒钟的格式
    private val twoDigitFormat = DecimalFormat("00")

    /**
     * 倒计时填充逻辑
     * @param endTime Long
     * @param timeArray Array<String>
     */
    private fun fillTimeArray(endTime: Long, timeArray: Array<String>) {
        // 当前时间
        val currentTime = System.currentTimeMillis()
        // 剩余时间
        var diffMilliseconds = endTime - currentTime
        // 如果小于0 表示过期
        if (diffMilliseconds <= 0) {
            // An expired time leaves the array unchanged, so the last shown digits stay on screen.
            return
        }
        // Milliseconds are truncated to whole seconds. For example, 3,725,900 ms becomes 3725 s,
        // which is 1 h, 2 min and 5 s.
        diffMilliseconds /= 1000
        // 秒
        val seconds = diffMilliseconds % 60
        // 剩下的分钟数
        diffMilliseconds /= 60
        val minutes = diffMilliseconds % 60
        // 剩下的小时数
        diffMilliseconds /= 60
        // Hours are not limited to 99; DecimalFormat("00") pads to at least two digits, so 100
        // hours prints as "100".
        val hours = diffMilliseconds
        // 使用固定格式00
        timeArray[0] = twoDigitFormat.format(hours)
        timeArray[1] = twoDigitFormat.format(minutes)
        timeArray[2] = twoDigitFormat.format(seconds)
    }


    /**
     * 测量文本宽度
     * @param text String
     * @return Float
     */
    private fun measureTextWidth(text: String): Float {

        // Width is measured from a run of zeros as long as the text, so the block width depends
        // only on the digit count and not on which digits are shown.
        return textPaint.measureText("0".repeat(text.length))
    }


    /**
     * 倒计时
     * @param endTime Long
     * @param currentTime Long?
     * @param endCallback EndCallback?
     */
    fun startCountDown(endTime: Long?, currentTime: Long?, endCallback: EndCallback?) {
        this.endTime = endTime
        // Starting a new countdown cancels any running timer and resets the half-hour threshold.
        lessStep = 4
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        // A null or zero end time stops here after the old timer is cancelled, leaving the
        // previous digits displayed.
        if (endTime == null || endTime == 0L) {
            return
        }

        // The timer length uses the supplied currentTime when one is given, while the digits drawn
        // by fillTimeArray always use the device clock.
        val diff = endTime - (currentTime ?: System.currentTimeMillis())
        if (diff <= 0) {
            endCallback?.onFinish2()
            return
        }
        fillTimeArray(endTime, timeArry)
        // The first values are filled and laid out at once, without waiting one second for the
        // first tick.
        requestLayout()
        countDownTimer = object : CountDownTimer(diff, 1000) {
            override fun onFinish() {
                endCallback?.onFinish2()
            }

            override fun onTick(millisUntilFinished: Long) {

                fillTimeArray(endTime, timeArry)
                requestLayout()
                invalidate()

                // 剩余的半小时数，向上取整
                val finishHour =
                    millisUntilFinished / (30 * 60 * 1000) + if (millisUntilFinished % (30 * 60 * 1000) == 0L) 0 else 1
                // Half-hours are rounded up: 5,400,000 ms gives 3, and 5,400,001 ms gives 4.
                // Because equal values pass the check, onTick2 fires on every tick once the count
                // reaches the threshold.
                if (finishHour <= lessStep) {
                    lessStep = finishHour
                    endCallback?.onTick2(lessStep)
                }
            }

        }
        countDownTimer.start()
    }

    interface EndCallback {
        fun onTick2(finishHour: Long)
        fun onFinish2()
    }

    object Launcher {

        /**
         * JvmStatic lets Java callers use CounterView.Launcher.start without the INSTANCE
         * reference.
         */
        @JvmStatic
        fun start(view: CounterView, endTime: Long?, currentTime: Long?, callback: EndCallback?) {
            view.startCountDown(endTime, currentTime, callback)
        }
    }


    /**
     * 绘图
     * @param canvas Canvas?
     */
    override fun onDraw(canvas: Canvas?) {

        // 时
        var startPosition = drawTimeBlock(0f, timeArry[0], canvas)
        // 冒号
        startPosition = drawColon(startPosition, canvas)
        // 分
        startPosition = drawTimeBlock(startPosition, timeArry[1], canvas)
        // 冒号
        startPosition = drawColon(startPosition, canvas)
        // 秒
        startPosition = drawTimeBlock(startPosition, timeArry[2], canvas)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 算出w
        /* 规则：
             * 例如：13:11:12  3个宽度  + 左右边距*2 + 2个冒号宽度 + 左右各自的间距
             * **/
        var w = 0f
        // Example: with a two-digit width of 14 px, padding 8, colon margin 4 and radius 1, the
        // width is 3 × (14 + 16) + 2 × (8 + 2) = 110 px.
        timeArry.forEachIndexed { index, string ->
            // 每一位长度
            w += measureTextWidth(string) + textPaddingStartAndEnd * 2
            // 冒号长度
            if (index != 0) {
                // 左右边距
                w += colonMargin * 2 + colonRadius * 2
            }
        }
        // Height is always roundHeight, and the measure specs from the parent are ignored for the
        // final size.
        setMeasuredDimension(w.toInt(), roundHeight.toInt())

    }

}
