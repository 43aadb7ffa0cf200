/*
 * Abstract description of a data-binding page item: subclasses supply a content view id, a
 * variable id and the item data. cover is an optional hook, and click listeners are nullable.
 */
package com.eltalor.commonrv.bean

import androidx.databinding.ViewDataBinding
import com.eltalor.commonrv.callback.ItemClickListener
import com.eltalor.commonrv.callback.ItemLongClickListener

abstract class BaseBindPagerBean {
    var onClickListener: ItemClickListener? = null
    var onLongClickLister: ItemLongClickListener? = null
    open fun cover(bindView: ViewDataBinding) {}
    abstract fun getContentViewId(): Int
    abstract fun getItemData(): Any?
    abstract fun getVariable(): Int
}
