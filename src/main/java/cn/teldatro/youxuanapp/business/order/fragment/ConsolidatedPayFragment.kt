/*
 * Bottom sheet listing the orders that are paid together under a parent order, with a button that
 * pays for all of them. initView asks ConsolidateViewModel to load from the actId and
 * parentOrderNo arguments. Its observer fills the adapter and collects the numeric order ids, the
 * summed item quantity and the goods amount. The pay button passes those three values to the
 * listener and dismisses; cancel only dismisses.
 */
package cn.teldatro.youxuanapp.business.order.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.order.adapter.OrderListAdapter
import cn.teldatro.youxuanapp.business.order.viewmodel.ConsolidateViewModel
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils

import com.eltalor.commonrv.util.DisplayUtils

class ConsolidatedPayFragment : BaseDialogFragment<ConsolidateViewModel>() {

    interface PayConfirmListener {
        /**
         * Called with the goods amount, the parsed order ids and the total item quantity across
         * all orders.
         */
        fun onConfirm(goodsAmount: Double?, orderIds: List<Int>, total: Int)
    }

    var listener: PayConfirmListener? = null

    val adapter = OrderListAdapter()
    val orderIds = mutableListOf<Int>()
    /**
     * Until data arrives the values stay 0.0, an empty list and 0, and a click before loading
     * reports exactly these.
     */
    var goodsAmount : Double? = 0.0
    var total = 0

    override val layoutRes: Int get() {
        return R.layout.fragment_pay_consolidate
    }

    @SuppressLint("SetTextI18n")
    override fun initView(root: View) {
        val rvPay = root.findViewById<RecyclerView>(R.id.rv_pay)
        val tvPay = root.findViewById<TextView>(R.id.tv_pay)
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)

        rvPay.adapter = adapter

        // An absent key or a stored null actId is read as "". Without arguments nothing loads.
        arguments?.let {
            viewModel.loadConsolidate(it.getString("actId", "")
                , it.getString("parentOrderNo", ""))
        }

        viewModel.consolidateData.observe(this, Observer {
            adapter.setNewInstance(it.orderIdList.toMutableList())
            orderIds.clear()
            // Resetting before summing keeps a repeated emission from counting quantities twice.
            total = 0

            for (index in 0 until it.orderIdList.size) {
                // Order ids are strings parsed to Int here; a non-numeric id throws
                // NumberFormatException.
                orderIds.add(it.orderIdList[index].orderId.toInt())
                // For example, quantities 2 and 3 give a total of 5.
                total += it.orderIdList[index].goodsQuantity
            }

            goodsAmount = it.goodsAmount
            // The label is the currency string followed by the amount formatted to two decimals.
            tvPay.text = "支付" + getString(R.string.common_rmb) + PriceFormatUtils.formatTwoDecimals(it.goodsAmount)
        })

        tvPay.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The same mutable id list is passed, not a copy. With no listener set, the
                    // click just dismisses.
                    listener?.onConfirm(goodsAmount, orderIds, total)
                    dismissAllowingStateLoss()
                }
            }
        )

        tvCancel.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    dismissAllowingStateLoss()
                }
            }
        )
    }

    override val height: Int get() {
        // Three quarters of the screen height, e.g. 1600 px gives 1200 px.
        return (DisplayUtils.instance.screenHeight * 0.75f).toInt()
    }

    override fun hasTitle(): Boolean {
        return false
    }

    companion object ConsolidatedPayFragmentFactory {
        fun newInstance(actId: String?, parentOrderNo: String): ConsolidatedPayFragment {
            val args = Bundle()
            args.putString("actId", actId)
            args.putString("parentOrderNo", parentOrderNo)
            val fragment = ConsolidatedPayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Same as assigning the listener field directly.
 */
fun ConsolidatedPayFragment.setListener(listener: ConsolidatedPayFragment.PayConfirmListener) {
    this.listener = listener
}
