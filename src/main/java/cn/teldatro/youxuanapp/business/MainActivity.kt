/*
 * Hosts the three-page bottom-navigation screen and drives the in-app update flow. onCreate wires
 * a ViewPager2 with swiping turned off (home, cart, mine) to the bottom nav and jumps to the page
 * named by the "target" extra. It shows an update dialog when the launching intent carries update
 * info, and posts the push registration id to be stored five seconds later. The activity is its
 * own OnDownloadListener, so download callbacks drive the dialog kept in updateDialog and read the
 * forceUpdate flag set by checkUpdate. The cart badge is refreshed on each resume and by EventBus
 * posts while the activity is started.
 */
package cn.teldatro.youxuanapp.business

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.jpush.android.api.JPushInterface
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.HomePageFragment
import cn.teldatro.youxuanapp.business.mine.MineFragment2
import cn.teldatro.youxuanapp.business.splash.UpdateBean
import cn.teldatro.youxuanapp.common.beans.CarCountBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.dialog.ProgressDialog
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.CountdownManager
import cn.teldatro.youxuanapp.common.utils.ShopCartCountUtils
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.databinding.BottomNavBinding
import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartFragment2
import com.alibaba.android.arouter.facade.annotation.Route
import com.azhon.appupdate.dialog.NumberProgressBar
import com.qiyukf.unicorn.api.Unicorn
import com.azhon.appupdate.listener.OnDownloadListener
import com.azhon.appupdate.manager.DownloadManager
import java.io.File
import org.simple.eventbus.EventBus
import org.simple.eventbus.Subscriber

@Route(path = "/app/mainActivity")
class MainActivity :
    BaseDataBindActivity<MainViewModel, BottomNavBinding>(R.layout.activity_main, 32),
    OnDownloadListener {

    /**
     * Created in sendDelayedRegistrationId during onCreate; onDestroy expects it to be initialized
     * when it clears pending messages.
     */
    private lateinit var delaySendHandler: Handler
    /**
     * Rebuilt on every downloading callback and holds the latest percentage out of 100.
     */
    private var progressBar: NumberProgressBar? = null
    /**
     * The dialog built by checkUpdate, null when no update was offered; download callbacks and
     * onDestroy reach it null-safely.
     */
    private var updateDialog: ProgressDialog? = null
    /**
     * Set by checkUpdate; done reads it to decide whether the dialog stays open after completion.
     */
    private var forceUpdate = false

    companion object Launcher {

        /**
         * Puts the enum into the "target" extra, and handleTargetIntent reads it back in onCreate
         * or onNewIntent.
         */
        fun start2(context: Context, target: PageTarget) {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("target", target)
            context.startActivity(intent)
        }

        /**
         * Alias that forwards to start2.
         */
        fun start(context: Context, target: PageTarget) = start2(context, target)
    }

    enum class PageTarget { Home, Cart, Mine }

    /**
     * The names callers give the pages of PageTarget.
     */
    open class PageNames {
        val Home = PageTarget.Home
        val Cart = PageTarget.Cart
        val Mine = PageTarget.Mine
    }

    /**
     * Tab, TabPage and TabType each expose the same three PageTarget values through PageNames, so
     * Tab.Cart is PageTarget.Cart.
     */
    object Tab : PageNames()

    object TabPage : PageNames()

    object TabType : PageNames()

    /**
     * The registration id is read now, during onCreate, and handed to RegistrationIdCallback on
     * the main looper after 5000 ms.
     */
    private fun sendDelayedRegistrationId() {
        val message = Message()
        message.obj = JPushInterface.getRegistrationID(this)
        delaySendHandler = Handler(Looper.getMainLooper(), RegistrationIdCallback)
        delaySendHandler.sendMessageDelayed(message, 5000)
    }

    private fun handleTargetIntent(intent: Intent?) {
        // A missing extra or one that is not a PageTarget leaves the page unchanged. Indices
        // follow createFragment's order, so Cart maps to page 1, and passing false jumps without
        // animation.
        val target = intent?.getSerializableExtra("target")
        if (target != null && target is PageTarget) {
            when (target) {
                PageTarget.Home -> dataBinding.viewpager.setCurrentItem(0, false)
                PageTarget.Cart -> dataBinding.viewpager.setCurrentItem(1, false)
                PageTarget.Mine -> dataBinding.viewpager.setCurrentItem(2, false)
            }
        }
    }

    /**
     * Request code 1001 links this request to the check in onRequestPermissionsResult.
     */
    private fun requestPermissions() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
            ),
            1001
        )
    }

    private fun checkUpdate() {
        // Nothing is shown when the "updateInfo" extra is absent or isUpdate is not 1.
        val update = intent.getSerializableExtra("updateInfo") as UpdateBean?
        if (update != null) {
            if (update.isUpdate == 1) {
                // 强制更新
                forceUpdate = update.isForce == null || update.isForce != 0
                val dialog = ProgressDialog(this@MainActivity)
                dialog.setButtonVisible(forceUpdate)
                dialog.setTitleText(update.content)

                // The hint is visible only when Wi-Fi is connected.
                if (AppUtils.isWifiConnected(this)) {
                    dialog.setHintVisible(true)
                } else {
                    dialog.setHintVisible(false)
                }
                dialog.setVersion(update.newlyVersion)
                //点击空白区域不消失
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
                val configuration = com.azhon.appupdate.config.UpdateConfiguration()
                configuration.setOnDownloadListener(this)
                configuration.setShowNotification(false)
                val apkUrl = update.androidUrl
                // This listener starts the APK download through the DownloadManager singleton,
                // with this activity as listener and no system notification. The confirm listener
                // below only dismisses the dialog.
                dialog.setCloseListener(View.OnClickListener {
                    DownloadManager.getInstance(this@MainActivity).apply {
                        setApkName("youxuan.apk")
                        setApkUrl(apkUrl)
                        setSmallIcon(R.mipmap.ic_launcher)
                        setConfiguration(configuration)
                    }.download()
                })
                dialog.setConfirmListener(DismissClickListener(dialog))
                dialog.show()
                updateDialog = dialog
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestPermissions()

        Unicorn.initSdk()
        Unicorn.toggleNotification(false)
        // With swiping off, pages change only through the bottom nav binding or
        // handleTargetIntent.
        dataBinding.viewpager.isUserInputEnabled = false

        dataBinding.viewpager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 3

            // Positions 0 to 2 match the PageTarget order used by handleTargetIntent; any other
            // position falls back to the home page.
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> HomePageFragment()
                1 -> ShopcartFragment2()
                2 -> MineFragment2()
                else -> HomePageFragment()
            }
        }
        StatusBarUtils.setDarkMode(this, true)

        dataBinding.bottomNavView.bindViewPager(dataBinding.viewpager)
        // handleTargetIntent needs the adapter set above. sendDelayedRegistrationId must run here
        // so that delaySendHandler exists for onDestroy.
        handleTargetIntent(intent)
        checkUpdate()
        sendDelayedRegistrationId()
    }

    override fun onDestroy() {
        // Releases the CountdownManager singleton, drops the pending registration-id message so it
        // is not handled after the activity is gone, and dismisses any open update dialog.
        CountdownManager.getInstance().release()
        delaySendHandler.removeCallbacksAndMessages(null)
        updateDialog?.dismiss()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the page target of a reused activity's new intent is applied; update info is not
        // checked again.
        handleTargetIntent(intent)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The toast appears for request code 1001 when the result is empty or any permission is
        // denied.
        if (requestCode == 1001 &&
            (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED })
        ) {
            ToastHelper.showShort("权限申请失败")
        }
    }

    override fun useStatusBar(): Boolean {
        // Applies the translucent status bar here and answers false to BaseDataBindActivity.
        StatusBarUtils.setTranslucent(this)
        return false
    }

    override fun onResume() {
        super.onResume()
        // The cart count is fetched on every resume and shown as the bottom nav badge.
        ShopCartCountUtils.fetchCartCount {
            dataBinding.bottomNavView.setShopCartNum(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means SHOP_CART_COUNT_TAG posts
        // update the badge only while the activity is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscriber(tag = "SHOP_CART_COUNT_TAG")
    fun handleCartCount(count: CarCountBean) {
        dataBinding.bottomNavView.setShopCartNum(count.count)
    }

    override fun start() {
        // The download callbacks below reach updateDialog null-safely, since a download exists
        // only after checkUpdate built the dialog.
        updateDialog?.setLoading(true)
    }

    override fun downloading(max: Int, progress: Int) {
        this.progressBar = NumberProgressBar(this@MainActivity)
        // Converting to Double first avoids integer division. Progress 512 of max 2048 gives 25.0
        // and then 25.
        val length = (progress.toDouble() / max * 100).toInt()
        this.progressBar!!.max = 100
        this.progressBar!!.progress = length
        updateDialog?.setProgress(length)
    }

    override fun done(apk: File) {
        updateDialog?.setLoading(false)
        // A forced update leaves the dialog open after the download finishes, while an optional
        // one closes it.
        if (!forceUpdate) {
            updateDialog?.dismiss()
        }
    }

    override fun cancel() {
        Log.i("更新", "取消")
    }

    override fun error(e: Exception) {
        Log.i("更新", "出错")
        // Clears the loading state and shows a retry toast; the dialog stays open, so its close
        // button can start the download again.
        updateDialog?.setLoading(false)
        ToastHelper.showShort("下载失败，请重试")
    }
}
