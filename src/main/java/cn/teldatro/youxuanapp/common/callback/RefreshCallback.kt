package cn.teldatro.youxuanapp.common.callback

/**
 * One countdown tick: CountdownManager calls onRefresh on every registered callback.
 */
interface RefreshCallback {
    fun onRefresh()
}
