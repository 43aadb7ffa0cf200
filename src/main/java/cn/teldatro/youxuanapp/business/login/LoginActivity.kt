/*
 * Shows the login screen: UserSession status picks either an account and password form or a WeChat
 * login. An UpdateBean passed in the launching intent can also raise an update dialog, and the
 * download callbacks for that dialog come back to this activity. Clicks from viewModel.clickEvent
 * go through one listener that gates both logins on viewModel.submitEnabled, which the select view
 * toggles. WeChat auth codes arrive over EventBus, received only between registration in onStart
 * and unregistration in onDestroy. Each LoginBean from viewModel.loginResult ends the screen by
 * opening MainActivity.
 */
package cn.teldatro.youxuanapp.business.login

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.MainActivity
import cn.teldatro.youxuanapp.business.login.viewmodel.LoginViewModel
import cn.teldatro.youxuanapp.business.splash.UpdateBean
import cn.teldatro.youxuanapp.business.webview.WebViewActivity
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.base.setClickListener
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.ProgressDialog
import cn.teldatro.youxuanapp.common.net.model.LoginBean
import cn.teldatro.youxuanapp.common.utils.AppInitializer
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.common.utils.WechatShareHelper
import cn.teldatro.youxuanapp.databinding.LoginBindingBase

import com.alibaba.android.arouter.facade.annotation.Route
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.dialog.NumberProgressBar
import com.tencent.mm.opensdk.modelmsg.SendAuth

import java.io.File

import timber.log.Timber

import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

import androidx.core.content.ContextCompat

import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager

@Route(path = "/mine/loginActivity")
class LoginActivity : BaseDataBindActivity<LoginViewModel, LoginBindingBase>(
    R.layout.activity_login, 17
), OnDownloadListener {

    /**
     * Starts hidden and is flipped only by the ivAccountLogo click handler.
     */
    private var passwordVisible = false//是否显示密码

    /**
     * 进度条
     */
    private var progressBar: NumberProgressBar? = null
    /**
     * Created only when the intent carries an update flagged isUpdate == 1; stays null otherwise,
     * so every download callback uses safe calls.
     */
    private var updateDialog: ProgressDialog? = null
    /**
     * True unless the UpdateBean's isForce is exactly 0; decides whether the dialog closes once
     * the download completes.
     */
    private var forceUpdate = false //是否是强制更新



    override fun onViewReady() {

    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Makes two tappable ranges in the login_user_remind text by fixed character offsets, 7 to 11
     * and 13 to the end, so the string resource must keep those positions or the links will cover
     * the wrong characters.
     */
    private fun buildRemindText(): SpannableStringBuilder {
        val remindText = resources.getString(R.string.login_user_remind)
        val spanStr = SpannableStringBuilder(remindText)
        // 用户须知
        spanStr.setSpan(object : ClickableSpan() {
            override fun onClick(view: View?) {
                WebViewActivity.launcher.start(this@LoginActivity, ApiConfig.agreementUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setUnderlineText(false)
                ds.color = ResourceUtils.getColor(R.color.colorFF445E)
            }
        }, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanStr.setSpan(
            object : ClickableSpan() {
                override fun onClick(view: View?) {
                    // The second range runs to the last character of the string and opens
                    // ApiConfig.secretUrl.
                    WebViewActivity.launcher.start(this@LoginActivity, ApiConfig.secretUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ResourceUtils.getColor(R.color.colorFF445E)
                    ds.isUnderlineText = false
                }
            }, 13, remindText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spanStr
    }


    private fun showUpdateDialog() {
        // Reads the UpdateBean from the intent extra "updateInfo"; a missing extra yields null and
        // no dialog is shown.
        val updateBean = intent.getSerializableExtra("updateInfo") as UpdateBean?
        if (updateBean != null) {
            if (updateBean.isUpdate == 1) {
                // A null or any nonzero isForce counts as forced: isForce 0 gives false, while
                // isForce 1 or null gives true.
                forceUpdate = updateBean.isForce == null || updateBean.isForce != 0
                updateDialog = ProgressDialog(this).apply {
                    setButtonVisible(forceUpdate)
                    setTitleText(updateBean.content)
                    setVersion(updateBean.newlyVersion)
                    // The hint follows the Wi-Fi state checked once, when the dialog is built.
                    if (AppUtils.isWifiConnected(this@LoginActivity)) {
                        setHintVisible(true)
                    } else {
                        setHintVisible(false)
                    }
                    setCanceledOnTouchOutside(false)
                    // Neither back press nor an outside touch closes the dialog, so only its
                    // listeners and onDestroy dismiss it.
                    setCancelable(false)


                };
                // Routes download callbacks to this activity and turns off the notification, so
                // progress is shown only in the dialog.
                val configuration = UpdateConfiguration()
                configuration.setOnDownloadListener(this)
                configuration.setShowNotification(false)
                val apkUrl = updateBean.androidUrl
                // The close listener, not the confirm one, starts the download of youxuan.apk
                // through the library's DownloadManager with the configuration above.
                updateDialog?.setCloseListener(View.OnClickListener {
                    val downloadBuilder = DownloadManager.getInstance(this@LoginActivity)
                    downloadBuilder.setApkName("youxuan.apk")
                    downloadBuilder.setApkUrl(apkUrl)
                    downloadBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    downloadBuilder.setConfiguration(configuration)
                    downloadBuilder.download()
                })
                // The confirm listener only dismisses the dialog; updateDialog is non-null here
                // because it was assigned just above.
                updateDialog?.setConfirmListener(
                    DismissDialogClickListener(
                        updateDialog!!
                    )
                )
                updateDialog?.show()
            }
        }
    }


    /**
     * Receives WeChat auth responses posted on the default EventBus with tag auth_success and
     * forwards the code to the view model's WeChat login.
     */
    @Subscriber(tag = "auth_success")
    private fun getWXToken(resp: SendAuth.Resp) {
        Timber.tag("Even").d("auth code received")
        viewModel.loginByWechat(resp.code)
    }

    /**
     * When the download finishes, clears the loading state and closes the dialog only for an
     * optional update, leaving a forced update's dialog on screen.
     */
    override fun done(file: File?) {
        updateDialog?.setLoading(false)
        if (!forceUpdate) {
            updateDialog?.dismiss()
        }

    }

    /**
     * Converts raw progress to a whole percentage for the dialog, e.g. max 200 and progress 50
     * give 25.
     */
    override fun downloading(max: Int, progress: Int) {
        progressBar = NumberProgressBar(this)
        val percent = (progress.toDouble() / max * 100).toInt()
        progressBar?.max = 100
        progressBar?.progress = percent
        updateDialog?.setProgress(percent)
    }

    override fun cancel() {
        Log.i("更新", "取消")
    }

    /**
     * Clears the loading state and shows a toast asking the user to try again.
     */
    override fun error(error: Exception?) {
        Log.i("更新", "出错")
        updateDialog?.setLoading(false)
        ToastHelper.showShort("下载失败，请重试")
    }

    override fun start() {
        updateDialog?.setLoading(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on API levels above M, switches to dark status bar icons on a white background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            val window = window
            val decorView: View = window.decorView
            val option: Int =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        }
        // The intent extra is read again on each creation, so a recreated activity shows the
        // dialog again.
        showUpdateDialog()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        updateDialog?.dismiss()
        super.onDestroy()

    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        //是否显示密码
        binding.ivAccountLogo.setOnClickListener {

            passwordVisible = if (!passwordVisible) {
                binding.etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.ivAccountLogo.setImageResource(R.drawable.login_ic_pass_watch_logo)
                true
            } else {
                binding.etPass.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.ivAccountLogo.setImageResource(R.drawable.login_ic_pass_no_watch_logo)
                false
            }
            // Keeps the cursor at the end of the entered text after the transformation method
            // changes.
            binding.etPass.setSelection(binding.etPass.length())
        }
        //根据登录状态显示对应的登录方式
        //登录状态 1 密码登录
        when (UserSession.instance.status) {
            1 -> {
                binding.clLogin.visibility = View.VISIBLE
                binding.flLogin.visibility = View.GONE

            }
            else -> {
                //否则展示微信登录

                binding.flLogin.visibility = View.VISIBLE
                binding.clLogin.visibility = View.GONE
            }
        }

        binding.tvRemind.text = buildRemindText()
        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // hides the pressed-link colour.
        binding.tvRemind.movementMethod = LinkMovementMethod.getInstance()
        binding.tvRemind.highlightColor = ResourceUtils.getColor(android.R.color.transparent)
        viewModel.clickEvent.setClickListener(clickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.llWX -> {
                        // Only an explicit false blocks login and sets loadingState true instead;
                        // a null submitEnabled lets WeChat auth start.
                        if (viewModel.submitEnabled.value == false) {
                            viewModel.loadingState.value = true
                            return
                        }
                        /**
                         * 登录微信
                         */
                        WechatShareHelper.instance.authLogin()
                    }
                    R.id.select -> {
                        // Toggles submitEnabled: true becomes false, while false or null becomes
                        // true; loadingState is reset to false either way.
                        if (viewModel.submitEnabled.value == true) {
                            viewModel.submitEnabled.value = false
                            viewModel.loadingState.value = false
                        } else {
                            viewModel.submitEnabled.value = true
                            viewModel.loadingState.value = false
                        }
                    }
                    R.id.tvLogin -> {
                        /**
                         * 账号密码登录
                         */
                        if (viewModel.submitEnabled.value == false) {
                            // Same gate as the WeChat path: an explicit false stops here and sets
                            // loadingState true.
                            viewModel.loadingState.value = true
                            return
                        }
                        val userContact = binding.etAccount.text.toString()
                        val passWord = binding.etPass.text.toString()
                        // The account is checked before the password, so with both empty only the
                        // account toast appears; inputs are not trimmed, so spaces count as
                        // filled.
                        when {
                            userContact.isEmpty() -> {
                                ToastHelper.showShort("请输入账号")
                            }
                            passWord.isEmpty() -> {
                                ToastHelper.showShort("请输入密码")
                            }
                            else -> {
                                viewModel.loginByAccount(userContact, passWord)
                            }
                        }
                    }
                }
            }
        })
        // Each emitted LoginBean passes its userId to AppInitializer.setAlias, then opens
        // MainActivity and finishes this activity so back does not return to login.
        viewModel.loginResult.observe(this,
            Observer<LoginBean> {
                AppInitializer.instance.setAlias(it.userId)
                startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                finish()
            })
    }

}
