/*
 * Carries eleven promotion values between JSON and Android components. @Parcelize lets instances
 * travel in Bundles and Intents, and @JsonClass makes Moshi use
 * ShopcartActMorePromotionBeanJsonAdapter, which rejects input that lacks actMorePromotionId,
 * actRuleAmount or actRuleCash.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShopcartActMorePromotionBean(
    /**
     * 主键id
     */
    val actMorePromotionId: String,
    /**
     * 活动名称
     */
    val actName: String?,
    /**
     * 满商品数量
     */
    val actRuleAmount: Int,
    /**
     * 满减
     */
    val actRuleCash: Double,
    /**
     * 排序
     */
    val actSort: Int?,
    /**
     * 创建时间
     */
    val addTime: String?,
    /**
     * 店员id
     */
    val clerkId: String?,
    /**
     * 活动结束时间
     */
    val endTime: Long?,
    /**
     * 活动开始时间
     */
    val startTime: Long?,
    /**
     * 状态
     */
    val state: Int?,
    /**
     * 用户id
     */
    val userId: Int?
) : Parcelable
