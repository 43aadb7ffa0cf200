// Stand-in backend: the user's shipping addresses, the area tree and the ID-card check.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AddressHandlers {

    /** The fields an add or update takes from the request body. */
    private static final String[] FIELDS = {"areaId", "province", "city", "county", "detail", "idCard", "tel",
            "receiver"};

    private AddressHandlers() {
    }

    static void register(Router r) {
        // AddressApi.listAddresses {shopId} -> AddressBean {addressList}, the default address first.
        r.post("/api/user/address/list", req -> {
            List<Map<String, Object>> list = own(req);
            list.sort((a, b) -> State.num(b.get("isDefault")) - State.num(a.get("isDefault")));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("addressList", list);
            return bean;
        });

        // AddressApi.addAddress {shopId, areaId, province, city, county, detail, idCard, isDefault, tel, receiver}.
        // The user's first address is the default whatever isDefault says.
        r.post("/api/user/address/add", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> mine = own(req);
            Map<String, Object> address = new LinkedHashMap<>();
            long id = 1;
            for (Map<String, Object> a : req.state.list("addresses")) id = Math.max(id, Long.parseLong(State.str(a.get("addressId"))) + 1);
            address.put("addressId", String.valueOf(id));
            address.put("userId", Long.parseLong(State.str(user.get("userId"))));
            address.put("shopId", Long.parseLong(State.str(user.get("shopId"))));
            fill(address, req);
            address.put("isDefault", mine.isEmpty() ? 1 : State.num(req.str("isDefault")));
            if (State.num(address.get("isDefault")) == 1) clearDefault(mine);
            req.state.list("addresses").add(address);
            return null;
        });

        // AddressApi.updateAddress {shopId, addressId, ...the add fields}
        r.post("/api/user/address/update", req -> {
            Map<String, Object> address = find(req);
            fill(address, req);
            if (State.num(req.str("isDefault")) == 1) {
                clearDefault(own(req));
                address.put("isDefault", 1);
            }
            return null;
        });

        // AddressApi.deleteAddress {shopId, addressId}: a deleted default hands the default to the next address.
        r.post("/api/user/address/delete", req -> {
            Map<String, Object> address = find(req);
            req.state.list("addresses").remove(address);
            List<Map<String, Object>> rest = own(req);
            if (State.num(address.get("isDefault")) == 1 && !rest.isEmpty()) rest.get(0).put("isDefault", 1);
            return null;
        });

        // AddressApi.setDefaultAddress {shopId, addressId, isDefault "1"}
        r.post("/api/user/address/default/set", req -> {
            Map<String, Object> address = find(req);
            clearDefault(own(req));
            address.put("isDefault", 1);
            return null;
        });

        // AddressApi.listAreas {parentId} -> AreaListBean {areaList}: the areas under parentId; empty below the last level.
        r.post("/api/area/list", req -> {
            String parentId = req.str("parentId");
            List<Map<String, Object>> children = new ArrayList<>();
            for (Map<String, Object> area : req.state.list("areas")) {
                if (State.str(area.get("parentId")).equals(parentId)) children.add(area);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("areaList", children);
            return bean;
        });

        // AddressApi.checkIdCard {name, idCardNumber} -> IdCardBean {isReal}: real when the registry holds the pair.
        r.post("/api/user/idcard/check", req -> {
            req.user();
            String name = req.str("name");
            String number = req.str("idCardNumber");
            boolean real = false;
            for (Map<String, Object> card : req.state.list("idCards")) {
                if (State.str(card.get("name")).equals(name) && State.str(card.get("idCardNumber")).equalsIgnoreCase(number)) {
                    real = true;
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("isReal", real);
            return bean;
        });
    }

    /** The logged-in user's addresses (the live entries of the section). */
    private static List<Map<String, Object>> own(Router.Request req) throws Router.Fail {
        String userId = State.str(req.user().get("userId"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> a : req.state.list("addresses")) {
            if (userId.equals(State.str(a.get("userId")))) mine.add(a);
        }
        return mine;
    }

    /** The user's address named by addressId. */
    private static Map<String, Object> find(Router.Request req) throws Router.Fail {
        for (Map<String, Object> a : own(req)) {
            if (State.str(a.get("addressId")).equals(req.str("addressId"))) return a;
        }
        throw new Router.Fail(Router.ERROR, "地址不存在");
    }

    /** Copies the sent fields into the address; a receiver, an 11-digit phone and a detail are required. */
    private static void fill(Map<String, Object> address, Router.Request req) throws Router.Fail {
        Map<String, Object> edited = new LinkedHashMap<>(address);
        for (String f : FIELDS) {
            if (req.body.containsKey(f)) edited.put(f, req.body.get(f));
        }
        String tel = State.str(edited.get("tel"));
        if (isBlank(edited.get("receiver"))) throw new Router.Fail(Router.ERROR, "请输入收货人");
        if (tel == null || !tel.matches("\\d{11}")) throw new Router.Fail(Router.ERROR, "请输入正确的手机号");
        if (isBlank(edited.get("detail"))) throw new Router.Fail(Router.ERROR, "请输入详细地址");
        address.putAll(edited);
    }

    private static void clearDefault(List<Map<String, Object>> addresses) {
        for (Map<String, Object> a : addresses) a.put("isDefault", 0);
    }

    private static boolean isBlank(Object v) {
        return v == null || State.str(v).trim().isEmpty();
    }
}
