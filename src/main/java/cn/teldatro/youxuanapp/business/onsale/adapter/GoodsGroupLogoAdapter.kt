/*
 * Shows one logo row per GoodsGroup, with nothing bound from the item.
 */
package cn.teldatro.youxuanapp.business.onsale.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.onsale.network.data.GoodsGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description商品组顶部logo
 */
class GoodsGroupLogoAdapter :
    BaseQuickAdapter<GoodsGroup, BaseViewHolder>(R.layout.image_logo) {
    /**
     * Binds nothing, so each row shows the layout as inflated.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsGroup) {

    }

    /**
     * Every position reports the layout id as its view type.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.image_logo
    }
}
