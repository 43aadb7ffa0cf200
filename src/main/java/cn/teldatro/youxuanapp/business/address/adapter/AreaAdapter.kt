/*
 * Shows each Area's name in a list row and logs the name and isSelected flag on every bind, but
 * isSelected does not change how the row looks.
 */
package cn.teldatro.youxuanapp.business.address.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.Area
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import timber.log.Timber

class AreaAdapter : BaseQuickAdapter<Area, BaseViewHolder>(R.layout.item_address) {
    override fun convert(holder: BaseViewHolder, item: Area) {
        holder.setText(R.id.tv_address , item.areaName)
        Timber.d("name %s isChecked %b", item.areaName, item.isSelected)
    }


}
