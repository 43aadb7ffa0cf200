/*
 * Holds one promotion's price before and after, its condition value and the tier reached.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

data class ActivityResult(
    val originalPrice: Double,
    val activityPrice: Double,
    val conditionCurrent: Double, // 当前促销条件值：满额时为金额，满件时为件数
    val resultRule: ResultRule?
)
