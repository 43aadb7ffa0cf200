package cn.teldatro.youxuanapp.common.callback

/**
 * Called once when a countdown has run out.
 */
interface DoneCallback {
    fun onDone()
}
