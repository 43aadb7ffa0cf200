package cn.teldatro.youxuanapp.common.view

import android.content.Context
import android.util.AttributeSet
import cn.teldatro.youxuanapp.common.callback.DoneCallback

/**
 * Countdown to a goods group's sale end: DetailCountDownTimeView, whose end is reported to a
 * LeaveTimeView.Listener.
 */
class LeaveTimeView(context: Context, attrs: AttributeSet?) : DetailCountDownTimeView(context, attrs) {

    interface Listener {
        fun onFinish()
    }

    /**
     * A null listener stops the end from being reported.
     */
    fun setMListener(listener: Listener?) {
        mListener = listener?.let {
            object : DoneCallback {
                override fun onDone() {
                    it.onFinish()
                }
            }
        }
    }
}
