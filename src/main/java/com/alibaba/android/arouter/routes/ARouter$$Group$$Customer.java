/*
 * Fills the map given to loadInto with three routes in group customer: ACTIVITY entries for
 * ServiceRecordActivity and ServiceRecordDetailActivity, and one FRAGMENT entry. Each key is
 * distinct, so no put replaces another.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.customer.ServiceRecordActivity;
import cn.teldatro.youxuanapp.business.customer.ServiceRecordDetailActivity;
import cn.teldatro.youxuanapp.business.customer.ServiceRecordFragment;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$Customer implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/Customer/ServiceRecordActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceRecordActivity.class, "/customer/servicerecordactivity", "customer", null, -1, Integer.MIN_VALUE));
    atlas.put("/Customer/ServiceRecordDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceRecordDetailActivity.class, "/customer/servicerecorddetailactivity", "customer", null, -1, Integer.MIN_VALUE));
    // This entry is typed FRAGMENT, so its RouteMeta describes ServiceRecordFragment as a Fragment
    // class rather than an Activity.
    atlas.put("/Customer/ServiceRecordFragment", RouteMeta.build(RouteType.FRAGMENT, ServiceRecordFragment.class, "/customer/servicerecordfragment", "customer", null, -1, Integer.MIN_VALUE));
  }
}
