/*
 * Shows a live countdown toward a start time. setTime turns an absolute end time into remaining
 * milliseconds, and startCountDown runs a one-second CountDownTimer whose ticks feed setViewTime.
 * On finish, the listener is notified and the timer is released through destroy. Only one timer is
 * held, and starting a new one cancels the previous one.
 */
package cn.teldatro.youxuanapp.common.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.teldatro.youxuanapp.common.utils.DateUtils
import java.text.DecimalFormat

class LiveTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs), LifecycleObserver {

    private var countDownTimer: CountDownTimer? = null
    private var listener: OnTimeoutListener? = null

    private fun startCountDown(timeout: Long) {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(timeout, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setViewTime(millisUntilFinished)
            }

            override fun onFinish() {
                listener?.onTimeout()
                destroy()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Picks the text by remaining whole hours: under 4 hours one countdown label, under 24 hours
     * (hours * 60 < 1440) another, and otherwise the absolute start date. Example: 9,000,000 ms
     * gives 9000 s, so 02:30:00 in the first form.
     */
    private fun setViewTime(timeOut: Long) {
        val total = timeOut / 1000 //总秒数
        val hours: Long = total / 3600
        val minutes = total % 3600 / 60
        val seconds = total % 60
        val content = if (hours < 4) {
            "直播即将开始 -${twoDigitFormat.format(hours)}:${twoDigitFormat.format(minutes)}:${
                twoDigitFormat.format(
                        seconds
                )
            }"
        } else if (hours * 60 < 1440) {
            "距离开始 -${twoDigitFormat.format(hours)}:${twoDigitFormat.format(minutes)}:${twoDigitFormat.format(seconds)}"
        } else {
            "预告 ${DateUtils.formatMonthDayTime(System.currentTimeMillis() + timeOut)} 开播"
        }
        text = content
    }

    @OnLifecycleEvent(
        Lifecycle.Event.ON_DESTROY
    )
    /**
     * Runs on finish and when setTime sees a time already passed. It also runs on ON_DESTROY if
     * this view is registered as a lifecycle observer.
     */
    fun destroy() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun getMListener(): OnTimeoutListener? {
        return listener
    }

    fun setMListener(listener: OnTimeoutListener?) {
        this.listener = listener
    }

    /**
     * A null end time leaves both the text and the timer untouched. A time already passed cancels
     * any running timer and shows zero.
     */
    fun setTime(endTime: Long?) {
        if (endTime == null) {
            return
        }
        var countDown = endTime - System.currentTimeMillis()
        if (countDown > 0) {
            startCountDown(countDown)
        } else {
            destroy()
            countDown = 0
        }
        setViewTime(countDown)
    }

    interface OnTimeoutListener {
        public fun onTimeout()
    }

    companion object {
        private val twoDigitFormat = DecimalFormat("00")
    }
}
