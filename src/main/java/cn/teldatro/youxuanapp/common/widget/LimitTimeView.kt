/*
 * TextView that counts down a duration once per second and shows it as an optional day count plus
 * HH:mm:ss inside a string resource, with the time text colored. startCountDown cancels any
 * earlier timer, draws the first value at once, and lets a CountDownTimer redraw on each tick and
 * call the callback at the end. The timer is also cancelled when the view is set to GONE or, if it
 * is registered as a lifecycle observer, on ON_DESTROY.
 */
package cn.teldatro.youxuanapp.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.Styleables
import cn.teldatro.youxuanapp.common.utils.ResourceUtils

import com.growingio.android.sdk.autoburry.VdsAgent

import java.text.DecimalFormat

@SuppressLint("AppCompatCustomView")
class LimitTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * A format string resource whose first argument receives the day-and-time text.
     */
    var limitString: Int = R.string.txt_limit_time

    var limitTextColor: Int = ContextCompat.getColor(context, R.color.color_ff445e)

    var callback: LimitTimeCallback? = null

    lateinit var countDownTimer: CountDownTimer

    /**
     * For 90,061,000 ms the day part is 1 and 3,661,000 ms remain, which gives "1天01:01:01"; under
     * a day only HH:mm:ss is shown.
     */
    private fun showRemaining(limitMillis: Long) {
        var dayStr = ""
        var timeStr = ""
        val day = (limitMillis / (3600 * 24 * 1000)).toInt()
        if (day != 0 && day >= 0) {//显示天数
            dayStr = day.toString()
            val otherTime = limitMillis - day.toLong() * 24 * 3600 * 1000
            // When nothing is left past the whole days, for example exactly two days, the method
            // returns and the previous text stays.
            if (otherTime <= 0) {
                return
            }
            val second = otherTime / 1000
            timeStr =
                twoDigitFormat.format(second / 3600) + ":" + twoDigitFormat.format((second % 3600) / 60) + ":" + twoDigitFormat.format(
                    second % 60
                )
        } else {
            if (limitMillis <= 0) {
                return
            }
            val second = limitMillis / 1000
            timeStr =
                twoDigitFormat.format(second / 3600) + ":" + twoDigitFormat.format((second % 3600) / 60) + ":" + twoDigitFormat.format(
                    second % 60
                )
        }

        if (dayStr.isNotEmpty()) {
            dayStr += "天"
        }

        if (dayStr.isNotEmpty() || timeStr.isNotEmpty()) {
            val remainingTime = StringBuilder()
            remainingTime.append(dayStr).append(timeStr)
            val remainingTimeStr = remainingTime.toString()
            var result = ResourceUtils.getStringFormat(limitString, remainingTimeStr)
            val spannableString = SpannableString(result)
            // The span starts at index 3, the length of the literal prefix, and covers the time
            // text, so it colors that text only when the formatted string puts it right after a
            // three-character prefix.
            spannableString.setSpan(
                ForegroundColorSpan(limitTextColor),
                "标签：".length,
                "标签：".length + remainingTimeStr.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            text = spannableString
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
    }

    fun startCountDown(limitTime: Long?, b: LimitTimeCallback?) {
        // Null or zero returns before the cancel below, so a timer that is already running keeps
        // going.
        if (limitTime == null || limitTime == 0L) return
        if (this::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        if (limitTime <= 0) {
            b?.onFinish3()
            return
        }

        showRemaining(limitTime)
        // Ticks every 1000 ms; the draw above covers the time before the first tick.
        countDownTimer = object : CountDownTimer(limitTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                showRemaining(millisUntilFinished)
            }

            override fun onFinish() {
                b?.onFinish3()
            }
        }
        countDownTimer.start()
    }

    interface LimitTimeCallback {
        fun onFinish3()
    }

    /**
     * The binding adapter below, as the data-binding classes call it.
     */
    object LimitTimeViewKt {
        @JvmStatic
        fun setTimeView(view: LimitTimeView, limitTime: Long?, b: LimitTimeCallback?) = view.setTimeView(limitTime, b)
    }

    companion object {
        /**
         * Pads to at least two digits: 5 becomes "05", while 120 hours stays "120".
         */
        private val twoDigitFormat = DecimalFormat("00")
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        VdsAgent.onSetViewVisibility(this, visibility)
        // Only GONE cancels the timer; INVISIBLE keeps it running.
        if (visibility == GONE) {
            destroy()
        }
    }

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, Styleables.LimitTimeView)
        // Styleable indexes 0 and 1 give the format string and the highlight color; when an
        // attribute is missing, the default is kept.
        limitString =
            typedArray.getResourceId(0, R.string.txt_limit_time)
        limitTextColor =
            typedArray.getColor(
                1,
                ContextCompat.getColor(context, R.color.color_ff445e)
            )
        typedArray.recycle()
    }
}

fun LimitTimeView.setTimeView(limitTime: Long?, b: LimitTimeView.LimitTimeCallback?) {
    startCountDown(limitTime, b)
}
