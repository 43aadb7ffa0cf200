/*
 * Makes addresses absolute by prefixing the server's resource base URL; the three nullable
 * wrappers map null to empty, which returns "".
 */
package cn.teldatro.youxuanapp.common.utils

import cn.teldatro.youxuanapp.common.server.ServerManager

object UrlUtils {
    /**
     * 非 http(s) 开头的地址拼接服务器地址前缀
     */
    fun resolveUrl(url: String): String {
        if (url.isEmpty()) return ""

        return when {
            // The scheme check is case-sensitive and no separator is added: "img/a.png" becomes
            // the base URL followed directly by "img/a.png".
            url.startsWith("https://") || url.startsWith("http://") -> url
            else -> {
                val server = ServerManager.getServer()
                server.getResourceBaseUrl() + url
            }
        }

    }

    fun getImageUrl(url: String?): String = resolveUrl(url ?: "")

    fun imageUrl(url: String?): String = resolveUrl(url ?: "")

    fun toAbsoluteUrl(url: String?): String = resolveUrl(url ?: "")
}
