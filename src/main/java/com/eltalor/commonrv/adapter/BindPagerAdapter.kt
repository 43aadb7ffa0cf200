/*
 * Adapter over BaseBindPagerBean items, where each bean's getContentViewId serves as both view
 * type and layout resource, inflated through DataBinding. On bind, the bean's cover receives the
 * binding first. Then, if the bean gives a variable id other than -1 and non-null data, that data
 * is set on the binding and applied at once. Row clicks and long clicks are forwarded to the
 * listeners of the bean at that position.
 */
package com.eltalor.commonrv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.eltalor.commonrv.bean.BaseBindPagerBean
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

open class BindPagerAdapter(mItemLists: MutableList<BaseBindPagerBean>) :
        RecyclerView.Adapter<BindingViewHolder>() {

    private val itemList = mItemLists

    override fun getItemCount(): Int {
        return  itemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The layout id doubles as the view type, so onCreateViewHolder can inflate viewType
        // directly.
        return itemList[position].getContentViewId()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val bindingView = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                viewType,
                parent,
                false
        )
        return BindingViewHolder(bindingView)
    }

    private fun bindData(binding: ViewDataBinding, bean: BaseBindPagerBean) {
        binding.setVariable(bean.getVariable(), bean.getItemData())
        // Applies the binding now instead of on the next frame, so the row holds its values before
        // it is measured.
        binding.executePendingBindings()
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val bean: BaseBindPagerBean = itemList[position]
        itemList[position].cover(holder.binding)
        // A variable id of -1 means the bean has nothing to set through setVariable.
        if (bean.getVariable() != -1 && bean.getItemData() != null) {
            bindData(holder.binding, bean)
        }
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                // Looks up the bean at the bind-time position when the click happens, not the bean
                // that was bound.
                itemList[position].onClickListener?.onClick()
            }
        })
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                if (itemList[position].onLongClickLister != null) {
                    itemList[position].onLongClickLister!!.onLongClick()
                    return true
                }
                return false
            }
        })
    }

    fun refreshItem(item: BaseBindPagerBean) {
        // Matching uses equals and takes the first equal item; an item not in the list triggers no
        // refresh.
        if (itemList.contains(item)) {
            notifyItemChanged(itemList.indexOf(item))
        }
    }
}
