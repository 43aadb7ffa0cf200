/*
 * Handles WeChat Pay callbacks. The incoming intent goes to the shared API object's handleIntent,
 * which calls onResp. A pay result becomes a toast plus a string event under the pay_success tag,
 * and the activity finishes after every response.
 */
package cn.teldatro.youxuanapp.wxapi

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.simple.eventbus.EventBus

/**
 * 微信支付回调 Activity
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = WechatShareHelper.getInstance().wxApi
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps getIntent in step with the newest callback intent.
        this.intent = intent
        val api = WechatShareHelper.getInstance().wxApi
        api.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // A null response logs the text "null".
        Log.i("wxpay====", resp?.type.toString())
        // Null responses and responses that are not payments skip handling but still finish the
        // activity.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            handlePayResp(resp)
        }
        finish()
    }

    override fun onReq(req: BaseReq?) {
        Log.i("wxpay", req.toString())
    }

    /**
     * 处理支付回调
     */
    private fun handlePayResp(resp: BaseResp) {
        // All three outcomes post under one tag, so subscribers tell them apart by the payload
        // string. Other error codes post nothing and only finish.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                ToastHelper.showShort(getString(R.string.common_pay_success))
                EventBus.getDefault().post("paySuccess", "pay_success")
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                EventBus.getDefault().post("payCancle", "pay_success")
                ToastHelper.showLong("您已取消支付")
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                ToastHelper.showLong("支付错误")
                EventBus.getDefault().post("payError", "pay_success")
            }
        }
    }
}
