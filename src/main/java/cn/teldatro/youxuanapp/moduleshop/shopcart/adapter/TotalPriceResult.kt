/*
 * Carries the cart's computed totals, discounts and select-all flag, and turns totalCount into a
 * label using one of two string resources.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.moduleshop.PriceTextIds

data class TotalPriceResult(
    val totalCount: Int,
    val originalPrice: Double,
    val activityPrice: Double,
    val postalPrice: Double,
    val isAllSelected: Boolean,
    val couponDiscount: Double,
    val actDiscount: Double
) {
    fun getSelectionLabel(selected: Boolean?): String {
        // Null counts as unselected, so only an explicit true picks the SELECTED text.
        return if (selected == true) {
            AppContextHolder.getString(PriceTextIds.SELECTED, totalCount.toString())
        } else {
            AppContextHolder.getString(PriceTextIds.UNSELECTED, totalCount.toString())
        }
    }
}
