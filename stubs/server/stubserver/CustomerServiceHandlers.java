// Stand-in backend: customer-service endpoints.
package stubserver;

import java.util.Map;

final class CustomerServiceHandlers {

    private CustomerServiceHandlers() {
    }

    static void register(Router r) {
        // WgApi/OrderApi.getCustomServiceInfo {shopId} -> CustomService {isTurnOn, remainingTimes, totalTimes}
        r.post("/api/customer-service/info/get", req -> {
            req.user();
            Map<String, Object> shop = req.state.find("shops", "shopId", req.str("shopId"));
            if (shop == null) throw new Router.Fail(Router.ERROR, "店铺不存在");
            return shop.get("customService");
        });
    }
}
