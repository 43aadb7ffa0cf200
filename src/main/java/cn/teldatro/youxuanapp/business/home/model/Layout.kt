/*
 * Moshi model for one layout entry; the JSON key "data" fills mData.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Layout(
    @Json(name = "data")
    val mData: Data?,
    val id: String?,
    val layout: List<LayoutTwo>?,
    val soltIndex: Int?,
    val soltName: String?,
    val style: Style?,
    val type: String?
) {
    /**
     * Returns mData unchanged; the adapter reads and writes mData, never this getter.
     */
    val data: Data?
        get() = mData
}
