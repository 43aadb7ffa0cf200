/*
 * Product summary with prices, id, name and image; only the image and the name may be null.
 */
package cn.teldatro.youxuanapp.common.beans

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GoodsSimple(
	val dailyPrice: Double,
	val goodsDefaultImage: String?,
	val goodsId: Int,
	val isLimitMarkup: Int,
	val lowestPrice: Double,
	val marketPrice: Double,
	val goodsName: String?,
)
