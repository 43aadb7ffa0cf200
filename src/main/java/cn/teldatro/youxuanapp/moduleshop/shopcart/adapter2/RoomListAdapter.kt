/*
 * Shows a list of room strings, all rows in one shared text color. The given list is copied into a
 * mutable list at construction.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter2

import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.ResColor
import cn.teldatro.youxuanapp.moduleshop.ViewIds

import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

class RoomListAdapter(roomLists: List<String>) : BaseRecyclerAdapter<String>(roomLists.toMutableList(), intArrayOf(ItemViewTypes.itemRoomList)) {

    /**
     * Applied at each bind; setTextColor changes it for rows bound afterwards.
     */
    private var textColor=ResourceUtils.getColor(ResColor.textPrimary)

    override fun bindItem(
        holder: BaseViewHolder2,
        item: String,
        position: Int
    ) {
        holder.setTextColor(ViewIds.tvRoom,textColor)
        // 含有"-"时只显示其后的部分
        val s = item.split("-", limit = 2)
        holder.setText(ViewIds.tvRoom, if (s.size>1){ s[1]}else{s[0]})
    }

    fun setTextColor(textColor:Int){
        this.textColor=textColor
    }

}
