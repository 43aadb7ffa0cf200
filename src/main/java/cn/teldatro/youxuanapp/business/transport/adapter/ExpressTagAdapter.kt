/*
 * Shows courier tags whose text colour follows each item's isChecked flag; selectItem leaves that
 * flag true on one item and redraws the list.
 */
package cn.teldatro.youxuanapp.business.transport.adapter

import android.graphics.Color
import android.widget.TextView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.transport.network.data.ExpessBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *
 *物流标签显示
 */
class ExpressTagAdapter : BaseQuickAdapter<ExpessBean, BaseViewHolder>(R.layout.item_tag) {

    override fun convert(holder: BaseViewHolder, item: ExpessBean) {
        if (item.isChecked) {
            holder.getView<TextView>(R.id.tv_Tag).setTextColor(Color.parseColor("#FF445E"))
        } else {
            holder.getView<TextView>(R.id.tv_Tag).setTextColor(Color.parseColor("#3C3C3C"))
        }
        holder.setText(R.id.tv_Tag, item.title)
    }

    /**
     * 设置选中项
     *
     * @param index 选中项的位置
     */
    fun selectItem(index: Int) {
        for (expessBean in data) {
            expessBean.isChecked = false
        }
        // index must lie within data, and all flags are already cleared before this line runs.
        data[index].isChecked = true
        // A full refresh is needed because the previously checked row, wherever it sits, must
        // repaint too.
        notifyDataSetChanged()
    }


}
