/*
 * Adds TransportDetailActivity as the only ACTIVITY route of group transportdetail to the map
 * loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.transport.TransportDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$TransportDetail implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each transport activity has its own group here, so this map receives none of the other
    // transport keys.
    atlas.put("/TransportDetail/TransportDetailActivity", RouteMeta.build(RouteType.ACTIVITY, TransportDetailActivity.class, "/transportdetail/transportdetailactivity", "transportdetail", null, -1, Integer.MIN_VALUE));
  }
}
