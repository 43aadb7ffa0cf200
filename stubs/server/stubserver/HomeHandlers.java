// Stand-in backend: the home tab. Sections: "goodsGroups" (brand venues {goodsGroupId, groupName,
// brandImgUrl, brandLogoUrl, addTime, saleStartTime, saleEndTime, tag, discountType, isLive,
// pushTypes[], brandCategoryClassifyId, homePageTitleOfAppletIds[], categoryId}), "goods" (one entry
// per goods item {goodsId, goodsSpecId, goodsGroupId, goodsName, goodsNumber, goodsDefaultImage,
// dailyPrice, marketPrice, lowestPrice, supplyPrice, sales, discount, shelvesTime, shelfState}),
// "brandCategories" and "homePageTitles" (the two title rows), "actLives", "actBanners",
// "functionalAreas", "activityAreas" (campaign pages with their floors), "timeTitles" and "luBan" (the
// LuBan page JSON).
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeHandlers {

    /** Venues on one page of /api/goods-group/list. */
    static final int PAGE_SIZE = 10;

    private HomeHandlers() {
    }

    static void register(Router r) {
        // HomeApi.fetchGoodsGroups / ShopcartApi.getGoodsGroupList {shopId, type, page, time,
        // homePageTitleOfAppletId | brandCategoryClassifyId} -> GoodsInfoBean: one page of venues.
        r.post("/api/goods-group/list", req -> {
            req.user();
            String type = req.str("type");
            String titleId = req.str("homePageTitleOfAppletId");
            String categoryId = req.str("brandCategoryClassifyId");
            String time = req.str("time");
            List<Map<String, Object>> matched = new ArrayList<>();
            for (Map<String, Object> group : req.state.list("goodsGroups")) {
                if (type != null && !type.isEmpty() && !strings(group.get("pushTypes")).contains(type)) continue;
                if (titleId != null && !titleId.isEmpty() && !"0".equals(titleId)
                        && !strings(group.get("homePageTitleOfAppletIds")).contains(titleId)) continue;
                if (categoryId != null && !categoryId.isEmpty()
                        && !categoryId.equals(State.str(group.get("brandCategoryClassifyId")))) continue;
                // TodayActivity passes its time slot; the slot holds the venues that start in it.
                if (req.body.containsKey("timestamp") && time != null && !time.isEmpty()
                        && num(group.get("saleStartTime")) < Long.parseLong(time)) continue;
                matched.add(group);
            }
            List<Map<String, Object>> page = page(matched, Math.max(1, State.num(req.str("page"))));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> group : page) list.add(orgGoodsGroup(req.state, group));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("ver", "1");
            bean.put("orgGoodsGroupList", list);
            bean.put("goodsGroupList", list);
            return bean;
        });

        // HomeApi.fetchShopOwner [{shopId}] -> ShopOwner: the header of the user's shop.
        Router.Handler shopOwner = req -> {
            Map<String, Object> user = req.user();
            String shopId = req.str("shopId");
            if (shopId == null || shopId.isEmpty()) shopId = State.str(user.get("shopId"));
            Map<String, Object> shop = req.state.find("shops", "shopId", shopId);
            if (shop == null) throw new Router.Fail(Router.ERROR, "店铺不存在");
            Map<String, Object> owner = new LinkedHashMap<>();
            owner.put("shopName", shop.get("shopName"));
            owner.put("shopRemark", shop.get("shopRemark"));
            owner.put("shopViewer", State.num(shop.get("shopViewer")));
            Map<String, Object> ownerUser = new LinkedHashMap<>();
            ownerUser.put("portraitUrl", shop.get("portraitUrl"));
            ownerUser.put("state", State.num(shop.get("shopState")));
            owner.put("user", ownerUser);
            return owner;
        };
        r.post("/api/user/shop/owner/get", shopOwner);

        // HomeApi.fetchFirstTitles -> the first-level titles (brand categories).
        r.post("/api/home-page/first-title/list", req -> {
            req.user();
            return req.state.list("brandCategories");
        });

        // HomeApi.fetchShopCategories {shopId} -> HomeTitleBean: both title rows.
        r.post("/api/home-page/title/list", req -> {
            req.user();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("brandCategoryClassifyList", req.state.list("brandCategories"));
            bean.put("homePageTitleOfAppletList", req.state.list("homePageTitles"));
            return bean;
        });

        // HomeApi.fetchHomePageLives / fetchLives {shopId} -> HomeLiveBean.
        r.post("/api/act-live/list", req -> {
            req.user();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("actLives", req.state.list("actLives"));
            bean.put("isLimit", false);
            return bean;
        });

        // HomeApi.fetchBanners {shopId} -> HomeBannerBean.
        r.post("/api/act-banner/list", req -> {
            req.user();
            return Collections.singletonMap("actBannerList", req.state.list("actBanners"));
        });

        // HomeApi.fetchFunctionalAreas {shopId, isHide, type} -> HomeFunctionBean: the shown areas.
        r.post("/api/functional-area/list", req -> {
            req.user();
            List<Map<String, Object>> areas = new ArrayList<>();
            for (Map<String, Object> area : req.state.list("functionalAreas")) {
                if (!"0".equals(req.str("isHide")) || State.num(area.get("isHide")) == 0) areas.add(area);
            }
            return Collections.singletonMap("functionalAreaArrayList", areas);
        });

        // HomeApi.fetchHomeDetails {shopId} -> HomeCustomBean: the campaign pages.
        r.post("/api/activity-area/list", req -> {
            req.user();
            return Collections.singletonMap("activityAreaVo", req.state.list("activityAreas"));
        });

        // HomeApi.fetchActAreaDetail {id} -> CustomBean: one campaign page with its floors.
        r.post("/api/activity-area/detail/get", req -> {
            req.user();
            Map<String, Object> area = req.state.find("activityAreas", "id", req.str("id"));
            if (area == null) throw new Router.Fail(Router.ERROR, "活动不存在");
            return Collections.singletonMap("activityAreaVo", area);
        });

        // HomeApi.fetchCategoryTimes {shopId} -> TodayTimeBean.
        r.post("/api/goods-group/time-title/list", req -> {
            req.user();
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("currentTime", System.currentTimeMillis());
            bean.put("timeTitleList", req.state.list("timeTitles"));
            return bean;
        });

        // HomeApi.fetchLuBanLayout(url): the LuBan page JSON as the CDN serves it, without the envelope.
        for (String env : new String[]{"pro", "alirelease", "alipressure"}) {
            r.get("/act/json/" + env + "/mini-mine-store.json", req -> new Router.Raw(200,
                    State.toJson(req.state.map("luBan")).getBytes(StandardCharsets.UTF_8), "application/json"));
        }
    }

    /** One page (1-based) of a list. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** The goods of one venue. */
    static List<Map<String, Object>> goodsOf(State state, Object goodsGroupId) {
        List<Map<String, Object>> goods = new ArrayList<>();
        for (Map<String, Object> g : state.list("goods")) {
            if (State.str(goodsGroupId).equals(State.str(g.get("goodsGroupId")))) goods.add(g);
        }
        return goods;
    }

    /** A venue as OrgGoodsGroup, with its goods as GoodsSimple. */
    static Map<String, Object> orgGoodsGroup(State state, Map<String, Object> group) {
        List<Map<String, Object>> simples = new ArrayList<>();
        List<Map<String, Object>> goods = goodsOf(state, group.get("goodsGroupId"));
        for (Map<String, Object> g : goods) {
            Map<String, Object> simple = new LinkedHashMap<>();
            simple.put("dailyPrice", g.get("dailyPrice"));
            simple.put("goodsDefaultImage", g.get("goodsDefaultImage"));
            simple.put("goodsId", g.get("goodsId"));
            simple.put("isLimitMarkup", 0);
            simple.put("lowestPrice", g.get("lowestPrice"));
            simple.put("marketPrice", g.get("marketPrice"));
            simple.put("goodsName", g.get("goodsName"));
            simples.add(simple);
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("addTime", group.get("addTime"));
        bean.put("brandImgUrl", group.get("brandImgUrl"));
        bean.put("brandLogoUrl", group.get("brandLogoUrl"));
        bean.put("goodsCount", goods.size());
        bean.put("goodsGroupId", State.str(group.get("goodsGroupId")));
        bean.put("goodsSimples", simples);
        bean.put("groupName", group.get("groupName"));
        bean.put("saleEndTime", group.get("saleEndTime"));
        bean.put("saleStartTime", group.get("saleStartTime"));
        bean.put("tag", group.get("tag") == null ? "" : group.get("tag"));
        bean.put("isLive", State.num(group.get("isLive")));
        bean.put("discountType", group.get("discountType"));
        return bean;
    }

    static List<String> strings(Object list) {
        List<String> out = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) out.add(State.str(o));
        }
        return out;
    }

    static long num(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        return v == null || State.str(v).isEmpty() ? 0 : Long.parseLong(State.str(v));
    }
}
