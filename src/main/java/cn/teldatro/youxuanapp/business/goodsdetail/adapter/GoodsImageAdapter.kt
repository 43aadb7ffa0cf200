/*
 * Shows product detail images in a RecyclerView, one image string per row, loaded into ivImage;
 * the typealias lets the detail page use the same class under another name.
 */
package cn.teldatro.youxuanapp.business.goodsdetail.adapter

import cn.teldatro.youxuanapp.R
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2

/**
 * 商品详情图片列表
 */
class GoodsImageAdapter(imageLists: List<String>) : BaseRecyclerAdapter<String>(imageLists.toMutableList(), R.layout.item_goods_detail_image) {

    /**
     * Swaps in the new items and redraws every row with a full data-set change.
     */
    fun setData(list: List<String>?) {
        setDataList(list)
        notifyDataSetChanged()
    }

    override fun bindItem(holder: BaseViewHolder2, item: String, position: Int) {
        // Only strings starting with an http or https scheme are loaded as URLs; a relative path
        // such as "img/a.jpg" shows img_default instead.
        if (item.startsWith("https://") || item.startsWith("http://")) {
            holder.setImageUrl(R.id.ivImage, item)
        } else {
            holder.setImageResource(R.id.ivImage, R.drawable.img_default)
        }
    }
}

/**
 * 商品详情图（详情页用的名字）
 */
typealias GoodsDetailImageAdapter = GoodsImageAdapter
