/*
 * Binds each SupportStaff to one grid cell, showing the staff photo and name; the rows shown come
 * from the data argument passed to BaseRecyclerAdapter.
 */
package cn.teldatro.youxuanapp.business.mine.ui.fragment

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.mine.bean.SupportStaff
import cn.teldatro.youxuanapp.common.utils.AppUtils
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

class StaffAdapter(
    customerLists: ArrayList<SupportStaff>,
    data: List<SupportStaff>?,
    layoutId: Int
) : BaseRecyclerAdapter<SupportStaff>(data, layoutId) {

    override fun bindItem(holder: BaseViewHolder2, item: SupportStaff, position: Int) {
        holder.apply {
            // btImageUrl goes through AppUtils.toAbsoluteUrl before it is loaded into ivPhoto.
            setImageUrl(R.id.ivPhoto, AppUtils.toAbsoluteUrl(item.btImageUrl))
            setText(R.id.tvName, item.btName)
        }
    }

}
