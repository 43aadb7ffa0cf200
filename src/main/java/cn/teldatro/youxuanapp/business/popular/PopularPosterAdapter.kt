/*
 * Shows each goods group as a poster card with a countdown, brand avatar and name, a row of tags
 * and up to three goods. The adapter creates holders, adds each counter as an observer of the
 * owner's lifecycle and calls destroy on it when the holder is recycled. On bind it points the
 * card's click at listener and hands the group to the holder. Clicks on a tag or a goods item go
 * through the card's performClick, so they reach the same onGoodsGroupClick as a click on the card
 * itself.
 */
package cn.teldatro.youxuanapp.business.popular

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.beans.OrgGoodsGroup
import cn.teldatro.youxuanapp.common.toAbsoluteUrl
import cn.teldatro.youxuanapp.common.utils.ResourceUtils
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.common.widget.GridSpacingItemDecoration
import cn.teldatro.youxuanapp.databinding.PopularPosterBinding as ItemPopularPosterBinding
import com.bumptech.glide.Glide
import com.eltalor.commonrv.adapter.BaseRecyclerAdapter
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.callback.HolderBinder

class PopularPosterAdapter(private val owner: LifecycleOwner) : BaseListAdapter<OrgGoodsGroup, PopularPosterAdapter.PosterViewHolder>() {

    /**
     * Set from outside; while it is null, card clicks do nothing.
     */
    var listener: GoodsGroupClickListener? = null

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        val item = items[position]
        // The lambda captures this item, so it is set again on every bind to follow what the
        // reused holder now shows.
        holder.binding.root.setOnClickListener { listener?.onGoodsGroupClick(item) }
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        val binding = ItemPopularPosterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each new counter is added as an observer here, once per created holder, not per bind.
        owner.lifecycle.addObserver(binding.counter)
        return PosterViewHolder(binding)
    }

    override fun onViewRecycled(holder: PosterViewHolder) {
        // destroy is called on the counter as the holder is recycled; the next bind sets its time
        // again through setTime.
        holder.binding.counter.destroy()
    }

    /**
     * Every position returns the same layout id, so there is a single view type.
     */
    override fun getItemViewType(position: Int): Int = R.layout.item_popular_poster

    class PosterViewHolder(val binding: ItemPopularPosterBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Each holder has its own lifecycle owner, which the binding uses from init on instead of
         * the adapter's owner.
         */
        private val lifecycleOwner = ResumedLifecycleOwner()
        private val goodsAdapter = PopularGoodsAdapter()

        fun bind(item: OrgGoodsGroup?) {
            item?.let {
                // The tag list always starts with the goods count, which TagAdapter styles grey at
                // position 0.
                val list = mutableListOf("${it.goodsCount}单品")
                // Empty parts are skipped, so an empty tag string or a trailing comma adds
                // nothing.
                it.tag.split(",").forEach { str -> if (str.isNotEmpty()) list.add(str) }
                // 添加满减和满折标签
                it.discountType?.toString()?.split(",")?.forEach { str ->
                    when (str) {
                        "1", "2" -> list.add(1, "满减")
                        "3", "4" -> list.add(1, "满折")
                    }
                }
                // Discount labels are inserted at index 1, so each lands right after the count and
                // ahead of earlier ones: goodsCount 5, tag "a" and discountType "1,3" give 5单品,
                // 满折, 满减, a. A new TagAdapter is built on each bind, and a click on any tag clicks
                // the whole card.
                TagAdapter(list, list, R.layout.item_home_goods_tag).apply {
                    setClickListener(object : HolderBinder<String> {
                        override fun bind(holder: BaseViewHolder2, t: String, position: Int) { binding.root.performClick() }
                    })
                }.also { binding.tags.setAdapter(it) }
            }
            // The counter gets the end time even when item is null.
            binding.counter.setTime(item?.saleEndTime)
            Glide.with(binding.avatarImage).load(toAbsoluteUrl(item?.brandImgUrl)).placeholder(R.drawable.icon_common_avatar_default).into(binding.avatarImage)
            binding.brandName.text = item?.groupName ?: ""
            // At most three goods are shown; a null group or goods list gives an empty list, which
            // replaces the previous card's goods.
            val goodsList = item?.goodsSimples?.take(3) ?: emptyList()
            goodsAdapter.setItems(goodsList)
            // Applies pending binding changes now, so the reused view shows this group's values at
            // once.
            binding.executePendingBindings()
        }

        init {
            // A pool per holder keeps the nested lists' views from being shared between cards.
            binding.tags.setRecycledViewPool(RecyclerView.RecycledViewPool())
            binding.goodsImage.setRecycledViewPool(RecyclerView.RecycledViewPool())
            binding.tags.setHasFixedSize(true)
            binding.goodsImage.addItemDecoration(GridSpacingItemDecoration(R.dimen.dp_6))
            goodsAdapter.clickListener = (object : PopularGoodsAdapter.OnItemClickListener2 {
                override fun onItemClick() {
                    binding.root.performClick()
                }
            })
            binding.goodsImage.adapter = goodsAdapter
            binding.setLifecycleOwner(lifecycleOwner)
        }

        class TagAdapter(private val tagList: List<String>, dataList: List<String>, layoutId: Int) : BaseRecyclerAdapter<String>(dataList.toMutableList(), layoutId) {
            override fun bindItem(holder: BaseViewHolder2, item: String, position: Int) {
                // Position 0 holds the goods count and gets the grey outlined style; the other tags get
                // the layout's style back, as a reused holder may carry the grey one.
                if (position == 0) {
                    holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.color_999))
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_999)
                } else {
                    holder.setTextColor(R.id.tvTag, ResourceUtils.getColor(R.color.colorFF445E))
                    holder.setBackgroundResource(R.id.tvTag, R.drawable.radius_180_line_ff445e)
                }
                // Bold is set on the paint for every tag, whatever its position.
                holder.getView<TextView>(R.id.tvTag)?.paint?.setFakeBoldText(true)
                holder.setText(R.id.tvTag, item)
            }
        }
    }
}
