package com.eltalor.commonrv.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * A tap on one row of a list: its holder, its item and its position.
 */
interface OnItemClickListener<T> {
    fun onItemClick(holder: RecyclerView.ViewHolder, item: T, position: Int)
}
