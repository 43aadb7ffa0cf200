/*
 * Shows cart rows with one layout: SHOPCART_ITEM is passed to the base adapter as the layout and
 * returned as the view type for every position, while convert binds nothing.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CartAdapter : BaseQuickAdapter<Any, BaseViewHolder>(
    ItemViewTypes.SHOPCART_ITEM
) {
    override fun getItemViewType(position: Int): Int {
        return ItemViewTypes.SHOPCART_ITEM
    }

    override fun convert(holder: BaseViewHolder, item: Any) {

    }
}
