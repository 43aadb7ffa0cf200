/*
 * Shows a fixed dismissal layout for each data entry, with nothing bound from the items.
 */
package cn.teldatro.youxuanapp.business.onsale.adapter

import cn.teldatro.youxuanapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupDismissAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_group_dismiss) {
    /**
     * Returns 0 when data is empty. Positions inside data use the layout id. Positions past data,
     * such as extra rows the base adapter adds, defer to super.
     */
    override fun getItemViewType(position: Int): Int {
        val dataSize = data?.size
        if (dataSize == null || dataSize == 0) {
            return 0
        }
        return if (position < data.size) R.layout.layout_group_dismiss else super.getItemViewType(
            position
        )
    }

    override fun convert(holder: BaseViewHolder, item: Any) {

    }

}
