/*
 * Binds an item of type T into a BindingViewHolder at a position.
 */
package com.eltalor.commonrv.callback

import com.eltalor.commonrv.adapter.BindingViewHolder

interface ItemBinder<T> {
    fun bind(holder: BindingViewHolder, t: T, position: Int)
}
