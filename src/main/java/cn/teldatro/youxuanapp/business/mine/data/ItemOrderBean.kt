/*
 * Binds the order summary row: three badge counts read from userCenterBean, plus six tap targets
 * that open order screens. Each count follows the same rule: hidden at zero or below, and capped
 * at "99+" above 99. Five targets open the order list route with an int "current" from 0 to 4. The
 * after-sale target opens its own route with no arguments.
 */
package cn.teldatro.youxuanapp.business.mine.data

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.router.RouterClient
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean

class ItemOrderBean : BaseListPagerBean() {
    var userCenterBean: UserCenterBean? = null

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        // A null userCenterBean makes all three counts null. A null count leaves its badge exactly
        // as the layout or an earlier bind left it.
        val unPaidOrderCount = userCenterBean?.unPaidOrderCount
        val unDispatchCount = userCenterBean?.unDispatchCount
        val unDeliveryOrderCount = userCenterBean?.unDeliveryOrderCount
        //未支付订单数
        val tv_count1 = holder.getView(R.id.tv_count1) as TextView?
        //处理中订单数
        val tv_count2 = holder.getView(R.id.tv_count2) as TextView?
        //运输中订单数
        val tv_count3 = holder.getView(R.id.tv_count3) as TextView?
        if (unPaidOrderCount != null) {
            // Zero or a negative count hides the badge, but the text below is still set while
            // hidden.
            tv_count1?.setVisibility(if (unPaidOrderCount > 0) View.VISIBLE else View.GONE)
            // For example, 150 shows "99+", 99 shows "99" and 5 shows "5".
            if (unPaidOrderCount > 99) {
                tv_count1?.setText("99+")
            } else {
                tv_count1?.setText(unPaidOrderCount.toString())
            }
        }
        // Same visibility and cap rule as the unpaid count.
        if (unDispatchCount != null) {
            tv_count2?.setVisibility(if (unDispatchCount > 0) View.VISIBLE else View.GONE)
            if (unDispatchCount > 99) {
                tv_count2?.setText("99+")
            } else {
                tv_count2?.setText(unDispatchCount.toString())
            }
        }
        // Same rule again for the third badge.
        if (unDeliveryOrderCount != null) {
            tv_count3?.setVisibility(if (unDeliveryOrderCount > 0) View.VISIBLE else View.GONE)
            if (unDeliveryOrderCount > 99) {
                tv_count3?.setText("99+")
            } else {
                tv_count3?.setText(unDeliveryOrderCount.toString())
            }
        }
        //全部订单
        holder.setOnClickListener(R.id.tv_all, object : View.OnClickListener {
            // Each handler builds a fresh Bundle on tap. Here "current" is 0, for the full list.
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putInt("current", 0)
                RouterClient.start("/app/orderListActivity", bundle)
            }
        })
        //待支付
        holder.setOnClickListener(R.id.rl_waitForPay,
            object : View.OnClickListener {
                // Index 1 here. The following targets use 2, 3 and 4 under the same key and route.
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putInt("current", 1)
                    RouterClient.start("/app/orderListActivity", bundle)
                }
            })
        //待发货
        holder.setOnClickListener(R.id.rl_waitForSend,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putInt("current", 2)
                    RouterClient.start("/app/orderListActivity", bundle)
                }
            })
        //待收货
        holder.setOnClickListener(R.id.rl_waitForReceive,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putInt("current", 3)
                    RouterClient.start("/app/orderListActivity", bundle)
                }
            })
        //已完成
        holder.setOnClickListener(R.id.rl_finish,
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    bundle.putInt("current", 4)
                    RouterClient.start("/app/orderListActivity", bundle)
                }
            })
        //售后
        holder.setOnClickListener(R.id.rl_service, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Unlike the others, this route gets no Bundle, so it starts without a "current"
                // value.
                RouterClient.start("/app/afterSaleActivity")
            }
        })
    }

    /**
     * Layout holding tv_count1 to tv_count3 and the click targets. A missing count view is skipped
     * by the null-safe calls above.
     */
    override fun getContentViewId(): Int {
        return R.layout.item_order_bean
    }
}
