// Stand-in backend: cart endpoints. Section "carts": one entry per cart line
// {cartId, userId, shopId, goodsId, goodsSpecId, quantity, checked}. Reads "goods", "goodsSpecs",
// "goodsGroups", "goodsGroupInfo", "goodsDetails", "actDiscounts", "morePromotion", "coupons" and
// "userCoupons". Prices the checked lines the way the app's CartCalculator does: a venue's
// full-discount activity first, else its multi-piece promotion, else the user's best coupon.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the cart and coupon endpoints over the shared State: register binds each path to a
 * handler, and the handlers select the session user's lines in "carts" by userId and read or
 * change them in place. The cart list and calculation both turn each line into a goods form and
 * group the forms by venue (goodsGroupId) in first-seen order. calculation buckets each priced
 * venue under one activity, one promotion or none, so venues sharing an activity or promotion are
 * priced together and their saving is split back by amount. The tier, saving and coupon helpers
 * are static functions that keep no state of their own.
 */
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
            // A missing or empty shopId sums the user's lines of every shop, so quantities 2 and 3
            // in two shops answer 5.
            for (Map<String, Object> line : req.state.list("carts")) {
                if (userId.equals(State.str(line.get("userId")))
                        && (shopId == null || shopId.isEmpty() || shopId.equals(State.str(line.get("shopId"))))) {
                    count += State.num(line.get("quantity"));
                }
            }
            // The count is the sum of quantities, not the number of lines: one line of 3 pieces
            // answers 3.
            return Collections.singletonMap("count", count);
        });

        // ShopcartApi.getCartGoodsList {} -> ShopcartBean {cartList, allChecked (1/0)}: the user's lines grouped by
        // venue, each group with its activity; a sold-out spec comes with totalStock 0 (the app moves it to
        // the invalid group).
        r.post("/api/cart/goods/list", req -> {
            Map<String, Object> user = req.user();
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            boolean allChecked = true;
            // Lines whose goods no longer exist are skipped entirely, so they neither appear nor
            // affect allChecked.
            for (Map<String, Object> line : lines(req.state, user)) {
                Map<String, Object> goods = req.state.find("goods", "goodsId", line.get("goodsId"));
                if (goods == null) continue;
                // The LinkedHashMap keeps venues in the order their first line appears in the
                // cart.
                groups.computeIfAbsent(State.str(goods.get("goodsGroupId")), k -> new ArrayList<>())
                        .add(goodsForm(req.state, line, goods));
                allChecked &= State.num(line.get("checked")) == 1;
            }
            List<Object> cartList = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
                cartList.add(groupForm(req.state, e.getKey(), e.getValue(), State.str(user.get("shopId"))));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("cartList", cartList);
            // An empty cart leaves allChecked true, so the non-empty test is what makes it answer
            // 0 then.
            bean.put("allChecked", allChecked && !cartList.isEmpty() ? 1 : 0);
            return bean;
        });

        // ShopcartApi.checkOrUncheckCartGoods {userId, checkedShoppingCartIds}: exactly those lines of the user
        // are checked.
        r.post("/api/cart/checkOrUncheckShoppingCartGoods", req -> {
            Map<String, Object> user = ownUser(req);
            Set<String> ids = new HashSet<>();
            // A body without a list leaves the set empty, which unchecks every line; ids that are
            // not the user's lines never match.
            Object list = req.body.get("checkedShoppingCartIds");
            if (list instanceof List) for (Object id : (List<?>) list) ids.add(State.str(id));
            for (Map<String, Object> line : lines(req.state, user)) {
                // Every line of the user is rewritten, so lines not named become unchecked rather
                // than keeping their old mark.
                line.put("checked", ids.contains(State.str(line.get("cartId"))) ? 1 : 0);
            }
            return null;
        });

        // ShopcartApi.updateGoodsCount {cartId, quantity, userId}: the line's quantity, within the spec's stock.
        r.post("/api/cart/goods-count/update", req -> {
            Map<String, Object> line = lineOf(req, ownUser(req), req.str("cartId"));
            int quantity = State.num(req.str("quantity"));
            // A quantity of 0 or below is refused before the stock is read.
            if (quantity <= 0) throw new Router.Fail(Router.ERROR, "购买数量至少为1件");
            Map<String, Object> spec = req.state.find("goodsSpecs", "goodsSpecId", line.get("goodsSpecId"));
            // A line whose spec has vanished fails as out of stock; on any failure the line keeps
            // its old quantity, since the put comes last.
            if (spec == null || quantity > State.num(spec.get("totalStock"))) throw new Router.Fail(Router.ERROR, "库存不足");
            line.put("quantity", quantity);
            return null;
        });

        // ShopcartApi.updateGoodsSpec {cartId, shopId, goodsSpecId, timeStamp, userId}: the line takes another
        // spec of the same goods; a line already holding that spec takes the quantity instead.
        r.post("/api/cart/goods-spec/update", req -> {
            Map<String, Object> user = ownUser(req);
            Map<String, Object> line = lineOf(req, user, req.str("cartId"));
            Map<String, Object> spec = req.state.find("goodsSpecs", "goodsSpecId", req.str("goodsSpecId"));
            // The new spec must belong to the same goods as the line; a spec of other goods fails
            // as unknown.
            if (spec == null || !State.str(spec.get("goodsId")).equals(State.str(line.get("goodsId")))) {
                throw new Router.Fail(Router.ERROR, "商品规格不存在");
            }
            Map<String, Object> same = null;
            // Looks for another line of the user already on the target spec; if several exist, the
            // last in cart order is the one merged.
            for (Map<String, Object> l : lines(req.state, user)) {
                if (l != line && State.str(l.get("goodsSpecId")).equals(State.str(spec.get("goodsSpecId")))) same = l;
            }
            // Example: this line has 2, another line on the target spec has 3, stock is 4: the sum
            // 5 exceeds it and the request fails with nothing changed, because the check runs
            // before the other line is removed.
            int quantity = State.num(line.get("quantity")) + (same == null ? 0 : State.num(same.get("quantity")));
            if (quantity > State.num(spec.get("totalStock"))) throw new Router.Fail(Router.ERROR, "库存不足");
            // The duplicate is dropped only after the stock check, and its quantity lives on in
            // this line.
            if (same != null) req.state.list("carts").remove(same);
            line.put("goodsSpecId", State.str(spec.get("goodsSpecId")));
            line.put("quantity", quantity);
            return null;
        });

        // ShopcartApi.deleteCartGoods {cartId | cartIds, userId}: those lines leave the user's cart.
        r.post("/api/cart/goods/delete", req -> {
            Map<String, Object> user = ownUser(req);
            // Ids come from both cartIds and cartId, so one request may name lines both ways.
            List<Object> ids = new ArrayList<>();
            if (req.body.get("cartIds") instanceof List) ids.addAll((List<?>) req.body.get("cartIds"));
            if (req.str("cartId") != null) ids.add(req.str("cartId"));
            if (ids.isEmpty()) throw new Router.Fail(Router.ERROR, "请选择商品");
            List<Map<String, Object>> gone = new ArrayList<>();
            // Each id is resolved through lineOf first; one unknown or foreign id fails the whole
            // request before anything is removed.
            for (Object id : ids) gone.add(lineOf(req, user, State.str(id)));
            req.state.list("carts").removeAll(gone);
            return null;
        });

        // ShopcartApi.getCalculationAmount {currentShopId, userRank, orgBrandList} -> CartCalculationAmount:
        // the checked lines priced (activities, promotions, best coupons) per venue and in all.
        r.post("/api/cart/calculation-amount/get", req -> calculation(req.state, req.user()));

        // ShopcartApi.getMultipleReceiveList {userId, length, userRank, goodsGroupIdList} ->
        // List<CouponReceiveList {goodsGroupId, couponList}>: per venue, the running coupons the user can
        // still receive.
        r.post("/api/coupon/multiple/receive/list", req -> {
            Map<String, Object> user = req.user();
            List<Object> result = new ArrayList<>();
            Object ids = req.body.get("goodsGroupIdList");
            // A body without a goodsGroupIdList list answers an empty list rather than failing.
            if (!(ids instanceof List)) return result;
            for (Object id : (List<?>) ids) {
                String groupId = State.str(id);
                if (groupId == null || groupId.isEmpty()) continue;
                List<Object> coupons = new ArrayList<>();
                for (Map<String, Object> c : req.state.list("coupons")) {
                    // A coupon is offered when it has not ended, covers the venue and the user
                    // holds no state-0 copy of it.
                    if (running(c) && covers(c, groupId) && held(req.state, user, c.get("yxCouponId")) == null) {
                        coupons.add(couponForm(req.state, c, false));
                    }
                }
                // Venues with nothing to offer are left out instead of being sent with an empty
                // couponList.
                if (coupons.isEmpty()) continue;
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("goodsGroupId", groupId);
                entry.put("couponList", coupons);
                result.add(entry);
            }
            return result;
        });

        // ShopcartApi.getOrderCouponList {brandAmount, floorCount, goodsGroupId, shopId} -> CouponBean
        // {uyclist}: the user's unused coupons for that venue, unavailable when the amount or count does not
        // reach them.
        r.post("/api/coupon/order-coupon/list", req -> {
            Map<String, Object> user = req.user();
            String groupId = req.str("goodsGroupId");
            // brandAmount and floorCount are the total and piece count that saving tests each
            // coupon's limit against.
            double amount = dbl(req.str("brandAmount"));
            int count = State.num(req.str("floorCount"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> held : req.state.list("userCoupons")) {
                if (!State.str(user.get("userId")).equals(State.str(held.get("userId"))) || State.num(held.get("state")) != 0) continue;
                Map<String, Object> c = req.state.find("coupons", "yxCouponId", held.get("yxCouponId"));
                // Ended coupons and coupons for other venues are dropped, not shown as
                // unavailable.
                if (c == null || !running(c) || !covers(c, groupId)) continue;
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("shopId", State.num(user.get("shopId")));
                u.put("shopName", "");
                u.put("useState", 0);
                u.put("userId", State.num(user.get("userId")));
                u.put("userYxCouponId", State.num(held.get("userYxCouponId")));
                u.put("yxCoupon", couponForm(req.state, c, true));
                u.put("yxCouponId", State.num(c.get("yxCouponId")));
                u.put("selected", false);
                u.put("isShowRoom", false);
                // Availability is saving with no postage, so a postage coupon (typeExt 3) is
                // always marked unavailable here; example: limitType 1 with limitAmount 100 and a
                // brandAmount of 80 saves 0 and shows unavailable.
                u.put("isUnavailable", saving(c, amount, count, 0) <= 0);
                u.put("isUsedByOther", false);
                list.add(u);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            // The other three lists of the bean are always sent empty.
            bean.put("amountList", new ArrayList<>());
            bean.put("brandList", new ArrayList<>());
            bean.put("orgList", new ArrayList<>());
            bean.put("uyclist", list);
            return bean;
        });

        // ShopcartApi.getRangeCouponList {yxCouponId} -> CouponRoomBean {range, rangeList {id, imageUrl, text}}:
        // the venues on show a coupon applies to (range 0: all; 1: those in rangeExt); range names them as
        // rangeExtInfo does.
        r.post("/api/coupon/range/list", req -> {
            req.user();
            Map<String, Object> c = req.state.find("coupons", "yxCouponId", req.str("yxCouponId"));
            if (c == null) throw new Router.Fail(Router.ERROR, "优惠券不存在");
            List<Object> rooms = new ArrayList<>();
            for (Map<String, Object> g : req.state.list("goodsGroups")) {
                String id = State.str(g.get("goodsGroupId"));
                Map<String, Object> info = req.state.find("goodsGroupInfo", "goodsGroupId", g.get("goodsGroupId"));
                // A venue is listed when the coupon covers it and its goodsGroupInfo does not set
                // show to 0; a venue without info counts as on show.
                if (!covers(c, id) || (info != null && State.num(info.get("show")) == 0)) continue;
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("id", id);
                room.put("imageUrl", g.get("brandImgUrl"));
                room.put("text", g.get("groupName"));
                rooms.add(room);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            // range carries the rangeExtInfo text from withVenues, not the coupon's numeric range.
            bean.put("range", withVenues(req.state, c).get("rangeExtInfo"));
            bean.put("rangeList", rooms);
            return bean;
        });
    }

    // ---- cart lines ----

    static List<Map<String, Object>> lines(State state, Map<String, Object> user) {
        // Collects the user's lines in cart order into a new list; the entries are the maps
        // state.list holds, so a put on one changes the stored line, while removing a line needs
        // state.list itself.
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> line : state.list("carts")) {
            if (State.str(user.get("userId")).equals(State.str(line.get("userId")))) mine.add(line);
        }
        return mine;
    }

    /** The session's user, who must be the userId the request names. */
    private static Map<String, Object> ownUser(Router.Request req) throws Router.Fail {
        Map<String, Object> user = req.user();
        String userId = req.str("userId");
        // A request without userId passes with the session user; one naming another user fails.
        if (userId != null && !userId.equals(State.str(user.get("userId")))) throw new Router.Fail(Router.ERROR, "用户信息有误");
        return user;
    }

    private static Map<String, Object> lineOf(Router.Request req, Map<String, Object> user, String cartId) throws Router.Fail {
        for (Map<String, Object> line : lines(req.state, user)) {
            // Only the user's own lines are searched, so another user's cartId fails the same way
            // as an unknown one.
            if (State.str(line.get("cartId")).equals(cartId)) return line;
        }
        throw new Router.Fail(Router.ERROR, "购物车商品不存在");
    }

    private static Map<String, Object> goodsForm(State state, Map<String, Object> line, Map<String, Object> goods) {
        // A missing spec falls back to the goods' dailyPrice and gives stock 0, supplyPrice 0 and
        // null spec names; a missing venue info or group leaves brandId or brandName null.
        Map<String, Object> spec = state.find("goodsSpecs", "goodsSpecId", line.get("goodsSpecId"));
        Map<String, Object> info = state.find("goodsGroupInfo", "goodsGroupId", goods.get("goodsGroupId"));
        Map<String, Object> group = state.find("goodsGroups", "goodsGroupId", goods.get("goodsGroupId"));
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("brandId", info == null ? null : State.str(info.get("brandId")));
        g.put("brandName", group == null ? null : group.get("groupName"));
        g.put("cartId", State.str(line.get("cartId")));
        g.put("dailyPrice", spec == null ? dbl(goods.get("dailyPrice")) : dbl(spec.get("dailyPrice")));
        // The fixed values here and below are sent the same for every line, whatever the goods.
        g.put("countGoodsRestriction", -1);
        g.put("fromShopId", State.str(line.get("shopId")));
        g.put("goodsDefaultImage", goods.get("goodsDefaultImage"));
        g.put("goodsGroupId", State.str(goods.get("goodsGroupId")));
        g.put("goodsId", State.str(goods.get("goodsId")));
        g.put("goodsName", goods.get("goodsName"));
        g.put("goodsSpecId", State.str(line.get("goodsSpecId")));
        g.put("isIdentity", 0);
        g.put("judge", 0);
        g.put("lockingStock", 0);
        g.put("lowestPrice", goods.get("lowestPrice"));
        g.put("quantity", State.num(line.get("quantity")));
        g.put("riseBatch", 0);
        g.put("shopId", State.str(line.get("shopId")));
        g.put("specOne", spec == null ? null : spec.get("specOne"));
        g.put("specTwo", spec == null ? null : spec.get("specTwo"));
        // stock and totalStock carry the same number, the spec's totalStock.
        int stock = spec == null ? 0 : State.num(spec.get("totalStock"));
        g.put("stock", stock);
        g.put("supplyPrice", spec == null ? 0.0 : dbl(spec.get("supplyPrice")));
        g.put("totalStock", stock);
        g.put("userType", 0);
        g.put("fromOrganizationId", State.str(line.get("shopId")));
        g.put("isFail", false);
        g.put("checked", State.num(line.get("checked")));
        g.put("preferentialPrice", 0.0);
        return g;
    }

    private static Map<String, Object> groupForm(State state, String groupId, List<Map<String, Object>> goods, String shopId) {
        Map<String, Object> info = state.find("goodsGroupInfo", "goodsGroupId", groupId);
        Map<String, Object> group = state.find("goodsGroups", "goodsGroupId", groupId);
        Map<String, Object> act = actDiscountOf(state, groupId);
        // promotionOf is asked only when the venue has no running activity, the same order the
        // calculation follows.
        Map<String, Object> promotion = act == null ? promotionOf(state, goods) : null;
        Map<String, Object> c = new LinkedHashMap<>();
        if (act != null) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("actDiscountId", State.str(act.get("actDiscountId")));
            a.put("actGoodsGroupId", groupId);
            a.put("actName", act.get("actName"));
            a.put("discountRule", act.get("discountRule"));
            a.put("discountType", act.get("discountType"));
            a.put("endTime", act.get("endTime"));
            a.put("startTime", act.get("startTime"));
            c.put("actDiscount", a);
        } else {
            c.put("actDiscount", null);
        }
        if (promotion != null) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("actMorePromotionId", State.str(promotion.get("actMorePromotionId")));
            p.put("actName", promotion.get("actName"));
            p.put("actRuleAmount", State.num(promotion.get("actRuleAmount")));
            p.put("actRuleCash", dbl(promotion.get("actRuleCash")));
            p.put("actSort", promotion.get("actSort"));
            p.put("addTime", State.str(promotion.get("addTime")));
            p.put("clerkId", null);
            p.put("endTime", promotion.get("endTime"));
            p.put("startTime", promotion.get("startTime"));
            p.put("state", 1);
            p.put("userId", null);
            c.put("actMorePromotion", p);
        } else {
            c.put("actMorePromotion", null);
        }
        c.put("afterSales", afterSales(state, goods));
        c.put("brandId", info == null ? "" : State.str(info.get("brandId")));
        c.put("brandName", group == null ? "" : group.get("groupName"));
        c.put("goodsGroupId", groupId);
        c.put("goodsList", goods);
        c.put("isFail", false);
        boolean all = true;
        // brandChecked is 1 only when every line of the venue is checked.
        for (Map<String, Object> g : goods) all &= State.num(g.get("checked")) == 1;
        c.put("brandChecked", all ? 1 : 0);
        // No coupon is preselected in the list; the calculation picks coupons on its own.
        c.put("yxCouponId", null);
        c.put("userYxCouponId", null);
        c.put("shopId", shopId);
        return c;
    }

    /** 0 when some goods of the group supports shipping insurance (afterSale 0), as the app reads it. */
    private static int afterSales(State state, List<Map<String, Object>> goods) {
        // Returns 0 as soon as one goods' detail has afterSale 0; goods without a detail do not
        // count, so a venue whose goods all lack details gives 1.
        for (Map<String, Object> g : goods) {
            Map<String, Object> d = state.find("goodsDetails", "goodsId", g.get("goodsId"));
            if (d != null && State.num(d.get("afterSale")) == 0) return 0;
        }
        return 1;
    }

    // ---- activities ----

    /** The running full-discount activity of a venue, or null. */
    static Map<String, Object> actDiscountOf(State state, String groupId) {
        for (Map<String, Object> a : state.list("actDiscounts")) {
            if (!running(a)) continue;
            // The first running activity in section order that lists the venue wins; an activity
            // whose goodsGroupIds is not a list never matches.
            Object ids = a.get("goodsGroupIds");
            if (ids instanceof List) for (Object id : (List<?>) ids) if (State.str(id).equals(groupId)) return a;
        }
        return null;
    }

    /** The running multi-piece promotion the first goods of a venue's lines takes part in, or null. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> promotionOf(State state, List<Map<String, Object>> goods) {
        // Reads the list under the promotions key of the morePromotion map; without that key no
        // venue gets a promotion.
        List<Map<String, Object>> promotions = (List<Map<String, Object>>) state.map("morePromotion").get("promotions");
        if (promotions == null || goods.isEmpty()) return null;
        // Only the first line's goods decides, so a venue whose first goods takes part gets the
        // promotion for all its lines and one whose first goods does not gets none.
        String goodsId = State.str(goods.get(0).get("goodsId"));
        for (Map<String, Object> p : promotions) {
            if (!running(p)) continue;
            Object ids = p.get("goodsIds");
            if (ids instanceof List) for (Object id : (List<?>) ids) if (State.str(id).equals(goodsId)) return p;
        }
        return null;
    }

    static boolean running(Map<String, Object> activity) {
        Object end = activity.get("endTime");
        // An activity without endTime never ends; otherwise it runs until the current time in
        // milliseconds reaches endTime, which must be a Number.
        return end == null || ((Number) end).longValue() > System.currentTimeMillis();
    }

    /**
     * "100:10,200:30" as ascending (threshold, value) tiers; the reached tier is the highest threshold the
     * value reaches (null below the first).
     */
    static double[] reachedTier(String rule, double value) {
        double[] reached = null;
        if (rule == null) return null;
        for (String part : rule.split(",")) {
            String[] kv = part.split(":");
            // Parts without exactly one colon or with an empty side are skipped; a non-numeric
            // side throws NumberFormatException.
            if (kv.length != 2 || kv[0].isEmpty() || kv[1].isEmpty()) continue;
            double t = Double.parseDouble(kv[0]);
            // Tiers need not be sorted, since each part is compared with the best so far. Example:
            // rule "100:10,200:30" with 150 gives {100, 10}, with 250 gives {200, 30}, with 50
            // gives null.
            if (value >= t && (reached == null || t >= reached[0])) reached = new double[]{t, Double.parseDouble(kv[1])};
        }
        return reached;
    }

    /** The next tier above the value, or null. */
    static double[] nextTier(String rule, double value) {
        double[] next = null;
        if (rule == null) return null;
        for (String part : rule.split(",")) {
            String[] kv = part.split(":");
            if (kv.length != 2 || kv[0].isEmpty() || kv[1].isEmpty()) continue;
            double t = Double.parseDouble(kv[0]);
            // Keeps the smallest threshold above the value: rule "100:10,200:30" with 150 gives
            // {200, 30}; 250 gives null, which the calculation reads as the top tier reached.
            if (value < t && (next == null || t < next[0])) next = new double[]{t, Double.parseDouble(kv[1])};
        }
        return next;
    }

    /** What a full-discount activity takes off (total, count): types 1/2 cut, 3/4 pay value tenths. */
    static double actSaving(Map<String, Object> act, double total, int count) {
        int type = State.num(act.get("discountType"));
        // Types 2 and 4 measure the tier against the piece count, every other type against the
        // total.
        double[] tier = reachedTier(State.str(act.get("discountRule")), type == 2 || type == 4 ? count : total);
        if (tier == null) return 0;
        // Example: type 1, rule "100:10,200:30", total 250 saves 30, capped at the total. Type 4,
        // rule "2:8", 3 pieces worth 100 pay 8 tenths and save 20. Any type other than 1 or 2
        // takes the tenths branch.
        return type == 1 || type == 2 ? Math.min(tier[1], total) : total - total * tier[1] / 10;
    }

    /**
     * What a multi-piece promotion takes off: the dearest pieces go in bundles of actRuleAmount for
     * actRuleCash each; the pieces left over keep their price.
     */
    static double promotionSaving(Map<String, Object> p, List<Double> piecePrices) {
        int n = State.num(p.get("actRuleAmount"));
        // Fewer pieces than one bundle, or a bundle size of 0 or less, save nothing.
        if (n <= 0 || piecePrices.size() < n) return 0;
        List<Double> prices = new ArrayList<>(piecePrices);
        // Sorting dearest first puts the dearest pieces into bundles. Example: bundles of 3 for
        // 100 with prices 50, 40, 40, 30, 20: one bundle of 50+40+40 = 130 saves 30, and 30 and 20
        // keep their price.
        prices.sort(Collections.reverseOrder());
        int bundles = prices.size() / n;
        double bundled = 0;
        for (int i = 0; i < bundles * n; i++) bundled += prices.get(i);
        // A bundle price above the pieces' worth gives 0, never a negative saving.
        return Math.max(0, bundled - bundles * dbl(p.get("actRuleCash")));
    }

    // ---- coupons ----

    /** The app's YxCoupon.range: 0 全场通用 covers every venue; 1 指定会场 the venues listed in rangeExt. */
    static boolean covers(Map<String, Object> coupon, String goodsGroupId) {
        // Any range other than 0 is read as a list; rangeExt ids are comma-separated and trimmed,
        // so "5, 7" covers venues 5 and 7.
        if (State.num(coupon.get("range")) == 0) return true;
        for (String id : State.str(coupon.get("rangeExt")).split(",")) {
            if (id.trim().equals(goodsGroupId)) return true;
        }
        return false;
    }

    static Map<String, Object> held(State state, Map<String, Object> user, Object yxCouponId) {
        for (Map<String, Object> c : state.list("userCoupons")) {
            // Returns the user's first copy of that coupon with state 0, or null when the user
            // holds none or only copies in another state.
            if (State.str(c.get("userId")).equals(State.str(user.get("userId")))
                    && State.str(c.get("yxCouponId")).equals(State.str(yxCouponId)) && State.num(c.get("state")) == 0) return c;
        }
        return null;
    }

    /**
     * What a coupon saves on (total, count, postage), as the app's CartCalculator reads it: limitType 1
     * needs limitAmount, 3 needs floorCount pieces; typeExt 1 takes amount off, 2 leaves the fraction
     * amount to pay, 3 pays the postage.
     */
    static double saving(Map<String, Object> coupon, double total, int count, double postage) {
        int limitType = State.num(coupon.get("limitType"));
        // limitType 1 gates on the total and 3 on the piece count; any other limitType has no
        // threshold.
        if (limitType == 1 && total < dbl(coupon.get("limitAmount"))) return 0;
        if (limitType == 3 && count < State.num(coupon.get("floorCount"))) return 0;
        double amount = dbl(coupon.get("amount"));
        switch (State.num(coupon.get("typeExt"))) {
            // A cut never exceeds the total.
            case 1: return Math.min(amount, total);
            // Example: amount 0.8 on a total of 100 pays 80 and saves 20.
            case 2: return total * (1 - amount);
            // Postage coupons save exactly the postage passed in, and both callers in this class
            // pass 0.
            case 3: return postage;
            // An unknown typeExt saves nothing.
            default: return 0;
        }
    }

    /**
     * A copy of the coupon with its venues as the app's coupon beans read them: rangeExtInfo "id-名称" for
     * each venue of rangeExt (comma-separated; "" for range 0) and rangeExtSimple the one venue's id when
     * there is only one ("" otherwise).
     */
    static Map<String, Object> withVenues(State state, Map<String, Object> coupon) {
        List<String> ids = new ArrayList<>();
        List<String> named = new ArrayList<>();
        // Only range 1 names venues; any other range leaves both fields empty.
        if (State.num(coupon.get("range")) == 1) {
            for (String id : State.str(coupon.get("rangeExt")).split(",")) {
                if (id.trim().isEmpty()) continue;
                Map<String, Object> g = state.find("goodsGroups", "goodsGroupId", id.trim());
                ids.add(id.trim());
                // A venue missing from goodsGroups keeps its id with an empty name. Example:
                // rangeExt "5, 7" with only 5 known as Shoes gives rangeExtInfo "5-Shoes,7-" and
                // rangeExtSimple "", since there are two ids.
                named.add(id.trim() + "-" + (g == null ? "" : State.str(g.get("groupName"))));
            }
        }
        // The two fields go into a copy, so the stored coupon map itself gets no new keys.
        Map<String, Object> c = new LinkedHashMap<>(coupon);
        c.put("rangeExtInfo", String.join(",", named));
        c.put("rangeExtSimple", ids.size() == 1 ? ids.get(0) : "");
        return c;
    }

    static Map<String, Object> couponForm(State state, Map<String, Object> coupon, boolean received) {
        Map<String, Object> c = withVenues(state, coupon);
        Map<String, Object> f = new LinkedHashMap<>();
        // Copies a fixed set of keys; a key the coupon lacks is sent as null.
        for (String k : new String[]{"amount", "couponName", "endTime", "expiryDate", "expiryDateType", "floorCount", "give",
                "limitAmount", "limitType", "range", "rangeExt", "rangeExtInfo", "rangeExtSimple", "showType", "startTime",
                "typeExt", "yxCouponId", "limitDaily"}) {
            f.put(k, c.get(k));
        }
        // hasReceived is the caller's flag, not looked up in userCoupons.
        f.put("hasReceived", received);
        return f;
    }

    // ---- the calculation ----

    /** CartCalculationAmount for the user's checked lines. */
    static Map<String, Object> calculation(State state, Map<String, Object> user) {
        Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
        // goodsMap lists every line whose goods exist, checked or not, each with preferentialPrice
        // 0.
        Map<String, Object> goodsMap = new LinkedHashMap<>();
        for (Map<String, Object> line : lines(state, user)) {
            Map<String, Object> goods = state.find("goods", "goodsId", line.get("goodsId"));
            if (goods == null) continue;
            Map<String, Object> g = goodsForm(state, line, goods);
            Map<String, Object> gm = new LinkedHashMap<>();
            gm.put("checked", g.get("checked"));
            gm.put("preferentialPrice", 0.0);
            gm.put("cartId", g.get("cartId"));
            goodsMap.put(State.str(g.get("cartId")), gm);
            // Unchecked lines and lines with no stock stay out of pricing, though they remain in
            // goodsMap.
            if (State.num(g.get("checked")) != 1 || State.num(g.get("totalStock")) == 0) continue;
            groups.computeIfAbsent(State.str(goods.get("goodsGroupId")), k -> new ArrayList<>()).add(g);
        }
        Map<String, double[]> perGroup = new LinkedHashMap<>();
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            double total = 0;
            int count = 0;
            for (Map<String, Object> g : e.getValue()) {
                total += dbl(g.get("dailyPrice")) * State.num(g.get("quantity"));
                count += State.num(g.get("quantity"));
            }
            // Slots: 0 total, 1 piece count, 2 activity saving, 3 promotion saving, 4 coupon
            // saving; the savings start at 0 and are filled below.
            perGroup.put(e.getKey(), new double[]{total, count, 0, 0, 0});
        }
        Map<String, Object> actDiscountMap = new LinkedHashMap<>();
        Map<String, Object> actMorePromotionMap = new LinkedHashMap<>();
        Map<String, Object> couponMap = new LinkedHashMap<>();
        // Activities and promotions count over every venue that shares them, then split by amount.
        Map<String, List<String>> byAct = new LinkedHashMap<>();
        Map<String, List<String>> byPromotion = new LinkedHashMap<>();
        Map<String, Map<String, Object>> acts = new LinkedHashMap<>();
        Map<String, Map<String, Object>> promotions = new LinkedHashMap<>();
        List<String> plain = new ArrayList<>();
        // Each venue goes into exactly one bucket, keyed by activity or promotion id so venues
        // sharing one are counted together; venues with neither are plain and may take a coupon.
        for (Map.Entry<String, List<Map<String, Object>>> e : groups.entrySet()) {
            Map<String, Object> act = actDiscountOf(state, e.getKey());
            Map<String, Object> promotion = act == null ? promotionOf(state, e.getValue()) : null;
            if (act != null) {
                String id = State.str(act.get("actDiscountId"));
                acts.put(id, act);
                byAct.computeIfAbsent(id, k -> new ArrayList<>()).add(e.getKey());
            } else if (promotion != null) {
                String id = State.str(promotion.get("actMorePromotionId"));
                promotions.put(id, promotion);
                byPromotion.computeIfAbsent(id, k -> new ArrayList<>()).add(e.getKey());
            } else {
                plain.add(e.getKey());
            }
        }
        for (Map.Entry<String, List<String>> e : byAct.entrySet()) {
            Map<String, Object> act = acts.get(e.getKey());
            double total = 0;
            int count = 0;
            for (String g : e.getValue()) {
                total += perGroup.get(g)[0];
                count += (int) perGroup.get(g)[1];
            }
            // Example: a type 1 activity with rule "200:30" over venue A at 150 and venue B at 100
            // sees 250, saves 30, and split gives A 18 and B 12.
            double saving = actSaving(act, total, count);
            split(perGroup, e.getValue(), total, saving, 2);
            int type = State.num(act.get("discountType"));
            double value = type == 2 || type == 4 ? count : total;
            double[] next = nextTier(State.str(act.get("discountRule")), value);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("actDiscountId", e.getKey());
            m.put("actTips1", State.str(act.get("actName")));
            // With a tier above, the text gives the gap in pieces or in money with two decimals;
            // with none, it reports the saving. Example: total 150, rule "100:10,200:30": saves
            // 10, and the gap to 200 gives 还差50.00元 with isMakeUpTheBill 1.
            m.put("actTips2", next == null ? "已优惠" + money(saving)
                    : "还差" + (type == 2 || type == 4 ? (int) (next[0] - value) + "件" : money(next[0] - value) + "元"));
            m.put("isMakeUpTheBill", next == null ? 0 : 1);
            m.put("preferentialAmount", saving);
            actDiscountMap.put(e.getKey(), m);
        }
        for (Map.Entry<String, List<String>> e : byPromotion.entrySet()) {
            Map<String, Object> p = promotions.get(e.getKey());
            List<Double> pieces = new ArrayList<>();
            double total = 0;
            for (String g : e.getValue()) {
                total += perGroup.get(g)[0];
                for (Map<String, Object> item : groups.get(g)) {
                    // Each piece of a line is added separately at its daily price, so a line of
                    // quantity 3 adds three prices.
                    for (int i = 0; i < State.num(item.get("quantity")); i++) pieces.add(dbl(item.get("dailyPrice")));
                }
            }
            double saving = promotionSaving(p, pieces);
            split(perGroup, e.getValue(), total, saving, 3);
            int n = State.num(p.get("actRuleAmount"));
            // left is the number of pieces that would complete the next bundle and equals n when
            // the pieces divide evenly. Example: n 3 with 4 pieces gives left 2 and the text
            // 再买2件可享优惠 while one bundle already saves; 6 pieces give left 3 and the saving text.
            int left = n - pieces.size() % n;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("actMorePromotionId", e.getKey());
            m.put("actTips1", State.str(p.get("actName")));
            m.put("actTips2", pieces.size() >= n && left == n ? "已优惠" + money(saving) : "再买" + left + "件可享优惠");
            m.put("isMakeUpTheBill", pieces.size() >= n && left == n ? 0 : 1);
            m.put("preferentialAmount", saving);
            actMorePromotionMap.put(e.getKey(), m);
        }
        // used holds the userYxCouponIds already taken, so one held copy serves only one venue and
        // earlier plain venues choose first.
        Set<String> used = new HashSet<>();
        for (String g : plain) {
            double[] v = perGroup.get(g);
            Map<String, Object> best = null;
            Map<String, Object> bestHeld = null;
            double bestSaving = 0;
            for (Map<String, Object> h : state.list("userCoupons")) {
                if (!State.str(user.get("userId")).equals(State.str(h.get("userId"))) || State.num(h.get("state")) != 0) continue;
                if (used.contains(State.str(h.get("userYxCouponId")))) continue;
                Map<String, Object> c = state.find("coupons", "yxCouponId", h.get("yxCouponId"));
                if (c == null || !running(c) || !covers(c, g)) continue;
                // Postage is 0 here, so a postage coupon never wins.
                double s = saving(c, v[0], (int) v[1], 0);
                // Only a strictly larger saving replaces the best, so a tie keeps the earlier copy
                // in userCoupons order, and a venue where every coupon saves 0 gets none.
                if (s > bestSaving) {
                    bestSaving = s;
                    best = c;
                    bestHeld = h;
                }
            }
            if (best == null) continue;
            used.add(State.str(bestHeld.get("userYxCouponId")));
            v[4] = bestSaving;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("preferentialAmount", bestSaving);
            m.put("tips1", State.str(best.get("couponName")));
            m.put("tips2", "已优惠" + money(bestSaving));
            m.put("userYxCouponId", State.str(bestHeld.get("userYxCouponId")));
            m.put("yxCoupon", couponForm(state, best, true));
            m.put("yxCouponId", State.str(best.get("yxCouponId")));
            couponMap.put(g, m);
        }
        // Totals sum only the priced venues, so unchecked or out-of-stock lines add nothing.
        double original = 0, discount = 0, promotion = 0, coupon = 0;
        Map<String, Object> orgBrandMap = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> e : perGroup.entrySet()) {
            double[] v = e.getValue();
            original += v[0];
            discount += v[2];
            promotion += v[3];
            coupon += v[4];
            double preferential = v[2] + v[3] + v[4];
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("actAllowanceAmount", 0.0);
            m.put("actDiscountAmount", v[2]);
            m.put("actMorePromotionAmount", v[3]);
            // amount is the venue's total less all its savings, floored at 0.
            m.put("amount", Math.max(0, v[0] - preferential));
            m.put("totalGoodsOriginalPrice", v[0]);
            m.put("totalPreferentialAmount", preferential);
            m.put("yxCouponAmount", v[4]);
            orgBrandMap.put(e.getKey(), m);
        }
        double preferential = discount + promotion + coupon;
        Map<String, Object> bean = new LinkedHashMap<>();
        // actAllowance is always an empty map, matching the 0.0 actAllowanceAmount of every venue.
        bean.put("actAllowance", new LinkedHashMap<>());
        bean.put("actDiscountAmount", discount);
        bean.put("actDiscountMap", actDiscountMap);
        bean.put("actMorePromotionAmount", promotion);
        bean.put("actMorePromotionMap", actMorePromotionMap);
        bean.put("amount", Math.max(0, original - preferential));
        bean.put("couponMap", couponMap);
        bean.put("goodsMap", goodsMap);
        bean.put("notAllowedBuyTips", null);
        bean.put("orgBrandMap", orgBrandMap);
        bean.put("totalGoodsOriginalPrice", original);
        bean.put("totalPreferentialAmount", preferential);
        bean.put("yxCouponAmount", coupon);
        return bean;
    }

    /** Shares a saving among venues by their amounts (slot 2 activity, 3 promotion). */
    private static void split(Map<String, double[]> perGroup, List<String> groups, double total, double saving, int slot) {
        for (String g : groups) {
            double[] v = perGroup.get(g);
            // Shares are proportional to each venue's total; a total of 0 or less gives every
            // venue 0 instead of dividing by zero.
            v[slot] = total <= 0 ? 0 : saving * v[0] / total;
        }
    }

    static String money(double v) {
        // Locale.ROOT keeps the decimal point a dot whatever the default locale; 12.5 gives 12.50.
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static double dbl(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        String s = State.str(v);
        // Numbers pass through; null, empty and the text null read as 0; any other non-numeric
        // text throws NumberFormatException.
        return s == null || s.isEmpty() || s.equals("null") ? 0 : Double.parseDouble(s);
    }
}
