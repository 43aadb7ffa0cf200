/*
 * Makes a tap on any inner-list item act as a tap on the outer row, by calling performClick on the
 * held holder's itemView; adapter, view and position are ignored.
 */
package cn.teldatro.youxuanapp.common.goodslist

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

internal class GroupItemClickListener(private val holder: BaseViewHolder) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        holder.itemView.performClick()
    }
}
