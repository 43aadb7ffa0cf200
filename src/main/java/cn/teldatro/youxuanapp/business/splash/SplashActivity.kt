/*
 * Runs the launch screen: it goes fullscreen, asks SplashViewModel for the version-check result
 * and routes once that result arrives. When isAudit is 1, it first shows an agreement dialog whose
 * message has two tappable links that open the user agreement and privacy pages in
 * WebViewActivity. Declining finishes the activity; agreeing, or any other isAudit value, leads to
 * goToWelcome. That method waits one second, then opens the main screen or the login screen
 * depending on whether a token is stored, passing the bean along.
 */
package cn.teldatro.youxuanapp.business.splash

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.splash.viewmodel.SplashViewModel
import cn.teldatro.youxuanapp.business.webview.WebViewActivity
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.base.BaseActivity
import cn.teldatro.youxuanapp.common.dialog.ConfirmDialog2
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.MiuiNotchUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.UserSession

/**
 * 启动页
 */
class SplashActivity : BaseActivity<SplashViewModel>(R.layout.activity_splash){

    override fun shouldSkipShopCheck(): Boolean = true

    override fun hasTitleBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView.systemUiVisibility =(View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        MiuiNotchUtils.setMiuiStatusBarMode(this,window,true)
        super.onCreate(savedInstanceState)
        // The request starts before the observer is attached; LiveData still delivers its latest
        // value once observation begins.
        viewModel.checkVersion()

        viewModel.getUpdateLiveData().observe(this, Observer {  bean ->
            UserSession.getInstance().setStatus(bean.isAudit)
            val isAudit = bean.isAudit == 1
            // Only an isAudit of exactly 1 shows the dialog; 0, 2 or any other value goes straight
            // on to goToWelcome.
            if(isAudit){
                val dialog = ConfirmDialog2(this,"服务协议和隐私政策","服务协议和隐私政策","同意","暂不使用",false)
                dialog.setConfirmCallback {
                    goToWelcome(bean)
                }
                dialog.setCancelCallback {
                    finish()
                }
                dialog.getMsgView().text = getAgreementText()
                // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
                dialog.getMsgView().movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight hides the tap highlight on the links.
                dialog.getMsgView().highlightColor = ResourceUtils.color(android.R.color.transparent)
                dialog.show()
            }else{
                goToWelcome(bean)
            }
        })
    }

    private fun getAgreementText(): SpannableStringBuilder {
        val text = resources.getString(R.string.splash_dialog_remind)
        val ssb =  SpannableStringBuilder(text)
        // The span offsets are fixed positions in splash_dialog_remind, so they must change
        // whenever that text changes. Here 77 to 83 marks six characters as the user-agreement
        // link. setSpan throws IndexOutOfBoundsException if the string is shorter than the end
        // offset.
        ssb.setSpan(object : ClickableSpan() {
            /**
             * Performs the click action associated with this span.
             */
            override fun onClick(widget: View) {
                WebViewActivity.to(this@SplashActivity, AppConstants.getUserAgreementPath())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
                ds.color = ResourceUtils.color(R.color.color576B95)
            }

        }, 77, 83, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The privacy link runs from offset 84 to the end of the string, so it follows any change
        // to the text's length.
        ssb.setSpan(object : ClickableSpan() {
            /**
             * Performs the click action associated with this span.
             */
            override fun onClick(widget: View) {
                WebViewActivity.to(this@SplashActivity, AppConstants.getPrivacyPath())
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ResourceUtils.color(R.color.color576B95)
                ds.isUnderlineText = false
            }

        }, 84, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }

    private fun goToWelcome(bean:UpdateBean){
        // Posting on the decor view runs the routing on the main thread after 1000 ms, which keeps
        // the splash visible for at least that long.
        window.decorView.postDelayed({
            val bundle = bundleOf("updateInfo" to bean)
            if(UserSession.getInstance().getToken() != null){//存在token，前往首页
                RouterClient.start("/app/mainActivity", bundle)
            }else{
                RouterClient.start("/mine/loginActivity", bundle)
            }
            // Finishing keeps the splash screen off the back stack whichever route was taken.
            finish()
        }, 1000)
    }
}
