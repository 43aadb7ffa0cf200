/*
 * Shows pages of brands, where each item is a whole list of SearchBrand shown in a nested
 * RecyclerView driven by its own BrandAdapter. All nested recyclers share one RecycledViewPool, so
 * brand cell views can be reused across pages. The outer brandListener is copied into each page's
 * inner adapter when the page is bound, so a new listener reaches a page only once that page is
 * bound again.
 */
package cn.teldatro.youxuanapp.business.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.search.model.SearchBrand
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.widget.GridSpacingItemDecoration
import cn.teldatro.youxuanapp.databinding.BrandPageItemBinding

class BrandPageAdapter : BaseListAdapter<List<SearchBrand>, BrandPageAdapter.BrandPageViewHolder>() {

    /**
     * This pool is created once per BrandPageAdapter and handed to every page holder, which lets
     * inner cell views move between pages.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    var brandListener: BrandAdapter.OnBrandClickListener? = null

    class BrandPageViewHolder constructor(
        val binding: BrandPageItemBinding,
        recycledViewPool: RecyclerView.RecycledViewPool
    ) : RecyclerView.ViewHolder(binding.root) {
        val brandAdapter = BrandAdapter()

        /**
         * Runs once per holder, so the decoration and adapter are not added again when the holder
         * is rebound. The root is forced to fill its parent in both directions, replacing the
         * layout params it was inflated with.
         */
        init {
            binding.root.layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            binding.recycler.setRecycledViewPool(recycledViewPool)
            binding.recycler.setHasFixedSize(true)
            binding.recycler.addItemDecoration(GridSpacingItemDecoration(R.dimen.dp_12, R.dimen.dp_12))
            binding.recycler.adapter = brandAdapter
        }

        fun bindBrands(items: List<SearchBrand>) {
            brandAdapter.setItems(items)
            binding.executePendingBindings()
        }
    }

    override fun onBindViewHolder(holder: BrandPageViewHolder, position: Int) {
        // Copied on each bind so that every page forwards clicks to whatever listener is set at
        // bind time.
        holder.brandAdapter.brandListener = brandListener
        holder.bindBrands(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandPageViewHolder {
        val binding = BrandPageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrandPageViewHolder(binding, recycledViewPool)
    }
}
