/*
 * Maps an AppBarLayout's vertical offset to EXPANDED, COLLAPSED or IDLE and calls onStateChanged
 * only when that differs from the stored state, which starts as IDLE, so the first in-between
 * offset reports nothing.
 */
package cn.teldatro.youxuanapp.common.utils

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Listens AppBarLayout offset changes.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    private var state = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val newState: State
        when {
            verticalOffset == 0 -> {
                newState = State.EXPANDED
                if (state != newState) {
                    onStateChanged(appBarLayout, newState)
                }
            }
            // Offsets run from 0 down to minus totalScrollRange: with a range of 300, -300 gives
            // COLLAPSED and -150 gives IDLE.
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> {
                newState = State.COLLAPSED
                if (state != newState) {
                    onStateChanged(appBarLayout, newState)
                }
            }
            else -> {
                newState = State.IDLE
                if (state != newState) {
                    onStateChanged(appBarLayout, newState)
                }
            }
        }
        state = newState
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)

    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
