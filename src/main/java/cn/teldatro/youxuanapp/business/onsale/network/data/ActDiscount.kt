/*
 * Holds one discount activity's rule text, type and id, all nullable.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActDiscount(
        val discountRule: String?,
        val discountType: Int?,
        val actDiscountId: Int?
) {

}
