// Stand-in backend: confirm-order endpoints (default address, postage, shipping insurance, delivery
// area, order submit/add and the created-order check). Orders are written into "orders" in the form
// OrderHandlers reads (one order per venue, sharing a parentOrderNo), ordered cart lines leave
// "carts" and used coupons get state 1. Reads "addresses", "goodsDetails", "shops", "freightInsurance"
// ({equityAmount, equityAmountId, equityName}), "userEquities" ({userId, equityId, equityReceivedId,
// equityName, endTime}) and "noDeliverAreas" ({goodsGroupId, areaIds[]}: a venue does not ship to an
// address whose areaId or its province/city prefix is listed).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CheckoutHandlers {

    private CheckoutHandlers() {
    }

    /** Postage of a venue whose goods are not all free-shipping (isFreeShipping 1). */
    static final double POSTAGE = 8.0;

    static void register(Router r) {
        // ShopcartApi.getDefaultAddress -> Address: the user's default address (null when none).
        r.post("/api/user/address/default/get", req -> {
            Map<String, Object> user = req.user();
            for (Map<String, Object> a : req.state.list("addresses")) {
                if (State.str(a.get("userId")).equals(State.str(user.get("userId"))) && State.num(a.get("isDefault")) == 1) return a;
            }
            return null;
        });

        // ShopcartApi.computeExpressCost {addressId, goodsList [{key, goodsQuantityList}], shopId} ->
        // ExpressCostBean {expressCostVo [{key, expressFee, expressTemplateInfo}]}: postage per venue (key).
        r.post("/api/order/computeExpressCost", req -> {
            Map<String, Object> user = req.user();
            address(req, user, req.str("addressId"));
            List<Object> costs = new ArrayList<>();
            Object list = req.body.get("goodsList");
            if (list instanceof List) {
                for (Object o : (List<?>) list) {
                    Map<?, ?> g = (Map<?, ?>) o;
                    List<Object> ids = new ArrayList<>();
                    if (g.get("goodsQuantityList") instanceof List) {
                        for (Object q : (List<?>) g.get("goodsQuantityList")) ids.add(((Map<?, ?>) q).get("goodsId"));
                    }
                    Map<String, Object> vo = new LinkedHashMap<>();
                    vo.put("expressFee", postage(req.state, ids));
                    vo.put("expressTemplateInfo", new ArrayList<>());
                    vo.put("key", State.str(g.get("key")));
                    costs.add(vo);
                }
            }
            return java.util.Collections.singletonMap("expressCostVo", costs);
        });

        // ShopcartApi.getAvailableOrderList {goodsGroupId, goodsList, shopId} -> AvailableListBean
        // {availEquityList, equityAmount, equityAmountId}: the user's unused shipping-insurance equities and
        // the price of buying one.
        r.post("/api/equity/order-available/list", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> insurance = req.state.map("freightInsurance");
            List<Object> equities = new ArrayList<>();
            for (Map<String, Object> e : req.state.list("userEquities")) {
                if (!State.str(e.get("userId")).equals(State.str(user.get("userId"))) || State.num(e.get("state")) != 0) continue;
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("equityName", e.get("equityName"));
                f.put("selectStatus", 0);
                f.put("endTime", e.get("endTime"));
                f.put("equityId", State.str(e.get("equityId")));
                f.put("equityReceivedId", State.str(e.get("equityReceivedId")));
                f.put("grantScope", 1);
                f.put("startTime", e.get("startTime"));
                f.put("usingMethod", 1);
                f.put("validityDay", null);
                f.put("validityType", null);
                f.put("safePrice", insurance.get("equityAmount"));
                equities.add(f);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("availEquityList", equities);
            bean.put("equityAmount", CartHandlers.dbl(insurance.get("equityAmount")));
            bean.put("equityAmountId", insurance.get("equityAmountId"));
            return bean;
        });

        // ShopcartApi.checkDeliveryArea {addressId, goodsGroupIdList, goodsIdList} -> CheckAddressBean
        // {noDeliverAreaList}: the address's areaId when one of the venues does not ship there.
        r.post("/api/order/delivery-area/check", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> address = address(req, user, req.str("addressId"));
            List<Object> blocked = new ArrayList<>();
            Object groups = req.body.get("goodsGroupIdList");
            if (groups instanceof List) {
                for (Object g : (List<?>) groups) {
                    if (!ships(req.state, State.str(g), address) && !blocked.contains(State.num(address.get("areaId")))) {
                        blocked.add(State.num(address.get("areaId")));
                    }
                }
            }
            return java.util.Collections.singletonMap("noDeliverAreaList", blocked);
        });

        // ShopcartApi.submitOrder ?from + RequetOrderSubmit {addressId, equityList, goodsSimpleList, realAmount,
        // shopId} -> AddOrderBean: one unpaid order per venue; the ordered cart lines are removed.
        r.post("/api/order/submit", req -> place(req, req.body.get("goodsSimpleList"), req.body.get("equityList"), true));

        // ShopcartApi.addOrder RequestOrder {goodsGroupId, actMorePromotionFlag, addressId, equityList,
        // goodsSimpleList, realAmount, shopId, timeStamp} -> AddOrderBean; 450 when the address is not usable or lacks its detail.
        r.post("/api/order/add", req -> place(req, req.body.get("goodsSimpleList"), req.body.get("equityList"), false));

        // ShopcartApi.checkOrderExists {parentOrderNo} -> CheckOrder {addOrder, orderIdList}.
        r.post("/api/order/exists", req -> {
            Map<String, Object> user = req.user();
            String parent = req.str("parentOrderNo");
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> o : req.state.list("orders")) {
                if (State.str(user.get("userId")).equals(State.str(o.get("userId"))) && parent != null
                        && parent.equals(State.str(o.get("parentOrderNo")))) {
                    ids.add(Long.parseLong(State.str(o.get("orderId"))));
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("addOrder", !ids.isEmpty());
            bean.put("orderIdList", ids);
            return bean;
        });
    }

    private static Map<String, Object> address(Router.Request req, Map<String, Object> user, String addressId) throws Router.Fail {
        Map<String, Object> a = req.state.find("addresses", "addressId", addressId);
        if (a == null || !State.str(a.get("userId")).equals(State.str(user.get("userId")))) {
            throw new Router.Fail(Router.ERROR, "收货地址不存在");
        }
        return a;
    }

    static double postage(State state, List<Object> goodsIds) {
        for (Object id : goodsIds) {
            Map<String, Object> d = state.find("goodsDetails", "goodsId", id);
            if (d == null || State.num(d.get("isFreeShipping")) != 1) return POSTAGE;
        }
        return 0;
    }

    static boolean ships(State state, String goodsGroupId, Map<String, Object> address) {
        String area = State.str(address.get("areaId"));
        for (Map<String, Object> n : state.list("noDeliverAreas")) {
            if (!State.str(n.get("goodsGroupId")).equals(goodsGroupId) || !(n.get("areaIds") instanceof List)) continue;
            for (Object a : (List<?>) n.get("areaIds")) {
                String blocked = State.str(a).replaceAll("0+$", "");
                if (area != null && area.startsWith(blocked)) return false;
            }
        }
        return true;
    }

    /**
     * Places the goods as unpaid orders, one per venue: goods at their spec price, less the venue's
     * activity/promotion and its coupon, plus postage and a bought shipping insurance.
     */
    private static Map<String, Object> place(Router.Request req, Object goodsList, Object equityList, boolean fromCart) throws Router.Fail {
        Map<String, Object> user = req.user();
        Map<String, Object> a = req.state.find("addresses", "addressId", req.str("addressId"));
        if (a == null || !State.str(a.get("userId")).equals(State.str(user.get("userId")))) {
            if (fromCart) throw new Router.Fail(Router.ERROR, "收货地址不存在");
            throw new Router.Fail(450, "请完善收货地址");
        }
        // The older confirm page's add: an address without its detail line must be completed first.
        if (!fromCart && (a.get("detail") == null || State.str(a.get("detail")).trim().isEmpty())) throw new Router.Fail(450, "请完善收货地址");
        if (!(goodsList instanceof List) || ((List<?>) goodsList).isEmpty()) throw new Router.Fail(Router.ERROR, "请选择商品");
        Map<String, List<Map<?, ?>>> byGroup = new LinkedHashMap<>();
        for (Object o : (List<?>) goodsList) {
            Map<?, ?> g = (Map<?, ?>) o;
            Map<String, Object> spec = req.state.find("goodsSpecs", "goodsSpecId", g.get("goodsSpecId"));
            if (spec == null) throw new Router.Fail(Router.ERROR, "商品规格不存在");
            if (State.num(g.get("quantity")) > State.num(spec.get("totalStock"))) throw new Router.Fail(Router.ERROR, "库存不足");
            Map<String, Object> goods = req.state.find("goods", "goodsId", spec.get("goodsId"));
            byGroup.computeIfAbsent(State.str(goods.get("goodsGroupId")), k -> new ArrayList<>()).add(g);
        }
        List<Map<String, Object>> orders = req.state.list("orders");
        String parent = "P" + System.currentTimeMillis() + orders.size();
        List<Object> orderNos = new ArrayList<>();
        List<Object> brands = new ArrayList<>();
        double all = 0, real = 0;
        for (Map.Entry<String, List<Map<?, ?>>> e : byGroup.entrySet()) {
            String groupId = e.getKey();
            Map<String, Object> group = req.state.find("goodsGroups", "goodsGroupId", groupId);
            Map<String, Object> info = req.state.find("goodsGroupInfo", "goodsGroupId", groupId);
            List<Object> items = new ArrayList<>();
            List<Object> goodsIds = new ArrayList<>();
            List<Double> pieces = new ArrayList<>();
            List<Map<String, Object>> lines = new ArrayList<>();
            double total = 0;
            int count = 0;
            String couponId = null;
            String description = "";
            for (Map<?, ?> g : e.getValue()) {
                Map<String, Object> spec = req.state.find("goodsSpecs", "goodsSpecId", g.get("goodsSpecId"));
                Map<String, Object> goods = req.state.find("goods", "goodsId", spec.get("goodsId"));
                int quantity = State.num(g.get("quantity"));
                double price = CartHandlers.dbl(spec.get("dailyPrice"));
                total += price * quantity;
                count += quantity;
                for (int i = 0; i < quantity; i++) pieces.add(price);
                goodsIds.add(goods.get("goodsId"));
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("orderGoodsId", State.str(spec.get("goodsSpecId")) + orders.size());
                item.put("goodsId", State.str(goods.get("goodsId")));
                item.put("goodsSpecId", State.str(spec.get("goodsSpecId")));
                item.put("goodsNumber", goods.get("goodsNumber"));
                item.put("goodsName", goods.get("goodsName"));
                item.put("goodsDefaultImage", goods.get("goodsDefaultImage"));
                item.put("price", price * quantity);
                item.put("unitPrice", price);
                item.put("quantity", quantity);
                item.put("specOne", spec.get("specOne"));
                item.put("specTwo", spec.get("specTwo"));
                item.put("isIdentity", 0);
                items.add(item);
                String c = State.str(g.get("userYXCouponId"));
                if (c != null && !c.replace(",", "").isEmpty()) couponId = c.replace(",", "");
                if (g.get("description") != null) description = State.str(g.get("description"));
                Object cartId = g.get("shoppingCartId");
                for (Map<String, Object> line : CartHandlers.lines(req.state, user)) {
                    if (State.str(line.get("cartId")).equals(State.str(cartId))) lines.add(line);
                }
            }
            double discount = 0;
            Map<String, Object> act = CartHandlers.actDiscountOf(req.state, groupId);
            Map<String, Object> promotion = act == null ? promotionOfGoods(req.state, goodsIds) : null;
            if (act != null) discount = CartHandlers.actSaving(act, total, count);
            else if (promotion != null) discount = CartHandlers.promotionSaving(promotion, pieces);
            double postage = postage(req.state, goodsIds);
            double couponSaving = 0;
            if (couponId != null && act == null && promotion == null) {
                Map<String, Object> held = req.state.find("userCoupons", "userYxCouponId", couponId);
                if (held == null || State.num(held.get("state")) != 0 || !State.str(held.get("userId")).equals(State.str(user.get("userId")))) {
                    throw new Router.Fail(Router.ERROR, "优惠券不可用");
                }
                Map<String, Object> c = req.state.find("coupons", "yxCouponId", held.get("yxCouponId"));
                couponSaving = c == null || !CartHandlers.covers(c, groupId) ? 0 : CartHandlers.saving(c, total, count, postage);
                held.put("state", 1);
            }
            double insurance = insurance(req.state, equityList, info == null ? null : State.str(info.get("brandId")));
            double realAmount = Math.max(0, total - discount - couponSaving) + postage + insurance;
            realAmount = Math.round(realAmount * 100) / 100.0;
            Map<String, Object> shop = req.state.find("shops", "shopId", user.get("shopId"));
            Map<String, Object> o = new LinkedHashMap<>();
            String orderId = String.valueOf(40001 + orders.size());
            o.put("orderId", orderId);
            o.put("orderSn", "YX" + System.currentTimeMillis() + orders.size());
            o.put("parentOrderNo", parent);
            o.put("userId", State.str(user.get("userId")));
            o.put("shopId", State.str(user.get("shopId")));
            o.put("shopName", shop == null ? "" : shop.get("shopName"));
            o.put("supplierAccountNumberId", "sup-" + groupId);
            o.put("goodsGroupId", groupId);
            o.put("expressFee", postage);
            o.put("discount", discount + couponSaving);
            o.put("discountType", act != null ? 1 : promotion != null ? 2 : 0);
            o.put("allowanceAmount", 0.0);
            o.put("deliverSign", 0);
            o.put("isDelayedOrder", 0);
            o.put("sourceName", "");
            o.put("show", true);
            o.put("description", description);
            o.put("brandName", group == null ? "" : group.get("groupName"));
            o.put("brandImage", group == null ? null : group.get("brandImgUrl"));
            o.put("brandLogoUrl", group == null ? null : group.get("brandLogoUrl"));
            o.put("consignee", a.get("receiver"));
            o.put("phoneMob", a.get("tel"));
            o.put("addressId", State.str(a.get("addressId")));
            o.put("proviceFirstStageName", a.get("province"));
            o.put("addressCitySecondStageName", a.get("city"));
            o.put("addressCountiesThirdStageName", a.get("county"));
            o.put("address", a.get("detail"));
            o.put("orderState", 1);
            o.put("receiveState", 1);
            o.put("deliverState", 0);
            o.put("realAmount", realAmount);
            o.put("unpaidAmount", realAmount);
            o.put("addTime", System.currentTimeMillis());
            o.put("cancelOrder", false);
            o.put("modifyOrderAddress", true);
            o.put("actId", act != null ? State.str(act.get("actDiscountId")) : null);
            o.put("suspensionNotice", info == null ? null : info.get("suspensionNotice"));
            o.put("goods", items);
            orders.add(o);
            req.state.list("carts").removeAll(lines);
            orderNos.add(o.get("orderSn"));
            brands.add(o.get("brandName"));
            all += total;
            real += realAmount;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("allAmount", all);
        bean.put("brandNameList", brands);
        bean.put("parentOrderNo", parent);
        bean.put("orderNoList", orderNos);
        bean.put("realAmount", Math.round(real * 100) / 100.0);
        return bean;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> promotionOfGoods(State state, List<Object> goodsIds) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Object id : goodsIds) goods.add(java.util.Collections.singletonMap("goodsId", id));
        return CartHandlers.promotionOf(state, goods);
    }

    /**
     * A bought insurance (buyEquity 1 without an equity) costs equityAmount; a used equity costs
     * nothing and is spent.
     */
    private static double insurance(State state, Object equityList, String brandId) {
        if (!(equityList instanceof List)) return 0;
        for (Object o : (List<?>) equityList) {
            Map<?, ?> e = (Map<?, ?>) o;
            if (State.num(e.get("buyEquity")) != 1 || brandId == null || !brandId.equals(State.str(e.get("brandId")))) continue;
            String received = State.str(e.get("equityReceivedId"));
            if (received != null && !received.isEmpty()) {
                Map<String, Object> equity = state.find("userEquities", "equityReceivedId", received);
                if (equity != null) equity.put("state", 1);
                return 0;
            }
            return CartHandlers.dbl(e.get("equityAmount"));
        }
        return 0;
    }
}
