/*
 * Adds one ACTIVITY route in group phonebrowser to the map loadInto receives.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.phone.PhotoBrowserActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$PhoneBrowser implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key says PhoneBrowserActivity, but the class it resolves to is PhotoBrowserActivity.
    atlas.put("/PhoneBrowser/PhoneBrowserActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoBrowserActivity.class, "/phonebrowser/phonebrowseractivity", "phonebrowser", null, -1, Integer.MIN_VALUE));
  }
}
