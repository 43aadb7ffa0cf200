/*
 * Wraps one cart goods entry as a goods row of the cart adapter and serves as the click listener
 * bound to that row's views. Clicks are told apart by view id: the check box toggles and reports
 * its state, the content area opens the goods detail route, and edit and delete are passed to the
 * GoodsClickListener. That same listener also receives quantity changes from the adapter's
 * selector.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import android.view.View

import androidx.core.os.bundleOf

import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.moduleshop.ViewIds

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * <pre>
 *     desc   :  GoodsItem封装单击事件和回调
 * </pre>
 */
class GoodsClickItem(
        private val shopCart: ShopcartItem.GoodsItem,
        private val goodsListener: GoodsClickListener,
        private val morePromotion: Boolean?
) : CartMultiAdapter.GoodsItem(), View.OnClickListener {

    //接口事件
    interface GoodsClickListener {
        fun onItemDelete(shopCart: ShopcartItem.GoodsItem)
        fun onQuantityChange(shopCart: ShopcartItem.GoodsItem, quantity: Int, prev: Int)
        fun onCheckedChange(shopCart: ShopcartItem.GoodsItem, selected: Boolean)
        fun onItemEdit(shopCart: ShopcartItem.GoodsItem)
    }

    fun getShopCartGoods(): ShopcartItem.GoodsItem {
        return shopCart
    }

    fun getListener(): GoodsClickListener {
        return goodsListener
    }

    @Instrumented
    override fun onClick(v: View?) {
        // Reports the click to the GrowingIO SDK before any handling.
        VdsAgent.onClick(this, v)
        when (v?.id) {
            //勾选
            ViewIds.selectCheck -> {
                // The view's selected flag holds the check state: an unselected box becomes
                // selected and the listener receives true.
                v.isSelected = !v.isSelected
                goodsListener.onCheckedChange(shopCart, v.isSelected)
            }
            //点击item
            ViewIds.goodsContent -> {
                // The promotion flag is 1 only when morePromotion is true; false or null both send
                // 0.
                RouterClient.start(
                    "/Goods/GoodsDetailActivity", bundleOf(
                        "goodsGroupId" to shopCart.goods.goodsGroupId,
                        "goodsSpecId" to shopCart.goods.goodsSpecId,
                        "actGroupBookingId" to "0",
                        "actMorePromotionFlag" to if (morePromotion == true) 1 else 0
                    )
                )
            }
            //编辑
            ViewIds.editButton -> {
                goodsListener.onItemEdit(shopCart)
            }
            //删除
            ViewIds.deleteButton -> {
                goodsListener.onItemDelete(shopCart)
            }
        }
    }
}
