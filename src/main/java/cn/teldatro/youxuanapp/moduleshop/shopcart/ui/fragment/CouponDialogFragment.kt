/*
 * Shows a coupon picker dialog for the shopping cart and reports the chosen row through
 * CouponSelectListener. newInstance packs the order amount, item count, group and shop ids, an
 * optional preselected coupon id and a list of coupon ids into arguments. initView reads those,
 * asks CouponViewModel for coupons and fills couponItems when availableCoupons emits. The adapter
 * draws each row through the private bind helpers, and selectedIndex tracks the one selected row
 * for the click handler, the confirm button and onDismiss. Confirming sets confirmed before
 * dismissing so that onDismiss does not report the same choice twice.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.AppConstants
import cn.teldatro.youxuanapp.common.AppContextHolder
import cn.teldatro.youxuanapp.common.beans.goodsdetail.Coupon
import cn.teldatro.youxuanapp.common.dialog.BaseDialogFragment
import cn.teldatro.youxuanapp.common.dialog.ConfirmDialog2
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ToastHelper
import cn.teldatro.youxuanapp.common.utils.ViewAnimator
import cn.teldatro.youxuanapp.moduleshop.PriceTextIds
import cn.teldatro.youxuanapp.moduleshop.ItemViewTypes
import cn.teldatro.youxuanapp.moduleshop.ResColor
import cn.teldatro.youxuanapp.moduleshop.ResDimen
import cn.teldatro.youxuanapp.moduleshop.ViewIds
import cn.teldatro.youxuanapp.moduleshop.shopcart.adapter2.RoomListAdapter
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.CouponBean
import cn.teldatro.youxuanapp.moduleshop.shopcart.bean.Uyclist
import cn.teldatro.youxuanapp.moduleshop.shopcart.checkout.CouponViewModel
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.CouponRoomActivity
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.adapter.LayoutTypeAdapter
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.decoration.DividerItemDecoration
import com.eltalor.commonrv.util.DisplayUtils

/**
 * 购物车模块 - 优惠券弹窗版选择优惠券功能
 */
class CouponDialogFragment : BaseDialogFragment<CouponViewModel>() {

    /**
     * Receives the chosen row. It is called from the confirm button, and from onDismiss when the
     * dialog closes without confirming.
     */
    interface CouponSelectListener {
        fun onCouponSelected(uyclist: Uyclist)
    }

    /**
     * Backing list shared with the adapter. It is filled in this order: rows from uyclist, then
     * amountList, brandList and orgList entries marked unavailable, then one trailing blank
     * Uyclist.
     */
    private val couponItems = mutableListOf<Uyclist>()

    /**
     * Position in couponItems of the single selected row, or -1 when nothing is selected. Once
     * data arrives it is always set, because the trailing row is selected when nothing else is.
     */
    private var selectedIndex = -1

    var listener: CouponSelectListener? = null

    /**
     * Dialog height is 75% of the screen, e.g. a 2000 px screen gives 1500 px.
     */
    override val height: Int get() = (DisplayUtils.screenHeight * 0.75f).toInt()

    override val layoutRes: Int get() = ItemViewTypes.dialog_coupon

    override fun initView(view: View) {

        // Adds a help icon at the end of the title text; tapping the title opens an explanation
        // dialog.
        createDefaultTitleBar(ResourceUtils.getString2(PriceTextIds.shop_coupon_dialog_title))?.apply {

            titleText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                null,
                ResourceUtils.getDrawable(ResDimen.ic_coupon_help),
                null
            )

            // Leaves a 4 dp gap between the title text and its icon.
            titleText?.compoundDrawablePadding = DisplayUtils.dpToPx(4f).toInt()

            titleText?.setOnClickListener {
                ConfirmDialog2(
                    requireContext(),
                    getString(PriceTextIds.shop_coupon_dialog_remind_title),
                    getString(PriceTextIds.shop_coupon_dialog_remind),
                    getString(PriceTextIds.shop_coupon_dialog_confirm),
                    null,
                    true
                ).show()
            }
        }


        val confirmText = view.findViewById<LinearLayout>(ViewIds.ll_confirm)

        confirmText.setOnClickListener {

            // This is -1 only before availableCoupons has emitted, so the tip toast appears only
            // while the list is still empty.
            if (selectedIndex != -1) {

                listener?.onCouponSelected(couponItems[selectedIndex])

                // Must be set before dismissAllowingStateLoss, because the dismiss leads to
                // onDismiss, which checks this flag.
                confirmed = true

                dismissAllowingStateLoss()

            } else {

                Toast.makeText(requireContext(), getString(PriceTextIds.shop_coupon_select_tip), Toast.LENGTH_SHORT)
                    .show()
            }
        }


        val list: RecyclerView = view.findViewById(ViewIds.rv_coupon)

        // Layout order matters: getViewType returns an index into this array, so 0 is item_coupon
        // and 1 is item_no_coupon.
        val adapter: LayoutTypeAdapter<Uyclist> =
            object : LayoutTypeAdapter<Uyclist>(
                couponItems,
                intArrayOf(ItemViewTypes.item_coupon, ItemViewTypes.item_no_coupon)
            ) {

                override fun getViewType(position: Int): Int {
                    // Rows without a yxCoupon, such as the trailing blank row, use the "no coupon"
                    // layout.
                    return if (couponItems[position].yxCoupon != null) 0 else 1
                }

                // 在 convertItem 方法中绑定数据
                override fun convertItem(
                    holder: BaseViewHolder2,
                    item: Uyclist,
                    position: Int,
                    viewType: Int
                ) {
                    // The !! on yxCoupon below relies on viewType 0 being chosen only when
                    // yxCoupon is non-null.
                    if (viewType == 0) {

                        // 设置基本信息
                        holder.setText(ViewIds.tv_coupon_name, item.yxCoupon!!.couponName)
                        holder.setSelected(ViewIds.iv_select, item.selected)

                        // 设置点击事件
                        holder.setOnClickListener(ViewIds.tv_more_room) {
                            // Opens the full room list for this coupon, passing its yxCouponId as
                            // a string.
                            CouponRoomActivity.start(
                                requireContext(),
                                id = item.yxCoupon!!.yxCouponId.toString()
                            )
                        }

                        // The helpers below only set the views their case touches. Types or values
                        // they don't handle leave whatever a recycled holder showed before.
                        val data: Coupon = item.yxCoupon!!

                        // 适用范围处理
                        bindScope(data, holder)

                        // 赠送标签处理
                        bindGiveFlags(data.give, holder)

                        // 门槛处理
                        bindThreshold(data, holder)

                        // 有效期处理
                        bindValidity(data, holder)

                        // 房间列表处理
                        data.rangeExtInfo?.let { info ->
                            bindRoomGrid(info, item.isUnavailable, holder)
                        }

                        // 优惠券类型
                        when (data.typeExt) {

                            // typeExt 1 shows a prefix and an amount, 2 a discount, 3 free
                            // shipping.
                            1 -> bindAmountCoupon(data, holder)

                            2 -> bindDiscount(data, holder)

                            3 -> bindFreeShipping(data, holder)

                        }

                        // isShowRoom is flipped by the iv_expand click below and decides whether
                        // the room grid is visible and which way the arrow points.
                        if (item.isShowRoom) {

                            holder.setVisibility(ViewIds.rv_room, View.VISIBLE)

                            holder.setVisibility(ViewIds.view_room_bg, View.VISIBLE)

                            data.rangeExtInfo?.let { info ->

                                val count = info.split(",").size

                                // bindRoomGrid shows at most 15 entries, so the more link appears
                                // only when entries are cut off. For example, 20 entries show 15
                                // cells plus the link, while 15 entries show no link.
                                if (count > 15) {
                                    holder.setVisibility(ViewIds.tv_more_room, View.VISIBLE)
                                } else {
                                    holder.setVisibility(ViewIds.tv_more_room, View.GONE)
                                }

                            } ?: run {
                                holder.setVisibility(ViewIds.tv_more_room, View.GONE)
                            }

                            // The arrow is rotated on every bind, so each refresh replays the turn
                            // to 180° when expanded or back to 0° when collapsed.
                            ViewAnimator.rotateView(holder.getView(ViewIds.iv_expand)!!, 0f, 180f)

                        } else {

                            holder.setVisibility(ViewIds.rv_room, View.GONE)
                            holder.setVisibility(ViewIds.view_room_bg, View.GONE)
                            holder.setVisibility(ViewIds.tv_more_room, View.GONE)
                            ViewAnimator.rotateView(holder.getView(ViewIds.iv_expand)!!, 180f, 0f)
                        }

                        holder.setOnClickListener(ViewIds.iv_expand) {

                            // Flips the flag and rebinds only this row, which re-runs the expand
                            // branch above.
                            item.isShowRoom = !item.isShowRoom

                            refreshItemAt(position)

                        }

                        // 不可用优惠券处理
                        if (item.isUnavailable) {

                            // Unavailable rows are greyed out. Each property changed here is set
                            // back in the else branch, because holders are reused between rows.
                            holder.setBackgroundColor(
                                ViewIds.view_coupon_bg,
                                AppContextHolder.getResColor(ResColor.bg_unavailable)
                            )

                            holder.setBackgroundResource(
                                ViewIds.cl_coupon_content,
                                ResDimen.bg_coupon_unavailable
                            )

                            holder.setTextColor(
                                ViewIds.tv_amount_start,
                                AppContextHolder.getResColor(ResColor.amount_unavailable)
                            )

                            holder.setTextColor(
                                ViewIds.tv_amount_end,
                                AppContextHolder.getResColor(ResColor.amount_unavailable)
                            )

                            holder.setTextColor(
                                ViewIds.tv_threshold,
                                AppContextHolder.getResColor(ResColor.amount_unavailable)
                            )

                            // Rows taken through the Coupons argument are marked selected in the
                            // observer, so their checked selector stays visible. Other unavailable
                            // rows hide the selector but keep its space.
                            holder.setVisibility(
                                ViewIds.iv_select,
                                if (item.isUsedByOther) View.VISIBLE else View.INVISIBLE
                            )

                            // Runs after bindGiveFlags, so it overrides whatever tags that helper
                            // showed.
                            holder.setVisibility(
                                ViewIds.tv_normal_tag,
                                View.GONE
                            )

                            holder.setVisibility(
                                ViewIds.tv_gift_tag,
                                View.GONE
                            )

                            holder.setTextColor(
                                ViewIds.tv_coupon_name,
                                AppContextHolder.getResColor(ResColor.text_unavailable)
                            )

                            holder.setBackgroundResource(
                                ViewIds.view_room_bg,
                                ResDimen.bg_coupon_unavailable
                            )

                        } else {

                            // Restores the available look. Tag visibility is left as bindGiveFlags
                            // set it.
                            holder.setBackgroundColor(
                                ViewIds.view_coupon_bg,
                                AppContextHolder.getResColor(ResColor.bg_available)
                            )

                            holder.setTextColor(
                                ViewIds.tv_amount_start,
                                AppContextHolder.getResColor(ResColor.amount_available)
                            )

                            holder.setTextColor(
                                ViewIds.tv_amount_end,
                                AppContextHolder.getResColor(ResColor.amount_available)
                            )

                            holder.setTextColor(
                                ViewIds.tv_threshold,
                                AppContextHolder.getResColor(ResColor.amount_available)
                            )

                            holder.setVisibility(
                                ViewIds.iv_select,
                                View.VISIBLE
                            )

                            holder.setBackgroundResource(
                                ViewIds.cl_coupon_content,
                                ResDimen.bg_coupon_available
                            )

                            holder.setTextColor(
                                ViewIds.tv_coupon_name,
                                AppContextHolder.getResColor(ResColor.text_available)
                            )

                            holder.setBackgroundResource(
                                ViewIds.view_room_bg,
                                ResDimen.bg_coupon_available
                            )

                        }

                    } else {

                        // 不使用优惠券选项
                        holder.setBackgroundResource(
                            ViewIds.ll_no_coupon,
                            ResDimen.bg_no_coupon
                        )

                        // The blank row shows only its label and selector state.
                        holder.setVisibility(
                            ViewIds.tv_no_coupon_desc,
                            View.GONE
                        )

                        holder.setSelected(
                            ViewIds.iv_select,
                            item.selected
                        )

                        holder.setText(
                            ViewIds.tv_no_coupon,
                            "不使用优惠券"
                        )

                    }
                }

            }

        //点击事件
        adapter.setClickListener(object : HolderBinder<Uyclist> {

            // Unavailable rows only show a toast and never change the selection.
            override fun bind(holder: BaseViewHolder2, item: Uyclist, i: Int) {

                if (item.isUnavailable) {

                    if (item.isUsedByOther) {

                        ToastHelper.showShort("已被其他品牌选中")

                    } else {

                        ToastHelper.showShort("该券未达到使用条件")

                    }

                    return
                }

                // Tapping the row that is already selected does nothing, so a selection can be
                // moved but not cleared. For example, with selectedIndex 2, tapping row 4
                // unselects and refreshes row 2, then selects and refreshes row 4, and sets the
                // index to 4.
                if (selectedIndex != i) {

                    if (selectedIndex != -1) {
                        couponItems[selectedIndex].selected = false
                        adapter.refreshItemAt(selectedIndex)
                    }

                    item.selected = true

                    adapter.refreshItemAt(i)

                    selectedIndex = i
                }
            }
        })

        // Vertical list with a 12-unit gap between rows.
        list.layoutManager = LinearLayoutManager(list.context)

        val infinity = DividerItemDecoration(0)

        infinity.setDividerSize(12)

        list.addItemDecoration(infinity)

        list.adapter = adapter

        // Missing arguments fall back to 0, 0.0 or an empty string before the query.
        val account = arguments?.getDouble("account") ?: 0.0
        val count = arguments?.getInt("count") ?: 0
        val groupId = arguments?.getString("groupId") ?: ""
        val shopId = arguments?.getString("shopId") ?: ""

        viewModel.queryAvailableCoupons(
            amount = account,
            count = count,
            goodsGroupId = groupId,
            shopId = shopId
        )

        viewModel.availableCoupons.observe(this, object :
            Observer<CouponBean> {

            override fun onChanged(bean: CouponBean) {

                // Coupon ids passed as strings; they are compared against
                // userYxCouponId.toString() below.
                val list = arguments
                    ?.getStringArray("Coupons")
                    ?.toList()

                bean.uyclist?.forEachIndexed { index, uyclist ->

                    val id = uyclist.userYxCouponId

                    // The containsKey check is needed because Bundle.getInt returns 0 for a
                    // missing key, which would otherwise match a coupon whose id is 0.
                    if (arguments?.containsKey("UserYxCouponId") == true && id == arguments?.getInt("UserYxCouponId")) {

                        uyclist.selected = true
                        // index counts positions in uyclist, so it equals the position in
                        // couponItems only while couponItems was empty at the start of this
                        // emission.
                        selectedIndex = index
                    }

                    list?.let {

                        // Matching rows become unavailable but stay checked. They cannot be
                        // tapped, and they show a "chosen elsewhere" toast.
                        if (it.contains(uyclist.userYxCouponId.toString())) {
                            uyclist.isUnavailable = true
                            uyclist.isUsedByOther = true
                            uyclist.selected = true
                        }
                    }

                    couponItems.add(uyclist)
                }

                val amountList = bean.amountList

                // Every entry in these three lists is marked unavailable. Only entries not already
                // in couponItems (by equals) are appended, so an entry shared with uyclist keeps
                // its first position.
                amountList?.forEach {

                    it.isUnavailable = true

                }
                amountList?.let {

                    couponItems.addAll(it.filter { it !in couponItems })

                }

                val brandList = bean.brandList

                brandList?.forEach {

                    it.isUnavailable = true

                }

                brandList?.let {

                    couponItems.addAll(it.filter { it !in couponItems })

                }

                val orgList = bean.orgList

                orgList?.forEach {

                    it.isUnavailable = true

                }

                orgList?.let {

                    couponItems.addAll(it.filter { it !in couponItems })

                }

                // The blank trailing row is the fallback choice. For example, with 3 uyclist rows
                // and 2 other entries it sits at index 5 and becomes selected when no preselected
                // id matched.
                val item = Uyclist()

                couponItems.add(item)

                if (selectedIndex == -1) {
                    item.selected = true
                    selectedIndex = couponItems.lastIndex

                }

                // Redraws the whole list after all rows are added.
                adapter.notifyDataSetChanged()
            }

        })


    }

    // 提取方法 - 房间列表绑定
    private fun bindRoomGrid(rangeExtInfo: String, isUnavailable: Boolean, holder: BaseViewHolder2) {
        // rangeExtInfo is a comma-separated list. Only the first 15 entries are shown, laid out 3
        // per row, so 20 entries give 5 rows.
        val roomDataList = rangeExtInfo.split(",")
        val list = if (roomDataList.size > 15) roomDataList.subList(0, 15) else roomDataList

        val roomListAdapter = RoomListAdapter(list)

        // 根据可用性设置颜色
        if (isUnavailable) {
            roomListAdapter.setTextColor(ResourceUtils.getColor(ResColor.text_unavailable))
        } else {
            roomListAdapter.setTextColor(ResourceUtils.getColor(ResColor.text_available))
        }

        val grid = holder.getView<RecyclerView>(ViewIds.rv_room)!!
        // A new layout manager and adapter are attached on every bind of the row.
        grid.layoutManager = GridLayoutManager(grid.context, 3)
        grid.adapter = roomListAdapter
    }



    /**
     * The amount is multiplied by 10 before formatting, e.g. 0.85 becomes 8.5 shown with "折". The
     * start text is shown large and the end text small.
     */
    private fun bindDiscount(data: Coupon, holder: BaseViewHolder2) {
        holder.setVisibility(ViewIds.tv_amount_start, View.VISIBLE)
        holder.setTextSize(ViewIds.tv_amount_start, 25f)
        holder.setTextSize(ViewIds.tv_amount_end, 12f)
        holder.setText(
            ViewIds.tv_amount_start,
            PriceFormatUtils.formatTrimmedTwoDecimals(data.amount * 10).toString()
        )
        holder.setText(ViewIds.tv_amount_end, "折")
    }

    /**
     * Hides the start text and shows only the large end text.
     */
    private fun bindFreeShipping(data: Coupon, holder: BaseViewHolder2) {
        holder.setTextSize(ViewIds.tv_amount_end, 25f)
        holder.setText(ViewIds.tv_amount_end, "免邮")
        holder.setVisibility(ViewIds.tv_amount_start, View.GONE)
    }

    // 提取方法 - 适用范围绑定
    private fun bindScope(data: Coupon, holder: BaseViewHolder2) {
        // range 0 means every scope, with no expand arrow. range 1 with several comma entries
        // shows the expand arrow. With one entry, it shows the text after the first "-", e.g.
        // "12-Hall A" gives "Hall A", or the whole entry when there is no "-". range 1 with a null
        // rangeExtInfo, and any other range value, leave the views unchanged.
        when (data.range) {
            0 -> {
                holder.setVisibility(ViewIds.iv_expand, View.GONE)
                holder.setText(ViewIds.tv_scope, "全场通用")
            }
            1 -> {
                data.rangeExtInfo?.let { extInfo ->
                    val list = extInfo.split(",")
                    when {
                        list.size > 1 -> {
                            holder.setVisibility(ViewIds.iv_expand, View.VISIBLE)
                            holder.setText(ViewIds.tv_scope, "指定会场")

                        }
                        else -> {
                            val list = extInfo.split("-", limit = 2)
                            holder.setVisibility(ViewIds.iv_expand, View.GONE)
                            holder.setText(ViewIds.tv_scope, if (list.size > 1) list[1] else list.last())
                        }
                    }
                }
            }
            2 -> {
                holder.setVisibility(ViewIds.iv_expand, View.GONE)
                // range 2 shows rangeExtInfo as it is and requires it to be non-null.
                holder.setText(ViewIds.tv_scope, data.rangeExtInfo!!)
            }
        }
    }

    // 提取方法 - 门槛绑定
    private fun bindThreshold(data: Coupon, holder: BaseViewHolder2) {
        // limitType 0 means no threshold, 1 interpolates limitAmount, 3 interpolates floorCount
        // and 2 means first order only. Other values leave the previous text.
        when (data.limitType) {
            0 -> holder.setText(ViewIds.tv_threshold, "无门槛")
            1 -> holder.setText(ViewIds.tv_threshold, "满${data.limitAmount}元使用")
            3 ->  holder.setText(ViewIds.tv_threshold, "满${data.floorCount}件使用")
            2 -> holder.setText(ViewIds.tv_threshold, "首单使用")
        }
    }

    // 提取方法 - 赠送标签绑定
    private fun bindGiveFlags(giveType: Int, holder: BaseViewHolder2) {
        // 0 shows only the normal tag, 1 only the gift tag, and 2 both. Other values leave
        // visibility unchanged. Unavailable rows hide both tags afterwards.
        when (giveType) {
            0 -> {
                holder.setVisibility(ViewIds.tv_gift_tag, View.GONE)
                holder.setVisibility(ViewIds.tv_normal_tag, View.VISIBLE)
            }
            1 -> {
                holder.setVisibility(ViewIds.tv_gift_tag, View.VISIBLE)
                holder.setVisibility(ViewIds.tv_normal_tag, View.GONE)
            }
            2 -> {
                holder.setVisibility(ViewIds.tv_gift_tag, View.VISIBLE)
                holder.setVisibility(ViewIds.tv_normal_tag, View.VISIBLE)
            }
        }
    }

    // 提取方法 - 有效期绑定
    private fun bindValidity(data: Coupon, holder: BaseViewHolder2) {
        // Shows the validity period as start~end, each date formatted with
        // DateUtils.formatDotDateTime.
        holder.setText(ViewIds.tv_validity, "${DateUtils.formatDotDateTime(data.startTime)}~${DateUtils.formatDotDateTime(data.endTime)}")
    }

    // 提取方法 - 满减优惠券绑定
    private fun bindAmountCoupon(data: Coupon, holder: BaseViewHolder2) {
        // Shows a small resource-string prefix and a large formatted amount. The !! requires
        // formatTrimmedTwoDecimals to return non-null here.
        holder.setVisibility(ViewIds.tv_amount_start, View.VISIBLE)
        holder.setTextSize(ViewIds.tv_amount_start, 12f)
        holder.setTextSize(ViewIds.tv_amount_end, 25f)

        holder.setText(ViewIds.tv_amount_start, AppContextHolder.getResString(AppConstants.DIANLIAO_NO))
        holder.setText(ViewIds.tv_amount_end, PriceFormatUtils.formatTrimmedTwoDecimals(data.amount)!!)
    }

    /**
     * Set only by the confirm button.
     */
    private var confirmed = false

    /**
     * When a row is selected but the dialog closes without confirming, the current selection is
     * still reported. After data has loaded, that is the preselected row, the last tapped row or
     * the trailing blank row.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        if (selectedIndex != -1) {

            if (!confirmed) {

                listener?.onCouponSelected(couponItems[selectedIndex])

            }
            dismissAllowingStateLoss()

        }
        super.onDismiss(dialog)
    }

    companion object {

        /**
         * UserYxCouponId is stored only when non-null, which is what lets containsKey in the
         * observer tell a missing id from 0. A null coupons array is stored as null, so
         * getStringArray returns null and no row is marked as used elsewhere.
         */
        fun newInstance(
            account: Double,
            count: Int,
            groupId: String,
            shopId: String,
            userYxCouponId: Int?,
            coupons: Array<String>?
        ): CouponDialogFragment {

            val fragment = CouponDialogFragment()

            val bundle = Bundle()

            bundle.putDouble("account", account)
            bundle.putInt("count", count)
            bundle.putString("groupId", groupId)
            bundle.putString("shopId", shopId)
            userYxCouponId?.let {
                bundle.putInt("UserYxCouponId", it)
            }
            bundle.putStringArray("Coupons", coupons)
            fragment.arguments = bundle
            return fragment
        }
    }
}
