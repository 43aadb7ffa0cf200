/*
 * Shows one fixed string row in the simple string layout; bindItem sets nothing, so the row stays
 * as inflated.
 */
package cn.teldatro.youxuanapp.common.goodslist

import cn.teldatro.youxuanapp.common.LayoutRes
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

class SimpleStringAdapter : BaseRecyclerAdapter<String>(mutableListOf("hh"), LayoutRes.itemSimpleString) {
    override fun bindItem(holder: BaseViewHolder2, item: String, position: Int) {

    }
}
