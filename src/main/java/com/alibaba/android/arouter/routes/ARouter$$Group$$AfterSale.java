/*
 * Adds a single ACTIVITY route for AftersaleDetailActivity to the map passed into loadInto, keyed
 * by a mixed-case path.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.aftersale.AftersaleDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$AfterSale implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its capitals but the path handed to build is all lower case, so the two
    // strings differ.
    atlas.put("/AfterSale/AfterSaleActivity", RouteMeta.build(RouteType.ACTIVITY, AftersaleDetailActivity.class, "/aftersale/aftersaleactivity", "aftersale", null, -1, Integer.MIN_VALUE));
  }
}
