/*
 * Builds one goods row by inflating item_order_item and handing the constructor values to its data
 * binding. The row registers itself as the binding's click listener and relays taps to
 * clickListener. In the layout preview only the plain layout is inflated, so nothing is bound and
 * bind stays null.
 */
package cn.teldatro.youxuanapp.business.order.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.bean.Goods
import cn.teldatro.youxuanapp.databinding.GoodsItemBinding2

class OrderItemView(
    context: Context,
    goods: Goods?,
    isCutOrder:Boolean?,
    orderState:Int?,
    receiveState:Int?,
    enableCustomerService: Boolean
): ConstraintLayout(context), View.OnClickListener {

    var clickListener: OnClickListener? = null

    var bind: GoodsItemBinding2? = null

    init {
        if (isInEditMode) {
            LayoutInflater.from(context).inflate(R.layout.item_order_item, this, true)
        } else {
            bind = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_order_item, this, true)
            bind?.goods = goods
            bind?.showCheck = isCutOrder
            bind?.count = orderState
            bind?.position = receiveState
            bind?.isSelected = enableCustomerService
            bind?.clickListener = this
            // Applies the values at once so the row is filled before it is measured and attached.
            bind?.executePendingBindings()
        }

    }

    override fun onClick(v: View?) {
        clickListener?.onClick(v)
    }
}
