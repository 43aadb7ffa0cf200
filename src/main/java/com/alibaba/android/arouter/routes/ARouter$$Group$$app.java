/*
 * Fills the map loadInto receives with nine routes in group app: seven ACTIVITY entries and two
 * FRAGMENT entries. The keys start with /app/ and mostly use lower camel case for the last
 * segment, except shippingaddressActivity. The keys are distinct, so no entry replaces another,
 * and each path is the key lower-cased.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.MainActivity;
import cn.teldatro.youxuanapp.business.address.AddressEditActivity;
import cn.teldatro.youxuanapp.business.address.ShippingAddressActivity;
import cn.teldatro.youxuanapp.business.mine.ui.activity.AfterSaleActivity;
import cn.teldatro.youxuanapp.business.mine.ui.activity.ProblemListActivity;
import cn.teldatro.youxuanapp.business.mine.ui.fragment.AfterSaleFragment;
import cn.teldatro.youxuanapp.business.mine.ui.fragment.ProblemItemFragment;
import cn.teldatro.youxuanapp.business.order.OrderListActivity;
import cn.teldatro.youxuanapp.business.video.VideoPlayerActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/addressEditActivity", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/app/addresseditactivity", "app", null, -1, Integer.MIN_VALUE));
    // This differs from /AfterSale/AfterSaleActivity, which resolves to AftersaleDetailActivity;
    // this key resolves to AfterSaleActivity.
    atlas.put("/app/afterSaleActivity", RouteMeta.build(RouteType.ACTIVITY, AfterSaleActivity.class, "/app/aftersaleactivity", "app", null, -1, Integer.MIN_VALUE));
    // The FRAGMENT entries, this one and problemListItemFragment, describe Fragment classes rather
    // than activities.
    atlas.put("/app/afterSaleItemFragment", RouteMeta.build(RouteType.FRAGMENT, AfterSaleFragment.class, "/app/aftersaleitemfragment", "app", null, -1, Integer.MIN_VALUE));
    // MainActivity sits under this group, so a lookup for /app/mainActivity needs the lower-case
    // m.
    atlas.put("/app/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/orderListActivity", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/app/orderlistactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/problemListActivity", RouteMeta.build(RouteType.ACTIVITY, ProblemListActivity.class, "/app/problemlistactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/problemListItemFragment", RouteMeta.build(RouteType.FRAGMENT, ProblemItemFragment.class, "/app/problemlistitemfragment", "app", null, -1, Integer.MIN_VALUE));
    // The key keeps shippingaddress in lower case, while the class is ShippingAddressActivity.
    atlas.put("/app/shippingaddressActivity", RouteMeta.build(RouteType.ACTIVITY, ShippingAddressActivity.class, "/app/shippingaddressactivity", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/videoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoPlayerActivity.class, "/app/videoactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
