/*
 * Shows a video in an AGVideo player, taking the video and thumbnail URLs from intent extras.
 * onViewReady hands the URL to the player, loads the poster image and clicks the start button so
 * playback begins as soon as the screen opens. onPause pauses the player only if it is playing.
 * onDestroy releases the player's timers, receivers, float screen and audio focus through
 * releaseAll.
 */
package cn.teldatro.youxuanapp.business.video

import android.graphics.Color
import android.util.Log
import android.view.ViewGroup
import cn.jzvd.Jzvd
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.common.base.TitleBarBean
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.loadThumbnail
import cn.teldatro.youxuanapp.common.utils.toFullImageUrl
import cn.teldatro.youxuanapp.databinding.VideoItemBinding
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/videoActivity")
class VideoPlayerActivity : BaseDataBindActivity<VideoViewModel, VideoItemBinding>(
    R.layout.activity_video, 33
) {
    private lateinit var videoUrl : String
    private lateinit var imgUrl : String

    override fun onViewReady() {
        super.onViewReady()

        // Missing extras become empty strings. A blank video URL ends setup after the toast, so no
        // poster is loaded and the player stays idle.
        videoUrl = intent.getStringExtra("video_videoUrl") ?: ""
        imgUrl = intent.getStringExtra("video_imgUrl") ?: ""
        if (videoUrl.isBlank()) {
            ToastHelper.showShort("找不到视频地址~")
            return
        }
        // setUp receives the URL before the thumbnail loads and before startButton is clicked.
        findViewById<AGVideo>(ViewIds.videoContext)?.setUp(toFullImageUrl(videoUrl), "")
        findViewById<AGVideo>(ViewIds.videoContext).posterImageView.loadThumbnail(imgUrl)
        // Clicking the start button begins playback without any tap from the user.
        findViewById<AGVideo>(ViewIds.videoContext).startButton?.performClick()
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        StatusBarUtils.setColor(this, Color.BLACK)
        StatusBarUtils.setLightMode(this, false)
        setTitleBar(TitleBarBean(leftDrawableResId = R.drawable.icon_com_close_w_4, backgroundColor = Color.BLACK))
    }

    override fun onPause() {
        super.onPause()
        val video = findViewById<AGVideo>(ViewIds.videoContext)
        if (video == null) return
        // Only when state is STATE_PLAYING does this call mediaInterface.pause() and onStatePause(),
        // the same pair as the STATE_PLAYING branch in AGVideo.clickStart.
        if (video.state == Jzvd.STATE_PLAYING) {
            Log.d("JZVD", "pauseVideo [" + video.hashCode() + "] ")
            video.mediaInterface.pause()
            video.onStatePause()
        }
    }

    override fun onDestroy() {
        // releaseAll runs before super.onDestroy, while findViewById can still reach the player.
        findViewById<AGVideo>(ViewIds.videoContext)?.releaseAll()
        super.onDestroy()
    }
}
