/*
 * Registers SettingAddressActivity as the single ACTIVITY route of group settingaddress in the map
 * passed to loadInto.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.address.SettingAddressActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$SettingAddress implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A separate group, app, holds the keys for AddressEditActivity and ShippingAddressActivity.
    atlas.put("/SettingAddress/SettingAddressActivity", RouteMeta.build(RouteType.ACTIVITY, SettingAddressActivity.class, "/settingaddress/settingaddressactivity", "settingaddress", null, -1, Integer.MIN_VALUE));
  }
}
