/*
 * Cart request body; when shopId is omitted, its default reads the logged-in shop id and throws
 * NullPointerException if there is none.
 */
package cn.teldatro.youxuanapp.common.beans.goodsdetail

import cn.teldatro.youxuanapp.common.utils.UserSession
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReqAddToCart(
    val fromUserId: Int = 0,
    val goodsGroupId: String = "740"/*不可空参数*/,
    val goodsSpecId: String/*不可空参数*/,
    val quantity: Int/*不可空参数*/,
    val shopId: String =UserSession.getInstance().getLoginBean()?.shopId!!/*不可空参数*/,
    val userType: Int = 1
)
