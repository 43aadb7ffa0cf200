/*
 * Binds each GoodsSimple into the simple goods item: the default image is loaded with a fallback,
 * the daily price goes to the price view as text, and the market price is shown with a yuan sign
 * and struck through. On every bind the square image view also gets 3 and a 58 dp margin converted
 * to pixels.
 */
package cn.teldatro.youxuanapp.common.goodslist

import android.graphics.Paint
import android.widget.TextView
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.view.GoodsPriceView
import cn.teldatro.youxuanapp.common.view.SquareImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltalor.commonrv.util.DisplayUtils

class GoodsSimpleAdapter :
        BaseQuickAdapter<GoodsSimple, BaseViewHolder>(LayoutRes.itemGoodsSimple) {

    fun setCheckable(checkable: Boolean) {
        // No-op
    }

    override fun convert(holder: BaseViewHolder, item: GoodsSimple) {
        val goodsImgView = holder.getView<SquareImageView>(IdRes.ivGoodsImage)
        ImageLoader.loadImageWithFallback(context, item.goodsDefaultImage, goodsImgView)
        holder.getView<GoodsPriceView>(IdRes.goodsPriceView).run {
            setPrice(item.dailyPrice.toString())
        }
        // Strike-through is added to the existing paint flags, so the others stay set.
        holder.setText(IdRes.tvMarketPrice, "¥${item.marketPrice}").getView<TextView>(IdRes.tvMarketPrice).paint.run {
            flags = flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        goodsImgView.run {
            setShowNum(3)
            // dpToPx gives a float that toInt truncates; at a density of 2.0, 58 dp becomes 116
            // px.
            setMTotalMargin(DisplayUtils.instance.dpToPx(58f).toInt())
        }
    }
}
