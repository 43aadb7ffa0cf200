/*
 * Reports whether a cart list is null or has no items, returning true in both cases; one shared
 * instance serves every caller.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.arch.core.util.Function

import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartListBean

internal class CartListEmptyMapper : Function<List<CartListBean>?, Boolean> {

    override fun apply(input: List<CartListBean>?): Boolean {
        return input.isNullOrEmpty()
    }

    companion object {
        internal val instance = CartListEmptyMapper()
    }
}
