/*
 * Same bind signature as ItemBinder; both are plain, non-fun interfaces.
 */
package com.eltalor.commonrv.callback

import com.eltalor.commonrv.adapter.BindingViewHolder

interface LegacyItemBinder<T> {
    fun bind(holder: BindingViewHolder, t: T, position: Int)
}
