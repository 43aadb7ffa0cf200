package cn.teldatro.youxuanapp.business.message.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import cn.teldatro.youxuanapp.business.message.MessageApi
import cn.teldatro.youxuanapp.business.message.bean.MessageDetailBean
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.base.LoadType
import cn.teldatro.youxuanapp.common.net.model.NetResult
import cn.teldatro.youxuanapp.common.network.ApiManager

/**
 * The message list (MessageBinding) and the message detail: pages of 10 from [pageIndex] 1, the
 * unread count with its title text, and marking read.
 */
class MessageViewModel : BaseViewModel() {

    var pageIndex = 1

    val messageListResult = MutableLiveData<NetResult<Any>>()

    private val messageDetailResult = MutableLiveData<NetResult<Any>>()

    val unreadCount = MutableLiveData(0)

    /** The list title: 消息 with the unread count when there is one. */
    val unreadCountText: LiveData<String> = unreadCount.map { if (it != null && it > 0) "消息($it)" else "消息" }

    /** Back, 全部已读 and the title share this listener; the screen tells them apart by view. */
    val clickEvents = ObservableField<View.OnClickListener>()

    /** Set when the last mark-read answered; the list hides the red dot of that message. */
    val readMessageId = MutableLiveData<String>()

    private val loadingText get() = AppContextHolder.getResString(AppConstants.LOADING_TEXT_RES)

    @Suppress("UNCHECKED_CAST")
    fun getMessageDetailResult(): LiveData<NetResult<MessageDetailBean?>> =
        messageDetailResult as LiveData<NetResult<MessageDetailBean?>>

    /** [loadMore] false starts again from page 1. */
    fun loadMessages(loadMore: Boolean, loadType: LoadType) {
        pageIndex = if (loadMore) pageIndex + 1 else 1
        val job = launchOnUI { delayedShowEventSuspend(loadType, loadingText) }
        launchOnIO { fetchMessageListSuspend(loadType, messageListResult, job, this@MessageViewModel) }
    }

    fun loadMessageDetail(id: String) {
        val loadType = LoadType.Normal
        val job = launchOnUI { delayedShowMessageSuspend(loadType, loadingText) }
        launchOnIO { getMessageDetailSuspend(loadType, messageDetailResult, job, this@MessageViewModel, id) }
    }

    fun loadUnreadCount() {
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(MessageApi::class.java).getUnreadCount()
                if (result.isSuccess) unreadCount.postValue(result.data?.count ?: 0)
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
            }
        }
    }

    fun markMessageRead(id: String) {
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(MessageApi::class.java)
                    .markRead(mapOf("userMessageId" to id))
                if (result.isSuccess) readMessageId.postValue(id)
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
            }
        }
    }

    fun markAllRead() {
        launchOnIO {
            try {
                val result = ApiManager.instance.retrofit.create(MessageApi::class.java).markAllRead()
                if (result.isSuccess) unreadCount.postValue(0)
            } catch (e: Exception) {
                timber.log.Timber.tag("WGHttp").e(e)
            }
        }
    }
}
