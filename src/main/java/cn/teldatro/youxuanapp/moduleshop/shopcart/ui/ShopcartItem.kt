/*
 * Declares a cart list item as a ViewModelBase subclass with no members of its own.
 */
package cn.teldatro.youxuanapp.moduleshop.shopcart.ui

import cn.teldatro.youxuanapp.common.view.base.ViewModelBase

class ShopcartItem(viewType: Int = 0) : ViewModelBase()
