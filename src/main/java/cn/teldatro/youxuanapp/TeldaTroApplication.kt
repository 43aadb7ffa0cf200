/*
 * Sets up the app process: attachBaseContext installs MultiDex before anything else runs, then
 * onCreate starts Bugly crash reporting and the Unicorn customer-service SDK, in that order, and
 * on Android P and above configures WebView for secondary processes. getCurrentProcessName is
 * shared by the Bugly setup and the WebView step to tell the main process (named like the package)
 * from the others. Unicorn images are loaded asynchronously through Glide.
 */
package cn.teldatro.youxuanapp

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.webkit.WebView
import androidx.multidex.MultiDex
import cn.teldatro.youxuanapp.common.utils.dpToPx
import cn.teldatro.youxuanapp.common.ApiConfig
import cn.teldatro.youxuanapp.common.server.ServerManager
import cn.teldatro.youxuanapp.common.serverbase.EnvHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.nimlib.sdk.StatusBarNotificationConfig
import com.qiyukf.unicorn.api.ImageLoaderListener
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.UnicornImageLoader
import com.qiyukf.unicorn.api.YSFOptions
import com.tencent.bugly.crashreport.CrashReport

class TeldaTroApplication :Application(){

    /**
     * Scans the running app processes for the entry whose pid matches Process.myPid(). Returns
     * null for a null context or when no entry matches.
     */
    private fun getCurrentProcessName( context: Context?): String? {
        if (null == context) {
            return null
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (processInfo in manager.runningAppProcesses) {
            val pid = Process.myPid()


            if (processInfo.pid == pid) {
                return processInfo.processName
            }
        }
        return null
    }

    /**
     * GRAY and RELEASE both map to the release key. Every other environment type falls through the
     * empty else branch and keeps the test key.
     */
    private fun getAppKey(): String {
        val envType = ServerManager.getEnvType()

        var appKey = "YOUR_QIYU_TEST_APP_KEY"
        when(envType){
            EnvHolder.EnvType.GRAY -> {
                appKey = "YOUR_QIYU_RELEASE_APP_KEY"
            }
            EnvHolder.EnvType.RELEASE -> {
                appKey = "YOUR_QIYU_RELEASE_APP_KEY"
            }
            else -> {
            }

        }

        return appKey
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Running this in attachBaseContext, before onCreate, lets classes from secondary dex
        // files load during initialisation.
        MultiDex.install(base);
    }
    override fun onCreate() {
        super.onCreate()

        initBugly()
        initUnicorn()


        // 非主进程中为WebView设置独立的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName = getCurrentProcessName(this)
                var packName = this.packageName
            // A null process name also differs from the package name, so it enters this branch
            // too. There only the suffix is skipped, and debugging is still disabled.
            if(packName != processName){
                if (processName != null) {
                    // Gives each secondary process its own WebView data directory, for example the
                    // suffix ":remote" for a process named "pkg:remote".
                    WebView.setDataDirectorySuffix(processName)
                }
                WebView.setWebContentsDebuggingEnabled(false)
            }
        }




    }

    private fun initBugly(){
        val processName = getCurrentProcessName(this)
        val strategy = CrashReport.UserStrategy(this)
        strategy.apply {
            // Only the main process uploads reports. A failed lookup (null) is treated as the main
            // process.
            isUploadProcess = if (processName == null || processName == this@TeldaTroApplication.packageName) true else false
        }
        // The key here comes from ApiConfig, not from getAppKey in this class.
        CrashReport.initCrashReport(this, ApiConfig.getAppKey(), false, strategy);
    }

    private fun initUnicorn(){
        Unicorn.config(this, getAppKey(), createYsfOptions(), object : UnicornImageLoader{
            // Always returns null, so bitmaps reach the SDK only through loadImage.
            override fun loadImageSync(uri: String?, width: Int, height: Int): Bitmap? {
                return null
            }
            override fun loadImage(uri: String, width: Int, height: Int, listener: ImageLoaderListener?) {

                var bitmapRequest = Glide.with(this@TeldaTroApplication).asBitmap();
                bitmapRequest.load(uri)


               // The target size is fixed at 20dp by 20dp. The width and height passed in are
               // ignored.
               bitmapRequest.into(object : CustomTarget<Bitmap>(this@TeldaTroApplication.dpToPx(20f), this@TeldaTroApplication.dpToPx(20f)) {
                    // On failure the listener is never called, so the caller gets no result.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                    }

                   override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                       // When listener is null, the loaded bitmap is dropped.
                       listener?.onLoadComplete(resource)
                   }

                   override fun onLoadCleared(placeholder: Drawable?) {
                   }
               })


            }


        })
    }


    private fun createYsfOptions(): YSFOptions? {
        val options = YSFOptions()
        // The options differ from the defaults only by a fresh, default-constructed status bar
        // notification config.
        options.statusBarNotificationConfig = (StatusBarNotificationConfig())
        return options
    }



}
