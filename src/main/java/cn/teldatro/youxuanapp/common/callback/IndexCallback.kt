package cn.teldatro.youxuanapp.common.callback

/**
 * Called when the selected index of a touch container changes.
 */
interface IndexCallback {
    fun onIndexChanged(index: Int)
}
