/*
 * Shows only each order goods item's default image in an item_img row through ImageUtils' fallback
 * loader, and OrderListAdapter uses it for the image strip inside each order.
 */
package cn.teldatro.youxuanapp.business.order.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.OrderGoods
import cn.teldatro.youxuanapp.common.utils.ImageUtils
import cn.teldatro.youxuanapp.common.widget.NiceImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderGoodsImageAdapter : BaseQuickAdapter<OrderGoods, BaseViewHolder>(R.layout.item_img) {
    override fun convert(holder: BaseViewHolder, item: OrderGoods) {
        val imageView = holder.getView<NiceImageView>(R.id.image)
        ImageUtils.loadImageWithFallback(context, item.goodsDefaultImage, imageView)
    }
}
