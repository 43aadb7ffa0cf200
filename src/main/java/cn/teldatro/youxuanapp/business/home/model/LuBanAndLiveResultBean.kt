package cn.teldatro.youxuanapp.business.home.model

/**
 * No generated adapter here; defaults are false, null and an empty list.
 */
data class LuBanAndLiveResultBean(
    var isLimit: Boolean = false,
    var actLive: ActLive? = null,
    var luBanBean: List<Layout> = ArrayList()
) {
    /**
     * The live room and LuBan slot the page shows: with no live room (isLive < 2) only the banner
     * slot, otherwise the first room and the last live or banner slot.
     */
    constructor(live: HomeLiveBean, luBan: LuBanBean) : this(live.isLimit) {
        actLive = live.actLives?.firstOrNull { it.isLive < 2 }
        val slots = if (actLive == null) listOf("IndexBannerSolt") else listOf("IndexLiveSolt", "IndexBannerSolt")
        luBan.layout?.lastOrNull { it.soltName in slots }?.let { luBanBean = listOf(it) }
    }
}
