/*
 * Provides clipboard helpers built on one lazily fetched ClipboardManager taken from
 * AppContextHolder's context. copyText writes through the primaryText extension property and then
 * shows a toast. ClipboardUtils exposes the same manager and copy call as object members.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.AppContextHolder

/**
 * Created on first access, so AppContextHolder must hold a context by then; getSystemServiceCompat
 * throws if the service is missing.
 */
private val CLIPBOARD_MANAGER by lazy {
    AppContextHolder.getContext().getSystemServiceCompat(ClipboardManager::class.java)
}

/**
 * 复制指定文本到系统剪切板
 */
fun ClipboardManager.copyText(text: CharSequence) {
    primaryText = text
    ToastHelper.showShort(AppContextHolder.getString(R.string.copy_success))
}

/**
 * 设置系统剪切板主内容
 */
var ClipboardManager.primaryText: CharSequence
    get() = getText() ?: ""
    set(value) {
        // Replaces the whole primary clip with a plain-text clip that has a null label; the getter
        // returns an empty string when getText() is null.
        setPrimaryClip(ClipData.newPlainText(null, value))
    }

/**
 * 获取系统剪切板管理服务
 */
fun getClipboardManager(): ClipboardManager {
    return CLIPBOARD_MANAGER
}

/**
 * The clipboard helpers under the object name callers use.
 */
object ClipboardUtils {

    /**
     * Renames the property getter on the JVM, because its default name, getClipboardManager, would
     * clash with the function below.
     */
    @get:JvmName("clipboardManagerValue")
    val clipboardManager: ClipboardManager get() = CLIPBOARD_MANAGER

    fun getClipboardManager(): ClipboardManager = CLIPBOARD_MANAGER

    fun copyText(clipboardManager: ClipboardManager, text: CharSequence) = clipboardManager.copyText(text)
}
