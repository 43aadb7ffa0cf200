/*
 * Keeps only the goods of a cart entry whose checked value converts to 1 and skips null ones.
 * ShopcartTrialUtil maps its cartListBean LiveData through this to get selected goods.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.bean

import androidx.arch.core.util.Function

object CheckedGoodsMapper :
    Function<CartListBean, List<ShopcartGoodsListBean>> {
    override fun apply(cartListBean: CartListBean): List<ShopcartGoodsListBean> {
        val list = mutableListOf<ShopcartGoodsListBean>()
        cartListBean?.goodsList?.forEach {
            if (null == it.checked) {
                return@forEach
            }

            if (it.checked!!.toInt() == 1) {
                list.add(it)
            }
        }

        return list
    }
}
