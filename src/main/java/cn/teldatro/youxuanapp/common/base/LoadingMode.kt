package cn.teldatro.youxuanapp.common.base

/**
 * The load type under its other name.
 */
typealias LoadingMode = LoadType
