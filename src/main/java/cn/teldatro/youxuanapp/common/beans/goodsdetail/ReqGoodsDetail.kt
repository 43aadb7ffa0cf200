/*
 * Holds a shopId, optional goods identifiers and a flag, and a generated Moshi adapter turns it to
 * and from JSON; only shopId has no default.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqGoodsDetail(
    val shopId: String,
    val goodsGroupId: String? = null,
    val goodsSpecId: String? = null,
    val goodsId: String? = null,
    val actMorePromotionFlag: Int = 0
)
