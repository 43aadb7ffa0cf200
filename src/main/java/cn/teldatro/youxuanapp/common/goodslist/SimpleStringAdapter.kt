package cn.teldatro.youxuanapp.common.goodslist

import cn.teldatro.youxuanapp.common.LayoutRes
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.CommonViewHolder

/**
 * Starts with one placeholder item. bindItem leaves the row's views unchanged.
 */
class SimpleStringAdapter : BaseRecyclerAdapter<String>(mutableListOf("hh"), LayoutRes.itemSimpleString) {
    override fun bindItem(holder: CommonViewHolder, item: String, position: Int) {

    }
}
