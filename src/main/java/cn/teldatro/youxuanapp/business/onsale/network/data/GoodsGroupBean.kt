/*
 * Wraps one goods group with two store display flags, a show flag that defaults to 0, and the
 * user.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsGroupBean(
    val goodsGroup: GoodsGroup?,
    val isAllShowStoreGoodsGroup: Int?,
    val isShowStoreGoodsGroup: Int?,
    val show: Int? = 0,
    val user: User?
) {

}
