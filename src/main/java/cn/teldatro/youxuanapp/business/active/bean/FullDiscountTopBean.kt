package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 满减的详情头部集合
 */
@JsonClass(generateAdapter = true)
data class FullDiscountTopBean(
    val actDiscountId: Int?,
    val actName: String?,
    val addTime: Long?,
    val discountRule: String?,
    val discountRuleMap: DiscountRuleMap?,
    val discountType: Int?,
    val endTime: Long,
    val groupId: Int?,
    val imageUrl: String?,
    val shareImageUrl: String?,
    @Json(name = "copywriting")
    val shareContent: String?,
    val openType: Int?,
    val sortOrder: Int?,
    val startTime: Long,
    val state: Int?,
)
