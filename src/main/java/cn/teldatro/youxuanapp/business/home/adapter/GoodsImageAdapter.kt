/*
 * Binds each GoodsSimple in a group's horizontal goods strip. The daily price is formatted into a
 * GoodsPriceView, and the default image is loaded with Glide with placeholder and error drawables.
 * The market price is shown in the RMB string format and struck through.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.view.GoodsPriceView
import com.bumptech.glide.Glide
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

class GoodsImageAdapter(imageLists: List<GoodsSimple>) : BaseRecyclerAdapter<GoodsSimple>(imageLists.toMutableList(), R.layout.item_goods_image) {
    /**
     * A null formatted daily price leaves the price view with whatever it showed before. A null
     * market price still shows the RMB string, with an empty number. The strike-through flag is
     * OR-ed into the paint flags, so setting it again on a reused view changes nothing.
     */
    override fun bindItem(holder: BaseViewHolder2, item: GoodsSimple, position: Int) {
        //价格
        PriceFormatUtils.formatTrimmedTwoDecimals(item.dailyPrice)?.let { holder.getView<GoodsPriceView>(R.id.tvPrice)!!.setPrice(it) }
        // The layout must contain ivPhoto, or the non-null assertion throws.
        val photo = holder.getView<ImageView>(R.id.ivPhoto)!!
        // Glide is keyed to the item view's context, so loads follow that context's lifecycle.
        Glide.with(holder.itemView.context)
                .load(AppUtils.toAbsoluteUrl(item.goodsDefaultImage))
                .placeholder(R.drawable.img_laceholder)
                .error(R.drawable.img_default)
                .into(photo)
        //市场价
        holder.setText(R.id.tvMarketPrice, ResourceUtils.getStringFormat(R.string.common_rmb_num, PriceFormatUtils.formatTrimmedTwoDecimals(item.marketPrice).orEmpty()))
        //设置中划线
        holder.getView<TextView>(R.id.tvMarketPrice)!!.paint.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

}
