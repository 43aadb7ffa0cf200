/*
 * Binds each DeliverGoods item to a square image cell, setting the view's display count and margin
 * before loading the item's image URL into it.
 */
package cn.teldatro.youxuanapp.business.transport.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.transport.network.data.DeliverGoods
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.view.SquareImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DeliverGoodsImageAdapter : BaseQuickAdapter<DeliverGoods, BaseViewHolder>(R.layout.item_transport_good_image) {
    override fun convert(holder: BaseViewHolder, item: DeliverGoods) {
        val ivPhoto = holder.getView<SquareImageView>(R.id.ivPhoto)
        //设定最多展示的数量
        ivPhoto.setShowNum(4)
        //设置占位的总间距
        ivPhoto.setMTotalMargin(com.eltalor.commonrv.util.DisplayUtils.dpToPx(58f).toInt())
        // A missing image object passes a null URL to the loader rather than failing here.
        ImageLoader.loadImageWithFallback(context, item.image?.imageUrl, ivPhoto)
    }
}
