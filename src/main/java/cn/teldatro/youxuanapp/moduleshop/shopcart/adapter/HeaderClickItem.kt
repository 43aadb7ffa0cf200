/*
 * Represents a brand header row and forwards everything that happens under it to one
 * HeaderClickListener. It also implements GoodsClickListener, so it can be handed to goods rows;
 * each goods event is then passed on with this header's BrandHeader added in front. Clicks on the
 * header itself go to onHeadClick together with the clicked view.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * <pre>
 *     desc   :  HeaderItem封装单击事件和回调
 * </pre>
 */
class HeaderClickItem(
    val shopCart: ShopcartItem.BrandHeader,
    private val headListener: HeaderClickListener
) : CartMultiAdapter.HeaderItem(), View.OnClickListener, GoodsClickItem.GoodsClickListener {

    //接口事件
    interface HeaderClickListener {
        fun onHeadClick(shopCart: ShopcartItem.BrandHeader, v: View?)
        fun onHeadQuantityChange(
            shopCart: ShopcartItem.BrandHeader,
            goods: ShopcartItem.GoodsItem,
            quantity: Int,
            prev: Int
        )

        fun onHeadCheckedChange(
            shopCart: ShopcartItem.BrandHeader,
            goods: ShopcartItem.GoodsItem,
            selected: Boolean
        )

        fun onHeadGoodsEdit(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem)
        fun onHeadGoodsDelete(shopCart: ShopcartItem.BrandHeader, goods: ShopcartItem.GoodsItem)
    }

    //回调实现
    override fun onItemDelete(shopCart: ShopcartItem.GoodsItem) {
        // Here the parameter shopCart is the goods entry, while this.shopCart is the brand header.
        headListener.onHeadGoodsDelete(this.shopCart, shopCart)
    }

    override fun onQuantityChange(shopCart: ShopcartItem.GoodsItem, quantity: Int, prev: Int) {
        // Passes the new quantity before the previous one, in the order received.
        headListener.onHeadQuantityChange(this.shopCart, shopCart, quantity,prev)
    }

    override fun onCheckedChange(shopCart: ShopcartItem.GoodsItem, selected: Boolean) {
        headListener.onHeadCheckedChange(this.shopCart, shopCart, selected)
    }

    override fun onItemEdit(shopCart: ShopcartItem.GoodsItem) {
        headListener.onHeadGoodsEdit(this.shopCart, shopCart)
    }

    //点击事件
    @Instrumented
    override fun onClick(v: View?) {
        // Reports the click to the GrowingIO SDK first.
        VdsAgent.onClick(this, v)
        headListener.onHeadClick(this.shopCart,v)
    }

}
