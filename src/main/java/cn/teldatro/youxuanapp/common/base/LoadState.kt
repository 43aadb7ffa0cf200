package cn.teldatro.youxuanapp.common.base

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.R

/**
 *
 * 加载状态
 */
sealed class LoadState<out T>(val loadType: LoadType?) {
    /**
     * Covariance lets Loading, Error and Failure, typed Nothing, stand in for LoadState<T> of any
     * T.
     */
    class Content<out T>(val value: T, loadTye: LoadType = LoadType.Normal) :
        LoadState<T>(loadTye)

    class Loading(
        loadTye: LoadType = LoadType.Normal,
        message: String = AppContextHolder.getResString(R.string.app_loading)
    ) : LoadState<Nothing>(loadTye)

    class Error(code: Int?, val message: String, loadTye: LoadType) :
        LoadState<Nothing>(loadTye)

    class Failure protected constructor() : LoadState<Nothing>(null) {
        var message: String? = null
            private set
    }

    /**
     * Content returns the value's toString, so a null value gives the text "null"; Loading always
     * gives "loading".
     */
    fun getStateMessage(): String? {
        return when (this) {
            is Error -> this.message
            is Loading -> "loading"
            is Content -> "${this.value}"
            is Failure -> this.message
        }
    }
}
