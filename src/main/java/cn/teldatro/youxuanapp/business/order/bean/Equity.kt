/*
 * Holds one order equity entry, parcelable and Moshi-serialized through a generated adapter; only
 * receiveWay is non-null.
 */
package cn.teldatro.youxuanapp.business.order.bean

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class Equity(
    val compensationAmount: Double?,
    val compensationStatus: Int?,
    val equityName: String?,
    val equityOrderAmount: Double?,
    val receiveWay: Int
): Parcelable
