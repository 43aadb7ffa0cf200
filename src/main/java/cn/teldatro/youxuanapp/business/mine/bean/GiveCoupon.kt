/*
 * Models a granted coupon read from JSON, with two UI expansion flags and derived display helpers.
 */
package cn.teldatro.youxuanapp.business.mine.bean

import cn.teldatro.youxuanapp.common.utils.DateUtils
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiveCoupon(
    val grantTime: Long?,
    val userName: String?,
    val userYxCouponId: Int?,
    val yxCoupon: YxCoupon?,
    val yxCouponId: String,
    var isShowRoom: Boolean = false,//优惠券可不可用是否展开
    var isFirstShowRoom: Boolean = true//优惠券可不可用是否第一次点击
) {

    val receiveText: String
        get() = userName + " " + DateUtils.formatDotDateTime(grantTime!!) + " 领取"

    /**
     * True only when expanded and rangeExtInfo splits into over 15 comma-separated parts; "1,2,3"
     * gives 3, so false.
     */
    fun isShowRoomWithManyItems(): Boolean {
        if (!isShowRoom) return false
        val info = yxCoupon?.rangeExtInfo ?: return false
        return info.split(",").size > 15
    }
}
