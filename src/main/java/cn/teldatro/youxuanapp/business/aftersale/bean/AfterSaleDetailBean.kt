package cn.teldatro.youxuanapp.business.aftersale.bean

import h.j.b.g_2

/**
 * The field is nullable, so an absent key decodes to null, not an error.
 */
@g_2(generateAdapter = true)
data class AfterSaleDetailBean(
    val afterSalesDetail: AfterSalesDetail?
)
