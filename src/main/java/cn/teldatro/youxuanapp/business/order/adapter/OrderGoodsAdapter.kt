/*
 * Binds one goods line of an order: its image with a fallback loader, the price formatted to two
 * decimals inside the common_rmb_num string resource, the name, spec values, quantity and a refund
 * tag. OrderAdapter uses it as each order row's nested list, handing it a fresh copy of the goods
 * list on every bind.
 */
package cn.teldatro.youxuanapp.business.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.OrderGoods
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.utils.ImageUtils
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderGoodsAdapter : BaseQuickAdapter<OrderGoods, BaseViewHolder>(R.layout.item_order_goods) {
    override fun convert(holder: BaseViewHolder, orderGoods: OrderGoods) {
        val imageView = holder.getView<ImageView>(R.id.iv_goods)
        ImageUtils.loadImageWithFallback(context, orderGoods.goodsDefaultImage, imageView)

        holder.setText(
            R.id.tv_goods_price,
            AppContextHolder.getString(
                R.string.common_rmb_num,
                PriceFormatUtils.formatTwoDecimals(orderGoods.price)
            )
        )

        holder.setText(R.id.tv_goods_name, orderGoods.goodsName)

        // The two spec values are joined with one space; a missing one is left out.
        holder.setText(R.id.tv_goods_sku, listOfNotNull(orderGoods.specOne, orderGoods.specTwo).joinToString(" "))

        // A quantity of 3 shows as "x3", and a null quantity shows as "xnull".
        holder.setText(R.id.tv_count, "x" + orderGoods.quantity)

        val tvPayReturn = holder.getView<TextView>(R.id.tv_pay_return)
        // Both branches set visibility, so a recycled row never keeps the refund tag from an
        // earlier item, and any refundQuantity of 1 or more shows it.
        if (orderGoods.refundQuantity > 0) {
            tvPayReturn.visibility = View.VISIBLE
        } else {
            tvPayReturn.visibility = View.GONE
        }
    }
}
