/*
 * Holds an equity history list with donated, overdue and used counts, which default to 0 when
 * their keys are absent.
 */
package cn.teldatro.youxuanapp.business.mine.bean.equity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EquityHistoryBean(
    val equityHistoryList: List<EquityCenterBean>? = null,
    //已捐赠数量
    val donatedCount: Int?=0,
    //已过期数量
    val overdueCount: Int?=0,
    //已使用数量
    val usedCount: Int?=0
)
