/*
 * Puts WriteTransportActivity into the map given to loadInto as the single ACTIVITY route of group
 * writetransport.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.transport.WriteTransportActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$WriteTransport implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The path and group are lower-cased forms of the key and its first segment, giving
    // writetransport from /WriteTransport/.
    atlas.put("/WriteTransport/WriteTransportActivity", RouteMeta.build(RouteType.ACTIVITY, WriteTransportActivity.class, "/writetransport/writetransportactivity", "writetransport", null, -1, Integer.MIN_VALUE));
  }
}
