/*
 * Fills the tag strip of a goods-group header. bind passes the row holder, its nested RecyclerView
 * and the bean to buildTags, which builds the labels, wraps them in a new adapter and installs it
 * with a horizontal layout. Position 0 gets the highlighted style, and tapping any tag clicks the
 * whole row.
 */
@file:JvmName("GroupTagBinder")

package cn.teldatro.youxuanapp.common.goodslist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.common.AppResources
import cn.teldatro.youxuanapp.common.ColorRes
import cn.teldatro.youxuanapp.common.IdRes
import cn.teldatro.youxuanapp.common.LayoutRes
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.callback.HolderBinder

/**
 * 组合头部
 * 绑定指定布局里面的类型文案
 */
fun bind(holder: BaseViewHolder?, rv: RecyclerView?, bean: OrgGoodsGroup?) {
    buildTags(holder, rv, bean)
}

private fun buildTags(holder: BaseViewHolder?, rv: RecyclerView?, bean: OrgGoodsGroup?) {
    // The count label goes in first, so discount labels later inserted at index 0 push it back
    // behind them.
    val list = arrayListOf("${bean?.goodsCount}单品")
    val tags = bean?.tag?.split(",")
    val types = bean?.discountType?.toString()?.split(",")
    tags?.forEach { s ->
        if (s.isNotEmpty()) list += s
    }
    // Each known code inserts at index 0, so the last one processed comes first: discountType 1,3
    // gives [满折, 满减, count, tags...]. Repeated codes repeat labels, and other codes add nothing.
    types?.forEach { s ->
        if (s.isNotEmpty()) when (s) {
            "1", "2" -> list.add(0, "满减")
            "3", "4" -> list.add(0, "满折")
        }
    }

    // Renamed because both inner callbacks declare their own holder parameter, which would shadow
    // the row holder.
    val groupHolder = holder
    val adapter = object : BaseRecyclerAdapter<String>(list, LayoutRes.itemGroupTag) {
        override fun bindItem(holder: BaseViewHolder2, item: String, position: Int) {
            position.takeIf { p ->
                return@takeIf p == 0
            }?.run {
                holder.setTextColor(IdRes.tvTag, ResourceUtils.getColor(ColorRes.firstTagText))
                holder.setBackgroundResource(IdRes.tvTag, AppResources.bgFirstTag)
            }
            holder.setText(IdRes.tvTag, item)
        }
    }
    // Forwards a click on any tag to the row's itemView.
    adapter.setClickListener(object : HolderBinder<String> {
        override fun bind(holder: BaseViewHolder2, item: String, position: Int) {
            //让子控件和父控件点击事件统一响应
            groupHolder?.itemView?.performClick()
        }
    })
    rv?.apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        this.adapter = adapter
    }
}
