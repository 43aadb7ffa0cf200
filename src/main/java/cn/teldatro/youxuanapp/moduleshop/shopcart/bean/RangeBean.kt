/*
 * A pair of nullable icon image URL and text that can be read by Moshi and passed through Android
 * parcels.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class RangeBean(
    val imageUrl: String?,//图标 URL
    val text: String?
): Parcelable
