/*
 * A fun interface, so a Kotlin lambda can bind T to BaseViewHolder2 by position.
 */
package com.eltalor.commonrv.callback

import com.eltalor.commonrv.adapter.BaseViewHolder2

fun interface HolderBinder<T> {
    fun bind(holder: BaseViewHolder2, t: T, position: Int)
}
