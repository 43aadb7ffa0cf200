/*
 * Outcome of a network call: Success holds data, Error an optional code and message.
 */
package cn.teldatro.youxuanapp.common.net.model

sealed class NetResult<out T> {
    data class Success<T>(val data: T) : NetResult<T>()
    data class Error(val code: Int?, val message: String?) : NetResult<Nothing>() {
        constructor(message: String?) : this(null, message)
    }
}
