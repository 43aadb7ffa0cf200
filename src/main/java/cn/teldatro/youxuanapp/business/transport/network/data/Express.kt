package cn.teldatro.youxuanapp.business.transport.network.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 物流公司
 */
@Keep
@JsonClass(generateAdapter = true)
data class Express(
    val expressCode: String?,
    val expressId: Int?,
    val expressName: String?,
    val sortOrder: Int?,
    val state: Int?
) : Serializable
