/*
 * Shows search brands as clickable cells, each with a brand image loaded by Glide and the group
 * name beneath it. On every bind the adapter attaches a click handler that sends the bound
 * SearchBrand to brandListener, hands a formatted thumbnail URL to ImageBinder for the root view,
 * and picks the container background from whether a logo URL is present. Both image calls start
 * from thumbnailUrl, which already chooses between logo and image URLs.
 */
package cn.teldatro.youxuanapp.business.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.search.model.SearchBrand
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.toAbsoluteUrl
import cn.teldatro.youxuanapp.common.utils.AppUtils
import cn.teldatro.youxuanapp.common.utils.ImageBinder
import cn.teldatro.youxuanapp.databinding.BrandDecItemBinding
import com.bumptech.glide.Glide
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class BrandAdapter : BaseListAdapter<SearchBrand, BrandAdapter.BrandViewHolder>() {

    interface OnBrandClickListener {
        fun onBrandClick(brand: SearchBrand)
    }

    var brandListener: OnBrandClickListener? = null


    /**
     * The click listener is attached on every bind rather than once per holder, so a recycled
     * holder reports the item it currently shows, not the one it first displayed.
     */
    override fun onBindViewHolder(holder: BrandViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.root.setOnClickListener(object : View.OnClickListener {
            @Instrumented
            override fun onClick(view: View) {
                VdsAgent.onClick(this, view)
                brandListener?.onBrandClick(item)
            }
        })
        holder.bindBrand(item)

        ImageBinder.load(holder.binding.root, AppUtils.formatImageUrl(item.thumbnailUrl))

        // This uses the same null-or-empty test that thumbnailUrl uses to choose its source, so
        // the background matches which image is shown.
        if (item.brandLogoUrl.isNullOrEmpty()) {
            holder.binding.container.setBackgroundResource(R.drawable.radius_4_line_e5e5e5_bg_f7f7f7)
        } else {
            holder.binding.container.setBackgroundResource(R.drawable.radius_4_line_e5e5e5_bg_white)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandViewHolder {
        val binding = BrandDecItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrandViewHolder(binding)
    }

    class BrandViewHolder constructor(val binding: BrandDecItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindBrand(item: SearchBrand) {
            Glide.with(binding.brandImage)
                .load(toAbsoluteUrl(item.thumbnailUrl))
                .into(binding.brandImage)
            // A null group name is shown as an empty string, so the previous text of a recycled
            // holder is cleared.
            binding.brandName.text = item.groupName ?: ""
            binding.executePendingBindings()
        }

    }
}
