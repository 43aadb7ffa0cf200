/*
 * Receives WeChat SDK callbacks for this app. Each incoming intent is handed to the shared API
 * object's handleIntent, with this activity as the handler. onResp forwards login authorization
 * and mini-program results to EventBus subscribers by tag, and then closes the activity.
 */
package cn.teldatro.youxuanapp.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.simple.eventbus.EventBus

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = WechatShareHelper.getInstance().wxApi
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later getIntent calls see the new callback and not
        // the launch intent.
        this.intent = intent
        val api = WechatShareHelper.getInstance().wxApi
        api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        if (resp == null) {
            finish()
            return
        }
        
        // Response types other than these two are not handled, but the activity still finishes.
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // 授权回调
                handleAuthResp(resp)
            }
            // The extMsg string is posted under the pay_success tag, the same tag
            // WXPayEntryActivity uses, so those subscribers receive it too.
            ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM -> {
                // 小程序跳转回调
                handleMiniProgramResp(resp as WXLaunchMiniProgram.Resp)
            }
        }
        
        finish()
    }

    override fun onReq(req: BaseReq?) {
        // 微信向第三方应用发起请求的回调
    }
    
    /**
     * 处理授权回调
     */
    private fun handleAuthResp(resp: BaseResp) {
        // Only success posts an event, carrying the whole response under auth_success. Cancel and
        // deny only show a toast, and other codes do nothing.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // 发布授权成功事件
                EventBus.getDefault().post(resp, "auth_success")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                ToastHelper.showLong("您已取消微信授权")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                ToastHelper.showLong("您已拒绝微信授权")
            }
        }
    }
    
    /**
     * 处理小程序跳转回调
     */
    private fun handleMiniProgramResp(resp: WXLaunchMiniProgram.Resp) {
        // 小程序返回的额外信息
        EventBus.getDefault().post(resp.extMsg, "pay_success")
    }

}
