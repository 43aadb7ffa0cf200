package cn.teldatro.youxuanapp.business.aftersale.bean

import h.j.b.g_2

@g_2(generateAdapter = true)
data class AfterSalesCommentImage(
    val imageUrl: String?
)
