package cn.teldatro.youxuanapp.common.utils

/**
 * The two states of an expandable view.
 */
object ExpandStateUtils {
    enum class State {
        EXPANDED,
        COLLAPSED
    }
}
