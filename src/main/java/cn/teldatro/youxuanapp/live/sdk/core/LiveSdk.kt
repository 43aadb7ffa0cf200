/*
 * Singleton that starts the Tencent IM SDK with log level 6 and an app id chosen by whether the
 * server environment is RELEASE. The SDK listener overrides nothing.
 */
package cn.teldatro.youxuanapp.live.sdk.core

import android.content.Context
import cn.teldatro.youxuanapp.common.server.ServerManager
import cn.teldatro.youxuanapp.common.serverbase.EnvHolder
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener

class LiveSdk {

    companion object {
        /**
         * SYNCHRONIZED ensures concurrent first calls to getInstance build only one LiveSdk.
         */
        private val instance: Lazy<LiveSdk> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                LiveSdk()
            }

        fun getInstance(): LiveSdk {
            return instance.value
        }

        // SDK app ids per environment (placeholders)
        private val appId: Int =
            if (ServerManager.currentEnv() == EnvHolder.EnvType.RELEASE) 0 else 0
    }

    fun init(context: Context) {
        val config = V2TIMSDKConfig()
        config.setLogLevel(6)
        V2TIMManager.getInstance().initSDK(context, appId, config, object : V2TIMSDKListener() {

        })
    }
}
