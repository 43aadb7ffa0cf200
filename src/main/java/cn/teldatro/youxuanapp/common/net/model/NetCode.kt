package cn.teldatro.youxuanapp.common.net.model

/**
 * Codes a list result is tagged with: a further page arrived, or loading it failed.
 */
object NetCode {
    const val LOAD_MORE = 1
    const val LOAD_MORE_FAIL = -1
}
