package cn.teldatro.youxuanapp.common.utils

/**
 * The toast helper under the name some screens use.
 */
typealias ToastUtils = ToastHelper
