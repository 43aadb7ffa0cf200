package cn.teldatro.youxuanapp.business.splash

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * 更新Bean
 */
@JsonClass(generateAdapter = true)
data class UpdateBean(
    val androidUrl: String?, //安卓下载链接
    val content: String?,
    val iosUrl: String?,    //ios下载链接
    val isAudit: Int = 1, //是否审核
    val isForce: Int?,
    val isUpdate: Int?,
    val newlyVersion: String?
) : Serializable
