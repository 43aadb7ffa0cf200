/*
 * Binds each CommonProblemList's problemTitle into the tvContent view of a mine_item_service_list
 * row, while the base adapter holds the list given to the constructor.
 */
package cn.teldatro.youxuanapp.business.mine.help

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.CommonProblemList

import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

class CommonProblemListAdapter(contentLists: List<CommonProblemList>):
        BaseRecyclerAdapter<CommonProblemList>(contentLists, R.layout.mine_item_service_list){

    override fun bindItem(holder: BaseViewHolder2, item: CommonProblemList, position: Int) {
        holder.setText(R.id.tvContent, item.problemTitle)
    }

}
