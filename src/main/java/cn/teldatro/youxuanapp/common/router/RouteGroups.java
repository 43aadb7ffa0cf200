package cn.teldatro.youxuanapp.common.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$AfterSale;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Customer;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$disable;
import com.alibaba.android.arouter.routes.ARouter$$Group$$live;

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
        LogisticsCenter.addRouteGroupDynamic("AfterSale", new ARouter$$Group$$AfterSale());
        LogisticsCenter.addRouteGroupDynamic("Customer", new ARouter$$Group$$Customer());
        LogisticsCenter.addRouteGroupDynamic("live", new ARouter$$Group$$live());
    }
}
