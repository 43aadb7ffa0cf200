/*
 * Renders each BrandList as a row holding its own RecyclerView, backed by a BrandAdapter that
 * shows the list's goodsGroupList. All rows made by one BrandListAdapter share one
 * RecycledViewPool, so brand cells can be reused from row to row. The click listener stored on the
 * outer adapter is handed to each row's inner adapter at bind time.
 */
package cn.teldatro.youxuanapp.business.category.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.category.model.Brand
import cn.teldatro.youxuanapp.business.category.model.BrandList
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.common.widget.GridSpacingItemDecoration
import cn.teldatro.youxuanapp.databinding.BrandItemBinding3

class BrandListAdapter : BaseListAdapter<BrandList, BrandListAdapter.BrandListViewHolder>() {
    private val sharedPool = RecyclerView.RecycledViewPool()
    private var listener: BrandAdapter.OnBrandClickListener? = null

    override fun onBindViewHolder(holder: BrandListViewHolder, position: Int) {
        with(holder) {
            // The listener is reassigned on every bind, so rows created before setListener still
            // receive the current listener.
            brandAdapter.setListener(listener)
            bindBrands(items[position].goodsGroupList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandListViewHolder {
        return BrandListViewHolder(BrandItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false), sharedPool)
    }

    fun setListener(listener: BrandAdapter.OnBrandClickListener?) {
        this.listener = listener
    }

    class BrandListViewHolder(private val binding: BrandItemBinding3, categoryRecyclerViewPool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(binding.root) {

        private val clickHandler = ResumedLifecycleOwner()
        val brandAdapter = BrandAdapter()

        init {
            // The pool belongs to the outer adapter, so every row from this adapter draws from it.
            binding.recycler.setRecycledViewPool(categoryRecyclerViewPool)
            binding.recycler.setHasFixedSize(true)
            // Spacing is given as dimension resource ids.
            binding.recycler.addItemDecoration(GridSpacingItemDecoration(R.dimen.dp_8, R.dimen.dp_12))
            binding.recycler.adapter = brandAdapter
            binding.lifecycleOwner = clickHandler
        }

        fun bindBrands(brands: List<Brand>?) {
            // A null or empty list returns early and leaves the inner adapter unchanged.
            if (brands.isNullOrEmpty()) return
            brandAdapter.setItems(brands)
            binding.executePendingBindings()
        }
    }
}
