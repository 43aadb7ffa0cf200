package cn.teldatro.youxuanapp.common.server

import cn.teldatro.youxuanapp.common.server.config.model.env.BuildType
import cn.teldatro.youxuanapp.common.serverbase.EnvHolder
import cn.teldatro.youxuanapp.common.serverbase.EnvHolder.EnvType

/**
 * The server of the current environment. All API paths are absolute, so only the host of the API
 * base URL matters.
 */
object ServerManager {

    val server: Server = Server(EnvHolder.envType)

    @JvmName("server")
    fun getServer(): Server = server

    fun getCurrentServer(): Server = server

    fun getEnvType(): EnvType = server.getEnvType()

    fun currentEnv(): EnvType = getEnvType()

    fun getBuildType(): BuildType = BuildType.RELEASE

    class Server(private val envType: EnvType) {

        fun getEnvType(): EnvType = envType

        // Per-env hosts (placeholders)
        fun getBaseUrl(): String = when (envType) {
            EnvType.RELEASE -> "https://prod.example/"
            EnvType.PRE -> "https://release.example/"
            EnvType.INNER -> "https://v2.example/"
            else -> "https://pressure.example/"
        }

        /**
         * The system property youxuan.api.base, when set, points the API at another host (the stub
         * server of the tests and the start command).
         */
        fun getApiBaseUrl(): String = System.getProperty("youxuan.api.base") ?: getBaseUrl()

        /** Relative resource paths (images) are served by the API's host. */
        fun getResourceBaseUrl(): String = getApiBaseUrl()

        fun getServerInfo(): Server = this
    }
}
