/*
 * Fills the map passed to loadInto with six ACTIVITY routes in group order, one per activity class
 * imported above. Every entry passes null for the parameter-type map, -1 and Integer.MIN_VALUE, so
 * only the key, the class and the lower-cased path vary.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.order.CancelOrderActivity;
import cn.teldatro.youxuanapp.business.order.ChangeAddressActivity;
import cn.teldatro.youxuanapp.business.order.ChangeSizeActivity;
import cn.teldatro.youxuanapp.business.order.OrderDetailActivity;
import cn.teldatro.youxuanapp.business.order.RefundApplyActivity;
import cn.teldatro.youxuanapp.business.order.RefundChooseActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

/**
 * Holds no state: each call to loadInto builds fresh RouteMeta objects for the same six keys.
 */
public class ARouter$$Group$$Order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each path argument is its key lower-cased, so /Order/CancelOrderActivity becomes
    // /order/cancelorderactivity.
    atlas.put("/Order/CancelOrderActivity", RouteMeta.build(RouteType.ACTIVITY, CancelOrderActivity.class, "/order/cancelorderactivity", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/Order/ChangeAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeAddressActivity.class, "/order/changeaddressactivity", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/Order/ChangeSizeActivity", RouteMeta.build(RouteType.ACTIVITY, ChangeSizeActivity.class, "/order/changesizeactivity", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/Order/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/order/orderdetailactivity", "order", null, -1, Integer.MIN_VALUE));
    // The two refund routes point at separate classes, RefundApplyActivity and
    // RefundChooseActivity, under separate keys.
    atlas.put("/Order/RefundApplyActivity", RouteMeta.build(RouteType.ACTIVITY, RefundApplyActivity.class, "/order/refundapplyactivity", "order", null, -1, Integer.MIN_VALUE));
    atlas.put("/Order/RefundChooseActivity", RouteMeta.build(RouteType.ACTIVITY, RefundChooseActivity.class, "/order/refundchooseactivity", "order", null, -1, Integer.MIN_VALUE));
  }
}
