/*
 * Registers ScanActivity, from the transport package, as the only route of group scan in the map
 * given to loadInto.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.transport.ScanActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$Scan implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path differ only in letter case.
    atlas.put("/Scan/ScanActivity", RouteMeta.build(RouteType.ACTIVITY, ScanActivity.class, "/scan/scanactivity", "scan", null, -1, Integer.MIN_VALUE));
  }
}
