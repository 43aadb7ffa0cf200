/*
 * Binds each OrgGoodsGroup row: sale-end countdown, group name, brand background and logo, and an
 * inner goods list. Each bind puts a new GoodsSimpleAdapter on the row's inner RecyclerView, and
 * taps on its items are forwarded to the row. The countdown view is destroyed when the row is
 * recycled.
 */
package cn.teldatro.youxuanapp.common.goodslist

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.ImageBinder
import cn.teldatro.youxuanapp.common.view.LeaveTimeView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltalor.commonrv.decoration.DividerItemDecoration

class OrgGoodsGroupAdapter :
        BaseQuickAdapter<OrgGoodsGroup, BaseViewHolder>(LayoutRes.itemOrgGoodsGroup),
        LoadMoreModule {

    private var listener: LeaveTimeView.Listener? = null

    override fun convert(holder: BaseViewHolder, item: OrgGoodsGroup) {
        val leaveTimeView = holder.getView<LeaveTimeView>(IdRes.leaveTimeView)
        leaveTimeView.setTime(item.saleEndTime)
        holder.setText(IdRes.tvGroupName, item.groupName)
        holder.getView<View>(IdRes.brandBackground).background = item.brandLogoDrawable
        ImageLoader.loadImage(context, item.brandLogoThumbUrl, holder.getView<ImageView>(IdRes.ivBrandLogo))
        ImageBinder.bind(
            holder.getView<View>(IdRes.ivBrandLogo),
            AppUtils.toAbsoluteUrl(item.brandLogoThumbUrl)
        )
        val rvGoods = holder.getView<RecyclerView>(IdRes.rvGoods)
        // A fresh inner adapter per bind replaces whatever the reused holder showed before.
        val adapter = GoodsSimpleAdapter()
        rvGoods.adapter = adapter
        adapter.setNewInstance(item.goodsSimples.toMutableList())
        leaveTimeView.setMListener(listener)
        // Holders are reused and convert runs on each bind, so the divider is added only once per
        // inner RecyclerView instead of stacking.
        if (rvGoods.itemDecorationCount == 0) {
            val itemDecoration = DividerItemDecoration(0)
            itemDecoration.setDividerSize(5)
            rvGoods.addItemDecoration(itemDecoration)
        }
        val llGroupTab = holder.getView<RecyclerView>(IdRes.rvGroupTag)
        bind(holder, llGroupTab, item)
        adapter.setOnItemClickListener(GroupItemClickListener(holder))
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        // getViewOrNull makes this a no-op for holders of other view types that have no countdown
        // view.
        holder.getViewOrNull<LeaveTimeView>(IdRes.leaveTimeView)?.run { destroy() }
    }

    /**
     * A null or empty list gives type 0. Otherwise rows within data use the item layout id as
     * their type, and any later position, such as a load-more row, goes to the base class; with 5
     * items, position 5 goes to super.
     */
    override fun getItemViewType(position: Int): Int {
        if (data.isNullOrEmpty()) {
            return 0
        }
        return if (position < data.size) {
            LayoutRes.itemOrgGoodsGroup
        } else {
            super.getItemViewType(position)
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever items before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int) = position.toLong()
}
