/*
 * Registers LiveRoomActivity from the live package as the single ACTIVITY route of group live in
 * the map given to loadInto.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.live.ui.liveroom.LiveRoomActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$live implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Group live is lower case in both the key and the group string.
    atlas.put("/live/LiveRoomActivity", RouteMeta.build(RouteType.ACTIVITY, LiveRoomActivity.class, "/live/liveroomactivity", "live", null, -1, Integer.MIN_VALUE));
  }
}
