/*
 * Runs one shared one-second ticker for any number of RefreshCallback listeners. The first
 * addCallback starts the timer; every tick adds 1000 to UserSession's last active time and then
 * calls each callback's onRefresh. Removing the last callback or calling release cancels the timer
 * and sets it to null, so a later addCallback starts a new one.
 */
package cn.teldatro.youxuanapp.common.utils

import android.os.CountDownTimer
import cn.teldatro.youxuanapp.common.callback.RefreshCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 倒计时
 */
class CountdownManager {

    private var timer: CountDownTimer? = null

    /**
     * Copy-on-write iteration lets a callback remove itself inside onRefresh without a
     * ConcurrentModificationException.
     */
    private val callbacks = CopyOnWriteArrayList<RefreshCallback>()

    private fun startTimer() {
        // Long.MAX_VALUE duration means the timer keeps ticking until cancelled.
        val millisInFuture = java.lang.Long.MAX_VALUE
        timer = object : CountDownTimer(millisInFuture, 1000) {
            override fun onTick(l: Long) {
                // A fixed 1000 is added per tick, not the real elapsed time.
                UserSession.getInstance().setLastActiveTime(UserSession.getInstance().getLastActiveTime() + 1000)
                for (callBack in callbacks) {
                    callBack.onRefresh()
                }
            }

            override fun onFinish() {
                cancelTimer()
            }
        }
        timer!!.start()
    }

    fun addCallback(timerCallBack: RefreshCallback) {
        // Duplicate registrations are ignored.
        if (!callbacks.contains(timerCallBack)) {
            callbacks.add(timerCallBack)
        }
        if (timer == null) {
            startTimer()
        }
    }

    fun release() {
        cancelTimer()
        callbacks.clear()
    }


    fun removeCallback(timerCallBack: RefreshCallback) {
        callbacks.remove(timerCallBack)
        if (callbacks.isEmpty()) {
            cancelTimer()
        }
    }


    private fun cancelTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }

    companion object {
        private var instance: CountdownManager? = null

        fun getInstance(): CountdownManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = CountdownManager()
                    }
                }
            }
            return instance ?: getInstance()
        }
    }
}
