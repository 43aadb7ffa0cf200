/*
 * Adapter over BaseListPagerBean items, where each bean's getContentViewId serves as both view
 * type and layout resource, inflated into a plain BaseViewHolder2. Each bean fills its own row
 * through cover, which receives the context, the holder and the position. Click and long-click
 * handlers are set before cover runs, so a cover that sets its own listeners on itemView replaces
 * them. A long click is consumed only when the bean has a long-click listener.
 */
package com.eltalor.commonrv.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

open class ListPagerAdapter(mDataLists: MutableList<BaseListPagerBean>) :
        RecyclerView.Adapter<BaseViewHolder2>() {

    private val dataList: MutableList<BaseListPagerBean> = mDataLists

    override fun getItemCount(): Int {
        return  dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        return dataList[position].getContentViewId()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder2 {
        val viewHolder = BaseViewHolder2(LayoutInflater.from(viewGroup.context).inflate(viewType, viewGroup, false))
        return viewHolder
    }


    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val bean: BaseListPagerBean = dataList[position]
        // The handlers capture this bean object rather than reading the list by position when
        // clicked.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View?) {
                VdsAgent.onClick(this, view)
                bean.onClickListener?.onClick()
            }
        })
        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(view: View?): Boolean {
                if (bean.onLongClickLister != null) {
                    bean.onLongClickLister!!.onLongClick()
                    return true
                }
                return false
            }
        })
        bean.cover(holder.itemView.context, holder, position)
    }

    fun refreshItem(bean: BaseListPagerBean) {
        // Matching uses equals and takes the first equal bean; a bean not in the list triggers no
        // refresh.
        if (dataList.contains(bean)) {
            notifyItemChanged(dataList.indexOf(bean))
        }
    }
}
