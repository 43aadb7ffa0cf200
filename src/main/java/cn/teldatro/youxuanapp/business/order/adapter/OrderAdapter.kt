/*
 * Binds each Order into an item_order row: it works out a status label from orderState,
 * receiveState and deliverState, shows a payment countdown for unpaid orders, and fills a nested
 * goods list. When the countdown ends it changes the same Order object in place and calls
 * notifyItemChanged. The next convert call for that row then reads the changed fields and shows
 * the cancelled state. Row taps open the order detail route, and the cancel and pay buttons go to
 * actionListener. onViewRecycled destroys each row's timer when the row is recycled.
 */
package cn.teldatro.youxuanapp.business.order.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.Order
import cn.teldatro.youxuanapp.common.router.RouterClient
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ClickDebouncer
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.imageloader.ImageLoader
import cn.teldatro.youxuanapp.common.view.MinTimeView
import cn.teldatro.youxuanapp.common.view.setMListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The lifecycle of lifecycleOwner is the one each row's MinTimeView is registered on, and
 * LoadMoreModule adds the base library's paging footer support.
 */
class OrderAdapter(private val lifecycleOwner: LifecycleOwner) : BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_order), LoadMoreModule {

    /**
     * Both callbacks get the position found with getItemPosition when the button is clicked, so it
     * is current even if rows moved after binding.
     */
    interface OrderActionListener {
        fun onCancelPay(position: Int, order: Order)
        fun onPayNow(position: Int, order: Order)
    }

    /**
     * While this is null, the cancel and pay buttons do nothing, and the setActionListener
     * extension below is one way to set it.
     */
    var actionListener: OrderActionListener? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, order: Order) {
        holder.setText(
            R.id.tv_order_no,
            order.orderSn
        )

        // Status text derived from order state, receive state and deliver state
        val orderStatue = when {
            // The three branches split orderState into below 8, any other value except 8, and
            // exactly 8. For example, orderState 5 with receiveState 1 gives the awaiting-payment
            // label, and orderState 9 with receiveState 1 gives the cancelled label.
            order.orderState!! < 8 -> {
                when (order.receiveState) {
                    1 -> "待付款"
                    // For receiveState 3 or 4, isDelayedOrder equal to 1 picks the second label,
                    // and any other value, null included, picks the first.
                    3, 4 -> if (order.isDelayedOrder != 1) "正在抢购下单" else "待发货"
                    2 -> "订单处理中"
                    else -> "其他"
                }
            }
            order.orderState != 8 -> {
                when (order.receiveState) {
                    1 -> "已取消"
                    5 -> "交易关闭"
                    // An empty sourceName gives the refunded-failure label, and a non-empty one
                    // gives the closed label.
                    3, 4 -> if (com.alibaba.android.arouter.utils.TextUtils.isEmpty(order.sourceName)) {
                        "抢购失败, 已退款"
                    } else {
                        "交易关闭"
                    }
                    else -> "交易关闭"
                }
            }
            else -> {
                when (order.deliverState) {
                    // Later checks override earlier ones, so deliverState 1 with a non-zero
                    // deliverSign shows the picking label even when receiveState is 6.
                    1, 2 -> {
                        var status = "待发货"
                        if (order.receiveState == 6) {
                            status = "需补款"
                        }
                        if (order.deliverState == 1 && order.deliverSign != 0) {
                            status = "拣货中"
                        }
                        status
                    }
                    // Only a deliverSign of 2 appends the partial-shipment suffix.
                    3 -> if (order.deliverSign == 2) "待收货" + "(部分商品发货)" else "待收货"
                    4 -> "已完成"
                    else -> "其他"
                }
            }
        }

        // The countdown block is visible only when an unpaid order (orderState below 8,
        // receiveState 1) has a failureTime still ahead of System.currentTimeMillis, so
        // failureTime is compared as epoch milliseconds.
        if (order.orderState!! < 8 && order.receiveState == 1) {
            if (order.failureTime!! - System.currentTimeMillis() > 0) {
                holder.getView<RelativeLayout>(R.id.rly_time).visibility = View.VISIBLE
            } else {
                holder.getView<RelativeLayout>(R.id.rly_time).visibility = View.GONE
            }
        } else {
            holder.getView<RelativeLayout>(R.id.rly_time).visibility = View.GONE
        }

        // The timer gets failureTime even when its block is hidden.
        val minTimeView = holder.getView<MinTimeView>(R.id.tv_time)
        minTimeView.setTime(order.failureTime)
        lifecycleOwner.lifecycle.addObserver(minTimeView)
        minTimeView.setMListener(object : MinTimeView.CountdownListener {
            override fun onFinish() {
                // This guard lets only orders that are still unpaid be changed, so an order that
                // changed state in the meantime is left alone.
                if (order.orderState!! >= 8 || order.receiveState != 1) return
                order.orderState = 9 //订单状态为已取消
                order.receiveState = 1 // 未付款已取消
                // Rebinding runs convert again with orderState 9 and receiveState 1, which selects
                // the cancelled label and hides the countdown block.
                notifyItemChanged(getItemPosition(order))
            }
        })

        val viewPhoto = holder.getView<View>(R.id.viewPhoto)
        viewPhoto.background = order.brandLogoDrawable

        val viewShop = holder.getView<ImageView>(R.id.iv_shop)

        com.eltalor.commonrv.util.ImageLoader.load(viewShop, AppUtils.toAbsoluteUrl(order.brandLogoThumbnail))

        holder.setText(R.id.tv_order_status, orderStatue)

        // Strip bracketed tags from the shop name
        holder.setText(R.id.tv_shop_name, order.brandName?.replace("\\[.+?]".toRegex(), ""))

        holder.setText(R.id.tv_price, PriceFormatUtils.formatTwoDecimals(order.realAmount))

        // The sum covers every goods line's quantity, so lines with quantities 2 and 3 give 5, and
        // a null goods list makes the sum null.
        val goodsCount = order.orderGoodsList?.sumOf {
            it.quantity!!
        }

        holder.setText(R.id.tv_count, "共" + goodsCount + "件商品，订单金额￥")

        val rvGoods = holder.getView<RecyclerView>(R.id.rv_goods)

        // Each bind creates a new nested adapter and hands it a copy of the goods list made with
        // toMutableList.
        val rvGoodsAdapter = OrderGoodsAdapter()

        rvGoods.layoutManager = LinearLayoutManager(context)
        rvGoods.adapter = rvGoodsAdapter
        rvGoodsAdapter.setNewInstance(order.orderGoodsList?.toMutableList())

        // goodsGroupId goes into the bundle as a string, and orderId keeps its own type.
        holder.itemView.setOnClickListener {
            if (ClickDebouncer.canClick()) {
                RouterClient.start(
                    "/Order/OrderDetailActivity",
                    bundleOf("orderId" to order.orderId, "goodsGroupId" to order.goodsGroupId.toString())
                )
            }
        }

        ImageLoader.load(viewShop, AppUtils.toAbsoluteUrl(order.brandLogoThumbnail))

        // Pass touches on the goods list on to the item view
        rvGoods.setOnTouchListener { _, event -> holder.itemView.onTouchEvent(event) }

        holder.getView<TextView>(R.id.tv_cancel_pay).setOnClickListener {
            if (ClickDebouncer.canClick()) {
                actionListener?.onCancelPay(getItemPosition(order), order)
            }
        }
        holder.getView<TextView>(R.id.tv_pay_now).setOnClickListener {
            if (ClickDebouncer.canClick()) {
                actionListener?.onPayNow(getItemPosition(order), order)
            }
        }

    }

    /**
     * Destroying the timer here stops a recycled row from going on counting down for an order it
     * no longer shows.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        timber.log.Timber.d("onViewRecycled")
        holder.getViewOrNull<MinTimeView>(R.id.tv_time)?.destroy()
    }
}

/**
 * This sets the same actionListener property that the button click handlers read.
 */
fun OrderAdapter.setActionListener(listener: OrderAdapter.OrderActionListener) {
    actionListener = listener
}
