// Stand-in backend: cart endpoints. Section "carts": one entry per cart line
// {cartId, userId, shopId, goodsId, goodsSpecId, quantity, checked}.
package stubserver;

import java.util.Collections;
import java.util.Map;

final class CartHandlers {

    private CartHandlers() {
    }

    static void register(Router r) {
        // ShopCartCountUtils.CartCountApi.getCartCount {shopId} -> CarCountBean {count}: the pieces in the
        // user's cart for that shop.
        r.post("/api/cart/goods-count/get", req -> {
            String userId = State.str(req.user().get("userId"));
            String shopId = req.str("shopId");
            int count = 0;
            for (Map<String, Object> line : req.state.list("carts")) {
                if (userId.equals(State.str(line.get("userId")))
                        && (shopId == null || shopId.isEmpty() || shopId.equals(State.str(line.get("shopId"))))) {
                    count += State.num(line.get("quantity"));
                }
            }
            return Collections.singletonMap("count", count);
        });
    }
}
