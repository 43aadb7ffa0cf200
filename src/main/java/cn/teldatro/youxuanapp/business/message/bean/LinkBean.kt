/*
 * Describes a link target parsed from JSON; every field may be null, and the last three default to
 * null when absent.
 */
package cn.teldatro.youxuanapp.business.message.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LinkBean(
    val jumpType: String?,
    val buttonName: String?,
    val groupName: String?,
    val pageState: Int?,
    val goodsGroupId: String?,
    val actDiscountId: String? = null,
    val goodsSpecId: String? = null,
    val orderId: String? = null
)
