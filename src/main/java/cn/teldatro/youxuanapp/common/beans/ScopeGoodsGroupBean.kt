/*
 * Parcelable, Moshi-serialisable goods group entry with an optional id and image URL; text
 * defaults to empty rather than null.
 */
package cn.teldatro.youxuanapp.common.beans

import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ScopeGoodsGroupBean(
    var id: String? = null,
    var imageUrl: String? = null,
    var text: String? = ""
) : Parcelable
