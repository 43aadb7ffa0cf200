package cn.teldatro.youxuanapp.common

import cn.teldatro.youxuanapp.common.utils.ResourceUtils

/**
 * The application's resource helpers, under the name some screens reach them by.
 */
object BaseApplication {

    fun getResColor(id: Int): Int = ResourceUtils.getColor(id)
}
