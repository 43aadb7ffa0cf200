/*
 * Binds OrderId entries into item_goods_pay rows. The same thumbnail URL goes into two places:
 * viewPhoto through the app ImageLoader, and iv_brand through Glide with rounded corners. Each row
 * also shows a count-and-amount line and the order number. A nested OrderGoodsImageAdapter shows
 * the order's goods images.
 */
package cn.teldatro.youxuanapp.business.order.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.OrderId
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.density.IntDimenConverter
import cn.teldatro.youxuanapp.common.utils.imageloader.ImageLoader
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderListAdapter : BaseQuickAdapter<OrderId, BaseViewHolder>(R.layout.item_goods_pay) {
    override fun convert(holder: BaseViewHolder, item: OrderId) {
        val view = holder.getView<View>(R.id.viewPhoto)
        ImageLoader.load(view, AppUtils.toAbsoluteUrl(item.thumbnailImage))

        val viewShop = holder.getView<ImageView>(R.id.iv_brand)
        // The corner radius is 4dp converted to pixels, so it looks the same on screens of
        // different density.
        Glide.with(context)
            .load(AppUtils.toAbsoluteUrl(item.thumbnailImage))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(IntDimenConverter.dpToPx(4))))
            .into(viewShop)

        // goodsQuantity and realAmount are inserted with their plain toString values, with none of
        // the two-decimal formatting OrderAdapter applies.
        holder.setText(R.id.tv_money, "共${item.goodsQuantity}件，共 ¥${item.realAmount}")

        holder.setText(R.id.tv_order_no, "订单号 ${item.orderSn}")

        val rvGoods = holder.getView<RecyclerView>(R.id.rv_goods)
        // A new image adapter is created on every bind, and it gets a copy of orderGoodsList,
        // which is read here without a null check.
        val rvGoodsImageAdapter = OrderGoodsImageAdapter()
        rvGoods.adapter = rvGoodsImageAdapter
        rvGoodsImageAdapter.setNewInstance(item.orderGoodsList.toMutableList())
    }
}
