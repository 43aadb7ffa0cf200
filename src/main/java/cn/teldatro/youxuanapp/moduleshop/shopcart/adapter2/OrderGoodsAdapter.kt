/*
 * Binds one goods line inside an order: image, name, spec text, daily price and quantity.
 * OrderAdapter creates one per order row and passes it that order's goods list.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter2

import android.text.TextUtils
import android.widget.ImageView

import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.PriceTextIds
import cn.teldatro.youxuanapp.moduleshop.ViewIds
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.OrderGoods

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderGoodsAdapter : BaseQuickAdapter<OrderGoods, BaseViewHolder>(
    ItemViewTypes.itemOrderGoods
) {
    override fun convert(
        holder: BaseViewHolder,
        item: OrderGoods
    ) {
        val ivGoods = holder.getView<ImageView>(ViewIds.ivGoods)
        // An empty url clears the image so a recycled view does not keep the last item's picture.
        if (!TextUtils.isEmpty(item.goodsUrl)) {
            ImageLoader.loadImageWithFallback(context, item.goodsUrl, ivGoods)
        } else {
            ivGoods.setImageDrawable(null)
        }
        holder.setText(ViewIds.tvGoodsName, item.goodsName)
        // With specOne "Red" and specTwo "XL" the text is "Red|XL"; with an empty specTwo only
        // specOne is shown.
        if (TextUtils.isEmpty(item.specTwo)) {
            holder.setText(ViewIds.tvSpec, item.specOne)
        } else {
            holder.setText(ViewIds.tvSpec, "${item.specOne}|${item.specTwo}")
        }
        // The price is cut to two decimals, then put into a colored format text.
        holder.setText(
            ViewIds.tvPrice,
            AppContextHolder.formatColoredText(PriceTextIds.priceFormat, PriceFormatUtils.formatTwoDecimals(item.dailyPrice))
        )
        // A quantity of 3 shows as "x3".
        holder.setText(ViewIds.tvQuantity, "x${item.quantity}")
    }
}
