package cn.teldatro.youxuanapp.common.beans.goodsdetail

import com.squareup.moshi.JsonClass

/**
 *   des   是否可用优惠券 请求参数
 **/
@JsonClass(generateAdapter = true)
data class ReqCanCouponBean(
    //购买数量
    var buyCount: Int = 0,
    //商品组ID
    var goodsGroupId: String? = "",
    //商品规格价格
    var goodsSpecPrice: String? = "",
    //店铺id
    var shopId: String = "",
    //用户等级，默认为 2
    var userRank: Int = 2,
)
