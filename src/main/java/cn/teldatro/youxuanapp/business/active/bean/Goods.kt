/*
 * Plain data holder for one goods entry: prices, discount, sales, stock, names and spec ids,
 * marked with @JsonClass so that Moshi serializes it through its own adapter.
 */
package cn.teldatro.youxuanapp.business.active.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Goods(
    val dailyPrice: Double,
    val discount: Double,
    val goodsDefaultImage: String?,
    val goodsGroupId: Int,
    val goodsId: Int,
    val goodsName: String,
    val goodsNumber: String,
    val goodsSpecId: List<Int>,
    val isLimitMarkup: Int,
    val lowestPrice: Double,
    val marketPrice: Double,
    val sales: Int,
    val specInfo: String,
    val supplyPrice: Double,
    val totalStock: Int?
)
