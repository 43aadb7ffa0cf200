/*
 * Shows each ScopeGoodsGroupBean's text in tvRoom of item_equity_text, working on a mutable copy
 * of the given list, so the caller's list is not passed to the base adapter.
 */
package cn.teldatro.youxuanapp.business.mine.aftersale

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.ScopeGoodsGroupBean

import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

class RoomListAdapter(roomLists: List<ScopeGoodsGroupBean>) : BaseRecyclerAdapter<ScopeGoodsGroupBean>(roomLists.toMutableList(), R.layout.item_equity_text) {
    override fun bindItem(holder: BaseViewHolder2, item: ScopeGoodsGroupBean, position: Int) {
        holder.setText(R.id.tvRoom, item.text)
    }
}
