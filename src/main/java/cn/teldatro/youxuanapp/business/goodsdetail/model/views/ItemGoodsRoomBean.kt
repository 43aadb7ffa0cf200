/*
 * Describes the goods-detail room item, which shows the goods from the view model's room data as a
 * three-column image grid. cover reads roomData's current value and, when it holds a non-empty
 * goodsSimples list, shows the RecyclerView and gives it a fresh adapter through setAdapter;
 * otherwise it hides the list. A tap on any image is passed on as a click on the item's clGoods
 * layout.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.model.views

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.ViewIds
import cn.teldatro.youxuanapp.business.goodsdetail.GoodsDetailViewModel
import cn.teldatro.youxuanapp.business.goodsdetail.adapter.GoodsRoomImageAdapter
import cn.teldatro.youxuanapp.business.mine.aftersale.ItemDividerDecoration
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import com.eltalor.commonrv.adapter.BaseViewHolder2 as BaseViewHolder
import com.eltalor.commonrv.bean.BaseBindPagerBean
import com.eltalor.commonrv.callback.HolderBinder
import com.growingio.android.sdk.autoburry.VdsAgent

class ItemGoodsRoomBean(val viewModel: GoodsDetailViewModel) :
    BaseBindPagerBean() {
    override fun getContentViewId(): Int {
        return R.layout.item_n_goods_detail_room
    }

    override fun getVariable(): Int {
        return 32
    }

    override fun getItemData(): Any {
        return viewModel
    }

    override fun cover(bindView: ViewDataBinding) {
        val recyclerView = bindView.root.findViewById<RecyclerView>(ViewIds.rvImage)

        // A null anywhere along the chain (no value yet, no group list, no goods) falls to the
        // hidden branch, and so does an empty list.
        val mGoodsSimpleBean = viewModel.roomData.value?.goodsGroupGoodsList?.goodsSimples
        mGoodsSimpleBean?.takeIf {
            it.isNotEmpty()
        }?.let {
            recyclerView.visibility = View.VISIBLE
            VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE)
            setAdapter(mGoodsSimpleBean, recyclerView, bindView)
        } ?: run {
            recyclerView.visibility = View.GONE
            VdsAgent.onSetViewVisibility(recyclerView, View.GONE)
        }
    }

    /**
     * Runs on each cover call that finds a non-empty list, replacing the adapter and the layout
     * manager each time.
     */
    private fun setAdapter(mList: List<GoodsSimple>, rv: RecyclerView, bindView: ViewDataBinding) {
        val adapter = GoodsRoomImageAdapter(mList)
        adapter.setClickListener(object : HolderBinder<GoodsSimple> {
            override fun bind(holder: BaseViewHolder, data: GoodsSimple, index: Int) {
                // Ignores the tapped goods and its index and simply clicks clGoods.
                bindView.root.findViewById<ConstraintLayout>(ViewIds.clGoods).performClick()
            }
        })
        rv.layoutManager = GridLayoutManager(rv.context, 3)

        // The count check stops repeated cover calls on the same RecyclerView from stacking
        // dividers, so the transparent gap of size 5 is added only once.
        if (rv.itemDecorationCount == 0) {
            val itemDecoration: RecyclerView.ItemDecoration =
                ItemDividerDecoration(Color.TRANSPARENT)
            (itemDecoration as ItemDividerDecoration).setDividerSize(5)
            rv.addItemDecoration(itemDecoration)
        }

        rv.adapter = adapter
    }
}
