/*
 * Holds one service ticket's details as parsed by Moshi through a generated adapter, and turns its
 * numeric codes, timestamp and tracking price into Chinese display labels. The formatting methods
 * only read fields, except trackingPriceText, which first rewrites trackingPrice.
 */
package cn.teldatro.youxuanapp.business.customer.bean

import cn.teldatro.youxuanapp.business.suggestion.bean.ImageBean
import cn.teldatro.youxuanapp.common.utils.DateUtils
import cn.teldatro.youxuanapp.common.utils.PriceFormatUtils

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceRecordDetailBean(
    val afterSalesId: String?,
    val afterSalesSn: String?,
    val appealContent: String?,
    val appealImage: List<String>?,
    val appealReason: String?,
    val cancelReason: String?,
    val commentImageList: List<String>?,
    val commentVideoList: List<String>?,
    val commitTime: Long,
    val compensationAmount: String? = "0",    //补偿金额
    val hadCommit: Int?,
    val handleResult: String?,
    val imageList: List<String>?,
    val logisticsCompany: String?,
    val orderSn: String?,
    val phone: String?,
    val remark: String?,
    val secondAppeal: Boolean?,
    val serviceStatus: Int, // 2已完成，3已关闭，其他为处理中
    val serviceTitle: String?,
    val serviceType: Int,
    val ticketId: String,
    val ticketName: String?,
    val trackingNum: String?,
    var trackingPrice: String? = "0",
    val videoList: List<String>?,
    val complaintAttachments: List<ImageBean>?, //--投诉品牌详情
    val violations: String?, //--投诉品牌详情
    val desireSize: String?, //--投诉品牌详情
    val goodsNumber: String = "",         //商品货号
    val correctAcceptUser: String?,   //追品纠错--收票人
    val correctAddress: String?,      //追品纠错--地址
    val correctPhone: String?         //追品纠错--电话
) {

    /**
     * Puts a fixed label in front of commitTime as formatted by DateUtils.
     */
    fun detailTimeShow(): String {
        return "提交时间：${DateUtils.formatDotDateTimeSeconds(commitTime)}"
    }

    fun serviceTypeText(): String {
        // Codes 1 through 11 each map to one label, and any other code, such as 0 or 12, yields an
        // empty string.
        return when (serviceType) {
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
    }

    fun status(): String {
        // Only 2 and 3 are final states, and every other value, including 0, shows the in-progress
        // label.
        return when (serviceStatus) {
            2 -> "已完成"
            3 -> "已关闭"
            else -> "处理中"
        }
    }

    fun ticketIdShow(): String {
        return "工单编号：$ticketId"
    }

    fun trackingPriceText(): String {
        // Because trackingPrice is a var, a blank or literal "null" value is stored back as "0",
        // so later reads see "0".
        if (trackingPrice.isNullOrBlank() || trackingPrice == "null") {
            trackingPrice = "0"
        }
        return PriceFormatUtils.formatPriceWithSymbol(trackingPrice?.toDouble()).toString()
    }

}
