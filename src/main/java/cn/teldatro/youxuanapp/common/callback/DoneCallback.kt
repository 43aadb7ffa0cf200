package cn.teldatro.youxuanapp.common.callback

/**
 * Something has finished, such as a countdown reaching its end.
 */
interface DoneCallback {
    fun onDone()
}
