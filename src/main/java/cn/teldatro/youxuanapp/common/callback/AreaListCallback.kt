package cn.teldatro.youxuanapp.common.callback

import cn.teldatro.youxuanapp.common.beans.AreaListBean

/**
 * Receives the areas picked in the area dialog, province first.
 */
interface AreaListCallback {
    fun onLoaded(addressList: List<AreaListBean>)
}
