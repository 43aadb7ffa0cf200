/*
 * Parcelable, Moshi-serialisable holder of an optional area list plus a selected index that
 * defaults to -1.
 */
package cn.teldatro.youxuanapp.common.beans

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AreaListBean(
    val areaList: List<Area>?,
    var areaIndex: Int = -1
) : Parcelable
