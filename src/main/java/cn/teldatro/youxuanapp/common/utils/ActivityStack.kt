/*
 * Keeps one process-wide stack of activities in the companion, shared by every instance. push adds
 * an activity, finish2 removes one and finishes it, finishAll finishes all of them and empties the
 * stack, and getTopActivity peeks at the most recent one. The other methods are aliases that
 * delegate to these.
 */
package cn.teldatro.youxuanapp.common.utils

import android.app.Activity
import java.util.Stack

/**
 * 获取存放所有 Activity 引用的 stack
 */
class ActivityStack {

    companion object {
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityStack() }
        private val stackLazy = lazy { Stack<Activity>() }

        private fun requireStack(): Stack<Activity> = stackLazy.value

        fun getInstance(): ActivityStack = instanceLazy.value

        @get:JvmName("instanceValue")
        val instance: ActivityStack get() = getInstance()

        fun instance(): ActivityStack = getInstance()

        fun getInstanceLazy(): ActivityStack = getInstance()
    }

    fun push2(activity: Activity) {
        requireStack().push(activity)
    }


    /**
     * 结束所有Activity
     */
     fun finishAll() {
        // Stack iterates in push order, so the oldest activity is finished first. The stack is
        // cleared afterwards so no references remain.
        for (act in requireStack()) {
            act.finish()
        }
        requireStack().clear()
    }

    fun finish2(activity: Activity) {
        requireStack().remove(activity)
        activity.finish()
    }

    fun getTopActivity(): Activity? {
        // Returns null here because peek would throw on an empty stack.
        if (requireStack().isEmpty()) return null
        else return requireStack().peek()
    }

    @get:JvmName("topActivityValue")
    val topActivity: Activity? get() = getTopActivity()

    fun push(activity: Activity) = push2(activity)

    fun finish(activity: Activity) = finish2(activity)

    fun finishAllActivity() = finishAll()

    fun finishAllActivities() = finishAll()
}
