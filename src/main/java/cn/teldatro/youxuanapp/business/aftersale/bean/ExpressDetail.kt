/*
 * Holds one tracking entry's text, remark and time as optional strings.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpressDetail (
        val context : String?, //内容
        val remark : String?,  //备注
        val time : String?    // 时间
        )
