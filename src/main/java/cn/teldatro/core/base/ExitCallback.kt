/*
 * Back-press action that exits the application through AppManager.
 */
package cn.teldatro.core.base

import cn.teldatro.core.util.AppManager

/**
 * 点击返回销毁并且退出应用
 */
object ExitCallback : () -> Unit {
    override fun invoke() {
        exitApp()
    }

    private fun exitApp() {
        AppManager.exitApp()
    }
}
