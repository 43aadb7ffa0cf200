/*
 * A mutable holder for one equity entry's five nullable fields, all starting as null and read and
 * written by EquityListJsonAdapter.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EquityList {
    var brandId: String? = null
    var buyEquity: Int? = null
    var equityAmount: Double? = null
    var equityReceivedId: String? = null
    var goodsGroupId: String? = null
}
