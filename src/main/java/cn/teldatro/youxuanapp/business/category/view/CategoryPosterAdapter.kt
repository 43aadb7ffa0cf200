/*
 * Shows category posters as single-image rows. Each holder loads the poster's imageUrl into its
 * ivBrand view through ImageLoader's fallback loader, with a per-holder ResumedLifecycleOwner as
 * the binding's lifecycle owner. BrandCategoryActivity gives this adapter at most one poster per
 * category.
 */
package cn.teldatro.youxuanapp.business.category.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.business.category.model.CategoryPoster
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.common.utils.ImageLoader
import cn.teldatro.youxuanapp.databinding.BrandImageBinding

class CategoryPosterAdapter : BaseListAdapter<CategoryPoster, CategoryPosterAdapter.PosterViewHolder>() {

    override fun onBindViewHolder(holder: PosterViewHolder, position: Int) {
        holder.bindData(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PosterViewHolder {
        return PosterViewHolder(BrandImageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class PosterViewHolder(private val binding: BrandImageBinding) : RecyclerView.ViewHolder(binding.root) {
        private val clickHandler = ResumedLifecycleOwner()

        init {
            binding.lifecycleOwner = clickHandler
        }

        fun bindData(brand: CategoryPoster?) {
            // A null poster passes a null URL on to loadImageWithFallback.
            ImageLoader.loadImageWithFallback(binding.root.context, brand?.imageUrl, binding.ivBrand)
            binding.executePendingBindings()
        }
    }

}
