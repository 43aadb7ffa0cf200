/*
 * Sealed state type a screen observes. The states are Loading; Content or its Success subtype,
 * which carry a value; Error or its Fail subtype, which carry a message; and Failure. Each state
 * keeps the LoadType that started it, and getStateMessage turns any state into display text.
 */
package cn.teldatro.youxuanapp.common.base

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R

/**
 *
 * 加载状态
 */
sealed class LoadState<out T>(val loadType: LoadType?) {
    open class Content<out T>(val value: T, loadTye: LoadType = LoadType.Normal) :
        LoadState<T>(loadTye)

    class Success<out T>(value: T, t: LoadType = LoadType.Normal) : Content<T>(value, t)

    /**
     * message defaults to the app_loading string resource, read when the state is constructed; the
     * secondary constructors take the same two values in swapped order or as a CharSequence.
     */
    class Loading(
        loadType: LoadType = LoadType.Normal,
        val message: String? = AppContextHolder.getResString(R.string.app_loading)
    ) : LoadState<Nothing>(loadType) {
        constructor(loadingMessage: String?, type: LoadType) : this(type, loadingMessage)

        constructor(loadType: LoadType, loadingHintTip: CharSequence?) : this(loadType, loadingHintTip?.toString())
    }

    open class Error(code: Int?, val message: String?, loadType: LoadType) :
        LoadState<Nothing>(loadType) {
        constructor(message: String?, type: LoadType) : this(null, message, type)
    }

    class Fail(code: Int?, message: String?, loadType: LoadType) : Error(code, message, loadType)

    class Failure protected constructor() : LoadState<Nothing>(null) {
        var message: String? = null
            private set
    }

    /**
     * Covers every sealed subtype; for example, Success(42) gives "42" and Fail(500, "timeout",
     * LoadType.Refresh) gives "timeout".
     */
    fun getStateMessage(): String? {
        return when (this) {
            is Error -> this.message
            is Loading -> "loading"
            is Content -> "${this.value}"
            is Failure -> this.message
        }
    }

    fun getStr(): String? = getStateMessage()
}
