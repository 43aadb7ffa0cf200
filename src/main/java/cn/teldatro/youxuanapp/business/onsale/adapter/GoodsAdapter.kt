/*
 * Binds each Goods item into an on-sale list row. It loads the image through Glide, shows the
 * daily and market prices and the discount and sales tags, and toggles a sold-out marker.
 * LoadMoreModule adds paging support from the adapter library.
 */
package cn.teldatro.youxuanapp.business.onsale.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.onsale.network.data.Goods
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.view.GoodsPriceView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @description时段主分组内的tab下的时段内商品列表
 */
class GoodsAdapter :
    BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_on_sale), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Goods) {
        // The relative image path is turned into an absolute URL before loading. A null path
        // passes null to Glide.
        Glide.with(context).load(item.goodsDefaultImage?.let { AppUtils.toAbsoluteUrl(it) }).into(
            holder.getView<ImageView>(R.id.iv_image)
        )

        holder.setText(R.id.tv_name, item.goodsName)

        holder.getView<GoodsPriceView>(R.id.tvPrice)
            .setPrice(item.dailyPrice.toString())

        holder.setText(R.id.tvMarketPrice, "¥${item.marketPrice}")

        // Strike-through is added to the existing paint flags rather than replacing them.
        holder.getView<TextView>(R.id.tvMarketPrice)!!.paint.flags =
            holder.getView<TextView>(R.id.tvMarketPrice).paint.flags or Paint.STRIKE_THRU_TEXT_FLAG

        // The discount fraction is scaled to a tenths rating. For example, 0.85 becomes "8.5折".
        holder.setText(
            R.id.tv_tag1,
            String.format("%.1f", item.discount * 10) + "折"
        )

        holder.setText(R.id.tv_tag2, "人气" + item.sales)

        // Only a stock of exactly 0 shows the marker. Both branches set visibility because
        // recycled rows keep the previous item's state.
        when (item.totalStock) {

            0 -> {
                holder.setVisible(R.id.iv_soldOut, true)
            }

            else -> {
                holder.setVisible(R.id.iv_soldOut, false)
            }

        }
    }

}
