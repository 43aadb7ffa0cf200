/*
 * Holds an optional list of Message values read from JSON.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageListBean(
    val list: List<Message>?
)
