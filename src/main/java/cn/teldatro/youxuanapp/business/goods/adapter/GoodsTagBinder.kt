/*
 * Builds the tag row of a goods group card. The row starts with a goods-count label, followed by
 * any discount labels and then the group's own comma-separated tags. Each call sets a new adapter
 * on the row. The first tag gets a grey style and the rest are red, and tapping any tag is passed
 * on as a click on the parent card.
 */
package cn.teldatro.youxuanapp.business.goods.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.callback.HolderBinder

/**
 * 功能：把「商品数量 + 特色标签 + 满折/满减角标」统一渲染到 RecyclerView 的次级标签列表
 */
object GoodsTagBinder {

    fun bindTags(
        holder: BaseViewHolder,
        view: RecyclerView,
        group: OrgGoodsGroup?
    ) {

        fillTags(holder, view, group)
    }

    private fun fillTags(
        parentHolder: BaseViewHolder,
        view: RecyclerView,
        group: OrgGoodsGroup?
    ) {
        // 1. 把所有静态/动态数据收拢到一个可变列表
        val tags = mutableListOf<String>()

// 2. 先放数量
        tags += "${group?.goodsCount}单品"

// 3. 切分 tag 字段（含 null 安全）
        group?.tag?.split(",")?.forEach { if (it.isNotEmpty()) tags += it }

// 4. 切分 discountType 字段，并控制插入顺序
        val discountTypeArr = group?.discountType?.toString()?.split(",")
        // Each recognised code is inserted at index 1, which pushes earlier inserts to the right,
        // so the labels end up in reverse code order. For example, count "5单品", tag "A" and
        // discountType "1,3" give 5单品, 满折, 满减, A.
        discountTypeArr?.forEach { code ->
            if (code.isEmpty()) return@forEach
            // Codes other than 1 to 4 add no label.
            when (code) {
                "1", "2" -> tags.add(1, "满减")   // 插在索引1，即紧跟在数量后面
                "3", "4" -> tags.add(1, "满折")   // 同样插在索引1
            }
        }

        val adapter = object : BaseRecyclerAdapter<String>(tags, R.layout.item_home_goods_tag) {
            override fun bindItem(holder: BaseViewHolder2, item: String, pos: Int) {
                // Position 0 always holds the count label, because discount inserts start at index
                // 1, so it alone gets the grey style.
                if (pos == 0) {
                    holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.color_999))
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_999)
                } else {
                    holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.colorFF445E))
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_ff445e)
                }
                holder.getView<TextView>(R.id.tvTag)?.paint?.isFakeBoldText = true
                holder.setText(R.id.tvTag, item)
            }
        }
        // A tag tap has no action of its own. It only clicks the parent card's itemView.
        adapter.setClickListener(object : HolderBinder<String> {
            override fun bind(holder: BaseViewHolder2, item: String, pos: Int) {
                parentHolder.itemView.performClick()
            }
        })
        view.adapter = adapter

    }


}
