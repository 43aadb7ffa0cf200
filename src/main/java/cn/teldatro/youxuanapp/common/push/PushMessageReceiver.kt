/*
 * Receives JPush callbacks, acts on a few of them and only logs the rest. Tapping a notification
 * parses its extras into a MessageExtraBean and hands it to PushRouter. A custom message whose
 * extra type is 205, 206 or 207 switches the shop-disabled flag in UserSession and opens the
 * disable screen when the flag first turns on. Tag, alias and mobile-number results go to
 * TagAliasOperatorHelper before the base class runs.
 */
package cn.teldatro.youxuanapp.common.push

import android.content.Context
import android.content.Intent
import android.util.Log
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.MoshiProvider
import cn.teldatro.youxuanapp.common.utils.UserSession
import com.alibaba.android.arouter.launcher.ARouter
import org.json.JSONObject

/**
 * JPush 推送消息接收器：
 *
 *
 * 1. 监听推送消息
 * 2. 监听推送状态
 */
class PushMessageReceiver : JPushMessageReceiver() {

    companion object {
        private const val TAG = "PushMessageReceiver"
    }

    /**
     * Kept under the "registrationId" key so other code can read it from AppContextHolder.
     */
    override fun onRegister(context: Context, registrationId: String) {
        Log.e(TAG, "[onRegister] $registrationId")
        //传递registrationId到其它地方对象
        AppContextHolder.instance.putString("registrationId", registrationId)
    }

    /**
     * The helper is told first and the base implementation runs after; the check-tag, alias and
     * mobile-number callbacks below follow the same order.
     */
    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage)
        super.onTagOperatorResult(context, jPushMessage)
    }

    /**
     * 接收自定义消息，根据 extra 中的 type 更新状态
     */
    override fun onMessage(context: Context, customMessage: CustomMessage) {
        Log.e(TAG, "[onMessage] $customMessage")
        handleCustomMessage(context, customMessage)
        try {
            // This throws if extra is not JSON or has no type key; the catch then leaves the flag
            // unchanged.
            val type = JSONObject(customMessage.extra).get("type")
            // The value is compared with Strings, so only a JSON string such as "205" matches; a
            // numeric 205 is read as an Integer and falls through.
            if ("205" == type || "206" == type) {
                // Because the flag is checked before it is set, a run of 205/206 messages opens
                // the disable screen only once, until a 207 clears the flag.
                if (!UserSession.instance.isShopDisabled()) {
                    navigateToDisable()
                }
                UserSession.instance.setShopDisabled(true)
            } else if ("207" == type) {
                UserSession.instance.setShopDisabled(false)
            }
        } catch (e: Exception) {
        }
    }

    override fun onNotifyMessageArrived(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageDismiss(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onMultiActionClicked(context: Context, intent: Intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        val nActionExtra = intent.extras?.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }

        // 开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        when (nActionExtra) {
            "my_extra1" -> Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一")
            "my_extra2" -> Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二")
            "my_extra3" -> Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三")
            else -> Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
    }

    //点击通知时，解析扩展参数并交给 PushRouter 处理
    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        Log.e(TAG, "[onNotifyMessageOpened] $message")
        try {
            val mExtras = message.notificationExtras
            // Blank or missing extras fall back to a bean with jumpType "0" (CALL_BACK_HOME) and
            // all ids null.
            val bean = if (!mExtras.isNullOrBlank()) {
                // Malformed JSON throws here, and the catch logs it without routing.
                MoshiProvider.moshi.adapter(MessageExtraBean::class.java).fromJson(mExtras)
            } else {
                MessageExtraBean((MessageExtraBean.CALL_BACK_HOME).toString())
            }
            // fromJson gives null for a literal JSON null, and then nothing is routed.
            bean?.let {
                PushRouter.instance.routeMessage(it)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "[onNotifyMessageOpened] route failed", e)
        }
    }

    override fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage)
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

    override fun onCommandResult(context: Context, cmdMessage: CmdMessage) {
        Log.e(TAG, "[onCommandResult] $cmdMessage")

        // Only command 10000 is examined for the platform code and token in its extra; any other
        // command is only logged above.
        cmdMessage.cmd.takeIf { it == 10000 }?.let {
            val extras = cmdMessage.extra ?: return@let
            // The platform code becomes a label for the log only; a missing platform reads as 0
            // and takes the else label.
            val platformString = when (cmdMessage.extra.getInt("platform", 0)) {
                1 -> "小米"
                2 -> "华为"
                3 -> "魅族"
                4 -> "OPPO"
                5 -> "VIVO"
                6 -> "ASUS"
                8 -> "FCM"
                else -> "unkown"
            }
            val token = extras.getString("token", "")
            Log.e(TAG, "获取到 $platformString 的token:$token")
        }
    }

    override fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage)
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage)
        super.onAliasOperatorResult(context, jPushMessage)
    }

    override fun onConnected(context: Context, isConnected: Boolean) {
        Log.e(TAG, "[onConnected] $isConnected")
    }

    override fun onNotificationSettingsCheck(context: Context, isOn: Boolean, source: Int) {

        super.onNotificationSettingsCheck(context, isOn, source)
        Log.e(TAG, "[onNotificationSettingsCheck] isOn:$isOn,source:$source")
    }

    // 暂未处理自定义消息
    private fun handleCustomMessage(context: Context, customMessage: CustomMessage) {
    }

    /**
     * This needs a current activity to post on; if ActivityStack has none, no navigation happens,
     * although onMessage still sets the flag.
     */
    private fun navigateToDisable() {
        ActivityStack.getInstance().topActivity?.run {
            runOnUiThread(DisableNavigator)
        }
    }

    /**
     * A stateless single Runnable, so posting it again creates no new object; it navigates through
     * ARouter to the "/disable/DisableActivity" path.
     */
    private object DisableNavigator : Runnable {
        override fun run() {
            ARouter.getInstance().build("/disable/DisableActivity").navigation()
        }
    }

}
