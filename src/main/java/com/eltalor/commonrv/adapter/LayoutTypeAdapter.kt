/*
 * Lets subclasses choose a view type per position, which BaseRecyclerAdapter uses as an index into
 * layoutIds, and binds each row through convertItem.
 */
package com.eltalor.commonrv.adapter

abstract class LayoutTypeAdapter<T : Any>(
        mDataList: MutableList<T>,
        layoutIds: IntArray
) : BaseRecyclerAdapter<T>(mDataList, layoutIds) {

    protected abstract fun getViewType(position: Int): Int

    override fun getItemViewType(position: Int): Int {
        return getViewType(position)
    }

    protected abstract fun convertItem(
            holder: BaseViewHolder2,
            item: T,
            position: Int,
            viewType: Int
    )

    override fun bindItem(holder: BaseViewHolder2, item: T, position: Int) {
        // The type is computed again at bind time, so getViewType must return the same value for a
        // position as when the holder was created.
        convertItem(holder, item, position, getItemViewType(position))
    }
}
