package com.eltalor.commonrv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.eltalor.commonrv.callback.ItemBinder
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * Data-binding adapter with several layouts. getItemType picks an index into layoutIds; what
 * getItemData makes of the item (or the item, where the variable takes that) is set on that
 * layout's variable from variableIds.
 */
abstract class BindTypeAdapter<T>(
    list: List<T>,
    private val layoutIds: IntArray,
    private val variableIds: IntArray
) : RecyclerView.Adapter<BindingViewHolder>() {

    var dataList: MutableList<T> = list.toMutableList()
        private set

    private var itemBinder: ItemBinder<T>? = null

    /**
     * Called with the tapped row's holder, item and position.
     */
    fun setItemBinder(binder: ItemBinder<T>?) {
        itemBinder = binder
    }

    /**
     * Replaces the items without notifying; the caller notifies.
     */
    fun setData(list: List<T>?) {
        dataList = list.orEmpty().toMutableList()
    }

    /**
     * Replaces the items and redraws the list.
     */
    fun updateData(list: List<T>?) {
        setData(list)
        notifyDataSetChanged()
    }

    fun notifyItemChangedAt(position: Int) {
        // A position outside the list (e.g. indexOf gave -1) is ignored.
        if (position in dataList.indices) {
            notifyItemChanged(position)
        }
    }

    /**
     * Index into layoutIds and variableIds for the item at position; 0 by default.
     */
    open fun getItemType(position: Int, data: T): Int = 0

    /**
     * The value set on the layout's variable; the item itself by default.
     */
    open fun getItemData(item: T): Any? = item

    /**
     * Runs after the variable is set, for what the layout cannot bind itself.
     */
    open fun bindItem(dataBinding: ViewDataBinding, data: T, position: Int) {}

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = getItemType(position, dataList[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), layoutIds[viewType], parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = dataList[position]
        val variableId = variableIds[getItemViewType(position)]
        // A layout whose variable is typed as the item itself takes the item; the others take
        // what getItemData makes of it.
        try {
            holder.binding.setVariable(variableId, getItemData(item))
        } catch (e: ClassCastException) {
            holder.binding.setVariable(variableId, item)
        }
        holder.binding.executePendingBindings()
        bindItem(holder.binding, item, position)
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                itemBinder?.bind(holder, item, holder.bindingAdapterPosition)
            }
        })
    }
}
