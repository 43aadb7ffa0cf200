package cn.teldatro.youxuanapp.business.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.media.AudioManager
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import cn.jzvd.JZMediaInterface
import cn.jzvd.JZUtils
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.DensityUtils2

class AGVideo(context: Context?, attrs: AttributeSet?) :
    JzvdStd(context, attrs) {

    /**
     * Created once and reused, so each setText replaces the text on the same toast instead of
     * stacking new ones.
     */
    private val toast: Toast by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Toast.makeText(AppContextHolder.context, "", Toast.LENGTH_SHORT)
    }

    private var baseYOffset: Int? = null

    override fun showWifiDialog() {
        toast.setText("当前非WiFi环境，请注意流量消耗")
        showToastTop()
    }

    override fun getLayoutId(): Int = R.layout.layout_ag_video

    /**
     * Registers this view, builds mediaInterface by reflection from mediaInterfaceClass, then takes
     * audio focus, keeps the screen on and registers the network receiver. reset undoes these steps.
     * If reflection fails, the error is only printed and mediaInterface keeps its previous value.
     */
    override fun startVideo() {
        Jzvd.setCurrentJzvd(this)
        try {
            val constructor = mediaInterfaceClass.getConstructor(Jzvd::class.java)
            this.mediaInterface = constructor.newInstance(this) as JZMediaInterface
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        addTextureView()

        val audioManager = getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mAudioManager = audioManager
        // reset abandons focus with the same static Jzvd.onAudioFocusChangeListener, so both calls
        // must name the same object.
        audioManager.requestAudioFocus(Jzvd.onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        JZUtils.scanForActivity(getContext()).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onStatePreparing()
        registerWifiListener(getContext())
    }

    override fun updateStartImage() {
        // Only startButton's image and visibility depend on state. In the fallback branch,
        // replayTextView is also hidden.
        when (state) {
            Jzvd.STATE_PLAYING -> {
                startButton?.setImageResource(R.drawable.icon_video_details_stop)
            }

            Jzvd.STATE_AUTO_COMPLETE -> {
                startButton.setImageResource(R.drawable.icon_video_details_play)
                startButton?.visibility = View.VISIBLE
            }

            Jzvd.STATE_ERROR -> {
                startButton?.visibility = View.GONE
            }

            else -> {
                startButton.setImageResource(R.drawable.icon_video_details_play)
                replayTextView?.visibility = View.GONE
            }
        }
    }

    override fun registerWifiListener(context: Context?) {
        //注册网络监听广播
        mIsWifi = JZUtils.isWifiConnected(AppContextHolder.context)
        run {
            unregisterWifiListener(AppContextHolder.context)
            wifiReceiver?.clearAbortBroadcast()
            wifiReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                        val wifiConnected = JZUtils.isWifiConnected(AppContextHolder.context)
                        // Broadcasts that repeat the last JZUtils.isWifiConnected result return
                        // here, so the toast fires only when the result changes.
                        if (this@AGVideo.mIsWifi == wifiConnected) {
                            return
                        }
                        this@AGVideo.mIsWifi = wifiConnected
                        // Toasts only when JZUtils.isWifiConnected has turned false,
                        // Jzvd.WIFI_TIP_DIALOG_SHOWED is false and state is STATE_PLAYING.
                        if (!this@AGVideo.mIsWifi && !Jzvd.WIFI_TIP_DIALOG_SHOWED) {
                            if (this@AGVideo.state == Jzvd.STATE_PLAYING) {
                                this@AGVideo.showWifiDialog()
                            }
                        }
                    }
                }
            }
        }
        AppContextHolder.context.registerReceiver(
            wifiReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun unregisterWifiListener(context: Context?) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That is caught, and wifiReceiver is nulled, so a repeated call does nothing.
        try {
            wifiReceiver?.let {
                it.clearAbortBroadcast()
                AppContextHolder.context.unregisterReceiver(it)
                wifiReceiver = null
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun reset() {
        // The position is saved under jzDataSource.currentUrl only when state is STATE_PLAYING or
        // STATE_PAUSE, and before the teardown below.
        if (state == Jzvd.STATE_PLAYING || state == Jzvd.STATE_PAUSE) {
            val position = currentPositionWhenPlaying
            JZUtils.saveProgress(context, jzDataSource.currentUrl, position)
        }
        cancelProgressTimer()
        dismissBrightnessDialog()
        dismissProgressDialog()
        dismissVolumeDialog()
        onStateNormal()
        textureViewContainer.removeAllViews()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(Jzvd.onAudioFocusChangeListener)
        JZUtils.scanForActivity(context).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mediaInterface?.release()
        cancelDismissControlViewTimer()
        unregisterWifiListener(AppContextHolder.context)
    }

    /**
     * unregisterNetReceiver also calls unregisterWifiListener, so both the battertReceiver and
     * wifiReceiver receivers are dropped. Errors there are only printed.
     */
    fun releaseAll() {
        cancelProgressTimer()
        cancelDismissControlViewTimer()
        unregisterNetReceiver()
        Jzvd.releaseAllVideos()
        clearFloatScreen()
        removeAllViews()
    }

    private fun unregisterNetReceiver() {
        try {
            battertReceiver?.let { r ->
                r.clearAbortBroadcast()
                jzvdContext?.unregisterReceiver(r)
                battertReceiver = null
            }
            unregisterWifiListener(AppContextHolder.context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun clearFloatScreen() {
        val vg = JZUtils.scanForActivity(context).window.decorView as ViewGroup
        vg.removeView(this)
        mediaInterface?.release()
        // Abandons focus held with the static listener that startVideo and reset pass to the audio
        // manager.
        Jzvd.CURRENT_JZVD = null
        mAudioManager?.abandonAudioFocus(Jzvd.onAudioFocusChangeListener)
        mAudioManager = null
    }

    override fun setAllControlsVisiblity(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        posterImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout)
        // The loading text takes the same visibility as loadingPro.
        findViewById<TextView>(ViewIds.loadingText)?.visibility = loadingPro
    }

    override fun setScreenTiny() {
        screen = Jzvd.SCREEN_TINY
        tinyBackImageView.visibility = View.GONE
        setAllControlsVisiblity(
            View.GONE,
            View.GONE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE
        )
        batteryTimeLayout?.visibility = View.GONE
        clarity?.visibility = View.GONE
    }

    override fun cancelDismissControlViewTimer() {
        // Each timer is cancelled and nulled, so calling cancelDismissControlViewTimer again does
        // nothing. DISMISS_CONTROL_VIEW_TIMER is static and shared.
        mDismissControlViewTimerTask?.apply {
            cancel()
            mDismissControlViewTimerTask = null
        }
        JzvdStd.DISMISS_CONTROL_VIEW_TIMER?.apply {
            purge()
            cancel()
            JzvdStd.DISMISS_CONTROL_VIEW_TIMER = null
        }
    }

    private fun showToastTop() {
        this.post {
            val toast = this.toast
            val marginTop = DensityUtils2.viewDpToPx(this, 16f)
            // Offset is top + yOffset + 16dp. For example, top 100 px, yOffset 0 and density 2
            // give 132 px.
            val yOffset = baseYOffset ?: toast.yOffset.also { baseYOffset = it }
            toast.setGravity(Gravity.TOP, toast.xOffset, top + yOffset + marginTop)

            // Text toasts can return a null view on newer Android; the styling is then skipped and
            // the toast still shows.
            toast.view?.apply {
                findViewById<View>(android.R.id.message)?.apply {
                    if (this is TextView) {
                        this.setTextColor(Color.WHITE)
                    }
                }
                this.setBackgroundResource(R.drawable.radius_20_bg_black)
            }

            toast.show()
        }
    }

    protected override fun clickStart() {
        // With no jzDataSource or URL, only the no_url toast shows and no state branch runs.
        if (jzDataSource == null || jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
            toast.setText(AppContextHolder.context.getString(R.string.no_url))
            showToastTop()
            return
        }
        when (state) {
            Jzvd.STATE_NORMAL -> {
                // Sources starting with "file" or "/" never show the data-usage toast. For other
                // sources the toast does not stop startVideo from running.
                if (!jzDataSource.currentUrl.toString().startsWith("file") &&
                    !jzDataSource.currentUrl.toString().startsWith("/") &&
                    !JZUtils.isWifiConnected(context) &&
                    !Jzvd.WIFI_TIP_DIALOG_SHOWED
                ) {
                    showWifiDialog()
                }
                startVideo()
            }

            Jzvd.STATE_PAUSE -> {
                mediaInterface.start()
                onStatePlaying()
            }

            Jzvd.STATE_PLAYING -> {
                mediaInterface.pause()
                onStatePause()
            }

            Jzvd.STATE_AUTO_COMPLETE -> {
                startVideo()
            }
        }
    }

    protected override fun clickRetryBtn() {
        if (jzDataSource.urlsMap.isEmpty() || jzDataSource.currentUrl == null) {
            toast.setText(AppContextHolder.context.getString(R.string.no_url))
            showToastTop()
            return
        }
        if (!jzDataSource.currentUrl.toString().startsWith("file") &&
            !jzDataSource.currentUrl.toString().startsWith("/") &&
            !JZUtils.isWifiConnected(AppContextHolder.context) &&
            !Jzvd.WIFI_TIP_DIALOG_SHOWED
        ) {
            showWifiDialog()
        }
        // Same URL checks as clickStart. seekToInAdvance is set from mCurrentPosition before
        // startVideo runs.
        seekToInAdvance = this.mCurrentPosition
        startVideo()
    }

    override fun cancelProgressTimer() {
        // Both are nulled after cancelling, so repeated calls do nothing.
        mProgressTimerTask?.apply {
            cancel()
            mProgressTimerTask = null
        }
        UPDATE_PROGRESS_TIMER?.apply {
            purge()
            cancel()
            UPDATE_PROGRESS_TIMER = null
        }
    }
}
