package cn.teldatro.youxuanapp.common.network.loading

/**
 * The delayed loading notice under its other name.
 */
typealias LoadingCoroutine = LoadingDelayCoroutine
