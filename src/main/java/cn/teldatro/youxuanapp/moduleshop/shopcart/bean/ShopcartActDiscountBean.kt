/*
 * Discount-activity record that Moshi reads and writes and the Parcelize plugin makes Parcelable;
 * every field is nullable and none has a default.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ShopcartActDiscountBean(
    val actDiscountId:String?,
    val actGoodsGroupId: String?,
    val actName: String?,
    val discountRule: String?,
    val discountType: Int?,
    val endTime: Long?,
    val startTime: Long?
):Parcelable
