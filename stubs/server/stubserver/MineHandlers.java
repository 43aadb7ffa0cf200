// Stand-in backend: the mine tab and its screens (user card, counts, coupons, equities, after-sale list, help centre, feedback).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MineHandlers {

    private MineHandlers() {
    }

    static void register(Router r) {
        // MineApi.getUserInfo {shopId} -> UserInfoBean {audit, couponCount, isForcedUpdate, user, isShop, shop{levelType}}
        r.post("/api/user/info/get", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> shop = req.state.find("shops", "shopId", State.str(user.get("shopId")));
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("userId", State.num(user.get("userId")));
            card.put("nickName", user.get("nickName"));
            card.put("phoneMob", user.get("account"));
            card.put("email", user.get("email"));
            card.put("portraitUrl", user.get("portraitUrl"));
            card.put("shopId", State.num(user.get("shopId")));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("audit", State.num(req.state.map("app").get("isAudit")));
            bean.put("couponCount", unusedCoupons(req.state, user).size());
            bean.put("isForcedUpdate", 0);
            bean.put("user", card);
            bean.put("isShop", shop == null ? 0 : 1);
            bean.put("shop", shop == null ? null : map("levelType", State.num(shop.get("levelType"))));
            return bean;
        });

        // MineApi.getUserCenter {shopId} -> UserCenterBean: the user's order counts and unused coupons.
        r.post("/api/user/center/get", req -> {
            Map<String, Object> user = req.user();
            int unpaid = 0, undispatched = 0, undelivered = 0;
            for (Map<String, Object> order : req.state.list("orders")) {
                if (!State.str(user.get("userId")).equals(State.str(order.get("userId")))) continue;
                int state = State.num(order.get("orderState"));
                int receive = State.num(order.get("receiveState"));
                int deliver = State.num(order.get("deliverState"));
                if (state < 8 && receive == 1) unpaid++;
                else if ((state < 8 && receive != 1) || (state == 8 && (deliver == 1 || deliver == 2))) undispatched++;
                else if (state == 8 && deliver == 3) undelivered++;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("couponCount", unusedCoupons(req.state, user).size());
            bean.put("unPaidOrderCount", unpaid);
            bean.put("unDispatchCount", undispatched);
            bean.put("unDeliveryOrderCount", undelivered);
            return bean;
        });

        // MineApi.getMyCouponList {startIndex, length, status 1 unused / 2 used / 3 expired} -> MyCouponBean
        r.post("/api/coupon/mycoupon/list", req -> {
            Map<String, Object> user = req.user();
            int status = State.num(req.str("status"));
            List<Map<String, Object>> chosen = new ArrayList<>();
            int[] counts = new int[4];
            for (Map<String, Object> held : req.state.list("userCoupons")) {
                if (!State.str(user.get("userId")).equals(State.str(held.get("userId")))) continue;
                Map<String, Object> coupon = req.state.find("coupons", "yxCouponId", held.get("yxCouponId"));
                if (coupon == null) continue;
                int s = couponStatus(held, coupon);
                counts[s]++;
                if (s != status) continue;
                // One row per coupon: count is how many the user holds in this state, and an unused
                // coupon that may be given (give 1) can be given as many times.
                Map<String, Object> row = null;
                for (Map<String, Object> c : chosen) if (State.num(c.get("yxCouponId")) == State.num(coupon.get("yxCouponId"))) row = c;
                if (row == null) chosen.add(row = myCoupon(req.state, held, coupon, s, user));
                else row.put("count", State.num(row.get("count")) + 1);
                row.put("giveCount", s == 1 && State.num(coupon.get("give")) == 1 ? State.num(row.get("count")) : 0);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("list", page(chosen, req));
            bean.put("unUseCount", counts[1]);
            bean.put("useCount", counts[2]);
            bean.put("overdueCount", counts[3]);
            return bean;
        });

        // MineApi.getCouponShareInfo {yxCouponId, shareCouponCount, shopId} -> SendCouponBean: the unused
        // coupons handed over to the share card become given.
        r.post("/api/coupon/share/info", req -> {
            Map<String, Object> user = req.user();
            int want = State.num(req.str("shareCouponCount"));
            List<Map<String, Object>> unused = new ArrayList<>();
            for (Map<String, Object> held : unusedCoupons(req.state, user)) {
                if (State.str(held.get("yxCouponId")).equals(req.str("yxCouponId"))) unused.add(held);
            }
            if (want < 1 || want > unused.size()) throw new Router.Fail(Router.ERROR, "可赠送的优惠券不足");
            List<Object> ids = new ArrayList<>();
            for (Map<String, Object> held : unused.subList(0, want)) {
                held.put("state", 2);
                held.put("giveTime", System.currentTimeMillis());
                ids.add(State.num(held.get("userYxCouponId")));
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("couponId", State.num(req.str("yxCouponId")));
            bean.put("shareCouponCount", want);
            bean.put("shareCouponIds", ids);
            return bean;
        });

        // ApiService.getShareImages {imageType, length, startIndex} -> ShareImageBean {imageList}: the
        // share images set up in the back office (imageItem names the screen, e.g. "8" a given coupon).
        r.post("/api/share/image/list", req -> {
            req.user();
            List<Map<String, Object>> images = new ArrayList<>();
            for (Map<String, Object> image : req.state.list("shareImages")) {
                if (State.str(image.get("imageType")).equals(req.str("imageType"))) images.add(image);
            }
            return map("imageList", page(images, req));
        });

        // MineApi.getCouponGiveRecordList {startIndex, length} -> SendRecordBean {giveCouponList}
        r.post("/api/coupon/give-record/list", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> given = new ArrayList<>();
            for (Map<String, Object> held : req.state.list("userCoupons")) {
                if (!State.str(user.get("userId")).equals(State.str(held.get("userId"))) || State.num(held.get("state")) != 2) continue;
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("grantTime", held.get("giveTime"));
                record.put("userName", user.get("nickName"));
                record.put("userYxCouponId", held.get("userYxCouponId"));
                Map<String, Object> coupon = req.state.find("coupons", "yxCouponId", held.get("yxCouponId"));
                record.put("yxCoupon", coupon == null ? null : CartHandlers.withVenues(req.state, coupon));
                record.put("yxCouponId", State.str(held.get("yxCouponId")));
                given.add(record);
            }
            return map("giveCouponList", page(given, req));
        });

        // MineApi.getCouponCenterList {length, startIndex, userRank, shopId} -> CouponCenterListBean: the
        // coupons still valid, each telling whether the user holds it and how many claims are left today.
        r.post("/api/coupon/center/list", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> open = new ArrayList<>();
            for (Map<String, Object> coupon : req.state.list("coupons")) {
                if (coupon.get("endTime") instanceof Number && ((Number) coupon.get("endTime")).longValue() < System.currentTimeMillis()) continue;
                Map<String, Object> item = CartHandlers.withVenues(req.state, coupon);
                int has = 0;
                for (Map<String, Object> held : unusedCoupons(req.state, user)) {
                    if (State.str(held.get("yxCouponId")).equals(State.str(coupon.get("yxCouponId")))) has++;
                }
                item.put("hasReceived", has > 0);
                // limitDaily: the claims left to the user today, counted as /api/coupon/receive counts them;
                // showType 1 once none are left (已领完).
                int left = GoodsHandlers.claimsLeft(req.state, user, coupon);
                item.put("limitDaily", left);
                item.put("showType", left == 0 ? 1 : 0);
                item.put("yxCouponId", State.str(coupon.get("yxCouponId")));
                open.add(item);
            }
            return map("list", page(open, req));
        });

        // MineApi.getEquityCenterList {length, startIndex} -> [EquityCenterBean]: the user's unused equities.
        r.post("/api/equity/center/list", req -> {
            Map<String, Object> user = req.user();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> e : equitiesOf(req.state, user)) {
                if (State.num(e.get("status")) == 0 && State.num(e.get("quantity")) > 0) mine.add(e);
            }
            return page(mine, req);
        });

        // MineApi.donateEquity {equityId, quantity} -> EquityDonateBean {equityDonationId}: the quantity
        // leaves the user's equity and becomes a given record.
        r.post("/api/equity/donate", req -> {
            Map<String, Object> user = req.user();
            int quantity = State.num(req.str("quantity"));
            Map<String, Object> equity = null;
            for (Map<String, Object> e : equitiesOf(req.state, user)) {
                if (State.str(e.get("equityId")).equals(req.str("equityId")) && State.num(e.get("status")) == 0) equity = e;
            }
            if (equity == null) throw new Router.Fail(Router.ERROR, "权益不存在");
            if (quantity < 1 || quantity > State.num(equity.get("quantity"))) throw new Router.Fail(Router.ERROR, "可赠送的权益不足");
            equity.put("quantity", State.num(equity.get("quantity")) - quantity);
            String donationId = "D" + (req.state.list("equities").size() + 1);
            Map<String, Object> given = new LinkedHashMap<>(equity);
            given.put("equityReceivedId", donationId);
            given.put("quantity", quantity);
            given.put("status", 3);
            given.put("donerId", State.str(user.get("userId")));
            given.put("receiver", "");
            given.put("receiveTime", System.currentTimeMillis());
            req.state.list("equities").add(given);
            return map("equityDonationId", donationId);
        });

        // MineApi.getEquityHistoryList {length, startIndex, equityStatus 1 used / 2 expired / 3 given,
        // findCount} -> EquityHistoryBean {equityHistoryList, usedCount, overdueCount, donatedCount}
        r.post("/api/equity/history/list", req -> {
            Map<String, Object> user = req.user();
            int status = State.num(req.str("equityStatus"));
            int[] counts = new int[4];
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Map<String, Object> e : equitiesOf(req.state, user)) {
                int s = State.num(e.get("status"));
                if (s < 1 || s > 3) continue;
                counts[s]++;
                if (s == status) chosen.add(e);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("equityHistoryList", page(chosen, req));
            bean.put("usedCount", counts[1]);
            bean.put("overdueCount", counts[2]);
            bean.put("donatedCount", counts[3]);
            return bean;
        });

        // MineApi.getAfterSaleList {afterSaleStatus 1 all / 2 applying / 3 to send back / 5 to refund /
        // 7 refunded / 8 closed, keyword, length, shopId, startIndex} -> AfterSaleBean {afterSalesCount, afterSalesList}
        r.post("/api/after-sale/list", req -> {
            Map<String, Object> user = req.user();
            int status = State.num(req.str("afterSaleStatus"));
            String keyword = req.str("keyword") == null ? "" : req.str("keyword").trim();
            int[] counts = new int[9];
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Map<String, Object> a : req.state.list("afterSales")) {
                if (!State.str(user.get("userId")).equals(State.str(a.get("userId")))) continue;
                int s = State.num(a.get("displayStatus"));
                if (s > 0 && s < counts.length) counts[s]++;
                counts[0]++;
                if ((status <= 1 || s == status) && State.str(a.get("goodsName")).contains(keyword)) chosen.add(a);
            }
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("applyingCount", counts[2]);
            count.put("givingOutCount", counts[3]);
            count.put("refundingCount", counts[5]);
            count.put("refundedCount", counts[7]);
            count.put("closedCount", counts[8]);
            count.put("totalCount", counts[0]);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("afterSalesCount", count);
            bean.put("afterSalesList", page(chosen, req));
            return bean;
        });

        // MineApi.getCommonProblem {shopId} -> ServiceCenterBean: the categories, each with its problems.
        r.post("/api/customer-service/help-center/common-problem", req -> {
            req.user();
            List<Object> categories = new ArrayList<>();
            for (Map<String, Object> c : req.state.list("problemCategories")) {
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("categoryId", c.get("categoryId"));
                category.put("categoryName", c.get("categoryName"));
                List<Object> top = new ArrayList<>();
                for (Map<String, Object> p : problemsOf(req.state, c.get("categoryId"))) {
                    top.add(map("commonProblemId", p.get("commonProblemId"), "problemTitle", p.get("title")));
                }
                category.put("commonProblemListList", top);
                categories.add(category);
            }
            return map("commonProblemList", categories);
        });

        // MineApi.getProblemList {categoryId, shopId} -> ServiceCenterBean: the problems of one category.
        r.post("/api/customer-service/help-center/common-problem/list", req -> {
            req.user();
            List<Object> problems = new ArrayList<>();
            for (Map<String, Object> p : problemsOf(req.state, req.str("categoryId"))) {
                Map<String, Object> problem = new LinkedHashMap<>();
                problem.put("categoryId", p.get("categoryId"));
                problem.put("categoryName", categoryName(req.state, p.get("categoryId")));
                problem.put("commonProblemId", p.get("commonProblemId"));
                problem.put("commonProblemListList", null);
                problem.put("title", p.get("title"));
                problems.add(problem);
            }
            return map("commonProblemList", problems);
        });

        // MineApi.getProblemDetail {commonProblemId, shopId} -> ProblemDetail
        r.post("/api/customer-service/help-center/common-problem/detail", req -> {
            req.user();
            Map<String, Object> p = req.state.find("problems", "commonProblemId", req.str("commonProblemId"));
            if (p == null) throw new Router.Fail(Router.ERROR, "问题不存在");
            Map<String, Object> detail = new LinkedHashMap<>(p);
            detail.put("categoryName", categoryName(req.state, p.get("categoryId")));
            return detail;
        });

        // MineApi.getServiceStaffs -> ServiceCustomerBean {supportStaffs}
        r.post("/api/customer-service/support/staffs", req -> {
            req.user();
            return map("supportStaffs", req.state.list("supportStaffs"));
        });

        // MineApi.addLiveTicket (ReqLiveRedeemBean): the form's own checks are repeated here; filed as the user's
        // service record of type 10 (直播兑奖).
        r.post("/api/customer-service/live/ticket/add", req -> {
            req.user();
            for (String field : new String[]{"ticketUserName", "phone", "consigneeName", "consigneePhone", "area", "address"}) {
                if (req.str(field) == null || req.str(field).trim().isEmpty()) throw new Router.Fail(Router.ERROR, "请填写完整信息");
            }
            Object images = req.body.get("images");
            if (!(images instanceof List) || ((List<?>) images).isEmpty()) throw new Router.Fail(Router.ERROR, "请上传中奖凭证");
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("ticketName", req.str("ticketUserName"));
            ticket.put("phone", req.str("phone"));
            ticket.put("remark", req.str("remark"));
            ticket.put("imageList", ServiceRecordHandlers.urls(images));
            ServiceRecordHandlers.file(req, 10, ticket);
            return null;
        });

        // FeedbackApi.submitComplaint {suggestionsType, phone, suggestionsContent, shopId, userId, images}: type 3
        // (a shop owner's violation) is filed as the user's service record of type 11 (投诉店主), the others are kept
        // in section "suggestions".
        r.post("/api/personal-setting/complaintsAndSuggestions/submit", req -> {
            Map<String, Object> user = req.user();
            String content = req.str("suggestionsContent");
            String phone = req.str("phone");
            if (content == null || content.trim().length() < 2) throw new Router.Fail(Router.ERROR, "请输入至少2个字");
            if (phone == null || !phone.matches("\\d{11}")) throw new Router.Fail(Router.ERROR, "请输入正确的手机号");
            if (State.num(req.body.get("suggestionsType")) == 3) {
                Map<String, Object> complaint = new LinkedHashMap<>();
                complaint.put("phone", phone);
                complaint.put("violations", content.trim());
                complaint.put("complaintAttachments", req.body.get("images"));
                complaint.put("imageList", ServiceRecordHandlers.urls(req.body.get("images")));
                ServiceRecordHandlers.file(req, 11, complaint);
                return null;
            }
            Map<String, Object> suggestion = new LinkedHashMap<>(req.body);
            suggestion.put("userId", State.str(user.get("userId")));
            suggestion.put("addTime", System.currentTimeMillis());
            req.state.list("suggestions").add(suggestion);
            return null;
        });
    }

    private static List<Map<String, Object>> unusedCoupons(State state, Map<String, Object> user) {
        List<Map<String, Object>> unused = new ArrayList<>();
        for (Map<String, Object> held : state.list("userCoupons")) {
            if (!State.str(user.get("userId")).equals(State.str(held.get("userId"))) || State.num(held.get("state")) != 0) continue;
            Map<String, Object> coupon = state.find("coupons", "yxCouponId", held.get("yxCouponId"));
            if (coupon != null && couponStatus(held, coupon) == 1) unused.add(held);
        }
        return unused;
    }

    /** 1 unused, 2 used or given, 3 expired (an unused coupon past its end time). */
    private static int couponStatus(Map<String, Object> held, Map<String, Object> coupon) {
        if (State.num(held.get("state")) != 0) return 2;
        Object end = coupon.get("endTime");
        return end instanceof Number && ((Number) end).longValue() < System.currentTimeMillis() ? 3 : 1;
    }

    private static Map<String, Object> myCoupon(State state, Map<String, Object> held, Map<String, Object> coupon, int status, Map<String, Object> user) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("addTime", held.get("grantTime"));
        c.put("count", 1);
        c.put("doneeGrantTime", 0);
        c.put("doneeUserTime", 0);
        c.put("giveCount", 0);
        c.put("grantTime", held.get("grantTime"));
        c.put("operateUserId", State.num(user.get("userId")));
        c.put("shopId", State.num(user.get("shopId")));
        c.put("sortOrder", 0);
        c.put("sourceType", 1);
        c.put("status", status);
        c.put("userId", State.num(user.get("userId")));
        c.put("userName", user.get("nickName"));
        c.put("userYxCouponId", held.get("userYxCouponId"));
        // YxCoupon: range 0 全场通用 / 1 指定会场, its venues in rangeExtInfo and the single one in rangeExtSimple
        c.put("yxCoupon", CartHandlers.withVenues(state, coupon));
        c.put("yxCouponId", State.num(coupon.get("yxCouponId")));
        return c;
    }

    private static List<Map<String, Object>> equitiesOf(State state, Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> e : state.list("equities")) {
            if (State.str(user.get("userId")).equals(State.str(e.get("userId")))) mine.add(e);
        }
        return mine;
    }

    private static List<Map<String, Object>> problemsOf(State state, Object categoryId) {
        List<Map<String, Object>> problems = new ArrayList<>();
        for (Map<String, Object> p : state.list("problems")) {
            if (State.str(p.get("categoryId")).equals(State.str(categoryId))) problems.add(p);
        }
        return problems;
    }

    private static Object categoryName(State state, Object categoryId) {
        Map<String, Object> c = state.find("problemCategories", "categoryId", categoryId);
        return c == null ? "" : c.get("categoryName");
    }

    /** The slice from startIndex of at most length items (10 when absent). */
    static <T> List<T> page(List<T> all, Router.Request req) {
        int start = Math.max(0, State.num(req.str("startIndex")));
        int length = req.str("length") == null ? 10 : State.num(req.str("length"));
        List<T> slice = new ArrayList<>();
        for (int i = start; i < all.size() && slice.size() < length; i++) slice.add(all.get(i));
        return slice;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
