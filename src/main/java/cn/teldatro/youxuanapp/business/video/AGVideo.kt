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
import cn.jzvd.t
import cn.jzvd.v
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

    override fun Q() {
        toast.setText("当前非WiFi环境，请注意流量消耗")
        showToastTop()
    }

    override fun getLayoutId(): Int = R.layout.layout_ag_video

    /**
     * Registers this view, builds g by reflection from f, then takes audio focus, keeps the screen
     * on and registers the network receiver. F undoes these steps. If reflection fails, the error
     * is only printed and g keeps its previous value.
     */
    override fun S() {
        Jzvd.setCurrentJzvd(this)
        try {
            val constructor = f.getConstructor(Jzvd::class.java)
            this.g = constructor.newInstance(this) as t
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        a()

        val audioManager = getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        z_2 = audioManager
        // F abandons focus with the same static Jzvd.i0 listener, so both calls must name the same
        // object.
        audioManager.requestAudioFocus(Jzvd.i0, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        v.j(getContext()).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        A()
        C0(getContext())
    }

    override fun I0() {
        // Only k's image and visibility depend on a_4. In the fallback branch, s0 is also hidden.
        when (a_4) {
            5 -> {
                k?.setImageResource(R.drawable.icon_video_details_stop)
            }

            7 -> {
                k.setImageResource(R.drawable.icon_video_details_play)
                k?.visibility = View.VISIBLE
            }

            8 -> {
                k?.visibility = View.GONE
            }

            else -> {
                k.setImageResource(R.drawable.icon_video_details_play)
                s0?.visibility = View.GONE
            }
        }
    }

    override fun C0(context: Context?) {
        //注册网络监听广播
        L0 = v.h(AppContextHolder.context)
        M0?.let {
            it.clearAbortBroadcast()
            M0 = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
                        val wifiConnected = v.h(AppContextHolder.context)
                        // Broadcasts that repeat the last v.h result return here, so the toast
                        // fires only when the result changes.
                        if (this@AGVideo.L0 == wifiConnected) {
                            return
                        }
                        this@AGVideo.L0 = wifiConnected
                        // Toasts only when v.h has turned false, Jzvd.f0 is false and a_4 is 5.
                        if (!this@AGVideo.L0 && !Jzvd.f0) {
                            if (this@AGVideo.a_4 == 5) {
                                this@AGVideo.Q()
                            }
                        }
                    }
                }
            }
        }
        AppContextHolder.context.registerReceiver(
            M0,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun H0(context: Context?) {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. That is caught, and M0 is nulled, so a repeated call does nothing.
        try {
            M0?.let {
                it.clearAbortBroadcast()
                AppContextHolder.context.unregisterReceiver(it)
                M0 = null
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    override fun F() {
        // The position is saved under c_4.c() only when a_4 is 5 or 6, and before the teardown
        // below.
        if (a_4 == 5 || a_4 == 6) {
            val position = currentPositionWhenPlaying
            v.i(context, c_4.c(), position)
        }
        c()
        i()
        j()
        k()
        x()
        p.removeAllViews()
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.abandonAudioFocus(Jzvd.i0)
        v.j(context).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        g?.d()
        W()
        H0(AppContextHolder.context)
    }

    /**
     * unregisterNetReceiver also calls H0, so both the x0 and M0 receivers are dropped. Errors
     * there are only printed.
     */
    fun releaseAll() {
        c()
        W()
        unregisterNetReceiver()
        Jzvd.E()
        e()
        removeAllViews()
    }

    private fun unregisterNetReceiver() {
        try {
            x0?.let { r ->
                r.clearAbortBroadcast()
                Q?.unregisterReceiver(r)
                x0 = null
            }
            H0(AppContextHolder.context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun e() {
        val vg = v.j(context).window.decorView as ViewGroup
        vg.removeView(this)
        g?.d()
        // Clears the static listener that S and F pass to the audio manager.
        Jzvd.W = null
        Jzvd.i0 = null
        z_2 = null
    }

    override fun D0(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        posterImg: Int,
        bottomPro: Int,
        retryLayout: Int
    ) {
        super.D0(topCon, bottomCon, startBtn, loadingPro, posterImg, bottomPro, retryLayout)
        // The loading text takes the same visibility as loadingPro.
        findViewById<TextView>(ViewIds.loadingText)?.visibility = loadingPro
    }

    override fun J() {
        b = 2
        o0.visibility = View.GONE
        D0(
            View.GONE,
            View.GONE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE,
            View.INVISIBLE
        )
        p0?.visibility = View.GONE
        t0?.visibility = View.GONE
    }

    override fun W() {
        // Each timer is cancelled and nulled, so calling W again does nothing. S0 is static and
        // shared.
        y0?.apply {
            cancel()
            y0 = null
        }
        JzvdStd.S0?.apply {
            purge()
            cancel()
            JzvdStd.S0 = null
        }
    }

    private fun showToastTop() {
        this.post {
            val toast = this.toast
            val marginTop = DensityUtils2.viewDpToPx(this, 16f)
            // Offset is top + yOffset + 16dp. For example, top 100 px, yOffset 0 and density 2
            // give 132 px.
            toast.setGravity(Gravity.TOP, toast.xOffset, top + toast.yOffset + marginTop)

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

    protected override fun g() {
        // With no c_4 or URL, only the no_url toast shows and no a_4 branch runs.
        if (c_4 == null || c_4.b.isEmpty() || c_4.c() == null) {
            toast.setText(AppContextHolder.context.getString(R.string.no_url))
            showToastTop()
            return
        }
        when (a_4) {
            0 -> {
                // Sources starting with "file" or "/" never show the data-usage toast. For other
                // sources the toast does not stop S from running.
                if (!c_4.c().toString().startsWith("file") &&
                    !c_4.c().toString().startsWith("/") &&
                    !v.h(context) &&
                    !Jzvd.f0
                ) {
                    Q()
                }
                S()
            }

            6 -> {
                g.f()
                z()
            }

            5 -> {
                g.c()
                y()
            }

            7 -> {
                S()
            }
        }
    }

    protected override fun m0() {
        if (c_4.b.isEmpty() || c_4.c() == null) {
            toast.setText(AppContextHolder.context.getString(R.string.no_url))
            showToastTop()
            return
        }
        if (!c_4.c().toString().startsWith("file") &&
            !c_4.c().toString().startsWith("/") &&
            !v.h(AppContextHolder.context) &&
            !Jzvd.f0
        ) {
            Q()
        }
        // Same URL checks as g. j is set from R before S runs.
        j = this.R
        S()
    }

    override fun c() {
        // Both are nulled after cancelling, so repeated calls do nothing.
        A?.apply {
            cancel()
            A = null
        }
        w_2?.apply {
            purge()
            cancel()
            w_2 = null
        }
    }
}
