/*
 * Holds three nullable Double values read from a JSON object under fixed keys.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscountRuleMap(
    val additionalProp1: Double?,
    val additionalProp2: Double?,
    val additionalProp3: Double?
)
