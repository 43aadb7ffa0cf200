/*
 * Shows recommended goods groups with the popular main adapter's rows and adds a row click that
 * hands the holder, the bound group and the current position to one replaceable listener. Each
 * page passed to setData is appended after the rows already shown.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import androidx.lifecycle.LifecycleOwner
import cn.teldatro.youxuanapp.business.popular.PopularMainAdapter
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import com.eltalor.commonrv.listener.OnItemClickListener

/**
 * 推荐会场列表：会场行与热门主推相同，点击交给 OnItemClickListener。
 */
class GoodsRecommendAdapter(owner: LifecycleOwner) : PopularMainAdapter(owner) {

    private var itemClickListener: OnItemClickListener<OrgGoodsGroup>? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items[position]
        holder.binding.root.setOnClickListener {
            // The group is the one captured at bind time, while bindingAdapterPosition is read at
            // click time, so the position stays current if rows moved after binding.
            itemClickListener?.onItemClick(holder, item, holder.bindingAdapterPosition)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener<OrgGoodsGroup>) {
        itemClickListener = listener
    }

    /**
     * 每页推荐会场接在已有的后面
     */
    fun setData(list: List<OrgGoodsGroup>) = appendItems(list)
}
