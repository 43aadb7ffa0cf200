/*
 * Holds a ViewDataBinding and gives its root view to RecyclerView as the row.
 */
package com.eltalor.commonrv.adapter

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder constructor(bindView: ViewDataBinding) : RecyclerView.ViewHolder(bindView.root) {

    val binding: ViewDataBinding = bindView
}
