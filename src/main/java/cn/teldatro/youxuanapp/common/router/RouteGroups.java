package cn.teldatro.youxuanapp.common.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Search;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$disable;

/**
 * The generated route groups, registered before ARouter.init: without dex files (Robolectric)
 * ARouter's own scan finds none of them. One line per group that is in the build.
 */
public final class RouteGroups {

    private RouteGroups() {
    }

    public static void register() throws Exception {
        LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        LogisticsCenter.addRouteGroupDynamic("disable", new ARouter$$Group$$disable());
        LogisticsCenter.addRouteGroupDynamic("Search", new ARouter$$Group$$Search());
    }
}
