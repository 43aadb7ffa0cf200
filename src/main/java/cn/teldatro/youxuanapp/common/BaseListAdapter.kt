/*
 * Keeps adapter rows in one mutable list and sends the matching RecyclerView notification after
 * each edit: a range insert for appends, a range remove for clears and a full change for
 * replacement.
 */
package cn.teldatro.youxuanapp.common

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<VH>() {

    @get:JvmName("itemList")
    val items = ArrayList<T>()

    fun appendItems(appendItems: Collection<T>) {
        val prevSize = items.size
        items.addAll(appendItems)
        // The inserted range starts at the old size: with 3 rows, appending 2 notifies positions 3
        // and 4.
        notifyItemRangeInserted(prevSize, appendItems.size)
    }

    fun clearItems() {
        val len = items.size
        items.clear()
        notifyItemRangeRemoved(0, len)
    }

    fun setItems(items: List<T>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun getItems(): List<T> = items

    fun getItem(position: Int) = items[position]

    override fun getItemCount() = items.size

}
