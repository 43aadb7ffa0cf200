/*
 * Binds one discounted goods item in a load-more list: image, name, current price, struck-through
 * market price, a discount label, a sales label and a sold-out badge. All values come straight
 * from the Goods bean, and no state is kept between binds.
 */
package cn.teldatro.youxuanapp.business.goods.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.active.bean.Goods
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.view.GoodsPriceView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OnSaleGoodsAdapter : BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.item_on_sale),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: Goods) {

        // The placeholder shows while the image loads, and the error drawable shows if the load
        // fails.
        Glide.with(context).load(item.goodsDefaultImage?.let { AppUtils.toAbsoluteUrl(it) })
            .error(R.drawable.img_default)
            .placeholder(R.drawable.img_laceholder)
            .into(holder.getView<ImageView>(R.id.iv_image))

        holder.setText(R.id.tv_name, item.goodsName)
        
        var price:GoodsPriceView =  holder.getView(R.id.tvPrice)
        price.setPrice(item.dailyPrice.toString())
        holder.setText(R.id.tvMarketPrice, "¥"+ item.marketPrice)
        var  mk_price: TextView =  holder.getView(R.id.tvMarketPrice)
        // Strike-through is added to the existing paint flags rather than replacing them.
        mk_price.getPaint().setFlags(mk_price.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG);

        // The discount is multiplied by 10 and kept to one decimal place, so 0.85 becomes "8.5折".
        holder.setText(R.id.tv_tag1, String.format("%.1f", item.discount*10)+"折")
        holder.setText(R.id.tv_tag2,"人气"+item.sales)

        // 判空：totalStock 如果为 null，Kotlin 会报错
        val stock = item.totalStock
        // Every branch sets the badge explicitly because holders are reused. Only a stock that
        // converts to 0 shows the badge, while null or any other value hides it.
        if (stock != null) {
            if (stock.toInt() == 0) {
                holder.setVisible(R.id.iv_soldOut,true)
            } else {
                holder.setVisible(R.id.iv_soldOut,false)
            }
        } else {
            // 如果 totalStock 为 null，可以选择默认处理
            holder.setVisible(R.id.iv_soldOut,false)
        }

    }
}
