/*
 * Shows a dialog listing the freight safeguard equities plus two appended option rows, and reports
 * the row the user ends on when the dialog closes. create packs the list, the amount and a
 * starting index into the arguments and attaches the listener. initView rebuilds the row list from
 * those arguments and wires up the adapter and the click handler. selectPosition is the state that
 * the fragment, the adapter and the click handler share. The click handler changes it, the adapter
 * draws the check marker from it, and onDismiss reads it to pick the row it passes to the
 * listener.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.base.BaseViewModel
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.PriceTextIds
import cn.teldatro.youxuanapp.moduleshop.ResDimen
import cn.teldatro.youxuanapp.moduleshop.ViewIds
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.AvailEquity
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.adapter.LayoutTypeAdapter
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.util.DisplayUtils

/**
 * 运费险弹框
 */
class SafeGuardDialogFragment : BaseDialogFragment<BaseViewModel>() {

    /**
     * Called from onDismiss with the chosen row and that row's index in the combined list. By then
     * the row's safePrice has already been set to the dialog's amount.
     */
    interface OnSafeGuardSelectListener {
        fun onSelected(safeGuard: AvailEquity?, selectedPosition: Int)
    }

    /**
     * Set by create or by setListener, and may stay null, in which case dismissing reports nothing
     * to anyone.
     */
    private var listener: OnSafeGuardSelectListener? = null

    companion object Factory {
        // 最近一次创建弹框时传入的列表
        private val sharedEquities = ArrayList<AvailEquity>()

        /**
         * A selectPosition of -1 means there is no preset choice, and initView then defaults to
         * the last row.
         */
        fun create(
            safeGuardLists: List<AvailEquity>,
            safeguardAmount: Double,
            selectPosition: Int,
            selectedListener: OnSafeGuardSelectListener? = null
        ): SafeGuardDialogFragment {
            // The bundle gets its own copy of the list, while every create call clears and
            // refills the companion's shared list.
            sharedEquities.clear()
            sharedEquities.addAll(safeGuardLists)
            val dialog = SafeGuardDialogFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList("SafeguardList", ArrayList<AvailEquity>(safeGuardLists))
            bundle.putDouble("safeguardAmount", safeguardAmount)
            bundle.putInt("selectPosition", selectPosition)
            dialog.arguments = bundle
            dialog.setListener(selectedListener)
            return dialog
        }
    }

    fun setListener(listener: OnSafeGuardSelectListener?) {
        this.listener = listener
    }

    /**
     * Index into SafeguardList of the marked row, and -1 until initView reads the arguments. It
     * stays -1 if there are no arguments, which keeps onDismiss from indexing an empty list.
     */
    private var selectPosition = -1
    /**
     * Rows shown by the adapter: the passed equities first, then the two option rows. The adapter
     * is given this same list object, so getViewType can read it through the fragment.
     */
    private val SafeguardList = ArrayList<AvailEquity>()
    private var safeguardAmount = 0.0
    override val layoutRes: Int get() {
        return ItemViewTypes.shop_dialog_safeguard
    }

    /**
     * Three quarters of the screen height, truncated to whole pixels, so a 2000 px screen gives
     * 1500.
     */
    override val height: Int get() {
        return (DisplayUtils.getScreenHeight() * 0.75f).toInt()
    }

    override fun initView(rootView: View) {
        createDefaultTitleBar("运费保障")
        val bundle = arguments
        if (bundle != null) {
            // Cleared first so that running initView again does not duplicate rows.
            SafeguardList.clear()
            val data = bundle.getParcelableArrayList<AvailEquity>("SafeguardList")
            if (null != data) {
                SafeguardList.addAll(data)
            }
            safeguardAmount = bundle.getDouble("safeguardAmount")
            // Falls back to -1 when the key is missing.
            selectPosition = bundle.getInt("selectPosition", -1)
            // The option rows go after the equities, so with n passed equities they sit at indices
            // n and n+1.
            SafeguardList.add(AvailEquity(getString(PriceTextIds.shop_safeguard), 1))
            SafeguardList.add(AvailEquity(getString(PriceTextIds.shop_no_use_safeguard), 2))
            // With 3 equities the list has 5 rows, and the default becomes 4, which is the second
            // appended row.
            if (selectPosition == -1) {
                selectPosition = SafeguardList.lastIndex
            }
            var laytouTypes = intArrayOf(ItemViewTypes.shop_item_safeguard_equity, ItemViewTypes.shop_item_safeguard_option)
            val adapter = SafeGuardAdapter(SafeguardList, laytouTypes, this@SafeGuardDialogFragment, rootView)
            adapter.setClickListener(
                SafeGuardItemClickListener(
                    adapter,
                    this@SafeGuardDialogFragment,
                    rootView
                )
            )
            val rv = rootView.findViewById<RecyclerView>(ViewIds.rv_safeguard)
            rv.layoutManager = LinearLayoutManager(requireContext())
            rv.adapter = adapter
            // Closing dismisses the dialog, which runs onDismiss and reports the current
            // selection.
            rootView.findViewById<LinearLayout>(ViewIds.ll_close).setOnClickListener {
                this@SafeGuardDialogFragment.dismissAllowingStateLoss()
            }
        }

    }


    private class SafeGuardAdapter(
        data: MutableList<AvailEquity>,
        layoutResIds: IntArray,
        private val fragment: SafeGuardDialogFragment,
        private val rootView: View?
    ) : LayoutTypeAdapter<AvailEquity>(data, layoutResIds) {
        /**
         * Rows whose selectStatus is 0 get type 0 and every other row gets type 1. convertItem
         * branches on the same two values.
         */
        override fun getViewType(position: Int): Int {
            when (fragment.SafeguardList[position].selectStatus) {
                0 -> return 0
                else -> return 1
            }
        }

        override fun convertItem(helper: BaseViewHolder2, item: AvailEquity, position: Int, viewType: Int) {
            when (viewType) {
                0 -> {
                    helper.setText(ViewIds.tv_equity_name, item.equityName)
                    // The period is written only when both ends are present. Otherwise the text
                    // view is cleared.
                    if (item.startTime != null && item.endTime != null) {
                        helper.setText(ViewIds.tv_equity_time,
                            DateUtils.formatDotDateTime(item.startTime!!) + " - " + DateUtils.formatDotDateTime(item.endTime!!))
                    } else {
                        helper.setText(ViewIds.tv_equity_time, "")
                    }
                    // Only the values 1 and 2 change the visibility. Any other value leaves
                    // whatever visibility the reused view already had.
                    if (item.usingMethod == 1) {
                        helper.setVisibility(ViewIds.tv_using_method, View.VISIBLE)
                    } else if (item.usingMethod == 2) {
                        helper.setVisibility(ViewIds.tv_using_method, View.GONE)
                    }
                }
                else -> {
                    helper.setText(ViewIds.tv_option_name, item.equityName)
                    // The amount is rendered with Double.toString, so 3.0 appears as "3.0" and 2.5
                    // as "2.5".
                    helper.setText(
                        ViewIds.tv_safeguard_price, ResourceUtils.getStringFormat(PriceTextIds.shop_safeguard_price,
                            fragment.safeguardAmount.toString()
                        )
                    )
                    // A selectStatus of 1 gets the highlighted background and shows the price.
                    // Other option rows hide the price.
                    if (item.selectStatus == 1) {
                        helper.setBackgroundResource(ViewIds.ll_option, ResDimen.shop_bg_safeguard_use)
                        helper.setVisibility(ViewIds.tv_safeguard_price, View.VISIBLE)
                    } else {
                        helper.setBackgroundResource(ViewIds.ll_option, ResDimen.shop_bg_safeguard_no_use)
                        helper.setVisibility(ViewIds.tv_safeguard_price, View.GONE)
                    }
                }
            }
            // The marker is set both ways on every bind, so a recycled view never keeps an old
            // check.
            if (fragment.selectPosition == position) {
                helper.setSelected(ViewIds.iv_select, true)
            } else {
                helper.setSelected(ViewIds.iv_select, false)
            }
        }
    }

    private class SafeGuardItemClickListener(
        private val adapter: SafeGuardAdapter,
        private val fragment: SafeGuardDialogFragment,
        private val rootView: View?
    ) : HolderBinder<AvailEquity> {

        /**
         * Acts as the row click handler. Tapping the row that is already marked does nothing. A
         * new row updates the shared index and redraws every row, so both the old and the new
         * markers refresh.
         */
        override fun bind(holder: BaseViewHolder2, item: AvailEquity, position: Int) {
            if (position != fragment.selectPosition) {
                fragment.selectPosition = position
                adapter.notifyDataSetChanged()
            }
        }

    }


    override fun onDismiss(dialog: DialogInterface) {
        if (selectPosition != -1) {
            // The list entry is changed in place before the listener gets it, with its safePrice
            // set to the dialog's amount.
            val safeGuard = SafeguardList[selectPosition]
            safeGuard.safePrice = safeguardAmount
            // The listener runs before super.onDismiss.
            listener?.onSelected(safeGuard, selectPosition)
        }
        super.onDismiss(dialog)
    }

}
