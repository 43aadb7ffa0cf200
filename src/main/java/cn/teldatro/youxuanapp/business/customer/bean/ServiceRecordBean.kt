/*
 * Holds one customer service record from the list response and derives its display text. This
 * covers a status label, formatted submit times, prefixed ticket and order numbers, and a Chinese
 * type label. canTurnBack decides from the two IDs and the type whether the record qualifies.
 */
package cn.teldatro.youxuanapp.business.customer.bean

import cn.teldatro.youxuanapp.common.utils.DateUtils
import com.squareup.moshi.JsonClass

/**
 * Describe:售后记录
 */
@JsonClass(generateAdapter = true)
data class ServiceRecordBean(
        val addTime: Long,//申请时间
        val afterSalesServiceRecordId: String?,
        val orderSn: String?,//订单号
        val serviceStatus: Int = 0,//服务状态 2-已完成 3-已关闭 其他-处理中
        // 客服类型 1取消订单 2修改地址 3修改尺码 4修改物流信息 5特殊售后 6售后申诉 7二次申述 8产品咨询 9申请补偿 10直播兑奖 11投诉店主
        val serviceType: Int = 0,
        val ticketId: String?,
        var readStatus: Int = 0
) {
    /**
     * Only codes 2 and 3 get their own labels. Every other value, including the default 0, shows
     * as in progress.
     */
    fun status() = when (serviceStatus) {
        2 -> "已完成"
        3 -> "已关闭"
        else -> "处理中"
    }

    fun addTimeShow() = "${DateUtils.formatDotDateTimeSeconds(addTime)} 提交"

    fun detailTimeShow() = "提交时间：${DateUtils.formatDotDateTimeSeconds(addTime)}"

    fun ticketIdShow() = "工单编号：$ticketId"

    fun orderSnShow() = "订单编号：$orderSn"

    /**
     * Codes outside 1 to 11, including the default 0, map to an empty string.
     */
    fun serviceTypeText() = when (serviceType) {
        1 -> "取消订单"
        2 -> "修改地址"
        3 -> "修改尺码"
        4 -> "修改物流信息"
        5 -> "特殊售后"
        6 -> "售后申诉"
        7 -> "二次申述"
        8 -> "产品咨询"
        9 -> "申请补偿"
        10 -> "直播兑奖"
        11 -> "投诉店主"
        else -> ""
    }

    // 需同时有售后记录id和工单号，且类型不是特殊售后(5)
    fun canTurnBack(): Boolean {
        if (afterSalesServiceRecordId.isNullOrBlank() || ticketId.isNullOrBlank()) return false
        // Codes outside 1 to 11, such as 0 or 12, also return false, because the array holds only
        // the listed types.
        return arrayOf(1, 2, 3, 4, 6, 7, 8, 9, 10, 11).contains<Int?>(serviceType)
    }
}
