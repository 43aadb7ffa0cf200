/*
 * Puts one ACTIVITY route, for BrandCategoryActivity, into the map given to loadInto under the key
 * /Category/BrandCategoryActivity.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.category.BrandCategoryActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$Category implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string category is the lower-cased first key segment, and null is passed for the
    // parameter-type map.
    atlas.put("/Category/BrandCategoryActivity", RouteMeta.build(RouteType.ACTIVITY, BrandCategoryActivity.class, "/category/brandcategoryactivity", "category", null, -1, Integer.MIN_VALUE));
  }
}
