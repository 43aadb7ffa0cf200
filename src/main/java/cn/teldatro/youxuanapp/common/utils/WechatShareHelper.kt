/*
 * Wraps the WeChat open SDK for sharing, payment, login authorization and launching a mini
 * program, through one lazily created singleton. register must run before any other call, because
 * it assigns the lateinit app id and IWXAPI that every request uses; reading them earlier throws.
 * Each request checks that WeChat is installed and shows a toast instead of sending when it is
 * not. Shares are built here and pass through sendMessage, which sets the transaction id and the
 * target scene.
 */
package cn.teldatro.youxuanapp.common.utils

import android.content.Context
import android.graphics.Bitmap
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.server.ServerManager
import cn.teldatro.youxuanapp.common.server.config.model.env.BuildType
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WechatShareHelper {

    private lateinit var mAppId: String

    /**
     * Edge length in pixels of the square thumbnail made in shareImage.
     */
    private var thumbSize = 150

    /**
     * Public and lateinit, so reading it before register throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mWxApi: IWXAPI

    val wxApi: IWXAPI get() = mWxApi

    enum class ShareScene { WX_CONVERSATION, WX_MOMENTS }

    companion object {
        private var sInstance: WechatShareHelper? = null

        fun getInstance(): WechatShareHelper {
            if (sInstance == null) {
                synchronized(WechatShareHelper::class) {
                    if (sInstance == null) {
                        sInstance = WechatShareHelper()
                    }
                }
            }
            return sInstance!!
        }

        @get:JvmName("instanceValue")
        val instance: WechatShareHelper get() = getInstance()

        fun get(): WechatShareHelper = getInstance()
    }

    private fun sendMessage(message: WXMediaMessage, share: ShareScene) {
        if (!mWxApi.isWXAppInstalled) {
            ToastHelper.showShort(AppContextHolder.getResString(AppConstants.STR_WECHAT_NOT_INSTALLED))
            return
        }

        val sendMessageReq = SendMessageToWX.Req()

        val timestamp = System.currentTimeMillis()

        // The send time in milliseconds is the transaction id, so two sends within the same
        // millisecond share one id.
        sendMessageReq.transaction = timestamp.toString()
        sendMessageReq.message = message
        // Each ShareScene value maps to a scene: conversation goes to the session scene and
        // moments to the timeline.
        if (share == ShareScene.WX_CONVERSATION) {
            sendMessageReq.scene = SendMessageToWX.Req.WXSceneSession
        } else if (share == ShareScene.WX_MOMENTS) {
            sendMessageReq.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        mWxApi.sendReq(sendMessageReq)
    }

    fun register(context: Context, appId: String) {
        this.mAppId = appId
        // The false argument turns off signature checking in the SDK.
        mWxApi = WXAPIFactory.createWXAPI(context, appId, false)
        mWxApi.registerApp(appId)
    }

    fun pay(
        partnerId: String,
        prepayId: String,
        nonceStr: String,
        timeStamp: String,
        sign: String
    ) {
        if (!mWxApi.isWXAppInstalled) {
            ToastHelper.showShort(AppContextHolder.getResString(AppConstants.STR_WECHAT_NOT_INSTALLED))
            return
        }
        val payReq = PayReq()
        // The app id comes from register. The other fields pass through unchanged from the caller,
        // and the package value is the fixed string the SDK expects for app payment.
        payReq.appId = mAppId
        payReq.partnerId = partnerId
        payReq.prepayId = prepayId
        payReq.packageValue = "Sign=WXPay"
        payReq.nonceStr = nonceStr
        payReq.timeStamp = timeStamp
        payReq.sign = sign

        /**
         * 发起微信支付
         */
        mWxApi.sendReq(payReq)
    }

    fun openMiniProgram(path: String) = launchMiniProgram(path)

    fun navigate(path: String) = launchMiniProgram(path)

    fun authLogin() {
        if (!mWxApi.isWXAppInstalled) {
            ToastHelper.showShort(AppContextHolder.getResString(AppConstants.STR_WECHAT_NOT_INSTALLED))
            return
        }
        val req = SendAuth.Req()
        // Requests several scopes as one comma-separated string; state is fixed, so every response
        // carries the same value.
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message,snsapi_contact"
        req.state = "none"
        mWxApi.sendReq(req)
    }

    /**
     * 打开小程序
     */
    fun launchMiniProgram(path: String) {
        if (mWxApi.isWXAppInstalled) {
            val req = WXLaunchMiniProgram.Req()
            req.userName = "YOUR_MINI_PROGRAM_ID"
            req.path = path
            // The mini program type follows the build type: release gives 0, debug 1 and test 2.
            // The when covers every BuildType, so a new value will not compile until it is mapped
            // here.
            req.miniprogramType = when (ServerManager.getBuildType()) {
                BuildType.RELEASE -> {
                    0
                }
                BuildType.DEBUG -> {
                    1
                }
                BuildType.TEST -> {
                    2
                }
            }
            mWxApi.sendReq(req)
        } else {
            ToastHelper.showShort(AppContextHolder.getResString(AppConstants.STR_WECHAT_NOT_INSTALLED))
        }
    }

    /**
     * 分享图片
     *
     * @param bmp Bitmap who will be shared.
     * @param share The share scene.
     */
    fun shareImage(bmp: Bitmap, share: ShareScene) {
        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage()
        msg.mediaObject = imgObj

        // Scales to 150 by 150 without keeping the aspect ratio, so a 300 by 600 image becomes
        // square. bmp is recycled right after, so callers must not use it again.
        val thumb = Bitmap.createScaledBitmap(bmp, thumbSize, thumbSize, true)
        bmp.recycle()
        // 设置缩略图
        msg.thumbData = BitmapUtils.toPngBytes(thumb, true)
        sendMessage(msg, share)
    }

    /**
     * 分享小程序
     *
     * @param bitmap 小程序分享需要显示的图片
     */
    fun shareMiniProgram(
        title: String?,
        description: String?,
        path: String,
        bitmap: Bitmap
    ) {
        val miniProgramObj = WXMiniProgramObject()
        // Fixed page URL; userName and path decide which mini program page opens.
        miniProgramObj.webpageUrl = "http://www.qq.com"
        miniProgramObj.miniprogramType =
                when (ServerManager.getBuildType()){
                    BuildType.RELEASE -> {
                        0
                    }
                    BuildType.DEBUG -> {
                        1
                    }
                    BuildType.TEST -> {
                        2
                    }
                }
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"
        miniProgramObj.path = path

        val msg = WXMediaMessage(miniProgramObj)
        msg.title = title
        msg.description = description

        // 缩略图
        msg.thumbData = BitmapUtils.toMaxSizePngByte(bitmap, 128)
        // Mini program shares always go to the conversation scene, because this method takes no
        // scene parameter.
        sendMessage(msg, ShareScene.WX_CONVERSATION)
    }
}

/**
 * RouteUtils is only another name for this class, so RouteUtils.getInstance() returns the same
 * WechatShareHelper singleton.
 */
typealias RouteUtils = WechatShareHelper
