/*
 * Binds GoodsSimple items into room product cells, where each row shows a formatted daily price, a
 * photo fetched with Glide and the product name.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.adapter

import android.view.View
import android.widget.ImageView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.view.GoodsPriceView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

/**
 * 房间商品图片列表
 */
class GoodsRoomImageAdapter(imageLists: List<GoodsSimple>) :
    BaseRecyclerAdapter<GoodsSimple>(imageLists, R.layout.item_goods_room_image) {

    override fun bindItem(holder: BaseViewHolder2, item: GoodsSimple, position: Int) {
        // The price view is set only when the formatter returns a non-null string; the cast
        // assumes tvPrice in the layout is a GoodsPriceView.
        PriceFormatUtils.formatTrimmedTwoDecimals(item.dailyPrice)?.let {
            (holder.getView<View>(R.id.tvPrice)!! as GoodsPriceView).setPrice(it)
        }
        val goodsDefaultImage = holder.getView<ImageView>(R.id.ivPhoto)!!
        // The image path is first turned into an absolute URL; Glide caches it on disk, shows
        // img_laceholder while loading and img_default if the load fails.
        Glide.with(holder.itemView.context)
            .load(AppUtils.toAbsoluteUrl(item.goodsDefaultImage))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .apply(RequestOptions().placeholder(R.drawable.img_laceholder))
            .error(R.drawable.img_default)
            .into(goodsDefaultImage)
        holder.setText(R.id.tvName, item.goodsName)
    }
}
