/*
 * Shows a dialog that lists the coupons offered for a group and lets the user claim them.
 * newInstance stores the group id in the arguments; onViewInflated reads it back and asks the view
 * model for the list. The view model's couponData result is then pushed into the adapter by a
 * lifecycle-bound observer. Each row is bound from one ReceiveCoupon: name, validity, threshold,
 * claim state, and an amount layout chosen by coupon type. Tapping claim spends one of the item's
 * daily claims and requests the coupon, and dismissing the dialog posts an event under the
 * closeGetCouponDialog tag.
 */
package cn.teldatro.youxuanapp.common.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.beans.GetCouponBean
import cn.teldatro.youxuanapp.common.beans.ReceiveCoupon
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.ui.area.GetCouponViewModel
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.formatTrimmedTwoDecimals

import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.decoration.DividerItemDecoration
import com.eltalor.commonrv.util.DisplayUtils

import org.simple.eventbus.EventBus

class GetCouponDialogFragment() : BaseDialogFragment<GetCouponViewModel>() {
    /**
     * Empty until the arguments are read; row click handlers read it at tap time, so claims use
     * the id loaded in onViewInflated.
     */
    private var groupId: String = ""
    override val layoutRes: Int get() = LayoutRes.dialog_get_coupon

    override fun onViewInflated() {
        // Without arguments, no list is requested and groupId stays empty.
        arguments?.let {
            groupId = it.getString("groupId", "")
            viewModel.getReceiveCouponList(groupId)
        }
    }

    override val height: Int get() {
        val screenHeight = DisplayUtils.instance.screenHeight
        // Three quarters of the screen height, e.g. 2000px becomes 1500px.
        return (screenHeight * .75f).toInt()
    }

    override fun initView(view: View) {
        val title = getString(AppConstants.common_coupon)
        createDefaultTitleBar(title)
        val rv = view.findViewById<RecyclerView>(IdRes.rv_coupon)
        // The adapter starts empty, so rows appear only once couponData emits.
        val adapter = CouponAdapter(arrayListOf(), LayoutRes.item_get_coupon)
        rv.layoutManager = LinearLayoutManager(activity)
        val dividerItemDecoration = DividerItemDecoration(0)
        dividerItemDecoration.setDividerSize(8)
        rv.addItemDecoration(dividerItemDecoration)
        rv.adapter = adapter
        // Bound to this fragment as lifecycle owner, so updates stop once it is destroyed.
        viewModel.couponData.observe(this, CouponListObserver(adapter))
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Listeners subscribed to the closeGetCouponDialog tag receive true when the dialog
        // closes.
        EventBus.getDefault().post(true, "closeGetCouponDialog")
        super.onDismiss(dialog)
    }

    /**
     * Declared inner so row click handlers can reach the fragment's viewModel and groupId.
     */
    inner class CouponAdapter(
        list: MutableList<ReceiveCoupon>,
        layout: Int
    ) : BaseRecyclerAdapter<ReceiveCoupon>(list, layout) {
        override fun bindItem(holder: BaseViewHolder2, item: ReceiveCoupon, position: Int) {
            holder.setOnClickListener(IdRes.tv_receive, object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // The count is kept locally: limitDaily 2 sends a request and drops to 1, and
                    // the next tap sends another request, drops to 0 and switches the row to
                    // claimed. If the count is already 0, a tap only marks the row claimed and
                    // sends no request.
                    if (item.limitDaily >= 1) {
                        item.limitDaily -= 1
                        viewModel.getCoupon(groupId, item.yxCouponId)
                        if (item.limitDaily < 1) {
                            item.showType = 1
                            renderReceiveState(item, holder)
                        }
                    } else {
                        item.showType = 1
                        renderReceiveState(item, holder)
                    }
                }
            })
            holder.setText(IdRes.tv_coupon_name, item.couponName)
            // Type 1 needs both start and end times, or it falls through to an empty string; type
            // 2 shows a day count starting from the day of claiming; any other type shows nothing.
            val validTime =
                if (item.expiryDateType == 1 && item.startTime != null && item.endTime != null) {
                    "${DateUtils.formatYearMonthDayTime(item.startTime)}~${DateUtils.formatYearMonthDayTime(item.endTime)}"
                } else if (item.expiryDateType == 2) {
                    "自领取日起${item.expiryDate}天内有效"
                } else {
                    ""
                }
            holder.setText(
                IdRes.tv_valid_time, validTime
            )
            renderThreshold(item, holder)
            renderReceiveState(item, holder)
            // Each coupon type sets its own text sizes and left-text visibility, because holders
            // are reused across rows of different types.
            when (item.typeExt) {
                //优惠券类型 1抵用券，2折扣券，3包邮券
                1 -> renderCashCoupon(item, holder)
                2 -> renderDiscount(item, holder)
                3 -> renderPostageFree(item, holder)
            }
        }

    }

    /**
     * Cash layout: a small prefix on the left and a large amount on the right.
     */
    private fun renderCashCoupon(item: ReceiveCoupon, holder: BaseViewHolder2) {
        holder.setTextSize(
            IdRes.tv_amount_left, 12f
        )
        holder.setTextSize(
            IdRes.tv_amount_right, 25f
        )
        holder.setTextSize(
            IdRes.tv_threshold, 12f
        )
        holder.setText(
            IdRes.tv_amount_left, AppContextHolder.getString(AppConstants.coupon_cash_prefix)
        )
        holder.setText(IdRes.tv_amount_right, item.amount.formatTrimmedTwoDecimals())
        holder.setVisibility(IdRes.tv_amount_left, View.VISIBLE)
    }

    /**
     * The amount is multiplied by ten before formatting, e.g. 0.85 becomes 8.5, with "折" shown
     * small on the right.
     */
    private fun renderDiscount(item: ReceiveCoupon, holder: BaseViewHolder2) {
        holder.setTextSize(
            IdRes.tv_amount_left, 25f
        )
        holder.setTextSize(
            IdRes.tv_amount_right, 12f
        )
        holder.setText(
            IdRes.tv_amount_left, (item.amount * 10).formatTrimmedTwoDecimals().toString()
        )
        holder.setText(IdRes.tv_amount_right, "折")
        holder.setVisibility(IdRes.tv_amount_left, View.VISIBLE)
    }

    /**
     * Only the right text is used; the left text is hidden here and made visible again by the
     * other two types.
     */
    private fun renderPostageFree(item: ReceiveCoupon, holder: BaseViewHolder2) {
        holder.setTextSize(
            IdRes.tv_amount_right, 25f
        )
        holder.setText(
            IdRes.tv_amount_right, "免邮"
        )
        holder.setVisibility(
            IdRes.tv_amount_left, View.GONE
        )
    }

    /**
     * 领取按钮状态：已领、领取
     */
    private fun renderReceiveState(item: ReceiveCoupon, holder: BaseViewHolder2) {
        // State 2 keeps the unclaimed background and label but also shows the received mark.
        // Values other than 0 to 2 leave the views as they were last bound.
        when (item.showType) {
            0 -> {
                holder.setSelected(
                    IdRes.tv_receive, false
                )
                holder.setImageResource(
                    IdRes.coupon_bg, AppResources.bg_coupon_receive
                )
                holder.setVisibility(IdRes.received_mark, View.GONE)
                holder.setText(IdRes.tv_receive, "领取")
            }

            1 -> {
                holder.setSelected(
                    IdRes.tv_receive, true
                )
                holder.setImageResource(
                    IdRes.coupon_bg, AppResources.bg_coupon_received
                )
                holder.setVisibility(IdRes.received_mark, View.VISIBLE)
                holder.setText(IdRes.tv_receive, "已领")
            }

            2 -> {
                holder.setSelected(
                    IdRes.tv_receive, false
                )
                holder.setImageResource(
                    IdRes.coupon_bg, AppResources.bg_coupon_receive
                )
                holder.setVisibility(IdRes.received_mark, View.VISIBLE)
                holder.setText(IdRes.tv_receive, "领取")
            }
        }
    }

    private fun renderThreshold(item: ReceiveCoupon, holder: BaseViewHolder2) {
        // Each known limit type shows the threshold with its own wording; other values leave the
        // view as it was last bound.
        when (item.limitType) {
            0 -> {
                holder.setVisibility(
                    IdRes.tv_threshold, View.VISIBLE
                )
                holder.setText(IdRes.tv_threshold, "无门槛")
            }

            1 -> {
                holder.setVisibility(
                    IdRes.tv_threshold, View.VISIBLE
                )
                holder.setText(
                    IdRes.tv_threshold, "满${item.limitAmount.formatTrimmedTwoDecimals()}元可用"
                )
            }

            2 -> {
                holder.setVisibility(
                    IdRes.tv_threshold, View.VISIBLE
                )
                holder.setText(IdRes.tv_threshold, "首单可用")
            }

            3 -> {
                holder.setVisibility(
                    IdRes.tv_threshold, View.VISIBLE
                )
                holder.setText(
                    IdRes.tv_threshold, "满${item.floorCount}件可用"
                )
            }
        }
    }

    private class CouponListObserver(private val adapter: CouponAdapter) : Observer<GetCouponBean> {
        override fun onChanged(t: GetCouponBean) {
            // A null list clears the adapter instead of failing.
            adapter.replaceData(t.receiveCouponList.orEmpty().toMutableList())
        }
    }

    companion object Factory {
        /**
         * The group id travels in the arguments and is read back in onViewInflated.
         */
        fun newInstance(groupId: String): GetCouponDialogFragment {
            val fragment = GetCouponDialogFragment()
            val args = Bundle().apply {
                putString("groupId", groupId)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
