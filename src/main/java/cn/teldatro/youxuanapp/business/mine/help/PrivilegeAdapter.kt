/*
 * Renders privilege tiles with a name, an icon and a count badge. The badge shows only on the tile
 * whose name equals one specific string, and only while the count set through setCount is above
 * zero.
 */
package cn.teldatro.youxuanapp.business.mine.help

import android.widget.ImageView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.data.PrivilegeData

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PrivilegeAdapter : BaseQuickAdapter<PrivilegeData, BaseViewHolder>(R.layout.item_privilege) {

    private var count = 0
    override fun convert(holder: BaseViewHolder, item: PrivilegeData) {
        holder.setText(R.id.tv_name, item.name)
        holder.getView<ImageView>(R.id.iv_icon).setImageResource(item.count)
        if (count > 0) {
            if (item.name == "\u4f18\u60e0\u5238") {
                holder.setGone(R.id.tv_count, false)
                // The badge caps large counts, so 150 shows "+99" while 42 shows "42".
                if (count > 99) {
                    holder.setText(R.id.tv_count, "+99")
                }else holder.setText(R.id.tv_count, count.toString())
            } else holder.setGone(R.id.tv_count, true)
        } else {
            holder.setGone(R.id.tv_count, true)
        }
    }

    /**
     * A null sum is ignored and leaves the old count. Otherwise every tile is rebound so the badge
     * updates.
     */
    fun setCount(sum: Int?) {
        if (sum != null) {
            count = sum
            notifyDataSetChanged()
        }
    }
}
