/*
 * Shows second-level titles as rows of a title and a subtitle, working on a copy of the list given
 * at construction. Both text views take the item's isSelect as their selected state, so
 * selector-based styles follow the current selection.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.model.HomeTitleSecondBean
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

class SecondTitleAdapter(titleLists: List<HomeTitleSecondBean>) : BaseRecyclerAdapter<HomeTitleSecondBean>(titleLists.toMutableList(), R.layout.item_home_second_title) {

    override fun bindItem(holder: BaseViewHolder2, item: HomeTitleSecondBean, position: Int) {
        holder.setText(R.id.tvTitle, item.titleName)
        holder.setText(R.id.tvSubTitle, item.subTitle)
        holder.setSelected(R.id.tvTitle, item.isSelect)
        holder.setSelected(R.id.tvSubTitle, item.isSelect)
    }
}
