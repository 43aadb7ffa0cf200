/*
 * Registers EditTransportActivity as the single ACTIVITY route of group edittransport in the map
 * loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.transport.EditTransportActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$EditTransport implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Priority -1 and extra Integer.MIN_VALUE are the same values every route shown here passes to
    // build.
    atlas.put("/EditTransport/EditTransportActivity", RouteMeta.build(RouteType.ACTIVITY, EditTransportActivity.class, "/edittransport/edittransportactivity", "edittransport", null, -1, Integer.MIN_VALUE));
  }
}
