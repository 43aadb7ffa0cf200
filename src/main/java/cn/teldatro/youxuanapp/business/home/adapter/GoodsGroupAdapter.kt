/*
 * Binds one row per OrgGoodsGroup: brand logo and name, a countdown to saleEndTime, a horizontal
 * strip of goods via GoodsImageAdapter, and a horizontal strip of tag labels via TagAdapter.
 * Clicks on an image or a tag inside a row are passed on to the row's own itemView, so the click
 * handler set on the row handles them. Each bind registers the countdown view with the given
 * lifecycle owner. onViewRecycled calls destroy on that view when the holder leaves the screen.
 */
package cn.teldatro.youxuanapp.business.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.beans.GoodsSimple
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.imageloader.ImageLoader
import cn.teldatro.youxuanapp.common.view.LeaveTimeView
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.callback.HolderBinder
import com.eltalor.commonrv.decoration.DividerItemDecoration

class GoodsGroupAdapter(private val lifecycleOwner: LifecycleOwner) : BaseRecyclerAdapter<OrgGoodsGroup>(ArrayList(),
        R.layout.item_n_goods_list) {


    /**
     * 计算tags
     */
    private fun bindTags(holder: BaseViewHolder2, recyclerView: RecyclerView, group: OrgGoodsGroup) {
        // The goods-count label always comes first. Non-empty comma-separated tags follow it, and
        // each discount label is inserted at index 1, so it sits right after the count. Example:
        // goodsCount 3, tag "A,B", discountType 1 gives ["3单品", "满减", "A", "B"]. With discountType
        // "1,3", the later 满折 pushes 满减 back, giving ["3单品", "满折", "满减", "A", "B"].
        val strings: MutableList<String> = mutableListOf()
        strings.add("${group.goodsCount}单品")
        val tags = group.tag.split(",")
        // discountType may be null, in which case no discount labels are added. Otherwise its
        // string form is split on commas, and any code other than 1 to 4 adds nothing.
        val discountType = group.discountType?.toString()?.split(",")
        tags.forEach {
            if (it.isNotEmpty()) {
                strings.add(it)
            }
        }
        discountType?.forEach {
            if (it.isNotEmpty()) {
                when (it) {
                    "1", "2" -> {
                        strings.add(1, "满减")
                    }
                    "3", "4" -> {
                        strings.add(1, "满折")
                    }
                }
            }
        }

        // A new TagAdapter and layout manager are made on every bind, so a recycled row never
        // shows the previous group's tags. Tag clicks go to this row's holder.
        val tagAdapter = TagAdapter(strings, strings, R.layout.item_home_goods_tag).apply { this.setClickListener(TagClickListener(holder)) }
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = tagAdapter
    }

    class TagAdapter(private val tags: MutableList<String>, layoutTags: List<String>, layoutId: Int) :
            BaseRecyclerAdapter<String>(layoutTags.toMutableList(), layoutId) {

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder2 {
            return super.onCreateViewHolder(viewGroup, viewType)
        }

        /**
         * Position 0 is always the goods-count label, so it gets the color_999 text and outline.
         * Every other tag gets the colorFF445E style.
         */
        override fun bindItem(holder: BaseViewHolder2, item: String, position: Int) {
            if (position == 0) {
                holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.color_999))
                holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_999)
            } else {
                holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.colorFF445E))
                holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_ff445e)
            }
            holder.setText(R.id.tvTag, item)
        }
    }

    /**
     * Holds the outer row's holder and ignores the tapped tag, so tapping any tag acts like
     * tapping the whole group row.
     */
    class TagClickListener(private val holder: BaseViewHolder2) : HolderBinder<String> {

        override fun bind(viewHolder: BaseViewHolder2, item: String, position: Int) {
            holder.itemView.performClick()
        }
    }


    override fun bindItem(holder: BaseViewHolder2, item: OrgGoodsGroup, position: Int) {
        //品牌名称和logo
        holder.setImageUrl(R.id.ivPhoto, AppUtils.toAbsoluteUrl(item.brandLogoThumbUrl))
        holder.getView<View>(R.id.viewPhoto)?.setBackground(item.getBrandLogoDrawable())
        holder.getView<ImageView>(R.id.ivPhoto)?.let {
            ImageLoader.defaultLoader.load(
                    it, AppUtils.toAbsoluteUrl(item.brandLogoThumbUrl))
        }
        holder.setText(R.id.tvName, item.groupName)
        //设置时间
        holder.getView<LeaveTimeView>(R.id.lvTime)?.run {
            // The countdown is reset to this group's end time on each bind, because the view may
            // come from a recycled row that showed another group.
            this.setTime(item.saleEndTime)
            lifecycleOwner.lifecycle.addObserver(this)
        }
        holder.getView<View>(R.id.ivPhoto)?.let {
            ImageLoader.defaultLoader.load(
                    it, AppUtils.toAbsoluteUrl(item.brandLogoThumbUrl))
        }
        //设置goodsImage
        val rvImage = holder.getView<RecyclerView>(R.id.rvImage)
        val goodsSimples = item.goodsSimples
        val goodsImageAdapter = GoodsImageAdapter(goodsSimples).also {

            rvImage?.apply {
                layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
                // The divider is added only when the list has none, so binding the same recycled
                // view again does not stack spacing.
                if (itemDecorationCount == 0) {
                    DividerItemDecoration(0).apply {
                        setDividerSize(5)

                    }.let { addItemDecoration(it) }
                }
                adapter = it
            }
        }
        // Tapping a goods image likewise acts as a tap on the group row, through
        // GoodsItemClickListener.
        goodsImageAdapter.setClickListener(GoodsItemClickListener(holder))
        //计算tag
        val tvTag = holder.getView<View>(R.id.rvTag)!!
        // The item layout must contain rvTag as a RecyclerView; otherwise the non-null assertion
        // or the cast throws.
        bindTags(holder, tvTag as RecyclerView, item)
    }

    //商品图片点击
    class GoodsItemClickListener(private val holder: BaseViewHolder2) : HolderBinder<GoodsSimple> {
        override fun bind(viewHolder: BaseViewHolder2, item: GoodsSimple, position: Int) {
            holder.itemView.performClick()

        }
    }

    /**
     * Tears down the row's countdown view through destroy before the holder can be bound to
     * another group.
     */
    override fun onViewRecycled(holder: BaseViewHolder2) {
        super.onViewRecycled(holder)
        holder.getView<LeaveTimeView>(R.id.lvTime)?.destroy()
    }
}
