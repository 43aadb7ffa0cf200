/*
 * Renders an order's goods as a vertical stack of OrderItemView rows inside a white rounded card.
 * The static bindGoods forwards to fillGoods, which clears and rebuilds every row on each call, so
 * new data can be pushed repeatedly. Row clicks are reported through itemListener together with
 * the row's index.
 */
package cn.teldatro.youxuanapp.business.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.Goods
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.density.dp2px

class OrderItemListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read when a row is tapped, not when rows are built, so assigning it after fillGoods still
     * reaches existing rows.
     */
    var itemListener: ItemListener? = null

    interface ItemListener {
        /**
         * Item 点击事件
         */
        fun onItemClick(view: View, position: Int)
    }

    init {
        orientation = VERTICAL
        background = ResourceUtils.getDrawable(R.drawable.radius_12_bg_white)
        setPadding(12.dp2px, 18.dp2px, 12.dp2px, 18.dp2px)

        // The layout preview shows three copies of one sample item so the card is visible without
        // real data.
        if (isInEditMode) {
            val goods = Goods(
                false, "", "", "", "商品名称商品名称商品名称商品名称商品名称商品名称",
                "KZL-00442", "", false, "",
                23.34, 3, "蓝色", "L", 90.0, 0
            )
            fillGoods(listOf(goods, goods, goods), true,0, 0, true)
        }
    }

    companion object DataBindingObject {
        /**
         * 订单商品列表绑定
         */
        @JvmStatic
        fun bindGoods(view: OrderItemListView, list: List<Goods>?, isCutOrder: Boolean, orderState: Int, receiveState: Int, enableCustomerService: Boolean) =
            view.fillGoods(list, isCutOrder, orderState, receiveState, enableCustomerService)
    }

    fun fillGoods(orderGoods: List<Goods>?, isCutOrder: Boolean,orderState: Int, receiveState: Int, enableCustomerService: Boolean) {
        // Added child views again, need to remove children views
        removeAllViews()

        // A null list leaves the card with no rows.
        orderGoods?.forEachIndexed { i, goods ->
            val params = LayoutParams(-1, -2)
            // Only rows after the first get the 16dp gap, so three goods produce two gaps and no
            // space above the first row.
            if (i != 0) {
                params.topMargin = 16.dp2px
            }
            val itemView = OrderItemView(context, goods, isCutOrder, orderState,receiveState,enableCustomerService)
            // The captured i is the goods' position in orderGoods, and that is what onItemClick
            // receives.
            itemView.clickListener = OnClickListener {
                itemListener?.onItemClick(it, i)
            }
            addView(itemView, params)
        }
    }
}
