package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

/**
 * ```
 * desc   :常见问题
 * ```
 */
@JsonClass(generateAdapter = true)
data class ServiceCenterBean(
    val commonProblemList: List<CommonProblem>,
)
