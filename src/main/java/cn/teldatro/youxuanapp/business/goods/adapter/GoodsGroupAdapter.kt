/*
 * Binds each goods group card in a load-more list: name, brand logo, a nested list of the group's
 * goods and a row of tags. Every bind builds a fresh GoodsSimpleAdapter for the inner list, while
 * all inner lists take item views from one pool held by this adapter. Taps on inner goods and on
 * tags are passed on as clicks on the card's own itemView, so the card's click handling covers
 * them too.
 */
package cn.teldatro.youxuanapp.business.goods.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.goodslist.GoodsSimpleAdapter
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.common.utils.ImageBinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltalor.commonrv.decoration.DividerItemDecoration
import timber.log.Timber

class GoodsGroupAdapter : BaseQuickAdapter<OrgGoodsGroup, BaseViewHolder>(R.layout.item_good_discount),
    LoadMoreModule {

    // 只 create 一次，所有卡片共享
    private val sharedPool = RecyclerView.RecycledViewPool()

    override fun convert(holder: BaseViewHolder, item: OrgGoodsGroup) {

        holder.setText(R.id.tvName, item.groupName)
        holder.getView<View>(R.id.viewPhoto).background = item.brandLogoDrawable
        ImageLoader.loadImage(context, item.brandLogoThumbUrl, holder.getView(R.id.ivPhoto))
        val ivPhoto = holder.getView<View>(R.id.ivPhoto)
        ImageBinder.bindUrl(ivPhoto, AppUtils.toAbsoluteUrl(item.brandLogoThumbUrl))
        // --- 内层 RecyclerView 复用优化 ---
        val rvImage = holder.getView<RecyclerView>(R.id.rvImage)
        rvImage.setRecycledViewPool(sharedPool)   // 【关键】所有卡片共享 RV 子 View 池
        rvImage.setHasFixedSize(true)             // 内层 RV 尺寸固定（Layout 固定）
        val adapterGoods = GoodsSimpleAdapter()

        rvImage.adapter = adapterGoods
        // Goods become checkable only when the group has a discount type and its sale end time is
        // already earlier than now. A null in either field leaves them not checkable.
        adapterGoods.setCheckable(item.discountType != null && item.saleEndTime != null && item.saleEndTime!! < System.currentTimeMillis())
        adapterGoods.setNewInstance(item.goodsSimples.toMutableList())

        // Outer holders are reused, so without this check each rebind would add one more divider
        // to the same inner list.
        if (rvImage.itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(0)
            dividerItemDecoration.setDividerSize(5)
            rvImage.addItemDecoration(dividerItemDecoration)
        }

        // --- Tag 列表 ---
        val rvTag = holder.getView<RecyclerView>(R.id.rvTag)
        GoodsTagBinder.bindTags(holder, rvTag, item)

        // The listener keeps the inner adapter and the outer holder so it can log the tapped goods
        // and then click the card.
        adapterGoods.setOnItemClickListener(GroupItemClickListener(adapterGoods, holder))
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // Clears the logo when the card is recycled, so a reused card starts with no image until
        // the next bind loads one.
        holder.getViewOrNull<ImageView>(R.id.ivPhoto).let {
            it?.setImageDrawable(null)
        }

    }

    private class GroupItemClickListener(
        private val goodsSimpleAdapter: GoodsSimpleAdapter,
        private val holder: BaseViewHolder
    ) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            Timber.d(goodsSimpleAdapter.getItem(position).toString())
            holder.itemView.performClick()
        }

    }
}
