package cn.teldatro.youxuanapp.common.callback

/**
 * Called on every tick of the shared countdown.
 */
interface RefreshCallback {
    fun onRefresh()
}
