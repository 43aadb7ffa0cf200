package cn.teldatro.youxuanapp.common.utils

/**
 * The resource helper under its other name.
 */
typealias UiUtils = ResourceUtils
