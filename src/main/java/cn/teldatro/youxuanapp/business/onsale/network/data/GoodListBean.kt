/*
 * Pairs the server's current time with an optional list of goods.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodListBean(
        val currentTime: Long,
        val goodsList: List<Goods>?
) {
}
