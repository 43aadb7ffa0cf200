/*
 * Registers six ACTIVITY routes, all in group onsale, into the map loadInto receives, and several
 * keys name a different class than the one they resolve to. Since each key is distinct, calling
 * loadInto twice on the same map just puts the same six keys again with new RouteMeta values.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.active.activity.FullDiscountActivity;
import cn.teldatro.youxuanapp.business.active.activity.MorePromotionActivity;
import cn.teldatro.youxuanapp.business.home.ui.activity.CustomActivity;
import cn.teldatro.youxuanapp.business.onsale.OnSaleActivity2;
import cn.teldatro.youxuanapp.business.onsale.intro.BrandIntroActivity;
import cn.teldatro.youxuanapp.business.popular.PopularMainActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$OnSale implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/OnSale/BrandIntroActivity", RouteMeta.build(RouteType.ACTIVITY, BrandIntroActivity.class, "/onsale/brandintroactivity", "onsale", null, -1, Integer.MIN_VALUE));
    // Key CustomCampaignsActivity resolves to CustomActivity from the home package, not to a class
    // in the onsale package.
    atlas.put("/OnSale/CustomCampaignsActivity", RouteMeta.build(RouteType.ACTIVITY, CustomActivity.class, "/onsale/customcampaignsactivity", "onsale", null, -1, Integer.MIN_VALUE));
    atlas.put("/OnSale/MorePromotionActivity", RouteMeta.build(RouteType.ACTIVITY, MorePromotionActivity.class, "/onsale/morepromotionactivity", "onsale", null, -1, Integer.MIN_VALUE));
    // Key OnSaleActivity resolves to OnSaleActivity2.
    atlas.put("/OnSale/OnSaleActivity", RouteMeta.build(RouteType.ACTIVITY, OnSaleActivity2.class, "/onsale/onsaleactivity", "onsale", null, -1, Integer.MIN_VALUE));
    atlas.put("/OnSale/PopularMainActivity", RouteMeta.build(RouteType.ACTIVITY, PopularMainActivity.class, "/onsale/popularmainactivity", "onsale", null, -1, Integer.MIN_VALUE));
    // This key starts its last segment with a lower-case f, unlike its neighbours, so lookups must
    // match that case while the stored path is fully lower case.
    atlas.put("/OnSale/fullDiscountActivity", RouteMeta.build(RouteType.ACTIVITY, FullDiscountActivity.class, "/onsale/fulldiscountactivity", "onsale", null, -1, Integer.MIN_VALUE));
  }
}
