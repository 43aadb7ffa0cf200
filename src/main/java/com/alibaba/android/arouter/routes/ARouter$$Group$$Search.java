/*
 * Puts one ACTIVITY route for SearchActivity into the map loadInto receives, in group search.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.search.SearchActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$Search implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key's last segment is PageActivity, not SearchActivity, so callers must use the key as
    // written.
    atlas.put("/Search/PageActivity", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/search/pageactivity", "search", null, -1, Integer.MIN_VALUE));
  }
}
