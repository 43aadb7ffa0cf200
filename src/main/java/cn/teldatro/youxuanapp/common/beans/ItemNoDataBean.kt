/*
 * Mutable empty-state item data: an image resource and a message, both with defaults.
 */
package cn.teldatro.youxuanapp.common.beans

import cn.teldatro.youxuanapp.common.AppResources

class ItemNoDataBean(
    var imageLogo: Int = AppResources.mNoDataIcon,
    var msg: String = "暂无数据"
)
