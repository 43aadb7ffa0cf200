/*
 * Same bind signature as HolderBinder, but not a fun interface, so no lambda conversion.
 */
package com.eltalor.commonrv.callback

import com.eltalor.commonrv.adapter.BaseViewHolder2

interface LegacyHolderBinder<T> {
    fun bind(holder: BaseViewHolder2, t: T, position: Int)
}
