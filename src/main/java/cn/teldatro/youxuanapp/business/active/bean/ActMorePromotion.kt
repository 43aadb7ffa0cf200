/*
 * Holds one promotion record decoded by Moshi; every field but endTime may be null, and status
 * stays out of JSON and starts false.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActMorePromotion(
    val actMorePromotionId: Int?,
    val actName: String?,
    val actRuleAmount: Int?,
    val actRuleCash: Double?,
    val actSort: Int?,
    val addTime: Long?,
    val endTime: Long,
    val groupId: Int?,
    val startTime: Long?,
    @Transient
    var status: Boolean = false
)
