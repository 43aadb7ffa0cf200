/*
 * Immutable promotion record with five nullable Int fields defaulting to 0, read from JSON by
 * Moshi and passable as a Parcelable.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ActMorePromotion(
    val actMorePromotionId: Int? = 0,
    val actRuleAmount: Int? = 0,
    val actRuleCash: Int? = 0,
    val endTime: Int? = 0,
    val startTime: Int? = 0
) : Parcelable
