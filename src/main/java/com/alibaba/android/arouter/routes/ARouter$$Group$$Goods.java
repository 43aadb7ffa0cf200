/*
 * Maps the key /Goods/GoodsDetailActivity to NGoodsDetailActivity as one ACTIVITY route in group
 * goods.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.goodsdetail.NGoodsDetailActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$Goods implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key names GoodsDetailActivity but the destination is NGoodsDetailActivity, so callers
    // must use the key, not the class name.
    atlas.put("/Goods/GoodsDetailActivity", RouteMeta.build(RouteType.ACTIVITY, NGoodsDetailActivity.class, "/goods/goodsdetailactivity", "goods", null, -1, Integer.MIN_VALUE));
  }
}
