package cn.teldatro.youxuanapp.common.callback

import cn.teldatro.youxuanapp.common.beans.AreaListBean

/**
 * The finished area choice: one AreaListBean per level, each with its chosen areaIndex.
 */
interface AreaListCallback {
    fun onLoaded(addressList: List<AreaListBean>)
}
