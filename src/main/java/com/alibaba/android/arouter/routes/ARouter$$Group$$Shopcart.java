/*
 * Adds four ACTIVITY routes in group shopcart to the map loadInto receives, all pointing at
 * classes from the moduleshop shopcart packages rather than business. The keys are distinct, so
 * none overwrites another.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.moduleshop.shopcart.ShopcartActivity;
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.OrderConfirmActivity;
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.PaySuccessActivity;
import cn.teldatro.youxuanapp.moduleshop.shopcart.ui.activity.ShopCartConfirmActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$Shopcart implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key is spelled OrderComfirmActivity while the class is OrderConfirmActivity, so lookups
    // must use the key's spelling.
    atlas.put("/Shopcart/OrderComfirmActivity", RouteMeta.build(RouteType.ACTIVITY, OrderConfirmActivity.class, "/shopcart/ordercomfirmactivity", "shopcart", null, -1, Integer.MIN_VALUE));
    atlas.put("/Shopcart/PaySuccessActivity", RouteMeta.build(RouteType.ACTIVITY, PaySuccessActivity.class, "/shopcart/paysuccessactivity", "shopcart", null, -1, Integer.MIN_VALUE));
    atlas.put("/Shopcart/ShopCartConfirmActivity", RouteMeta.build(RouteType.ACTIVITY, ShopCartConfirmActivity.class, "/shopcart/shopcartconfirmactivity", "shopcart", null, -1, Integer.MIN_VALUE));
    // ShopcartActivity and ShopCartConfirmActivity differ in the case of C, so their keys are
    // distinct strings.
    atlas.put("/Shopcart/ShopcartActivity", RouteMeta.build(RouteType.ACTIVITY, ShopcartActivity.class, "/shopcart/shopcartactivity", "shopcart", null, -1, Integer.MIN_VALUE));
  }
}
