/*
 * Binds one shop order per row: brand name, summed goods quantity, subtotal, an optional
 * equity-card row, an optional coupon row, postage, a nested goods list and an editable note.
 * Clicks on the coupon, card and detail views are passed to an outside OrderActionListener, so the
 * adapter does not act on them itself. While binding, it writes needEquityCardPrice back into the
 * Order, and its text watcher writes the note back the same way. Each row's current watcher is
 * kept in the note view's tag so it can be removed when a recycled view is bound to another order.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.adapter2

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.ResColor
import cn.teldatro.youxuanapp.moduleshop.ViewIds
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Order

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class OrderAdapter : BaseQuickAdapter<Order, BaseViewHolder>(ItemViewTypes.itemOrder) {
    /**
     * Every callback is called through a null-safe call on listener, so nothing fires until a
     * listener is set.
     */
    interface OrderActionListener {
        fun onCouponClick(order: Order)
        fun onEquityCardClick(order: Order)
        fun onDetailClick()
        fun onEquityCardSelected()
    }

    var listener: OrderActionListener? = null

    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: Order) {
        holder.setText(ViewIds.tvBrandName, item.brandName)
        // Sums quantity over all goods: quantities 2 and 3 give 5, and an empty goods list gives
        // 0.
        var buyAmount = 0
        for (dataBean in item.goods.indices) {
            buyAmount += item.goods[dataBean].quantity
        }
        holder.setText(ViewIds.tvTotalCount, "${"共"}${buyAmount}${"件，小计："}")
        holder.setText(ViewIds.tvSubtotal, PriceFormatUtils.formatPriceWithSymbol(item.realGroupPrice))

        if (item.equityCard != null) {
            holder.setVisible(ViewIds.layoutEquityCard, true)
            // Reset on every bind, so only selectStatus 1 leaves a nonzero value; statuses 0 and 2
            // end with 0.0.
            item.needEquityCardPrice = 0.0// 重置
            val equityCard = item.equityCard
            // A selectStatus other than 0, 1 or 2, or a null one, leaves the text and color from
            // the view's earlier binding.
            when (equityCard?.selectStatus) {
                0 -> {
                    holder.setText(ViewIds.tvEquityCard, item.equityCard?.equityCardName)
                    holder.setTextColor(
                        ViewIds.tvEquityCard,
                        context.resources.getColor(ResColor.textPrimary)
                    )
                }
                1 -> {
                    holder.setText(
                        ViewIds.tvEquityCard,
                        PriceFormatUtils.formatPriceWithSymbol(item.equityCard?.equityCardPrice)
                    )
                    // A null card price is stored as 0.0.
                    item.needEquityCardPrice = item.equityCard?.equityCardPrice ?: 0.0
                    holder.setTextColor(
                        ViewIds.tvEquityCard,
                        context.resources.getColor(ResColor.textPrimary)
                    )
                }
                2 -> {
                    holder.setText(ViewIds.tvEquityCard, "未选择")
                    holder.setTextColor(
                        ViewIds.tvEquityCard,
                        context.resources.getColor(ResColor.textSecondary)
                    )
                }
            }
            // Fires after needEquityCardPrice has been updated for this order, on every bind of an
            // order that has a card.
            listener?.onEquityCardSelected()
        } else {
            holder.setGone(ViewIds.layoutEquityCard, true)
        }

        // Compared with true so a null flag hides the coupon row.
        if (item.isCanUserCoupon == true) {
            holder.setVisible(ViewIds.layoutCoupon, true)
            // An id that is empty, null, "-1", "0" or the literal string "null" counts as no
            // coupon chosen.
            if (TextUtils.isEmpty(item.userYXCouponId) || item.userYXCouponId == "-1" || item.userYXCouponId == "0" || item.userYXCouponId == "null") {
                holder.setText(ViewIds.tvCoupon, "请选择优惠券")
            } else {
                // A chosen coupon with a 0.0 discount still shows the prompt.
                if (item.couponPrice == 0.0) {
                    holder.setText(ViewIds.tvCoupon, "请选择优惠券")
                } else {
                    // A couponPrice of 5.0 shows a minus sign followed by the formatted price.
                    holder.setText(ViewIds.tvCoupon, "-" + PriceFormatUtils.formatPriceWithSymbol(item.couponPrice))
                }
            }
        } else {
            holder.setGone(ViewIds.layoutCoupon, true)
        }
        val rvGoodsList = holder.getView<RecyclerView>(ViewIds.rvGoods)
        // A new goods adapter and layout manager are made on every bind and filled with this
        // order's goods.
        val adapter = OrderGoodsAdapter()
        rvGoodsList.layoutManager = LinearLayoutManager(context)
        rvGoodsList.adapter = adapter
        adapter.setNewInstance(item.goods)
        rvGoodsList.adapter = adapter


        //点击给优惠券 注入
        val tvCoupon = holder.getView<TextView>(ViewIds.tvCoupon)

        // These lambdas capture the current item; rebinding replaces them, so a recycled view
        // reports the order it now shows.
        tvCoupon.setOnClickListener {
            listener?.onCouponClick(item)
        }

        //点击给权益卡 注入
        val tvEquityCard = holder.getView<TextView>(ViewIds.tvEquityCard)

        tvEquityCard.setOnClickListener {
            listener?.onEquityCardClick(item)
        }

        // Only an exact 0.0 shows the free-shipping text; any other value is formatted as a price.
        if (item.postage == 0.0) {
            holder.setText(ViewIds.tvPostage, "包邮")
        } else {
            holder.setText(ViewIds.tvPostage, PriceFormatUtils.formatPriceWithSymbol(item.postage))
        }
        val etDescription = holder.getView<TextView>(ViewIds.etDescription)
        // The tag holds the watcher from this view's last bind; it is removed before the text is
        // set so the earlier order does not receive this order's note.
        val oldWatcher = etDescription.tag as? TextWatcher
        if (oldWatcher != null) {
            etDescription.removeTextChangedListener(oldWatcher)
        }
        // The text is set before the new watcher is added, so loading it is not reported to that
        // watcher.
        etDescription.text = item.description
        val descriptionWatcher = OrderDescriptionWatcher(item, holder)
        etDescription.addTextChangedListener(descriptionWatcher)
        // Kept so the next bind of this view can find and remove it.
        etDescription.tag = descriptionWatcher

        val tvDetail = holder.getView<TextView>(ViewIds.tvDetail)

        tvDetail.setOnClickListener {
            listener?.onDetailClick()
        }
    }

    /**
     * Copies the note view's text into order.description after each edit, while it is the
     * registered watcher.
     */
    class OrderDescriptionWatcher(private val order: Order, private val holder: BaseViewHolder) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                val etDescription = holder.getView<EditText>(ViewIds.etDescription)
                order.description = etDescription.text.toString()
            }
        }
    }
}
