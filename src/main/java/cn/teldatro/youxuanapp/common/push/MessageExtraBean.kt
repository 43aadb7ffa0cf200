/*
 * Holds the extra parameters of a tapped push notification, as parsed by
 * MessageExtraBeanJsonAdapter and handed to PushRouter; jumpType carries one of the companion
 * codes in string form and the id fields name the target for that code.
 */
package cn.teldatro.youxuanapp.common.push

import com.squareup.moshi.JsonClass

/**
 * description 消息扩展参数bean
 *
 */
@JsonClass(generateAdapter = true)
data class MessageExtraBean(
    //默认回到首页
    var jumpType: String? = CALL_BACK_HOME.toString(),
    var actDiscountId: String? = null,
    val userMessageId: String? = null,
    var orderId: String? = null,
    var goodsSpecId: String? = null,
    var goodsGroupId: String? = null
) {

    /**
     * Codes are compared as strings against jumpType; a JSON object without a jumpType key gets
     * CALL_BACK_HOME as its default, so jumpType becomes "0".
     */
    companion object {

        /**
         * 领券中心
         */
        const val CALL_BACK_GET_COUPON = 8

        /**
         * 销售活动
         */
        const val CALL_BACK_SALE = 9

        /**
         * 满减专区
         */
        const val CALL_BACK_FULL_DISCOUNT = 10

        /**
         * 自定义链接
         */
        const val CALL_BACK_CUSTOM = 15

        /**
         * 更多爆品
         */
        const val CALL_BACK_MORE_PROMOTION = 16

        /**
         * 商品详情
         */
        const val CALL_BACK_GOODS_DETAIL = 17

        /**
         * 回到首页
         */
        const val CALL_BACK_HOME = 0

        /**
         * 消息详情
         */
        const val CALL_BACK_MESSAGE_DETAIL = 201

        /**
         * 订单详情
         */
        const val CALL_BACK_ORDER_DETAIL = 202

        /**
         * 积分或余额页
         */
        const val CALL_BACK_MINE_QUITY = 203

        /**
         * 我的优惠券
         */
        const val CALL_BACK_MINE_COUPON = 204

    }

}
