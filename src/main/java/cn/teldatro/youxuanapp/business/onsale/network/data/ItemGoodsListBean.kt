/*
 * Binds one list row that holds a nested two-column grid of goods. Each call to cover puts a fresh
 * GoodsAdapter and a fresh GridLayoutManager on the inner RecyclerView. It then picks what to
 * show, in this order: the ended-venue view, the goods, an empty view, or nothing. A tapped item
 * opens NGoodsDetailActivity with this row's goodsGroupId and that item's spec ids.
 */
package cn.teldatro.youxuanapp.business.onsale.network.data

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity
import cn.teldatro.youxuanapp.business.onsale.adapter.GoodsAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.bean.BaseListPagerBean
import com.eltalor.commonrv.decoration.DividerItemDecoration

class ItemGoodsListBean(
    var goodsList: List<Goods>?,
    var isFirst: Boolean,
    val goodsGroupId: String
) :
    BaseListPagerBean() {

    /**
     * Checked before goodsList in cover, so when this is true the end view appears even if goods
     * are present.
     */
    var isFinish: Boolean = false

    override fun getContentViewId() = R.layout.item_onsale_goods

    override fun cover(context: Context, holder: BaseViewHolder2, position: Int) {
        val rvGoods = holder.getView<RecyclerView>(R.id.rv_goods)
        // Add the spacing decoration only once per recycled view
        if (rvGoods != null && rvGoods.itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(0)
            dividerItemDecoration.setDividerSize(8)
            rvGoods.addItemDecoration(dividerItemDecoration)
        }
        rvGoods?.layoutManager = GridLayoutManager(context, 2)
        // A new adapter is made on every bind, so data added on an earlier bind of a recycled view
        // is never carried over.
        val adapter = GoodsAdapter()
        adapter.removeEmptyView()
        rvGoods?.adapter = adapter

        when {
            isFinish -> {
                timber.log.Timber.d("onSale %s", "会场已经结束")
                adapter.setEmptyView(R.layout.onsale_end_view)
            }
            // isNullOrEmpty treats a null list and an empty list alike, so either one falls
            // through to the isFirst check.
            !goodsList.isNullOrEmpty() -> {
                timber.log.Timber.d("onSale %s", "会场有数据")
                adapter.removeEmptyView()
                adapter.addData(this.goodsList!!)
            }
            // The empty view is shown only when isFirst is false; during the first load nothing is
            // shown.
            !isFirst -> {
                timber.log.Timber.d("onSale %s", "会场为空")
                adapter.setEmptyView(R.layout.empty_view)
            }
            else -> {
                adapter.removeEmptyView()
                timber.log.Timber.d("onSale %s", "会场初始化阶段")
            }
        }
        // The spec ids are joined with commas, so [12, 34] is passed as "12,34". A null
        // goodsSpecId passes null through the safe call.
        adapter.setOnItemClickListener { adapter, _, position ->
            val goods: Goods = adapter.data[position] as Goods
            NGoodsDetailActivity.start(
                context,
                goodsGroupId,
                goods.goodsSpecId?.joinToString(",")
            )
        }
    }
}
