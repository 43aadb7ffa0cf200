package cn.teldatro.youxuanapp.common

/**
 * The application context holder's companion under the names some callers import.
 */
typealias AppUtils = AppContextHolder.AppUtils

typealias App = AppContextHolder
