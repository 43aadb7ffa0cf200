/*
 * Shows rows that all use one placeholder layout and bind no data, whatever the item.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter

import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PlaceholderAdapter : BaseQuickAdapter<Any, BaseViewHolder>(ItemViewTypes.placeholderLayout) {
    /**
     * Returns the same type for every position, ignoring the item.
     */
    override fun getItemViewType(position: Int): Int {
        return ItemViewTypes.placeholderLayout
    }

    override fun convert(holder: BaseViewHolder, item: Any) {
    }
}
