/*
 * Chooses an environment name and base URL once, from the server's environment type, on first
 * access to the object, and builds the agreement and secret page addresses from that base. counter
 * and pageSize are plain mutable values shared across the app.
 */
package cn.teldatro.youxuanapp.common

import cn.teldatro.youxuanapp.common.server.ServerManager
import cn.teldatro.youxuanapp.common.serverbase.EnvHolder.EnvType

object ApiConfig {
    val envName: String

    private val baseUrl: String

    val agreementUrl: String

    val secretUrl: String

    val appKey: String

    init {
        val server = ServerManager.server
        // Any environment type other than the three listed falls to the else branch, in both this
        // choice and the base URL below.
        envName = when (server.getEnvType()) {
            EnvType.RELEASE -> "pro"
            EnvType.PRE -> "alirelease"
            EnvType.INNER -> "pro"
            else -> "alipressure"
        }

        baseUrl = when (server.getEnvType()) {
            EnvType.RELEASE -> "https://prod.example/"
            EnvType.PRE -> "https://release.example/"
            EnvType.INNER -> "https://v2.example/"
            else -> "https://pressure.example/"
        }

        agreementUrl = "${baseUrl}plus/file/default/attachment/agreement/agreement_1.html"

        secretUrl = "${baseUrl}plus/H5/xcx/pages/secret.html"

        appKey = when {
            server.getEnvType() == EnvType.RELEASE && "release" == "release" -> "YOUR_RELEASE_APP_ID"
            else -> "YOUR_DEBUG_APP_ID"
        }
    }

    var counter = 0

    var pageSize = 2

    /**
     * A Kotlin property appKey already compiles to a JVM method getAppKey, so these functions take
     * other JVM names to avoid a clash; Java callers see appKeyValue, counterValue and
     * pageSizeValue.
     */
    @JvmName("appKeyValue")
    fun getAppKey(): String = appKey

    @JvmName("counterValue")
    fun getCounter(): Int = counter

    @JvmName("pageSizeValue")
    fun getPageSize(): Int = pageSize
}
