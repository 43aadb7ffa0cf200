/*
 * Fetches a system service by class through ContextCompat and asserts it non-null, throwing
 * NullPointerException when it is unavailable. The top-level form is exposed to Java as
 * systemServiceOf.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import androidx.core.content.ContextCompat

/**
 * 获取系统服务兼容函数
 */
fun <T> Context.getSystemServiceCompat(serviceClass: Class<T>): T {
    return ContextCompat.getSystemService(this, serviceClass)!!
}

@JvmName("systemServiceOf")
fun <T> getSystemServiceCompat(context: Context, serviceClass: Class<T>): T = context.getSystemServiceCompat(serviceClass)
