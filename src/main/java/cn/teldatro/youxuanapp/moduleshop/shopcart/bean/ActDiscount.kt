/*
 * Immutable discount record whose nullable fields default to 0 or empty text; Moshi reads it from
 * JSON and it can be passed around as a Parcelable.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class ActDiscount(
    val actDiscountId: Int? = 0,
    val actGoodsGroupId: Int? = 0,
    val discountRule: String? = "",
    val discountType: Int? = 0,
    val endTime: Int? = 0,
    val startTime: Int? = 0
) : Parcelable
