/*
 * Shows a fixed title layout for each entry and binds no item fields.
 */
package cn.teldatro.youxuanapp.business.onsale.adapter

import cn.teldatro.youxuanapp.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description时段主分组主页面下的tab列表
 */
class OtherSaleTitleAdapter :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.layout_other_sale_title) {
    override fun convert(holder: BaseViewHolder, item: Any) {

    }

    /**
     * Each position uses the layout id as its view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.layout_other_sale_title
    }
}
