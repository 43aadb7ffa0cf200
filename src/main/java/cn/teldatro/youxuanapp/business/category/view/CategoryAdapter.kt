/*
 * Shows categories in a RecyclerView list and keeps at most one item selected. A click calls the
 * listener and then select, which flips the selected flags on the items and sets isEnabled
 * directly on any row currently on screen, found through the layout manager passed to
 * setLayoutManager. Rows off screen pick up the flag when they are next bound. Each view holder
 * shows its title through a LiveData store observed with its own lifecycle owner.
 */
package cn.teldatro.youxuanapp.business.category.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.business.category.model.Category
import cn.teldatro.youxuanapp.common.BaseListAdapter
import cn.teldatro.youxuanapp.common.utils.ResumedLifecycleOwner
import cn.teldatro.youxuanapp.databinding.ItemBrandLeftBinding

class CategoryAdapter : BaseListAdapter<Category, CategoryAdapter.CategoryViewHolder>() {
    /**
     * -1 means no item is selected.
     */
    private var selectedIndex = -1

    private var layoutManager: RecyclerView.LayoutManager? = null

    var listener: OnCategorySelectedListener? = null

    private fun findViewAt(index: Int): View? {
        // Without a layout manager only the item flags change.
        val magrer = layoutManager ?: return null
        return magrer.findViewByPosition(index)
    }

    /**
     * Does nothing if index is already selected; index must be within items. Example: with 2
     * selected, select(5) marks item 5, deselects 2, which sets selectedIndex to -1, and then
     * stores 5.
     */
    private fun applySelection(index: Int) {
        if (selectedIndex == index) {
            return
        }
        items[index].selected = true
        val oldIndex = selectedIndex
        if (oldIndex >= 0) {
            deselect(oldIndex)
        }
        findViewAt(index)?.run {
            this.findViewById<TextView>(R.id.category).isEnabled = true
        }
        // This must come after deselect, which resets selectedIndex to -1.
        selectedIndex = index
    }

    private fun deselect(index: Int) {
        items[index].selected = false
        findViewAt(index)?.run {
            this.findViewById<TextView>(R.id.category).isEnabled = false
        }
        selectedIndex = -1
    }

    fun select(index: Int) {
        applySelection(index)
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager?) {
        this.layoutManager = layoutManager
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.setIsRecyclable(false)
        val item = items[position]
        holder.bindTitle(item.name)
        holder.binding.brandName.isEnabled = item.selected
        // position is captured at bind time; the early return skips both the listener and select
        // for the row that is already selected.
        holder.binding.root.setOnClickListener {
            if (selectedIndex == position) {
                return@setOnClickListener
            }
            listener?.onCategorySelected(position)
            select(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            ItemBrandLeftBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class CategoryViewHolder(val binding: ItemBrandLeftBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The binding observes LiveData through this per-holder owner.
         */
        private val stateHolder = ResumedLifecycleOwner()

        private val titleStore = TitleStore()

        init {
            binding.lifecycleOwner = stateHolder
            binding.setViewModel(titleStore)
        }

        fun bindTitle(title: String) {
            titleStore.setTitle(title)
            // Applies the new title right away instead of waiting for the next frame.
            binding.executePendingBindings()
        }

        class TitleStore {
            private val stateLiveData = MutableLiveData<State>()
            /**
             * distinctUntilChanged stops a repeated identical title from re-emitting.
             */
            val titles: LiveData<String> = stateLiveData.map { it.title }.distinctUntilChanged()

            fun setTitle(title: String) {
                // setValue must be called on the main thread.
                stateLiveData.setValue(State(title))
            }

            data class State(val title: String = "")

        }
    }

    fun interface OnCategorySelectedListener {
        fun onCategorySelected(position: Int)
    }
}
