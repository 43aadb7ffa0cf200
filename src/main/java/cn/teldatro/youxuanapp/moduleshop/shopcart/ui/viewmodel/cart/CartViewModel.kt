/*
 * Holds the cart LiveData and keeps each goods item's checked flag in step with the cart-level
 * brand flag. The observer is registered with observeForever, so it is not tied to a lifecycle and
 * runs on every new CartListBean.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.viewmodel.cart

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean

/**
 * 购物车ViewModel
 *
 * @property cartList LiveData<CartListBean> 购物车列表数据
 */
class CartViewModel : BaseViewModel() {
    private val cartEvent = MutableLiveData<Any>()

    val cartList = MutableLiveData<CartListBean>()

    /**
     * Copies goodsList into a new list, so a null goodsList yields an empty list; the goods
     * objects themselves are shared.
     */
    private object CartGoodsListMapper : Function<CartListBean, List<ShopcartGoodsListBean>> {
        override fun apply(cartList: CartListBean): List<ShopcartGoodsListBean> {
            val goodsList = mutableListOf<ShopcartGoodsListBean>()
            cartList.goodsList?.let { goodsList.addAll(it) }
            return goodsList
        }
    }
    init {
        cartList.observeForever { cartListBean ->
            // 品牌勾选状态同步到当前购物车的每个商品
            cartList.value?.goodsList?.forEach {
                // Only brandChecked 1 checks the items: 1 sets every checked to 1, while 0 or 2
                // sets all of them to 0.
                it.checked = if (cartListBean.brandChecked == 1) 1 else 0
            }
            // The brand flag value is left unused.
            cartListBean.brandChecked
        }
        Transformations.map(cartList, CartGoodsListMapper)
    }
}
