/*
 * Shows the time left until an end time, measured against UserSession.instance.lastActiveTime
 * rather than the device clock. setTime, also reached through the app:time binding, shows the
 * first value and registers the view with CountdownManager. Each onRefresh then recomputes the
 * value, and once the end has passed it calls mListener and unregisters. An ON_STOP lifecycle
 * event also unregisters the view.
 */
package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.teldatro.youxuanapp.common.R
import cn.teldatro.youxuanapp.common.callback.DoneCallback
import cn.teldatro.youxuanapp.common.callback.RefreshCallback
import cn.teldatro.youxuanapp.common.utils.CountdownManager
import cn.teldatro.youxuanapp.common.utils.UserSession
import java.text.DecimalFormat

open class DetailCountDownTimeView : LinearLayout, RefreshCallback, LifecycleObserver {
   constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var endTime = 0L

    private lateinit var mTvTime: TextView

    var mListener: DoneCallback? = null

    override fun onRefresh() {
        refresh()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }


    private fun refresh() {
        val remaining = endTime - UserSession.instance.lastActiveTime
        // Counts as finished only once remaining is negative, so exactly zero still shows
        // 00:00:00.
        if (remaining < 0) {
            mListener?.onDone()
            CountdownManager.getInstance().removeCallback(this)
            return
        }
        setViewTime(remaining)
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_count_down_view, this)
        mTvTime = findViewById<TextView>(R.id.tvTime)

    }

    private fun setViewTime(remaining: Long) {
        // Example: 90,061,000 ms is 90,061 s, shown as 1天 01:01 with the seconds dropped;
        // 3,725,000 ms shows 01:02:05.
        val r = remaining / 1000
        val day = r / (60 * 60 * 24)
        val hour = r % (60 * 60 * 24) / (60 * 60)
        val minute = r % (60 * 60) / 60
        val second = r % 60
        if (day > 0) {
            mTvTime.text = "${day}天 ${twoDigitFormat.format(hour)}:${twoDigitFormat.format(minute)}"
        } else {
            mTvTime.text = "${twoDigitFormat.format(hour)}:${twoDigitFormat.format(minute)}:${twoDigitFormat.format(second)}"
        }
    }

    object TimeBinder {
        @BindingAdapter("app:time")
        @JvmStatic
        fun bindTime(view: DetailCountDownTimeView, l: Long?) {
            view.setTime(l)
        }
    }

    fun setTime(endTime: Long?) {
        endTime ?: return
        val remaining = endTime - UserSession.instance.lastActiveTime
        // An end time already past changes nothing on screen, keeps the earlier endTime and does
        // not register.
        if (remaining < 0) {
            return
        }
        setViewTime(remaining)

        // Stored before registering, so any refresh uses the new end time.
        this.endTime = endTime
        // 如果本次倒计时有效则添加到倒计时列表中
        CountdownManager.getInstance().addCallback(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun destroy() {
        CountdownManager.getInstance().removeCallback(this)
    }

    companion object {
        /**
         * Pads to two digits, so 5 shows as 05.
         */
        private val twoDigitFormat = DecimalFormat("00")
    }
}
