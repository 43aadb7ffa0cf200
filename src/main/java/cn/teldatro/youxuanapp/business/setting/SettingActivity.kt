/*
 * Settings screen: on inflation it shows the version and cache size and sets the title, and
 * onViewReady wires the rows to cache clearing, routing, logout and update checks. An update check
 * goes through the view model; the UpdateBean observer compares versions and, when they differ,
 * builds a non-cancelable ProgressDialog whose close listener starts an APK download that reports
 * back through this activity's OnDownloadListener callbacks. Logout runs from LoginOutDialog to
 * onConfirm to viewModel.loginOut, and a true logout result tears the session down and routes to
 * login. updateDialog and isForceUpdate are the state shared between the observer and the download
 * callbacks.
 */
package cn.teldatro.youxuanapp.business.setting

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.setting.dialog.LoginOutDialog
import cn.teldatro.youxuanapp.business.splash.UpdateBean
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.ProgressDialog
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.ActivityStack
import cn.teldatro.youxuanapp.common.utils.AppInitializer
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.UserSession
import cn.teldatro.youxuanapp.databinding.ButtonBaseBinding
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.dialog.NumberProgressBar
import java.io.File

class SettingActivity : BaseDataBindActivity<SettingViewModel,
        ButtonBaseBinding>(R.layout.activity_setting, 32), LoginOutDialog.OnLoginOutListener,
    com.azhon.appupdate.listener.OnDownloadListener {

    /**
     * Replaced each time an update is offered, so the download callbacks and onDestroy act on the
     * latest dialog; null until the first differing version arrives.
     */
    var updateDialog: ProgressDialog? = null
    private var loginOutDialog: LoginOutDialog? = null
    private var progressBar: NumberProgressBar? = null
    /**
     * Set from the server's isForce flag; when true, done() leaves the dialog open after the
     * download.
     */
    var isForceUpdate = false

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        // A logout dialog re-created with the activity comes back without its listener.
        (supportFragmentManager.findFragmentByTag("BaseDialog") as? LoginOutDialog)?.setListener(this)
        val version = findViewById<TextView>(ViewIds.tv_version)
        val versionName = AppUtils.getVersionName(this)
        version.text = versionName
        val text = CacheCleaner.cacheSizeText(this)
        findViewById<TextView>(ViewIds.tv_size).text = text
        setupTitleBar()
    }

    fun setupTitleBar() {
        val titleBarBean = TitleBarBean("设置")
        // Color.parseColor returns an ARGB int, so backResource receives a colour value here.
        titleBarBean.backResource = Color.parseColor("#f0f0f0")
        setTitleBar(titleBarBean)
    }

    override fun onViewReady() {
        super.onViewReady()

        findViewById<RelativeLayout>(ViewIds.rl_clear_cache).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Clear the cache, then show the remaining cache size
                CacheCleaner.clearCache(this@SettingActivity)
                val text = CacheCleaner.cacheSizeText(this@SettingActivity)
                findViewById<TextView>(ViewIds.tv_size).text = text
                ToastHelper.showShort("缓存清除成功")
            }
        })
        findViewById<RelativeLayout>(ViewIds.rl_about)
            .setOnClickListener(AboutClickListener)
        findViewById<RelativeLayout>(ViewIds.rl_address)
            .setOnClickListener(AddressClickListener)
        findViewById<Button>(ViewIds.btn_logout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                showLoginOutDialog()
            }
        })
        findViewById<RelativeLayout>(ViewIds.rl_update).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                viewModel.checkUpdate()
            }
        })

        viewModel.getUpdateBean().observe(this, object : Observer<UpdateBean> {

            override fun onChanged(updateBean: UpdateBean) {
                // Throws if the LiveData ever delivers null.
                updateBean!!
                // The audit status is stored before the version check, so it is recorded even when
                // no update is offered.
                UserSession.getInstance().setStatus(updateBean.isAudit)
                // This is a plain string inequality, not an ordering: installed "1.2.0" against
                // server "1.1.9" still opens the dialog.
                if (AppUtils.getVersionName(this@SettingActivity) != updateBean.newlyVersion) {
                    // isForce of 0 gives false; any other value, such as 1 or 2, gives true.
                    isForceUpdate = updateBean.isForce != 0
                    updateDialog = ProgressDialog(this@SettingActivity)
                    updateDialog!!.setButtonVisible(isForceUpdate)
                    updateDialog!!.setTitleText(updateBean.content)
                    updateDialog!!.setVersion(updateBean.newlyVersion)
                    // The hint is visible only while on Wi-Fi.
                    if (AppUtils.isWifiConnected(this@SettingActivity)) {
                        updateDialog!!.setHintVisible(true)
                    } else {
                        updateDialog!!.setHintVisible(false)
                    }
                    // Back presses and outside touches cannot close the dialog, so only its own
                    // listeners can close it.
                    updateDialog!!.setCanceledOnTouchOutside(false)
                    updateDialog!!.setCancelable(false)
                    // Progress goes to this activity's callbacks, and the system notification is
                    // off, so the dialog is the only place progress shows.
                    val builder = UpdateConfiguration().apply {
                        setOnDownloadListener(this@SettingActivity)
                        setShowNotification(false)
                    }
                    // Captured per response, so the close listener downloads the APK named by this
                    // offer.
                    val url = updateBean.androidUrl
                    updateDialog!!.setCloseListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            // Download the new APK from the given url
                            com.azhon.appupdate.manager.DownloadManager.getInstance(this@SettingActivity).apply {
                                setApkName("youxuan.apk")
                                setApkUrl(url)
                                setSmallIcon(R.mipmap.ic_launcher)
                                setConfiguration(builder)
                                download()
                            }
                        }
                    })
                    // The listener is built with this dialog instance, so it dismisses this one
                    // and not a later replacement.
                    updateDialog!!.setConfirmListener(DismissClickListener(updateDialog!!))
                    updateDialog!!.show()
                } else {
                    ToastHelper.showShort("当前已经是最新版本")
                }
            }
        })
        viewModel.getLogoutSuccess().observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                // Only true triggers the logout sequence; false is ignored.
                t!!.let {
                    if (it) {
                        // The session is cleared before AppInitializer re-runs; finishAll runs
                        // before login is opened, and this screen is then finished too.
                        UserSession.getInstance().logout()
                        AppInitializer.getInstanceLazy().init()
                        ActivityStack.getInstanceLazy().finishAll()
                        RouterClient.start("/mine/loginActivity")
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Any earlier logout dialog is dismissed first, so repeated taps leave one dialog on screen
     * and one in loginOutDialog.
     */
    private fun showLoginOutDialog() {
        loginOutDialog?.dismiss()
        val dialog = LoginOutDialog.FACTORY.create()
        dialog.apply {
            setListener(this@SettingActivity)
            setDialogMargin(52)
            setAtBottom(false)
            showDialog(supportFragmentManager)
            loginOutDialog = dialog
        }

    }

    /**
     * Only sends the request; the result comes back through the getLogoutSuccess observer.
     */
    override fun onConfirm() = viewModel.loginOut()

    /**
     * Loading stops in every case; a forced update keeps its dialog open, and an optional one
     * closes.
     */
    override fun done(apk: File?) {
        updateDialog?.setLoading(false)
        if (!isForceUpdate) {
            updateDialog?.dismiss()
        }
    }

    override fun downloading(
        max: Int,
        progress: Int
    ) {
        progressBar = NumberProgressBar(this)
        // For example, progress 512 of max 2048 gives 25.0 and then 25. If max is 0, 0/0 gives NaN
        // (toInt 0) and a positive progress gives Infinity (toInt Int.MAX_VALUE).
        val result: Double = (progress * 1.0 / max) * 100
        val porg = result.toInt()
        progressBar?.max = 100
        progressBar?.progress = porg
        updateDialog?.setProgress(porg)
    }

    override fun cancel() {
        Log.i("更新", "取消")
    }

    /**
     * The dialog stays open and its close listener stays set, so tapping it again starts a new
     * download.
     */
    override fun error(e: Exception?) {
        Log.i("更新", "出错")
        updateDialog?.setLoading(false)
        ToastHelper.showShort("下载失败，请重试")
    }

    /**
     * Dismissed before super so the dialog closes along with the activity.
     */
    override fun onDestroy() {
        updateDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * Turns loading on when the download begins; done() and error() turn it off.
     */
    override fun start() {
        updateDialog?.setLoading(true)
    }
}
