/*
 * Wraps a list of equity center entries; the list defaults to null.
 */
package cn.teldatro.youxuanapp.business.mine.bean.equity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EquityCenterListBean(
    val list: List<EquityCenterBean>? = null
)
