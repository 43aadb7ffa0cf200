/*
 * Shows a single placeholder row while a watched adapter has no items. An observer on that adapter
 * recomputes on each onChanged whether it has items and inserts or removes the placeholder at
 * position 0. setShown controls the placeholder's visibility separately, updating the cached
 * holder in place when one exists and otherwise notifying a change.
 */
package cn.teldatro.youxuanapp.business.category.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.utils.ChangeAllAdapterObserver

class EmptyStateAdapter(
    adapter: RecyclerView.Adapter<*>,
    private val layoutRes: Int = R.layout.item_category_empty
) : RecyclerView.Adapter<EmptyStateAdapter.EmptyViewHolder>() {

    private var visible = false

    /**
     * Starts false, so the placeholder row exists before the first change notification.
     */
    private var hasData = false

    private var cachedHolder: EmptyViewHolder? = null

    init {
        // Stable ids work because there is never more than one row, always with id 0.
        setHasStableIds(true)
        adapter.registerAdapterDataObserver(object : ChangeAllAdapterObserver() {
            override fun onChanged() {
                onHasDataChanged(adapter.itemCount > 0)
            }
        })
    }

    private fun onHasDataChanged(hasData: Boolean) {
        if (this@EmptyStateAdapter.hasData == hasData) {
            return
        }
        this@EmptyStateAdapter.hasData = hasData
        if (!hasData) {
            notifyItemInserted(0)
        } else {
            notifyItemRemoved(0)
        }
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, position: Int) {
        holder.itemView.run {
            // GONE keeps the row in the count but takes no space.
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        val holder = EmptyViewHolder(v)
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
        cachedHolder = holder
        return holder
    }

    override fun onViewRecycled(holder: EmptyViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the cache keeps setShown from binding a holder that was recycled.
        cachedHolder = null
    }

    fun setShown(shown: Boolean) {
        if (visible == shown) {
            return
        }
        visible = shown
        // With data present there is no row, so only the flag is stored, and it applies when the
        // row is inserted again.
        if (!hasData) {
            val holder = cachedHolder
            if (holder != null) {
                onBindViewHolder(holder, 0)
            } else {
                notifyItemChanged(0)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (!hasData) 1 else 0
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    class EmptyViewHolder(v: View) : RecyclerView.ViewHolder(v)

}
