/*
 * Server response envelope with a required status code, an optional message, result and count, and
 * a payload.
 */
package cn.teldatro.youxuanapp.common.net.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WgResult<T>(
    val result: String?,

    val count: Int?,
    @Json(name = "resultCode")
    val code: Int,

    @Json(name = "resultMsg")
    val message: String?,
    @Json(name = "resultData")
    val data: T
) {
    /**
     * The JVM name stops this getter from clashing with isSuccess(). Both are true only when code
     * is 0.
     */
    @get:JvmName("isSuccessful")
    val isSuccess get() = code == 0

    fun isSuccess(): Boolean = code == 0

    val msg get() = message
}
