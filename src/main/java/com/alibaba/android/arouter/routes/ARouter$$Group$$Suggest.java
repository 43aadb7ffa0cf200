/*
 * Registers one ACTIVITY route in group suggest in the map given to loadInto.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.suggestion.SuggestionActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$Suggest implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Key SuggestActivity resolves to SuggestionActivity, and the lower-cased path keeps the key's
    // wording rather than the class name.
    atlas.put("/Suggest/SuggestActivity", RouteMeta.build(RouteType.ACTIVITY, SuggestionActivity.class, "/suggest/suggestactivity", "suggest", null, -1, Integer.MIN_VALUE));
  }
}
