// Stand-in backend: goods detail, brand venues, venue coupons, full discount and more promotion.
// Reads the home sections "goodsGroups" (venues) and "goods" (one entry per goods item) and adds:
// "goodsGroupInfo" (per venue: show, timeTip, brandId, brandCategoryId, coverImageUrl,
// isShowBrandIntroduce, actDiscountId, suspensionNotice), "goodsSpecs" ({goodsSpecId, goodsId,
// specOne, specTwo, dailyPrice, marketPrice, supplyPrice, totalStock}), "goodsDetails" ({goodsId,
// sellingPoint, information, afterSale, isFreeShipping, returnFlag, images[], shoppingNotice}),
// "coupons" (templates {yxCouponId, couponName, amount, typeExt, limitType, limitAmount,
// floorCount, range (0 all venues, 1 the venues in rangeExt), rangeExt, startTime, endTime,
// expiryDateType, expiryDate, showType, give, limitDaily (claims a day, at least one)}; rangeExtInfo and
// rangeExtSimple are made from rangeExt and the venues), "userCoupons" ({userYxCouponId,
// userId, yxCouponId, goodsGroupId, grantTime, state}), "actDiscounts" (full-discount activities
// with goodsGroupIds[]), "morePromotion" ({contentAndImage, promotions[] with goodsIds[]}) and
// "brandProposals" (BrandIntro per brandCategoryId).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GoodsHandlers {

    /** Goods on one page of /api/goods/list (OnSaleViewModel's pageSize). */
    static final int GOODS_PAGE = 10;
    /** Venues on one page of /api/goods-group/activity/list. */
    static final int GROUP_PAGE = 10;
    /** The code the goods detail page reads as "this goods is gone". */
    static final int GOODS_GONE = 40113;

    private GoodsHandlers() {
    }

    static void register(Router r) {
        // OnSaleApi.getGoodsGroupDetail {goodsGroupId, shopId, userId} -> GoodsGroupBean, and
        // GoodsDetailApi.getGoodsRoomList {goodsGroupId, shopId} -> GoodsRoomBean: one answer holds both.
        r.post("/api/goods-group/detail/get", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> group = group(req.state, req.str("goodsGroupId"));
            Map<String, Object> info = info(req.state, group);
            Map<String, Object> shop = req.state.find("shops", "shopId", shopId(req, user));
            Map<String, Object> discount = discount(req.state, info.get("actDiscountId"));

            Map<String, Object> goodsGroup = new LinkedHashMap<>();
            goodsGroup.put("actDiscount", discount == null ? null : actDiscount(discount));
            goodsGroup.put("brandCategoryId", info.get("brandCategoryId"));
            goodsGroup.put("brandId", info.get("brandId"));
            goodsGroup.put("brandImageUrl", group.get("brandImgUrl"));
            goodsGroup.put("compositeImage", info.get("coverImageUrl"));
            goodsGroup.put("coverImageUrl", info.get("coverImageUrl"));
            goodsGroup.put("customImageUrl", null);
            goodsGroup.put("groupName", group.get("groupName"));
            goodsGroup.put("brandLogoUrl", group.get("brandLogoUrl"));
            goodsGroup.put("isShowBrandIntroduce", State.num(info.get("isShowBrandIntroduce")));
            goodsGroup.put("saleEndTime", group.get("saleEndTime"));
            goodsGroup.put("saleStartTime", group.get("saleStartTime"));
            goodsGroup.put("timeTip", info.get("timeTip"));

            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("goodsGroup", goodsGroup);
            int showStore = shop == null ? 0 : State.num(shop.get("isShowStoreGoodsGroup"));
            bean.put("isAllShowStoreGoodsGroup", showStore);
            bean.put("isShowStoreGoodsGroup", showStore);
            bean.put("show", State.num(info.get("show")));
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("organizationState", shop == null ? 0 : State.num(shop.get("shopState")));
            owner.put("portraitUrl", shop == null ? null : shop.get("portraitUrl"));
            bean.put("user", owner);

            List<Map<String, Object>> simples = new ArrayList<>();
            for (Map<String, Object> goods : goodsOf(req.state, group.get("goodsGroupId"))) simples.add(goodsSimple(goods));
            Map<String, Object> room = new LinkedHashMap<>();
            room.put("actMorePromotionList", new ArrayList<>());
            room.put("actDiscount", discount == null ? null : actDiscount(discount));
            room.put("addTime", group.get("addTime"));
            room.put("brandImgUrl", State.str(group.get("brandImgUrl")));
            room.put("brandLogoUrl", State.str(group.get("brandLogoUrl")));
            room.put("discountType", State.num(group.get("discountType")));
            room.put("goodsCount", simples.size());
            room.put("goodsSimples", simples);
            room.put("groupName", group.get("groupName"));
            room.put("saleStartTime", group.get("saleStartTime"));
            room.put("tag", State.str(group.get("tag")));
            bean.put("goodsGroupGoodsList", room);
            return bean;
        });

        // OnSaleApi.getGoodsList {shopId, goodsGroupId, page, sortField} -> GoodListBean: one page of
        // the venue's goods on sale. sortField 1 as listed, 2/3 price up/down, 4/5 discount up/down.
        r.post("/api/goods/list", req -> {
            req.user();
            Map<String, Object> group = group(req.state, req.str("goodsGroupId"));
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : goodsOf(req.state, group.get("goodsGroupId"))) {
                if (onSale(g)) goods.add(g);
            }
            int sort = req.str("sortField") == null ? 1 : State.num(req.str("sortField"));
            Comparator<Map<String, Object>> byPrice = Comparator.comparingDouble(g -> dbl(g.get("dailyPrice")));
            Comparator<Map<String, Object>> byDiscount = Comparator.comparingDouble(g -> dbl(g.get("discount")));
            if (sort == 2) goods.sort(byPrice);
            if (sort == 3) goods.sort(byPrice.reversed());
            if (sort == 4) goods.sort(byDiscount);
            if (sort == 5) goods.sort(byDiscount.reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : page(goods, page(req), GOODS_PAGE)) list.add(saleGoods(req.state, g));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("currentTime", System.currentTimeMillis());
            bean.put("goodsList", list);
            return bean;
        });

        // OnSaleApi.getReceiveCouponList / GoodsDetailApi.receiveCoupons {goodsGroupId, shopId, length}
        // -> {receiveCouponList}: the venue's coupons in their validity, each marked hasReceived, with the
        // claims left today in limitDaily.
        r.post("/api/coupon/receive/list", req -> {
            Map<String, Object> user = req.user();
            String groupId = req.str("goodsGroupId");
            int length = req.str("length") == null ? 100 : State.num(req.str("length"));
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : req.state.list("coupons")) {
                if (!CartHandlers.covers(c, groupId) || num(c.get("endTime")) < now || list.size() >= length) continue;
                Map<String, Object> coupon = CartHandlers.withVenues(req.state, c);
                coupon.put("hasReceived", held(req.state, user, c.get("yxCouponId")) != null);
                int left = claimsLeft(req.state, user, c);
                // 1: taken as far as it goes today; 0: still to take
                coupon.put("showType", left == 0 ? 1 : 0);
                coupon.put("limitDaily", left);
                list.add(coupon);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("receiveCouponList", list);
            return bean;
        });

        // OnSaleApi.receiveCoupon {goodsGroupId, shopId, grantTime, yxCouponId} -> ReceiveCouponBean:
        // the user takes one coupon, while claims are left to them today (claimsLeft, as the lists count them).
        r.post("/api/coupon/receive", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> coupon = coupon(req.state, req.str("yxCouponId"));
            if (claimsLeft(req.state, user, coupon) == 0) throw new Router.Fail(Router.ERROR, "您已领取过该优惠券");
            grant(req.state, user, coupon, req.str("goodsGroupId"));
            return new LinkedHashMap<String, Object>();
        });

        // ShopcartApi.receiveCouponBatch / GoodsDetailApi.batchReceiveCoupons (?needJudgeHadCouponLogic=1)
        // {yxCouponIdList, shopId} -> GetCouponAndBuyBean {couponInfoList[{userYxCouponId, yxCouponId}]}.
        // With the flag, a coupon the user already holds is used as it is instead of taken again.
        r.post("/api/coupon/batch/receive", req -> {
            Map<String, Object> user = req.user();
            boolean reuse = "1".equals(req.query.get("needJudgeHadCouponLogic"));
            List<Map<String, Object>> infos = new ArrayList<>();
            for (Object id : list(req.body.get("yxCouponIdList"))) {
                Map<String, Object> coupon = coupon(req.state, State.str(id));
                Map<String, Object> held = held(req.state, user, coupon.get("yxCouponId"));
                if (held == null || !reuse) held = grant(req.state, user, coupon, null);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("userYxCouponId", held.get("userYxCouponId"));
                info.put("yxCouponId", held.get("yxCouponId"));
                infos.add(info);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("couponInfoList", infos);
            return bean;
        });

        // ApiService.checkCouponBuyable {buyCount, goodsGroupId, goodsSpecPrice, shopId} -> CanCouponBean:
        // the coupon of the venue that saves most on buyCount x price, and the price after it.
        r.post("/api/coupon/buyable/check", req -> {
            req.user();
            int count = Math.max(1, State.num(req.str("buyCount")));
            double price = req.str("goodsSpecPrice") == null ? 0 : Double.parseDouble(req.str("goodsSpecPrice"));
            double total = count * price;
            Map<String, Object> best = null;
            double bestSaving = 0;
            long now = System.currentTimeMillis();
            for (Map<String, Object> c : req.state.list("coupons")) {
                if (!CartHandlers.covers(c, req.str("goodsGroupId")) || num(c.get("endTime")) < now) continue;
                double saving = CartHandlers.saving(c, total, count, 0);
                if (saving > bestSaving) {
                    best = c;
                    bestSaving = saving;
                }
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("enableCouponPurchase", best != null);
            if (best != null) {
                bean.put("amount", dbl(best.get("amount")));
                bean.put("couponName", best.get("couponName"));
                bean.put("floorCount", State.num(best.get("floorCount")));
                bean.put("limitAmount", dbl(best.get("limitAmount")));
                bean.put("limitType", State.num(best.get("limitType")));
                bean.put("postCouponPrice", round((total - bestSaving) / count));
                bean.put("postCouponPriceCount", round(total - bestSaving));
                bean.put("type", State.num(best.get("range")));
                bean.put("typeExt", State.num(best.get("typeExt")));
                bean.put("yxCouponId", State.str(best.get("yxCouponId")));
            }
            return bean;
        });

        // GoodsDetailApi.getGoodsDetail ReqGoodsDetail {shopId, goodsGroupId, goodsSpecId, goodsId,
        // actMorePromotionFlag} -> GoodsDetail. The goods is goodsId, else the goods of goodsSpecId, else
        // the venue's first goods; none answers 40113.
        r.post("/api/goods/detail/get", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> goods = detailGoods(req);
            Map<String, Object> group = req.state.find("goodsGroups", "goodsGroupId", goods.get("goodsGroupId"));
            if (group == null) throw new Router.Fail(GOODS_GONE, "商品不存在");
            Map<String, Object> info = info(req.state, group);
            Map<String, Object> detail = req.state.find("goodsDetails", "goodsId", goods.get("goodsId"));
            if (detail == null) detail = new LinkedHashMap<>();
            Map<String, Object> discount = discount(req.state, info.get("actDiscountId"));
            Map<String, Object> shop = req.state.find("shops", "shopId", shopId(req, user));

            List<Map<String, Object>> specs = new ArrayList<>();
            double min = Double.MAX_VALUE;
            double max = 0;
            int stock = 0;
            for (Map<String, Object> s : specsOf(req.state, goods)) {
                Map<String, Object> spec = new LinkedHashMap<>();
                spec.put("dailyPrice", dbl(s.get("dailyPrice")));
                spec.put("goodsId", State.num(goods.get("goodsId")));
                spec.put("goodsSpecId", State.str(s.get("goodsSpecId")));
                spec.put("marketPrice", dbl(s.get("marketPrice")));
                spec.put("specOne", s.get("specOne"));
                spec.put("specTwo", s.get("specTwo"));
                spec.put("supplyPrice", dbl(s.get("supplyPrice")));
                spec.put("lowestPrice", dbl(s.get("dailyPrice")));
                spec.put("totalStock", State.num(s.get("totalStock")));
                spec.put("selectNum", 0);
                spec.put("isValid", State.num(s.get("totalStock")) > 0);
                specs.add(spec);
                min = Math.min(min, dbl(s.get("dailyPrice")));
                max = Math.max(max, dbl(s.get("dailyPrice")));
                stock += State.num(s.get("totalStock"));
            }

            Map<String, Object> goodsGroup = new LinkedHashMap<>();
            goodsGroup.put("goodsGroupId", State.str(group.get("goodsGroupId")));
            goodsGroup.put("groupName", group.get("groupName"));
            goodsGroup.put("actDiscount", discount == null ? null : actDiscountOfDetail(discount));
            goodsGroup.put("brandCategoryId", info.get("brandCategoryId"));
            goodsGroup.put("brandImgUrl", group.get("brandImgUrl"));
            goodsGroup.put("goodsCount", goodsOf(req.state, group.get("goodsGroupId")).size());
            goodsGroup.put("suspensionNotice", info.get("suspensionNotice"));
            goodsGroup.put("isIdentity", 0);
            goodsGroup.put("isSelfPurchase", 0);
            goodsGroup.put("sourceType", 0);

            Map<String, Object> org = new LinkedHashMap<>();
            org.put("afterSale", State.num(detail.get("afterSale")));
            org.put("brandId", info.get("brandId"));
            org.put("brandImageUrl", group.get("brandImgUrl"));
            org.put("dailyPrice", dbl(goods.get("dailyPrice")));
            org.put("marketPrice", dbl(goods.get("marketPrice")));
            org.put("goodsId", State.num(goods.get("goodsId")));
            org.put("goodsName", goods.get("goodsName"));
            org.put("goodsNumber", goods.get("goodsNumber"));
            org.put("goodsSpecId", State.str(goods.get("goodsSpecId")));
            org.put("information", detail.get("information"));
            org.put("isFreeShipping", State.num(detail.get("isFreeShipping")));
            org.put("lowestPrice", dbl(goods.get("lowestPrice")));
            org.put("saleEndTime", num(group.get("saleEndTime")));
            org.put("saleStartTime", num(group.get("saleStartTime")));
            org.put("sales", State.num(goods.get("sales")));
            org.put("sellingPoint", detail.get("sellingPoint"));
            org.put("shelfState", shelfState(goods, stock));
            org.put("supplyPrice", dbl(goods.get("supplyPrice")));
            org.put("totalStock", stock);
            org.put("brandName", group.get("groupName"));
            org.put("goodsGroupName", group.get("groupName"));

            List<Map<String, Object>> images = new ArrayList<>();
            for (Object url : list(detail.get("images"))) {
                Map<String, Object> image = new LinkedHashMap<>();
                image.put("imageUrl", url);
                images.add(image);
            }

            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("actMorePromotion", "1".equals(req.str("actMorePromotionFlag")) ? promotionOf(req.state, goods) : null);
            bean.put("currentTime", System.currentTimeMillis());
            bean.put("goodsGroup", goodsGroup);
            bean.put("goodsSpecList", specs);
            bean.put("imageList", images);
            bean.put("ifMultiplePrice", specs.size() > 1 && max > min ? 1 : 0);
            bean.put("isShowStoreGoodsGroup", shop == null ? 0 : State.num(shop.get("isShowStoreGoodsGroup")));
            bean.put("organizationGoods", org);
            bean.put("shoppingNotice", detail.get("shoppingNotice"));
            bean.put("countGoodsRestriction", detail.get("countGoodsRestriction"));
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("shopId", shop == null ? shopId(req, user) : State.str(shop.get("shopId")));
            s.put("shopName", shop == null ? "" : shop.get("shopName"));
            bean.put("shop", s);
            return bean;
        });

        // GoodsDetailApi.addToCart ReqAddToCart {goodsGroupId, goodsSpecId, quantity, shopId}: the spec
        // goes into the user's cart (added to its line when already there) while stock lasts.
        r.post("/api/cart/goods/add", req -> {
            Map<String, Object> user = req.user();
            String userId = State.str(user.get("userId"));
            String shopId = shopId(req, user);
            String specId = req.str("goodsSpecId");
            Map<String, Object> spec = req.state.find("goodsSpecs", "goodsSpecId", specId);
            if (spec == null) throw new Router.Fail(Router.ERROR, "商品规格不存在");
            int quantity = State.num(req.str("quantity"));
            if (quantity <= 0) throw new Router.Fail(Router.ERROR, "请选择购买数量");
            Map<String, Object> line = null;
            for (Map<String, Object> l : req.state.list("carts")) {
                if (userId.equals(State.str(l.get("userId"))) && shopId.equals(State.str(l.get("shopId")))
                        && specId.equals(State.str(l.get("goodsSpecId")))) line = l;
            }
            int total = quantity + (line == null ? 0 : State.num(line.get("quantity")));
            if (total > State.num(spec.get("totalStock"))) throw new Router.Fail(Router.ERROR, "库存不足");
            if (line == null) {
                line = new LinkedHashMap<>();
                line.put("cartId", "c" + (req.state.list("carts").size() + 1) + "-" + specId);
                line.put("userId", userId);
                line.put("shopId", shopId);
                line.put("goodsId", State.str(spec.get("goodsId")));
                line.put("goodsSpecId", specId);
                line.put("goodsGroupId", req.str("goodsGroupId"));
                line.put("checked", 1);
                req.state.list("carts").add(line);
            }
            line.put("quantity", total);
            return null;
        });

        // GoodsDetailApi.createGoodsPoster {goodsId, goodsSpecId, goodsName, dailyPrice, ...} ->
        // GoodsPosterBean: the address of the poster image made for the goods.
        r.post("/api/share/poster/goods/v2", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> goods = req.state.find("goods", "goodsId", req.str("goodsId"));
            if (goods == null) throw new Router.Fail(Router.ERROR, "商品不存在");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("shareImagePath", poster(req, "goods", State.str(goods.get("goodsId")), shopId(req, user)));
            return bean;
        });

        // OnSaleApi.getSharePosterGoodsGroup {goodsGroupId, goodsGroupName, ...} -> the venue poster's address.
        r.post("/api/share/poster/goodsgroup/v2", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> group = group(req.state, req.str("goodsGroupId"));
            return poster(req, "goodsgroup", State.str(group.get("goodsGroupId")), shopId(req, user));
        });

        // The posters above: a small PNG.
        r.get("/poster/goods.png", req -> new Router.Raw(200, png(), "image/png"));
        r.get("/poster/goodsgroup.png", req -> new Router.Raw(200, png(), "image/png"));

        // OnSaleApi.getBrandProposal {brandCategoryIdList:[id], shopId} -> BrandIntroBean.
        r.post("/api/goods-group/brand-proposal/get", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object id : list(req.body.get("brandCategoryIdList"))) {
                Map<String, Object> intro = req.state.find("brandProposals", "brandCategoryId", State.str(id));
                if (intro != null) list.add(intro);
            }
            if (list.isEmpty()) throw new Router.Fail(Router.ERROR, "暂无品牌介绍");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("brandCategoryList", list);
            return bean;
        });

        // MorePromotionApi.fetchFullDiscountList {actDiscountId, page, shopId} -> FullDiscountBean: the
        // activity and one page of its venues.
        r.post("/api/goods-group/activity/list", req -> {
            req.user();
            Map<String, Object> discount = discount(req.state, req.str("actDiscountId"));
            if (discount == null) throw new Router.Fail(Router.ERROR, "活动不存在");
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Object id : list(discount.get("goodsGroupIds"))) {
                Map<String, Object> group = req.state.find("goodsGroups", "goodsGroupId", id);
                if (group != null) groups.add(orgGoodsGroup(req.state, group));
            }
            Map<String, Object> act = new LinkedHashMap<>(discount);
            act.remove("goodsGroupIds");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("actDiscount", act);
            bean.put("goodsGroupList", page(groups, page(req), GROUP_PAGE));
            return bean;
        });

        // MorePromotionApi.fetchImageAndContent {} -> MorePromotionBean.
        r.post("/api/act-more-promotion/image-and-content/get", req -> {
            req.user();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("contentAndImage", req.state.map("morePromotion").get("contentAndImage"));
            return bean;
        });

        // MorePromotionApi.fetchPromotionTabs {} -> MorePromotionTabBean: the promotions running now, by actSort.
        r.post("/api/act-more-promotion/tap/get", req -> {
            req.user();
            long now = System.currentTimeMillis();
            List<Map<String, Object>> tabs = new ArrayList<>();
            for (Map<String, Object> p : promotions(req.state)) {
                if (num(p.get("startTime")) > now || num(p.get("endTime")) < now) continue;
                Map<String, Object> tab = new LinkedHashMap<>(p);
                tab.remove("goodsIds");
                tabs.add(tab);
            }
            tabs.sort(Comparator.comparingInt(t -> State.num(t.get("actSort"))));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("actMorePromotionList", tabs);
            return bean;
        });

        // MorePromotionApi.fetchActGoodsList {actMorePromotionId, length, startIndex, sortField} ->
        // MorePromotionListBean: the promotion's goods from startIndex, at most length of them.
        r.post("/api/act-more-promotion/act-goods-list/get", req -> {
            req.user();
            Map<String, Object> promotion = null;
            for (Map<String, Object> p : promotions(req.state)) {
                if (State.str(p.get("actMorePromotionId")).equals(req.str("actMorePromotionId"))) promotion = p;
            }
            if (promotion == null) throw new Router.Fail(Router.ERROR, "活动不存在");
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Object id : list(promotion.get("goodsIds"))) {
                Map<String, Object> g = req.state.find("goods", "goodsId", id);
                if (g != null && onSale(g)) goods.add(saleGoods(req.state, g));
            }
            int start = Math.max(0, State.num(req.str("startIndex")));
            int length = req.str("length") == null ? 10 : State.num(req.str("length"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("goodsList", goods.subList(Math.min(start, goods.size()), Math.min(start + length, goods.size())));
            return bean;
        });
    }

    private static String shopId(Router.Request req, Map<String, Object> user) {
        String shopId = req.str("shopId");
        return shopId == null || shopId.isEmpty() ? State.str(user.get("shopId")) : shopId;
    }

    private static int page(Router.Request req) {
        return Math.max(1, req.str("page") == null ? 1 : State.num(req.str("page")));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> all, int page, int size) {
        int from = Math.min((page - 1) * size, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + size, all.size())));
    }

    private static Map<String, Object> group(State state, String goodsGroupId) throws Router.Fail {
        Map<String, Object> group = state.find("goodsGroups", "goodsGroupId", goodsGroupId);
        if (group == null) throw new Router.Fail(Router.ERROR, "会场不存在");
        return group;
    }

    private static Map<String, Object> info(State state, Map<String, Object> group) {
        Map<String, Object> info = state.find("goodsGroupInfo", "goodsGroupId", group.get("goodsGroupId"));
        return info == null ? new LinkedHashMap<>() : info;
    }

    private static Map<String, Object> discount(State state, Object actDiscountId) {
        return state.find("actDiscounts", "actDiscountId", actDiscountId);
    }

    /** The venue's activity as the venue beans carry it. */
    private static Map<String, Object> actDiscount(Map<String, Object> discount) {
        Map<String, Object> act = new LinkedHashMap<>();
        act.put("actDiscountId", State.num(discount.get("actDiscountId")));
        act.put("discountRule", discount.get("discountRule"));
        act.put("discountType", State.num(discount.get("discountType")));
        return act;
    }

    /** The same, with the id as text, as the goods detail carries it. */
    private static Map<String, Object> actDiscountOfDetail(Map<String, Object> discount) {
        Map<String, Object> act = actDiscount(discount);
        act.put("actDiscountId", State.str(discount.get("actDiscountId")));
        return act;
    }

    private static List<Map<String, Object>> goodsOf(State state, Object goodsGroupId) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : state.list("goods")) {
            if (State.str(g.get("goodsGroupId")).equals(State.str(goodsGroupId))) goods.add(g);
        }
        return goods;
    }

    private static List<Map<String, Object>> specsOf(State state, Map<String, Object> goods) {
        List<Map<String, Object>> specs = new ArrayList<>();
        for (Map<String, Object> s : state.list("goodsSpecs")) {
            if (State.str(s.get("goodsId")).equals(State.str(goods.get("goodsId")))) specs.add(s);
        }
        return specs;
    }

    /** On sale: shelfState 0 in the goods list (1 is off the shelf). */
    private static boolean onSale(Map<String, Object> goods) {
        return State.num(goods.get("shelfState")) == 0;
    }

    /** OrganizationGoods.shelfState: 1 on sale, 2 off the shelf, 3 sold out. */
    private static int shelfState(Map<String, Object> goods, int stock) {
        if (!onSale(goods)) return 2;
        return stock > 0 ? 1 : 3;
    }

    private static Map<String, Object> detailGoods(Router.Request req) throws Router.Fail {
        Map<String, Object> goods = null;
        String goodsId = req.str("goodsId");
        String specId = req.str("goodsSpecId");
        if (goodsId != null && !goodsId.isEmpty()) goods = req.state.find("goods", "goodsId", goodsId);
        if (goods == null && specId != null && !specId.isEmpty()) {
            Map<String, Object> spec = req.state.find("goodsSpecs", "goodsSpecId", specId);
            if (spec != null) goods = req.state.find("goods", "goodsId", spec.get("goodsId"));
        }
        if (goods == null && req.str("goodsGroupId") != null) {
            List<Map<String, Object>> all = goodsOf(req.state, req.str("goodsGroupId"));
            if (!all.isEmpty()) goods = all.get(0);
        }
        if (goods == null) throw new Router.Fail(GOODS_GONE, "商品不存在");
        return goods;
    }

    private static Map<String, Object> goodsSimple(Map<String, Object> goods) {
        Map<String, Object> simple = new LinkedHashMap<>();
        simple.put("dailyPrice", dbl(goods.get("dailyPrice")));
        simple.put("goodsDefaultImage", goods.get("goodsDefaultImage"));
        simple.put("goodsId", State.num(goods.get("goodsId")));
        simple.put("isLimitMarkup", 0);
        simple.put("lowestPrice", dbl(goods.get("lowestPrice")));
        simple.put("marketPrice", dbl(goods.get("marketPrice")));
        simple.put("goodsName", goods.get("goodsName"));
        return simple;
    }

    /** A goods of a sale list (onsale Goods / active Goods), with its spec ids and stock. */
    private static Map<String, Object> saleGoods(State state, Map<String, Object> goods) {
        Map<String, Object> sale = goodsSimple(goods);
        List<Integer> specIds = new ArrayList<>();
        int stock = 0;
        StringBuilder specInfo = new StringBuilder();
        for (Map<String, Object> s : specsOf(state, goods)) {
            specIds.add(State.num(s.get("goodsSpecId")));
            stock += State.num(s.get("totalStock"));
            if (specInfo.length() > 0) specInfo.append(",");
            specInfo.append(State.str(s.get("specOne")));
        }
        if (specIds.isEmpty()) specIds.add(State.num(goods.get("goodsSpecId")));
        sale.put("discount", dbl(goods.get("discount")));
        sale.put("goodsGroupId", State.num(goods.get("goodsGroupId")));
        sale.put("goodsNumber", State.str(goods.get("goodsNumber")));
        sale.put("goodsSpecId", specIds);
        sale.put("sales", State.num(goods.get("sales")));
        sale.put("specInfo", specInfo.toString());
        sale.put("supplyPrice", dbl(goods.get("supplyPrice")));
        sale.put("totalStock", stock);
        return sale;
    }

    /** A venue as the venue lists carry it (OrgGoodsGroup). */
    private static Map<String, Object> orgGoodsGroup(State state, Map<String, Object> group) {
        Map<String, Object> org = new LinkedHashMap<>();
        for (String key : new String[]{"addTime", "brandImgUrl", "brandLogoUrl", "saleEndTime", "saleStartTime", "discountType"}) {
            org.put(key, group.get(key));
        }
        List<Map<String, Object>> simples = new ArrayList<>();
        for (Map<String, Object> goods : goodsOf(state, group.get("goodsGroupId"))) simples.add(goodsSimple(goods));
        org.put("goodsCount", simples.size());
        org.put("goodsGroupId", State.str(group.get("goodsGroupId")));
        org.put("goodsSimples", simples);
        org.put("groupName", State.str(group.get("groupName")));
        org.put("tag", State.str(group.get("tag")));
        org.put("isLive", State.num(group.get("isLive")));
        return org;
    }

    private static List<Map<String, Object>> promotions(State state) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Object p : list(state.map("morePromotion").get("promotions"))) list.add(map(p));
        return list;
    }

    /** The more-promotion the goods is in, as the goods detail carries it (Promotion). */
    private static Map<String, Object> promotionOf(State state, Map<String, Object> goods) {
        long now = System.currentTimeMillis();
        for (Map<String, Object> p : promotions(state)) {
            boolean in = false;
            for (Object id : list(p.get("goodsIds"))) in |= State.str(id).equals(State.str(goods.get("goodsId")));
            if (!in || num(p.get("endTime")) < now) continue;
            Map<String, Object> promotion = new LinkedHashMap<>(p);
            promotion.remove("goodsIds");
            promotion.remove("groupId");
            promotion.put("actMorePromotionId", State.str(p.get("actMorePromotionId")));
            promotion.put("state", 1);
            return promotion;
        }
        return null;
    }

    private static Map<String, Object> coupon(State state, String yxCouponId) throws Router.Fail {
        Map<String, Object> coupon = state.find("coupons", "yxCouponId", yxCouponId);
        if (coupon == null) throw new Router.Fail(Router.ERROR, "优惠券不存在");
        if (num(coupon.get("endTime")) < System.currentTimeMillis()) throw new Router.Fail(Router.ERROR, "优惠券已过期");
        return coupon;
    }

    private static Map<String, Object> held(State state, Map<String, Object> user, Object yxCouponId) {
        for (Map<String, Object> c : state.list("userCoupons")) {
            if (State.str(c.get("userId")).equals(State.str(user.get("userId")))
                    && State.str(c.get("yxCouponId")).equals(State.str(yxCouponId)) && State.num(c.get("state")) == 0) return c;
        }
        return null;
    }

    /**
     * The claims of a coupon left to the user today, as the app's coupon lists read limitDaily: the
     * coupon's limitDaily (at least one) less the user's claims of it since midnight.
     */
    static int claimsLeft(State state, Map<String, Object> user, Map<String, Object> coupon) {
        long midnight = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        int taken = 0;
        for (Map<String, Object> c : state.list("userCoupons")) {
            if (State.str(c.get("userId")).equals(State.str(user.get("userId")))
                    && State.str(c.get("yxCouponId")).equals(State.str(coupon.get("yxCouponId"))) && num(c.get("grantTime")) >= midnight) taken++;
        }
        return Math.max(0, Math.max(1, State.num(coupon.get("limitDaily"))) - taken);
    }

    private static Map<String, Object> grant(State state, Map<String, Object> user, Map<String, Object> coupon, String goodsGroupId) {
        Map<String, Object> held = new LinkedHashMap<>();
        held.put("userYxCouponId", 900000 + state.list("userCoupons").size() + 1);
        held.put("userId", State.str(user.get("userId")));
        held.put("yxCouponId", State.num(coupon.get("yxCouponId")));
        held.put("goodsGroupId", goodsGroupId);
        held.put("grantTime", System.currentTimeMillis());
        held.put("state", 0);
        state.list("userCoupons").add(held);
        return held;
    }

    private static String poster(Router.Request req, String kind, String id, String shopId) {
        return "http://" + req.headers.getFirst("Host") + "/poster/" + kind + ".png?id=" + id + "&shopId=" + shopId;
    }

    /** An 8x8 opaque PNG. */
    private static byte[] png() throws Router.Fail {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, 0xFF445E);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            throw new Router.Fail(Router.ERROR, "生成海报失败");
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object v) {
        return v instanceof List ? (List<Object>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }

    private static double dbl(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : v == null ? 0 : Double.parseDouble(State.str(v));
    }

    private static long num(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : v == null ? 0 : Long.parseLong(State.str(v));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
