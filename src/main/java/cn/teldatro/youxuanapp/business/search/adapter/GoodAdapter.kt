/*
 * Shows searched goods as cards with image, title, split price, struck-through market price,
 * discount tag, popularity and a sold-out marker. Each bind attaches a click handler that sends
 * the bound SearchGood to goodListener, then fills the views from that item. Stable ids are turned
 * on, and each id is the item's position. The image view is cleared when a holder is recycled, so
 * a reused card does not show the previous image while Glide loads the new one.
 */
package cn.teldatro.youxuanapp.business.search.adapter

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.search.model.SearchGood
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils
import cn.teldatro.youxuanapp.databinding.ItemSearchGoodBinding
import com.bumptech.glide.Glide
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class GoodAdapter : BaseListAdapter<SearchGood, GoodAdapter.GoodViewHolder>() {

    init {
        setHasStableIds(true)
    }

    interface OnGoodClickListener {
        fun onGoodClick(item: SearchGood)
    }

    var goodListener: OnGoodClickListener? = null

    override fun onBindViewHolder(holder: GoodViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.root.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                goodListener?.onGoodClick(item)
            }
        })
        holder.bindGood(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GoodViewHolder {
        val binding = ItemSearchGoodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GoodViewHolder(binding)
    }

    override fun onViewRecycled(holder: GoodViewHolder) {
        holder.binding.imageView.setImageDrawable(null)
    }

    /**
     * The id equals the position, so an item that moves to a new index gets a new id.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    class GoodViewHolder constructor(val binding: ItemSearchGoodBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindGood(item: SearchGood) {
            Glide.with(binding.imageView)
                .load(item.goodsImageUrl?.let { AppUtils.formatImageUrl(it) })
                .error(R.drawable.img_default)
                .placeholder(R.drawable.img_laceholder)
                .into(binding.imageView)


            binding.goodTitle.text = item.goodsName ?: ""
            // The price is shown as its integer part and its decimal part in separate views
            val items = item.dailyPrice.toString().split(".")
            // Double.toString gives a point for ordinary values, so 12.5 becomes "12" and ".5",
            // and 12.0 becomes "12" and ".0".
            if (items.isNotEmpty()) {
                binding.goodPrice.text = items[0]
            }
            if (items.size > 1) {
                binding.dot.text = ".${items[1]}"
            }
            // The market price is trimmed to at most two decimals by PriceFormatUtils and placed
            // into a currency string resource.
            binding.marketPrice.text = binding.root.context.getString(
                R.string.rmb_num_with_space,
                PriceFormatUtils.formatTrimmedTwoDecimals(item.marketPrice)
            )
            // Strike-through is added to the existing paint flags rather than replacing them.
            binding.marketPrice.paint.apply {
                this.flags = this.flags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // The discount is scaled by ten and given one decimal, so 0.85 shows as "8.5折". A null
            // discount shows "0.0折".
            binding.tag.text = "${String.format("%.1f", (item.discount ?: 0.0) * 10)}折"
            // A null sales count is shown as 0.
            binding.popular.text =
                String.format(binding.root.context.getString(R.string.num_popularity), item.sales ?: 0L)
            // Only a shelfState of exactly 1 shows the sold-out view. A null value or any other
            // value hides it.
            binding.soldOut.isVisible = item.shelfState == 1
            // Each visibility change is reported to VdsAgent after it is applied, and outSoon is
            // always hidden here.
            VdsAgent.onSetViewVisibility(binding.soldOut, binding.soldOut.visibility)
            binding.outSoon.isVisible = false
            VdsAgent.onSetViewVisibility(binding.outSoon, View.GONE)
            binding.executePendingBindings()
        }
    }
}
