/*
 * Enumerates order states, each carrying a colour resource, a display title and an optional hint
 * line. The titles are read through AppContextHolder when the enum class initialises on first
 * access, so that holder must already supply strings by then. Each title then stays fixed for the
 * rest of the process.
 */
package cn.teldatro.youxuanapp.business.order.bean

import androidx.annotation.ColorRes
import cn.teldatro.youxuanapp.R
import cn.teldatro.youxuanapp.common.AppContextHolder

/**
 * 订单状态枚举类
 * @param colorRes 状态活动颜色资源
 * @param title 状态标题
 * @param tip 状态提示
 * */
enum class OrderStatus(@ColorRes val colorRes: Int, val title: String, val tip: String? = null) {

    /**
     * Constants given no tip keep the default null, as here and in PENDING_ARREARS, OTHER, CLOSED
     * and CANCEL, so callers must handle a missing hint.
     */
    PENDING_PAY(
        R.color.wg_red,
        AppContextHolder.getString(R.string.state_pending_pay)
    ),                      // 待支付
    ORDERING(
        R.color.color_ff9649,
        AppContextHolder.getString(R.string.state_ordering),
        "请耐心等待"
    ),                          // 下单中
    PROCESSING(
        R.color.color_ff9649,
        AppContextHolder.getString(R.string.state_processing),
        "请耐心等待"
    ),                       // 商家处理中
    PENDING_ARREARS(
        R.color.color_ff9649,
        AppContextHolder.getString(R.string.state_pending_arrears)
    ),                      // 待欠款
    PICKING(
        R.color.color_ff9649,
        AppContextHolder.getString(R.string.state_picking),
        "请耐心等待"
    ),                              // 拣货中
    PENDING_SHIP(
        R.color.color_ff9649,
        AppContextHolder.getString(R.string.state_pending_ship),
        "请耐心等待"
    ),                       // 待发货
    PENDING_SHIP_PART(
        R.color.color_ff9649,
        AppContextHolder.getString(R.string.state_pending_ship_part),
        "请耐心等待"
    ),                  // 待发货(部分发货)
    PENDING_RECEIPT(
        R.color.color_ff9649,
        AppContextHolder.getString(R.string.state_pending_receipt),
        "请留意物流信息更新"
    ),                // 待收货
    OTHER(R.color.color_ff9649, AppContextHolder.getString(R.string.state_other)),                                // 其他
    /**
     * CLOSED, ORDER_FAIL and CANCEL share color_98, while ORDERING through OTHER share
     * color_ff9649.
     */
    CLOSED(R.color.color_98, AppContextHolder.getString(R.string.state_closed)),                                    // 已关闭
    ORDER_FAIL(
        R.color.color_98,
        AppContextHolder.getString(R.string.state_order_fail),
        "退款将原路返回"
    ),                           // 下单失败
    CANCEL(R.color.color_98, AppContextHolder.getString(R.string.state_cancel)),                                     // 交易取消
    DONE(
        R.color.color_77c257,
        AppContextHolder.getString(R.string.state_done),
        "买到好东西可以分享给亲友哦"
    ); // 交易完成

    /**
     * Read-only alias that returns tip unchanged, null included.
     */
    val description: String? get() = tip
}
