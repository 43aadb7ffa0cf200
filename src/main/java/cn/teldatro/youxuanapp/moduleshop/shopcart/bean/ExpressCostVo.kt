/*
 * Holds an express fee together with its template details and a key. All three fields may be null.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExpressCostVo(
    val expressFee: Double?,
    val expressTemplateInfo: List<ExpressTemplateInfo>?,
    val key: String?
)
