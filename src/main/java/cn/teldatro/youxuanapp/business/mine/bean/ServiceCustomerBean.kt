/*
 * Wraps the supportStaffs JSON array as a list of SupportStaff entries for Moshi.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceCustomerBean(
    val supportStaffs: List<SupportStaff>,
)
