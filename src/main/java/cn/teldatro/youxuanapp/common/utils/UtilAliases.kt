package cn.teldatro.youxuanapp.common.utils

/*
 * Helpers the callers name differently from where they stand.
 */

typealias CodePathUtils = AppUtils

typealias ImageSaveUtils = BitmapUtils

typealias ImageUtils = ImageLoader

typealias ImageBinder = cn.teldatro.youxuanapp.common.utils.imageloader.ImageLoader

typealias TimeFormatter = DateUtils
