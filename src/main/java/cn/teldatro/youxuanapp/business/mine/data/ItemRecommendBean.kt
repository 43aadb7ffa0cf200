/*
 * Shows goods groups as a vertical list in a nested RecyclerView and forwards a tap on any group
 * to goodsClick. The lifecycle owner is passed to GoodsGroupAdapter. goodsList is read at each
 * bind, so the host can replace it before the row is bound again.
 */
package cn.teldatro.youxuanapp.business.mine.data

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.home.adapter.GoodsGroupAdapter
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.eltalor.commonrv.callback.HolderBinder

class ItemRecommendBean(var lifecycle: LifecycleOwner, var goodsList: MutableList<OrgGoodsGroup>) :
    BaseListPagerBean() {
    private val contentViewId = R.layout.item_recyclerview
    override fun getContentViewId(): Int {
        return contentViewId
    }

    var marginTop = 10
    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        val adapter: BaseRecyclerAdapter<OrgGoodsGroup> = GoodsGroupAdapter(lifecycle)
        adapter.setDataList(goodsList)
        // Throws if the layout lacks rvItem, because the view is asserted non-null.
        val rvItem = holder.getView<RecyclerView>(R.id.rvItem)!!
        rvItem.setLayoutManager(LinearLayoutManager(context))
        // Removes at most one decoration per bind, the one at index 0, before the new adapter is
        // set.
        if (rvItem.itemDecorationCount != 0) {
            rvItem.removeItemDecorationAt(0)
        }
        rvItem.setAdapter(adapter)

        adapter.setClickListener(object : HolderBinder<OrgGoodsGroup> {
            override fun bind(holder: BaseViewHolder2, item: OrgGoodsGroup, position: Int) {
                // Reads goodsClick at tap time, so a listener set after binding still gets clicks.
                // With none set, the tap is ignored.
                if (goodsClick != null) {
                    goodsClick!!.onGoodsClick(item)
                }
            }
        })
    }

    interface OnGoodsClickListener {
        fun onGoodsClick(goodsGroup: OrgGoodsGroup)
    }

    var goodsClick: OnGoodsClickListener? = null
}
