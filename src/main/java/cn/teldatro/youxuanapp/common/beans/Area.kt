/*
 * Parcelable area record mapped by Moshi; every server field is nullable, and isSelected is
 * mutable and false unless given.
 */
package cn.teldatro.youxuanapp.common.beans

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Area(
    val areaId: Int?,
    val areaName: String?,
    val count: Int?,
    val groupId: Int?,
    val level: Int?,
    val parentId: Int?,
    val sortOrder: Int?,
    val state: Int?,
    var isSelected: Boolean = false

):Parcelable
