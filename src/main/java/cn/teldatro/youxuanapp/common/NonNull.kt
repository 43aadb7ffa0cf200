package cn.teldatro.youxuanapp.common

/**
 * The text, or "" for null.
 */
fun String?.nonNull(): String = this ?: ""
