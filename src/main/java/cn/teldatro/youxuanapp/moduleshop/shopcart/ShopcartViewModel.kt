/*
 * Derives every cart view from one ShopcartBean source. cartListLiveData removes zero-stock goods,
 * collects them in invalidGoods and appends them as one trailing cart. The checked carts, checked
 * goods and checked quantity are mapped from that cleaned list, so they see its contents and the
 * isFail flags.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean

class ShopcartViewModel : BaseViewModel() {

    //保留所有的原始数据
    private val cartLiveData = MutableLiveData<ShopcartBean>()
    //购物车列表数据
    val cartListLiveData: LiveData<List<CartListBean>?>
    //无效数据集合
    val invalidGoods = ArrayList<ShopcartGoodsListBean>()
    //含有已选中商品的购物车数据
    val checkedCarts: LiveData<List<CartListBean>>
    //已选中的数据集合
    val checkedGoods: LiveData<MutableList<ShopcartGoodsListBean>>
    //已选中的数据的数量
    val checkedQuantity: LiveData<Int>

    init {
        // toMutableList copies only the outer list. Setting isFail and removing goods changes the
        // cart objects held in the source bean.
        cartListLiveData = Transformations.map(cartLiveData) {
            val list = it.cartList?.toMutableList()
            //先清空无效数据
            invalidGoods.clear()

            // Goods are removed only when goodsList is really a MutableList. Otherwise zero-stock
            // goods stay in their cart and also appear in the invalid cart.
            list?.forEach { cart ->
                cart.goodsList?.forEach { shopcartGoodsListBean ->
                    //库存数量为0的商品标记为失效
                    if (shopcartGoodsListBean.totalStock == 0) {
                        shopcartGoodsListBean.isFail = true
                        invalidGoods.add(shopcartGoodsListBean)
                    }
                }
                (cart.goodsList as? MutableList<ShopcartGoodsListBean>)?.removeAll { goods -> goods.totalStock == 0 }
            }
            if (invalidGoods.size > 0) {
                // The appended cart holds a copy of invalidGoods, so the next emission's
                // clear() leaves it intact. Goods marked as failed are not counted below.
                val cartListBean = CartListBean(
                    null, null, null, "", null,
                    "", ArrayList(invalidGoods), true, 0
                )
                list?.add(cartListBean)
            }
            list
        }

        //根据是否存在已选中的商品，筛选出已选中的数据
        checkedCarts = Transformations.map(cartListLiveData) { list ->
            val checkedCartList = ArrayList<CartListBean>()
            // A null cartList yields no checked carts.
            list?.forEach { cart ->
                cart.goodsList?.let { goodsList ->
                    for (shopcartGoodsListBean in goodsList) {
                        // The break adds a cart at most once. This check does not skip failed
                        // goods, so the invalid cart is included if any of its goods has checked
                        // equal to 1.
                        if (shopcartGoodsListBean.checked == 1) {
                            checkedCartList.add(cart)
                            break
                        }
                    }
                }
            }
            checkedCartList
        }

        //根据已选中的数据集,筛选已选中的商品
        checkedGoods = Transformations.map(cartListLiveData) { list ->
            val checkedGoodsList = mutableListOf<ShopcartGoodsListBean>()
            // Collects items across all carts, leaving out goods flagged as failed.
            list?.forEach {
                it.goodsList?.forEach { shopcartGoodsListBean ->
                    if (shopcartGoodsListBean.checked == 1 && shopcartGoodsListBean.isFail != true) {
                        checkedGoodsList.add(shopcartGoodsListBean)
                    }
                }
            }
            checkedGoodsList
        }

        //统计已选中商品的数量
        checkedQuantity = Transformations.map(cartListLiveData) { list ->
            var quantity = 0
            list?.forEach {
                it.goodsList?.forEach { shopcartGoodsListBean ->
                    if (shopcartGoodsListBean.checked == 1 && shopcartGoodsListBean.isFail != true) {
                        // Adds up item quantities rather than counting lines. Two checked goods
                        // with quantities 2 and 3 give 5.
                        quantity += shopcartGoodsListBean.quantity
                    }
                }
            }
            quantity
        }
    }

}
