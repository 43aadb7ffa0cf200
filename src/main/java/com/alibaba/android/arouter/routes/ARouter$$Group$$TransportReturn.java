/*
 * Registers one ACTIVITY route in group transportreturn into the map passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.transport.ReturnTransportActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$TransportReturn implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key reads TransportReturnActivity, but the destination class is ReturnTransportActivity,
    // with the words swapped.
    atlas.put("/TransportReturn/TransportReturnActivity", RouteMeta.build(RouteType.ACTIVITY, ReturnTransportActivity.class, "/transportreturn/transportreturnactivity", "transportreturn", null, -1, Integer.MIN_VALUE));
  }
}
