package cn.teldatro.youxuanapp.common

import android.app.Application

/**
 * The application, under the name some callers reach it by.
 */
object AppGlobals {

    val application: Application
        get() = AppContextHolder.getContext() as Application
}
