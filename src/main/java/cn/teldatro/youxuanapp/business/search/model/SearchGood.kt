/*
 * Holds a searched good for Moshi, with every field nullable and goodsImageUrl defaulting to "".
 * GoodAdapter multiplies discount by ten for its tag and treats a shelfState of 1 as sold out.
 */
package cn.teldatro.youxuanapp.business.search.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchGood(
    val goodsId: Long?,
    val goodsSpecId: Long?,
    val goodsName: String?,
    val goodsNumber: String?,
    val supplyPrice: Double?,
    val dailyPrice: Double?,
    val lowestPrice: Double?,
    val marketPrice: Double?,
    val sales: Long?,
    val discount: Double?,
    val goodsGroupId: Int?,
    val shelvesTime: Long?,
    val shelfState: Int?,
    val goodsImageUrl: String? = ""
)
