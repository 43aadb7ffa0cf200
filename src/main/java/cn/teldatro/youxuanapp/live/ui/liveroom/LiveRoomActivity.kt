/*
 * Plays a live video stream in a full-screen room and shows a scrolling chat list fed through a
 * coroutine channel. inflateContent creates the player, binds it to the video view and starts the
 * stream. It then installs the chat adapter and registers the activity as the view model's click
 * listener. Each onResume launches a producer that pushes a random message from a fixed list into
 * messageChannel and a consumer that inserts those messages at the top of the list. onPause
 * cancels both jobs and pauses the player, while the channel outlives them so unread messages are
 * kept.
 */
package cn.teldatro.youxuanapp.live.ui.liveroom

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import cn.teldatro.youxuanapp.common.databind.BaseDataBindActivity
import cn.teldatro.youxuanapp.common.utils.StatusBarUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.live.BindingVariables
import cn.teldatro.youxuanapp.live.LayoutIds
import cn.teldatro.youxuanapp.live.LiveIds
import cn.teldatro.youxuanapp.live.binding.ActivityLiveRoomBinding
import cn.teldatro.youxuanapp.live.dialog.InputDialog
import cn.teldatro.youxuanapp.live.model.LiveMsg
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.rtmp.TXLivePlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 视频播放页面
 *
 */
@Route(path = "/live/LiveRoomActivity")
class LiveRoomActivity :
    BaseDataBindActivity<LiveRoomViewModel, ActivityLiveRoomBinding>(
        LayoutIds.activityLiveRoom, BindingVariables.viewModel
    ), View.OnClickListener {

    /**
     * Assigned in inflateContent; onResume, onPause and onDestroy all call it, so none of them may
     * run before that assignment or the lateinit access throws.
     */
    lateinit var mLivePlayer: TXLivePlayer

    lateinit var msgAdapter: BaseQuickAdapter<LiveMsg, BaseViewHolder>

    /**
     * Replaced on every onResume and cancelled in onPause, so the chat feed stops while the page
     * is hidden.
     */
    private var chatFeedJob: Job? = null
    private var fakeMessageJob: Job? = null

    /**
     * Shared by both jobs and kept across pause and resume; because of DROP_OLDEST, send never
     * suspends, and a full buffer of 100 loses its oldest entries instead of stalling the
     * producer.
     */
    val messageChannel = Channel<LiveMsg>(
        100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST // 容量已满时丢弃最旧的数据
    )

    override fun useStatusBar(): Boolean {
        return false
    }

    override fun hasTitleBar(): Boolean {
        return false
    }

    /**
     * Used both for new dialogs in onClick and for a restored dialog in onCreate, so sends are
     * reported the same way in both cases.
     */
    private val sendText = { text: String -> ToastHelper.showShort("发送:$text") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An input dialog re-created with the activity comes back without its callback.
        (supportFragmentManager.findFragmentByTag("InputDialog") as? InputDialog)?.onSend = sendText
        StatusBarUtils.setTransparentStatusBar(this)
        window.navigationBarColor = Color.TRANSPARENT
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        StatusBarUtils.setLightStatusBar(this, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        mLivePlayer.stopPlay(false)
        dataBinding.videoView.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        mLivePlayer.pause()
        chatFeedJob?.cancel()
        fakeMessageJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        mLivePlayer.resume()
        // Waits for each message, puts it at index 0 and scrolls there, so the newest entry stays
        // on top; the delay limits it to about one message per 300 ms.
        chatFeedJob = scope.launch {
            delay(300L)
            while (true) {
                // messageChannel.receive()会在有数据到达时恢复协程
                msgAdapter.addData(0, messageChannel.receive())
                dataBinding.messageBox.smoothScrollToPosition(0)
                delay(300L)
            }
        }
        fakeMessageJob = scope.launch {
            delay(500L)
            val msg = listOf(
                LiveMsg(0, "小柠檬", "大家一定要记得领券啊"),
                LiveMsg(
                    1,
                    "山高地厚大猛龙",
                    "欧莱雅59667 欧莱 雅59667 欧莱雅59667 拷贝"
                ),
                LiveMsg(2, "冬瓜", "你自己傻瓜好吧~"),
                LiveMsg(0, "油腻大叔", "至少是最大米饭不 是糯米饭的~"),
                LiveMsg(1, "佳佳儿", "好好看啊"),
                LiveMsg(0, "大柠檬", "解说一下7号商品呗"),
                LiveMsg(1, "圆滚滚", "车轮滚滚，冲阿~"),
                LiveMsg(0, "卡布达", "卡布卡布，卡布达变身~"),
            )
            // Sends one random entry every 500 ms, which is slower than the consumer's 300 ms, so
            // the buffer normally stays near empty; each send also floats a heart.
            while (true) {
                messageChannel.send(
                    msg.random()
                )
                dataBinding.heartLayout.addHeart()
                delay(500L)
            }
        }
    }

    override fun inflateContent(rootView: ViewGroup) {
        super.inflateContent(rootView)
        mLivePlayer = TXLivePlayer(this)
        mLivePlayer.setPlayerView(dataBinding.videoView)
        // The system property youxuan.live.url, when set, points the player at another stream.
        mLivePlayer.startPlay(
            System.getProperty("youxuan.live.url") ?:
            "rtmp://58.200.131.2:1935/livetv/hunantv",
            0
        )
        mLivePlayer.setRenderMode(0)
        mLivePlayer.setRenderRotation(0)

        // 为状态栏留出空间
        (dataBinding.contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
            // Adds the status bar height to whatever margin the layout already set, and assigning
            // layoutParams back makes the view apply the change.
            topMargin += StatusBarUtils.getStatusBarHeight(this@LiveRoomActivity)
            dataBinding.contentLayout.layoutParams = this
        }

        msgAdapter = MessageAdapter(LayoutIds.itemLiveMsg)
        dataBinding.messageBox.adapter = msgAdapter

        viewModel.clickListeners.set(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            dataBinding.giftButton -> {
                // The tag must match the lookup in onCreate, or a re-created dialog gets no
                // callback.
                InputDialog(sendText).show(supportFragmentManager, "InputDialog")
            }

            dataBinding.chatEntry -> {

            }

            dataBinding.closeButton -> {
                dataBinding.heartLayout.addHeart()
            }
        }
    }

    private class MessageAdapter(layoutResId: Int) :
        BaseQuickAdapter<LiveMsg, BaseViewHolder>(layoutResId) {
        override fun convert(holder: BaseViewHolder, item: LiveMsg) {
            // Each row shows only the message rendered as spannable text.
            holder.setText(LiveIds.msgContent, item.toSpannable())
        }
    }

}
