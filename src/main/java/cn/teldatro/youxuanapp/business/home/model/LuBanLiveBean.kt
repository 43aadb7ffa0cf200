/*
 * Holds display state for a live-room entry, such as the title, poster, room rectangles and start
 * flags, with a default for every field.
 */
package cn.teldatro.youxuanapp.business.home.model

import android.graphics.Rect

/**
 * It has no Moshi annotation, and neither adapter here reads or writes it; its var fields can be
 * changed after construction.
 */
data class LuBanLiveBean(
        var initialSubNum: String? = "",//关注人数
        val liveTitle: String? = "",//直播间名称
        val liveDes: String? = "",//直播间简介
        val selectionPagePoster: String? = "",//选品单海报地址
        val activeTotal: Int?  = 0,
        var rectLists: List<Rect>? = null, //直播间坐标
        var liveShowStart: Boolean = false, //直播中
        var liveShowNoStart: Boolean = false, //即将开播
        var liveRemind: String = "直播中",
        var liveIsLimit: Boolean = false,
        var backgroundColor: Int = 0,
        var backgroundImage: String? = ""
)
