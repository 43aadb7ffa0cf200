/*
 * register() adds each generated ARouter group to LogisticsCenter under its group name, one call
 * per group and in the order written. Each string key matches the suffix of its class letter for
 * letter, including case, as in "disable" and "Shopcart". The calls run one after another, so an
 * exception from any call ends register() and leaves the groups after it unregistered.
 */
package cn.teldatro.youxuanapp.common.router;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$AfterSale;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Customer;
import com.alibaba.android.arouter.routes.ARouter$$Group$$EditTransport;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Scan;
import com.alibaba.android.arouter.routes.ARouter$$Group$$TransportDetail;
import com.alibaba.android.arouter.routes.ARouter$$Group$$TransportReturn;
import com.alibaba.android.arouter.routes.ARouter$$Group$$WriteTransport;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Search;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Shopcart;
import com.alibaba.android.arouter.routes.ARouter$$Group$$PhoneBrowser;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Suggest;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$disable;
import com.alibaba.android.arouter.routes.ARouter$$Group$$live;
import com.alibaba.android.arouter.routes.ARouter$$Group$$app;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mine;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Message;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Goods;
import com.alibaba.android.arouter.routes.ARouter$$Group$$OnSale;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Order;
import com.alibaba.android.arouter.routes.ARouter$$Group$$Category;
import com.alibaba.android.arouter.routes.ARouter$$Group$$SettingAddress;

/**
 * The generated route groups, registered before ARouter.init: without dex files (Robolectric)
 * ARouter's own scan finds none of them. One line per group that is in the build.
 */
public final class RouteGroups {

    /**
     * The private constructor means the class only offers the static register().
     */
    private RouteGroups() {
    }

    /**
     * The method declares Exception because addRouteGroupDynamic throws checked exceptions.
     * Callers must handle them before going on to ARouter.init.
     */
    public static void register() throws Exception {
        // Lowercase keys such as "arouter", "disable", "live", "app" and "mine" must stay
        // lowercase; a key that differs in case from its class suffix no longer matches it.
        LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
        LogisticsCenter.addRouteGroupDynamic("disable", new ARouter$$Group$$disable());
        LogisticsCenter.addRouteGroupDynamic("AfterSale", new ARouter$$Group$$AfterSale());
        LogisticsCenter.addRouteGroupDynamic("Customer", new ARouter$$Group$$Customer());
        LogisticsCenter.addRouteGroupDynamic("live", new ARouter$$Group$$live());
        // order and transport
        LogisticsCenter.addRouteGroupDynamic("Order", new ARouter$$Group$$Order());
        // The five transport groups are registered one by one. Each has its own generated class,
        // so leaving one out drops only that group's routes.
        LogisticsCenter.addRouteGroupDynamic("EditTransport", new ARouter$$Group$$EditTransport());
        LogisticsCenter.addRouteGroupDynamic("Scan", new ARouter$$Group$$Scan());
        LogisticsCenter.addRouteGroupDynamic("TransportDetail", new ARouter$$Group$$TransportDetail());
        LogisticsCenter.addRouteGroupDynamic("TransportReturn", new ARouter$$Group$$TransportReturn());
        LogisticsCenter.addRouteGroupDynamic("WriteTransport", new ARouter$$Group$$WriteTransport());
        LogisticsCenter.addRouteGroupDynamic("Search", new ARouter$$Group$$Search());
        LogisticsCenter.addRouteGroupDynamic("Shopcart", new ARouter$$Group$$Shopcart());
        LogisticsCenter.addRouteGroupDynamic("PhoneBrowser", new ARouter$$Group$$PhoneBrowser());
        LogisticsCenter.addRouteGroupDynamic("Suggest", new ARouter$$Group$$Suggest());
        // Registering a group twice under the same key is not guarded against here, so each group
        // should appear once.
        LogisticsCenter.addRouteGroupDynamic("app", new ARouter$$Group$$app());
        LogisticsCenter.addRouteGroupDynamic("mine", new ARouter$$Group$$mine());
        LogisticsCenter.addRouteGroupDynamic("Message", new ARouter$$Group$$Message());
        LogisticsCenter.addRouteGroupDynamic("Goods", new ARouter$$Group$$Goods());
        LogisticsCenter.addRouteGroupDynamic("OnSale", new ARouter$$Group$$OnSale());
        LogisticsCenter.addRouteGroupDynamic("Category", new ARouter$$Group$$Category());
        // A new route group in the build needs a line here with its generated class. Without it,
        // its routes stay unknown whenever ARouter's own scan finds no dex files.
        LogisticsCenter.addRouteGroupDynamic("SettingAddress", new ARouter$$Group$$SettingAddress());
    }
}
