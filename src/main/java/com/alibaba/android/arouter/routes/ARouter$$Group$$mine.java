/*
 * Fills ARouter's table for the "mine" group with six activity routes. Each key is the path with
 * its case as written, and each RouteMeta holds the destination class, a lower-cased copy of the
 * path and the group name. A Map lookup matches the key exactly, so a caller must use the path
 * with the same case as its key, for example "/mine/equityCenterActivity". No parameter types are
 * recorded for these routes.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.about.AboutActivity;
import cn.teldatro.youxuanapp.business.login.LoginActivity;
import cn.teldatro.youxuanapp.business.mine.ui.activity.EquityCenterActivity;
import cn.teldatro.youxuanapp.business.mine.ui.activity.EquityHistoryActivity;
import cn.teldatro.youxuanapp.business.mine.ui.activity.GetCouponCenterActivity;
import cn.teldatro.youxuanapp.business.mine.ui.activity.MyCouponActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$mine implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry follows the same pattern, and only the path and the activity class change; adding
    // a route to this group means adding another line like it.
    atlas.put("/mine/AboutActivity", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/mine/aboutactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/GetCouponCenterActivity", RouteMeta.build(RouteType.ACTIVITY, GetCouponCenterActivity.class, "/mine/getcouponcenteractivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/MyCouponActivity", RouteMeta.build(RouteType.ACTIVITY, MyCouponActivity.class, "/mine/mycouponactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/equityCenterActivity", RouteMeta.build(RouteType.ACTIVITY, EquityCenterActivity.class, "/mine/equitycenteractivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/equityHistoryActivity", RouteMeta.build(RouteType.ACTIVITY, EquityHistoryActivity.class, "/mine/equityhistoryactivity", "mine", null, -1, Integer.MIN_VALUE));
    atlas.put("/mine/loginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/mine/loginactivity", "mine", null, -1, Integer.MIN_VALUE));
  }
}
