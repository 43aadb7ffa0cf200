/*
 * Handler callback for the delayed message that MainActivity posts with the JPush registration id.
 * It logs the id and saves it under "registrationId" in AppContextHolder when the id is not blank,
 * and it always returns true to mark the message as handled.
 */
package cn.teldatro.youxuanapp.business

import android.os.Handler
import android.os.Message
import cn.teldatro.youxuanapp.common.AppContextHolder
import timber.log.Timber

/**
 * 极光推送callback
 */
internal object RegistrationIdCallback : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        val registrationId = msg.obj?.toString()
        if (!registrationId.isNullOrBlank()) {
            Timber.d("[registrationId] $registrationId")
            AppContextHolder.putString("registrationId", registrationId)
        }
        return true
    }
}
