/*
 * JSON body with a required shopId and a nullable goodsGroupId; length and userRank default to 100
 * and 2.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqCoupons(
        val shopId:String/*不可空参数*/,
        val goodsGroupId: String?/*可空参数*/,
        val length:Int=100,
        val userRank:Int=2,
)
