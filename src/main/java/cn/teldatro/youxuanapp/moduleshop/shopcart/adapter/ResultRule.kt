/*
 * Pairs the promotion tier currently met with the next reachable tier.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

data class ResultRule(
    private val meetRule: Pair<Double, Double>?, // 当前达到的规则（基数,优惠值）
    private val nextRule: Pair<Double, Double>? // 下一个可达规则
) {
    fun getMeetRule() = meetRule
}
