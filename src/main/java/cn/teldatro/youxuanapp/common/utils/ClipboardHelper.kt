/*
 * Copies a string to the system clipboard as plain text with an empty label, using the
 * ClipboardManager obtained from the given context. It then shows a short toast built from the
 * copy_success string resource.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import cn.teldatro.youxuanapp.R

/**
 * 剪切板工具类
 */
object ClipboardHelper {

    /**
     * 复制内容到剪切板
     * @param context 上下文
     * @param content 要复制的内容
     */
    fun copyToClipboard(context: Context, content: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("", content)
        clipboard.setPrimaryClip(clip)
        ToastHelper.showShort(context.getString(R.string.copy_success))
    }
}
