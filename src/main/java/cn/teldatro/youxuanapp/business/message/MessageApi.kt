package cn.teldatro.youxuanapp.business.message

import cn.teldatro.youxuanapp.business.message.bean.CountResult
import cn.teldatro.youxuanapp.business.message.bean.MessageDetailBean
import cn.teldatro.youxuanapp.business.message.bean.MessageListBean
import cn.teldatro.youxuanapp.common.net.model.WgResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user's messages (系统消息) and the push registration. The paths are not given by the code
 * that calls them; they are the ones the stub server answers.
 */
interface MessageApi {
    /**
     * 消息列表, [page] from 1
     */
    @GET("/api/message/list")
    suspend fun getMessageList(@Query("length") length: Int, @Query("page") page: Int): WgResult<MessageListBean>

    /**
     * 消息详情
     */
    @GET("/api/message/detail")
    suspend fun getMessageDetail(@Query("userMessageId") id: String): WgResult<MessageDetailBean>

    /**
     * 标记已读
     */
    @POST("/api/message/read")
    suspend fun markRead(@Body map: Map<String, String>): WgResult<Any?>

    /**
     * 全部已读
     */
    @POST("/api/message/read-all")
    suspend fun markAllRead(): WgResult<Any?>

    /**
     * 未读消息数
     */
    @GET("/api/message/unread-count")
    suspend fun getUnreadCount(): WgResult<CountResult?>

    /**
     * 绑定推送 registrationId
     */
    @POST("/api/message/registration/activate")
    suspend fun activateRegistration(@Body map: Map<String, String>): WgResult<Any?>
}
