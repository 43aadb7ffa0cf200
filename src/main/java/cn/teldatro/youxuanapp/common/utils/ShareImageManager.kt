package cn.teldatro.youxuanapp.common.utils

/**
 * The share image holder under the names its callers use.
 */
typealias ShareImageManager = ShareImageManage

typealias ImageLoader2 = ShareImageManage
