package cn.teldatro.youxuanapp.common.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Search;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;

/**
 * The generated route groups, registered before ARouter.init: without dex files (Robolectric)
 * ARouter's own scan finds none of them. One line per group that is in the build.
 */
public final class RouteGroups {

    private RouteGroups() {
    }

    public static void register() throws Exception {
        LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        LogisticsCenter.addRouteGroupDynamic("Search", new ARouter$$Group$$Search());
    }
}
