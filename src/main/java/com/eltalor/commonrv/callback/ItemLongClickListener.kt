/*
 * Long-click callback with no arguments, carrying no item or position.
 */
package com.eltalor.commonrv.callback

interface ItemLongClickListener {
    fun onLongClick()
}
