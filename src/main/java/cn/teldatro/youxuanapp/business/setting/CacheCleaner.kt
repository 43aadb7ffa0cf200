// Stand-in for the unidentified cache cleaner library (obfuscated h.h.a.a.a.a.a.a.a) the settings screen calls.
package cn.teldatro.youxuanapp.business.setting

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache: the internal and the external cache directories. cacheSizeText gives their size
 * as text, clearCache empties them.
 */
object CacheCleaner {

    fun cacheSizeText(context: Context): String {
        val bytes = size(context.cacheDir) + size(context.externalCacheDir)
        return when {
            bytes < 1024 -> "${bytes}B"
            bytes < 1024 * 1024 -> String.format(Locale.US, "%.2fKB", bytes / 1024.0)
            else -> String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0))
        }
    }

    fun clearCache(context: Context) {
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun size(dir: File?): Long =
        dir?.walkTopDown()?.filter { it.isFile }?.sumOf { it.length() } ?: 0L
}
