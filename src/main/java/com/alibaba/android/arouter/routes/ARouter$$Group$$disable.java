/*
 * Adds one ACTIVITY route for DisableActivity, from the common ui package, under group disable in
 * the map loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.common.ui.DisableActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$disable implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path differ only by the capitals in DisableActivity.
    atlas.put("/disable/DisableActivity", RouteMeta.build(RouteType.ACTIVITY, DisableActivity.class, "/disable/disableactivity", "disable", null, -1, Integer.MIN_VALUE));
  }
}
