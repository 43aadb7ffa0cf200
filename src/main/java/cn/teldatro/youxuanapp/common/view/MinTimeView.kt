/*
 * Shows a minutes-and-seconds countdown to an end time given in milliseconds since the epoch.
 * setTime draws the first value, stores endTime and registers the view with CountdownManager as a
 * RefreshCallback. Each onRefresh then recomputes the remaining time from the system clock rather
 * than counting ticks. When time runs out, the listener gets onFinish and the view unregisters
 * itself. destroy also unregisters on ON_DESTROY, once the view has been added as an observer of a
 * Lifecycle.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.teldatro.youxuanapp.common.AttrIds
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.callback.RefreshCallback
import cn.teldatro.youxuanapp.common.utils.CountdownManager
import java.text.DecimalFormat

class MinTimeView : RelativeLayout, RefreshCallback, LifecycleObserver {
    private lateinit var tvMin: TextView
    private lateinit var tvSecond: TextView

    private var endTime: Long = 0

    var mListener: CountdownListener? = null

    companion object {
        private val twoDigitFormat = DecimalFormat("00")
    }

    interface CountdownListener {
        fun onFinish()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val a = context.obtainStyledAttributes(attrs, AttrIds.minTimeView)
        a.getInt(AttrIds.minTimeViewAttr, 0)
        a.recycle()
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context)
            .inflate(LayoutRes.view_min_time, this)
        tvMin = findViewById(IdRes.tv_min)
        tvSecond = findViewById(IdRes.tv_second)
        val tvTips = findViewById<TextView>(IdRes.tv_2)
    }

    private fun refreshCountdown() {
        val currentTime = System.currentTimeMillis()
        val timeLeft = endTime - currentTime
        // Reaching zero fires onFinish and then removes the callback, so later ticks no longer
        // reach this view and onFinish is not repeated.
        if (timeLeft <= 0) {
            mListener?.onFinish()
            CountdownManager.getInstance().removeCallback(this)
            return
        }
        setViewTime(timeLeft)
    }

    private fun setViewTime(timeLeft: Long) {
        val totalSeconds = timeLeft / 1000
        // Whole hours are dropped: 3 725 000 ms gives 3725 s, so minutes is (3725 % 3600) / 60 = 2
        // and seconds is 5, shown as "02:05".
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        tvMin.text = twoDigitFormat.format(minutes)
        tvSecond.text = twoDigitFormat.format(seconds)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        CountdownManager.getInstance().removeCallback(this)
    }

    override fun onRefresh() {
        refreshCountdown()
    }

    fun setTime(endTime: Long?) {
        if (endTime == null) return
        val currentTime = System.currentTimeMillis()
        val timeLeft = endTime - currentTime
        // An end time in the past returns without drawing or registering, so onFinish never fires
        // for it. An end time exactly equal to now passes this check, and the first tick then
        // finishes.
        if (timeLeft < 0) return
        setViewTime(timeLeft)
        this.endTime = endTime
        CountdownManager.getInstance().addCallback(this)
    }
}

fun MinTimeView.setMListener(listener: MinTimeView.CountdownListener) {
    mListener = listener
}
