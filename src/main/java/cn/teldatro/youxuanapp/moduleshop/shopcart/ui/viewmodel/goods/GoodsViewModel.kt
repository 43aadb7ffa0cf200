/*
 * Tracks one cart goods item and its cart. Each posted item has its checked flag toggled, and the
 * cart brand flag is then recomputed from all of the items.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.viewmodel.goods

import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CartListBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.ShopcartGoodsListBean

class GoodsViewModel : BaseViewModel() {
    val goodsLiveData = MutableLiveData<ShopcartGoodsListBean>()

    val cartLiveData = MutableLiveData<CartListBean>()

    // 全部商品已勾选时品牌为勾选状态
    private object BrandCheckedSetter : Function<CartListBean, Unit> {
        override fun apply(cartListBean: CartListBean) {
            // A null list gives 0 and an empty list gives 1; otherwise the flag is 1 only when no
            // item has checked 0, so the values 1 and 2 alone still give 1.
            cartListBean.brandChecked = if (cartListBean.goodsList?.none { it.checked == 0 } == true) 1 else 0
        }
    }

    private object GoodsQuantityMapper : Function<ShopcartGoodsListBean, Int?> {
        override fun apply(goods: ShopcartGoodsListBean): Int? {
            return goods.quantity
        }
    }

    init {
        // Transformations.map runs only while observed, so the empty observeForever below is what
        // drives this on each emission: checked 0 becomes 1, and any other value becomes 0.
        Transformations.map(
            goodsLiveData
        ) { goods ->
            goods.checked = if (goodsLiveData.value?.checked == 0) 1 else 0
            // The brand flag is recomputed on every goods emission.
            cartLiveData.value?.let { BrandCheckedSetter.apply(it) }
            goods.checked
        }.observeForever { }
        Transformations.map(goodsLiveData, GoodsQuantityMapper)
    }
}
