/*
 * Bottom sheet listing the orders that share a discount with a parent order and asking whether to
 * cancel them all. initView starts a load in ConsolidateViewModel from the actId and parentOrderNo
 * arguments, and its observer fills the adapter and orderNos and sets the texts. The confirm
 * button hands orderNos to the listener and dismisses; the other button only dismisses.
 * newInstance builds the arguments, and the listener is set through the field or the setListener
 * extension.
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
import cn.teldatro.youxuanapp.common.utils.DensityUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils

import com.eltalor.commonrv.util.DisplayUtils

class CancelPayPayFragment : BaseDialogFragment<ConsolidateViewModel>() {

    /**
     * Receives the order numbers of every listed order, in list order.
     */
    interface CancelConfirmListener {
        fun onConfirm(orderNos: List<String>)
    }

    var listener: CancelConfirmListener? = null

    val adapter = OrderListAdapter()
    /**
     * Rebuilt on each data emission so it always matches what the adapter shows.
     */
    val orderNos = mutableListOf<String>()

    override val layoutRes: Int get() {
        return R.layout.fragment_pay_consolidate
    }

    @SuppressLint("SetTextI18n")
    override fun initView(root: View) {
        val rvPay = root.findViewById<RecyclerView>(R.id.rv_pay)
        val tvPay = root.findViewById<TextView>(R.id.tv_pay)
        val tvCancel = root.findViewById<TextView>(R.id.tv_cancel)
        val tvTips = root.findViewById<TextView>(R.id.tv_tips)

        rvPay.adapter = adapter

        // getString with a default returns "" both for an absent key and for a stored null, so a
        // null actId from newInstance loads with "". Without arguments nothing loads and the list
        // stays empty.
        arguments?.let {
            viewModel.loadConsolidate(it.getString("actId", "")
                , it.getString("parentOrderNo", ""))
        }

        // Each emission replaces the adapter data, so a second load does not append to the first.
        viewModel.consolidateData.observe(this, Observer {
            adapter.setNewInstance(it.orderIdList.toMutableList())
            orderNos.clear()

            // For example, three orders produce three order ids in orderNos, in the same order as
            // the rows.
            for (index in 0 until it.orderIdList.size) {
                orderNos.add(it.orderIdList[index].orderId)
            }

            // The button and tip texts are only set once data arrives.
            tvPay.text = "全部取消"
            tvCancel.text = "暂不取消"

            tvTips.text = "以下订单共享优惠，如取消支付则全部订单取消"
            tvTips.setCompoundDrawablesRelativeWithIntrinsicBounds(ResourceUtils.getDrawable(R.drawable.icon_com_tips_solid_red), null, null, null)
            // The 8 dp gap between the red tip icon and the text is converted to pixels.
            tvTips.compoundDrawablePadding = DensityUtils.IntDimenConverter.dpToPx(8)
        })

        tvPay.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The same mutable list is passed, not a copy. With no listener set, the click
                    // just dismisses.
                    listener?.onConfirm(orderNos)
                    // Allows state loss so that dismissing after the host has saved its state does
                    // not throw.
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
        // Three quarters of the screen height, e.g. 2000 px gives 1500 px.
        return (DisplayUtils.instance.screenHeight * 0.75f).toInt()
    }

    override fun hasTitle(): Boolean {
        return false
    }

    companion object CancelPayFragmentFactory {
        fun newInstance(actId: String?, parentOrderNo: String): CancelPayPayFragment {
            val args = Bundle()
            args.putString("actId", actId)
            args.putString("parentOrderNo", parentOrderNo)
            val fragment = CancelPayPayFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Same as assigning the listener field directly.
 */
fun CancelPayPayFragment.setListener(listener: CancelPayPayFragment.CancelConfirmListener) {
    this.listener = listener
}
