/*
 * Carries a message's detail with every field nullable, including an optional nested link target.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessageDetailBean(
    val title:String?,
    val content:String?,
    val coverImage:String?,
    val messageId:Int?,
    val sendTime:Long?,
    val link: LinkBean?
)
