/*
 * Debounces clicks on a View. clickWithTrigger stores the minimum gap in one view tag. Each click
 * then goes through tryTrigger, which compares the current time with the last click time kept in a
 * second tag before running the block.
 */
package cn.teldatro.youxuanapp.common.utils

import android.view.View
import cn.teldatro.youxuanapp.R

private fun <T : View> T.tryTrigger(): Boolean {
    val currentTriggerTime = System.currentTimeMillis()
    val triggerAllowed = (currentTriggerTime - getLastTriggerTime() >= getTriggerDelay())
    // The time is saved even when the click is rejected, so the gap counts from the latest click.
    // With a 500 ms delay and clicks 300 ms apart, every click after the first is dropped.
    setLastTriggerTime(currentTriggerTime)
    return triggerAllowed
}

// 两次点击间隔小于 time 毫秒时忽略点击
fun <T : View> T.clickWithTrigger(time: Long, block: (T) -> Unit) {
    setTriggerDelay(time)
    this.setOnClickListener {
        if (this.tryTrigger()) {
            block(this)
        }
    }
}

private fun <T : View> T.getTriggerDelay(): Long {
    return if (this.getTag(R.id.triggerDelayKey) != null) this.getTag(R.id.triggerDelayKey) as Long else -1
}

private fun <T : View> T.getLastTriggerTime(): Long {
    return if (this.getTag(R.id.triggerLastTimeKey) != null) this.getTag(R.id.triggerLastTimeKey) as Long else 0
}

private fun <T : View> T.setTriggerDelay(time: Long) {
    this.setTag(R.id.triggerDelayKey, time)
}

private fun <T : View> T.setLastTriggerTime(time: Long) {
    this.setTag(R.id.triggerLastTimeKey, time)
}
