package cn.teldatro.youxuanapp.business.home.model

/**
 * No generated adapter here; defaults are false, null and an empty list.
 */
data class LuBanAndLiveResultBean(
    var isLimit: Boolean = false,
    var actLive: ActLive? = null,
    var luBanBean: List<Layout> = ArrayList()
)
