/*
 * Holds one message item parsed by Moshi, adding a formatted send-time text and plain getters for
 * the cover and the read flag.
 */
package cn.teldatro.youxuanapp.business.message.bean

import cn.teldatro.youxuanapp.common.utils.DateUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Message(
        val coverImage:String?,
        var read:Int,
        val sendTime:Long,
        val title:String,
        val userMessageId:String
) {
    val sendTimeText
        get() = DateUtils.formatYearMonthDayTime(sendTime)

    fun getCover(): String? = coverImage

    fun getIsRead(): Int = read
}
