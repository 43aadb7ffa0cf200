/*
 * Base for RecyclerView adapters that keeps one mutable item list and inflates each row's layout
 * from layoutIds, using the view type as the index. Items arrive through a constructor, addData,
 * replaceData or setDataList, but only addData and replaceData notify RecyclerView. On each bind,
 * onBindViewHolder attaches the row's click and long-click handlers first and then hands the
 * holder, item and position to the subclass's bindItem.
 */
package com.eltalor.commonrv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.callback.LegacyHolderBinder
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

abstract class BaseRecyclerAdapter<T : Any>(mDataList: MutableList<T>, private val layoutIds: IntArray) : RecyclerView.Adapter<BaseViewHolder2>() {

    /**
     * An ArrayList is kept as given and so stays shared with the caller, while any other list, or
     * null, is copied into a new list. With one layout id the default view type 0 selects it.
     */
    constructor(mDataList: List<T>?, layoutId: Int) : this(mDataList as? ArrayList<T> ?: mDataList.orEmpty().toMutableList(), intArrayOf(layoutId))

    var dataList: MutableList<T> = mDataList

    private var clickListener: HolderBinder<T>? = null

    fun setClickListener(listener: HolderBinder<T>?) {
        clickListener = listener
    }

    var longClickListener: LegacyHolderBinder<T>? = null
        private set

    protected abstract fun bindItem(holder: BaseViewHolder2, item: T, position: Int)

    /**
     * Appends in place, so the list given to replaceData or the primary constructor, or an
     * ArrayList given to the secondary one, changes too; any other list is copied there.
     */
    fun addData(dataLists: List<T>) {
        dataList.addAll(dataLists)
        notifyDataSetChanged()
    }

    /**
     * Replaces the items with a copy of list (null gives none), without notifying; the caller
     * notifies.
     */
    @JvmName("setDataListCopy")
    fun setDataList(list: List<T>?) {
        dataList = list.orEmpty().toMutableList()
    }

    fun replaceData(dataLists: MutableList<T>) {
        dataList = dataLists
        notifyDataSetChanged()
    }

    /**
     * A position at or past the list size is skipped, and the holder keeps whatever it showed
     * before.
     */
    override fun onBindViewHolder(baseViewHolder: BaseViewHolder2, i: Int) {
        if (i < dataList.size) {
            bindClickListeners(baseViewHolder, dataList[i], i)
            bindItem(baseViewHolder, dataList[i], i)
        }
    }

    /**
     * Both handlers capture this bind's item and position, and they change only when the row is
     * bound again.
     */
    private fun bindClickListeners(holder: BaseViewHolder2, item: T, position: Int) {
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                // clickListener is read when the click happens, so a listener set after binding
                // still takes effect without a rebind.
                clickListener?.bind(holder, item, position)
            }
        })
        // Returns true, consuming the long click, only when longClickListener is set; otherwise
        // false lets the view's default handling continue.
        holder.itemView.setOnLongClickListener {
            if (longClickListener != null) {
                longClickListener!!.bind(holder, item, position)
                return@setOnLongClickListener true
            }
            return@setOnLongClickListener false
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder2 {
        // viewType must lie within layoutIds, or the array access throws.
        return BaseViewHolder2(LayoutInflater.from(viewGroup.context).inflate(layoutIds[viewType],viewGroup,false))
    }

    override fun getItemCount(): Int {
        return  dataList.size
    }

    /**
     * Only notifies RecyclerView; the position is not checked against the list.
     */
    fun refreshItemAt(position: Int) {
        notifyItemChanged(position)
    }
}
