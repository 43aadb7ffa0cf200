/*
 * Wraps the FunctionalAreaArray list that HomeFunctionBeanJsonAdapter reads and writes.
 */
package cn.teldatro.youxuanapp.business.home.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeFunctionBean(val functionalAreaArrayList: List<FunctionalAreaArray>)
