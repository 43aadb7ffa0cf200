/*
 * Holds one after-sales case as parsed from JSON and exposes derived read-only properties for a
 * detail screen to bind. The getters below the constructor add no state: each reads a constructor
 * field, sometimes through expressDetail, and returns null when that source is null.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and displayStatus and type are the only non-null parameters without
 * defaults, so JSON lacking either of them fails to parse.
 */
@JsonClass(generateAdapter = true)
data class AfterSalesDetail(
    // 申请时间
    val addTime: Long?,
    // 售后原因
    val afterReason: String?,
    // 提交售后截图
    val afterSalesCommentImages: List<AfterSalesCommentImage>?,
    // 售后流程
    val afterSalesFlow: List<AfterSalesFlow>?,
    // 售后ID
    val afterSalesId: Int?,
    val afterSalesImageList: List<AfterSalesImage>?,
    // 售后编号
    val afterSalesSn: String?,
    // 申请件数
    val applyNum: Int?,
    val beforeSendwithdrawButton: Int?,
    // 品牌名称
    val brandName: String?,
    // 渠道Code
    val channel: String?,
    // 备注(商家留言)
    val checkNote: String?,
    // 关闭售后数量
    val closeGoodsNumCount: Int?,
    // 关闭操作说明(商家)
    val closeSalesNote: String?,
    // 关闭时间
    val closeTime: Long?,
    val compensationInfo: List<CompensationInfo>?,
    val displayCountdown: Int?,
    // 显示状态
    val displayStatus: Int,
    val equityCompensationList: List<EquityCompensation>?,
    val expressDetail: ExpressDetail?,
    val equityCompensationStatus: Int?,
    // 商品名称
    val goodsName: String?,
    // 商品件数
    val goodsNumber: String?,
    // 图片
    val imageUrl: String?,
    // 商家是否接受申请状态
    val isAccepted: Int?,
    // 是否修改快递公司
    val isModifyExpressInfo: Boolean?,
    // 填写物流信息按钮
    val logisticsButton: Int?,
    // 物流公司
    val logisticsCompany: String?,
    // 寄件地址
    val mailAddress: String?,
    // 订单设备
    val orderDevice: String?,
    val orderGoodsId: Int?,
    val orderId: Int?,
    // 店铺id
    val orderShopId: Int?,
    // 订单编号
    val orderSn: String?,
    val problemDesc: String?,
    val refundAmount: Double?,
    val refundTime: Long?,
    // 退货标准
    val returnStandard: String?,
    // 发货时间
    val sendTime: Long?,
    // 商家名称
    val shopName: String?,
    val supplierAccountNumberId: String?,
    // 快递单号
    val trackingNum: String?,
    // 售后类型
    val type: Int,
    // 用户名称
    val userName: String?,
    val validSendTime: Long?,
    // 是否可撤回按钮
    val withdrawButton: Int?,
    // 是否可修改申请
    val updateApplyButton: Int?
) {
    // 去掉方括号内容的品牌名称
    val brandNameWithoutBrackets: String?
        get() = brandName?.replace("""\[.+]""".toRegex(), "")

    // 物流、补偿信息，以及详情页绑定按所填视图读取的值
    val context: String? get() = expressDetail?.context
    // Both time and context read expressDetail, so both are null whenever expressDetail is absent.
    val time: String? get() = expressDetail?.time
    val card: List<CompensationInfo>? get() = compensationInfo
    // Gives the same value as context under a second name.
    val expressInfo: String? get() = expressDetail?.context
    val goodsImage: String? get() = imageUrl
    // This is never null, because displayStatus is required when parsing.
    val status: Int get() = displayStatus
    // 倒计时剩余毫秒，只在 displayCountdown 为 1 时显示
    val limitTime: Long? get() = if (displayCountdown == 1) validSendTime else null
    // The textViewNN getters pass fields through unchanged, except for the two that convert or
    // strip text below.
    val textView10Text: String? get() = orderSn
    val textView12Text: String? get() = returnStandard
    val textView24Text: String? get() = afterSalesSn
    val textView25Text: String? get() = goodsName
    val textView30Text: String? get() = goodsNumber
    val textView31Text: String? get() = mailAddress
    val textView32Text: String? get() = afterReason
    val textView33Text: String? get() = problemDesc
    // A null applyNum stays null rather than becoming the text "null", while 3 gives "3".
    val textView34Text: String? get() = applyNum?.toString()
    // The greedy regex cuts from the first [ to the last ], so "A[x] B[y]" becomes "A", while "[]"
    // is kept because .+ needs at least one character.
    val textView35Text: String? get() = brandNameWithoutBrackets
    val textView36Text: String? get() = checkNote
}
