// Stand-in backend: login, logout and the user's shop.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountHandlers {

    private AccountHandlers() {
    }

    static void register(Router r) {
        // LoginApi.loginByAccount {account, password} -> LoginBean
        r.post("/api/user/account/login", req -> {
            String account = req.str("account");
            String password = req.str("password");
            if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
                throw new Router.Fail(Router.ERROR, "请输入账号和密码");
            }
            Map<String, Object> user = req.state.find("users", "account", account);
            if (user == null || !password.equals(State.str(user.get("password")))) {
                throw new Router.Fail(Router.ERROR, "账号或密码错误");
            }
            return loginBean(req.state, user);
        });

        // LoginApi.loginByUuid {appId, code} -> LoginBean. The code is what WeChat handed the
        // app; the "wechatCodes" section plays WeChat's side (code -> openId, each code used once),
        // and the user is the one bound to that openId.
        r.post("/api/user/uuid/login", req -> {
            String code = req.str("code");
            Object openId = code == null ? null : req.state.map("wechatCodes").remove(code);
            if (openId == null) throw new Router.Fail(Router.ERROR, "微信授权码无效");
            Map<String, Object> user = req.state.find("users", "wxOpenId", openId);
            if (user == null) throw new Router.Fail(Router.ERROR, "该微信未绑定账号");
            return loginBean(req.state, user);
        });

        // LogoutApi.logout {userId}: ends the session of the request's token.
        r.post("/api/user/logout", req -> {
            req.user();
            req.state.logout(req.token());
            return null;
        });

        // WgApi.getLastBrowseShop {shopId} -> GetShopBean {shopVo}; without a shopId, the user's own shop.
        r.post("/api/user/shop/last-browse/get", req -> {
            Map<String, Object> user = req.user();
            String shopId = req.str("shopId");
            if (shopId == null || shopId.isEmpty()) shopId = State.str(user.get("shopId"));
            Map<String, Object> shop = req.state.find("shops", "shopId", shopId);
            if (shop == null) throw new Router.Fail(Router.ERROR, "店铺不存在");
            Map<String, Object> shopVo = new LinkedHashMap<>();
            for (String k : new String[]{"isShowStoreGoodsGroup", "isShowSystemSecommendation", "portraitUrl",
                    "shopId", "shopName", "shopState"}) {
                shopVo.put(k, shop.get(k));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("shopVo", shopVo);
            return bean;
        });
    }

    private static Map<String, Object> loginBean(State state, Map<String, Object> user) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("shopId", State.str(user.get("shopId")));
        bean.put("token", state.login(user));
        bean.put("userId", State.str(user.get("userId")));
        return bean;
    }
}
