/*
 * Pager adapter for the goods detail top section, able to redraw one known item by value.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.adapter

import com.eltalor.commonrv.adapter.BindPagerAdapter
import com.eltalor.commonrv.bean.BaseBindPagerBean

/**
 * 商品详情上部：轮播、信息、规格、会场、详情标题各一项，按项刷新。
 */
class GoodsDetailBannerAdapter(private val items: MutableList<BaseBindPagerBean>) : BindPagerAdapter(items) {

    /**
     * 重绘这一项；不在列表里的不处理
     */
    fun notifyItem(item: BaseBindPagerBean) {
        // indexOf matches by equals and takes the first match; -1 means the item is not in the
        // list.
        val position = items.indexOf(item)
        if (position >= 0) {
            notifyItemChanged(position)
        }
    }
}
