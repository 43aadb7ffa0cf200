/*
 * Abstract base for a list page item: subclasses give a content view id and fill a BaseViewHolder2
 * by position and Context, with nullable click listeners.
 */
package com.eltalor.commonrv.bean

import android.content.Context
import com.eltalor.commonrv.adapter.BaseViewHolder2
import com.eltalor.commonrv.callback.ItemClickListener
import com.eltalor.commonrv.callback.ItemLongClickListener

/**
 * cover must be supplied by subclasses.
 */
abstract class BaseListPagerBean {
    var onClickListener: ItemClickListener? = null
    var onLongClickLister: ItemLongClickListener? = null
    abstract fun getContentViewId(): Int
    abstract fun cover(context: Context, holder: BaseViewHolder2, position: Int)
}
