/*
 * Adds two ACTIVITY routes in group message to the map given to loadInto, one for
 * MessageDetailActivity and one for MessageListActivity.
 */
package com.alibaba.android.arouter.routes;

import cn.teldatro.youxuanapp.business.message.MessageDetailActivity;
import cn.teldatro.youxuanapp.business.message.MessageListActivity;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import java.util.Map;

public class ARouter$$Group$$Message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both keys share the /Message/ prefix that matches this class's group suffix, and both
    // lower-case paths carry the group string message.
    atlas.put("/Message/MessageDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/message/messagedetailactivity", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/Message/MessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/message/messagelistactivity", "message", null, -1, Integer.MIN_VALUE));
  }
}
