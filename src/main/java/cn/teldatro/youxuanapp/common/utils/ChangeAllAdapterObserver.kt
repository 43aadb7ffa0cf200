/*
 * Funnels every range-specific RecyclerView adapter notification (changed, inserted, moved,
 * removed) into onChanged(), so a subclass overrides only onChanged and reacts to any data change
 * without handling positions or counts.
 */
package cn.teldatro.youxuanapp.common.utils

import androidx.recyclerview.widget.RecyclerView

abstract class ChangeAllAdapterObserver : RecyclerView.AdapterDataObserver() {
    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
        onChanged()
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        onChanged()
    }
}
