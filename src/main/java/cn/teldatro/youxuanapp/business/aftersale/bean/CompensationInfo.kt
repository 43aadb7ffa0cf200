/*
 * Holds one compensation record as nullable fields with a Float amount, read from and written to
 * JSON by CompensationInfoJsonAdapter.
 */
package cn.teldatro.youxuanapp.business.aftersale.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompensationInfo (
        /*添加时间*/
        val addTime :Long?,
        /*补发金额*/
        val compensationAmount : Float?,
        /*补发状态*/
        val compensationState : Int?,
        /*备注*/
        val remark : String?,
        /*备注类型*/
        val remarkType : Int?,
        /*物流单号*/
        val trackingNum : String?
)
