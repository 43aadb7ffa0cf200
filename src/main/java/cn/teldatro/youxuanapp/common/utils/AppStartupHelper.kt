package cn.teldatro.youxuanapp.common.utils

/**
 * The SDK start-up singleton under the name the startup initializer uses.
 */
typealias AppStartupHelper = AppInitializer
