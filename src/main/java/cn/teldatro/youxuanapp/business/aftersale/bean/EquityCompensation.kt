/*
 * Holds one compensation record like CompensationInfo but with an Int amount, converted to and
 * from JSON by EquityCompensationJsonAdapter.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EquityCompensation (
        /*添加时间*/
        val addTime :Long?,
        /*补发金额*/
        val compensationAmount : Int?,
        /*补发状态*/
        val compensationState : Int?,
        /*备注*/
        val remark : String?,
        /*备注类型*/
        val remarkType : Int?,
        /*物流单号*/
        val trackingNum : String?
)
