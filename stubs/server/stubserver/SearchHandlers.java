// Stand-in backend: keyword search over the venues ("goodsGroups") and goods ("goods") of the home
// tab's sections.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class SearchHandlers {

    private SearchHandlers() {
    }

    static void register(Router r) {
        // SearchApi.searchGoods {keyword, length, shopId, sortField, sortType, startIndex} ->
        // SearchResult: the venues whose name holds the keyword, and one page of the goods whose
        // name or venue name holds it, sorted by price (sortField 2) or discount (3), ascending
        // for sortType 1 and descending otherwise; count is the number of goods found.
        r.post("/api/goods/search", req -> {
            req.user();
            String keyword = req.str("keyword");
            if (keyword == null || keyword.trim().isEmpty()) throw new Router.Fail(Router.ERROR, "请输入搜索内容");
            keyword = keyword.trim();
            List<Map<String, Object>> brands = new ArrayList<>();
            List<String> matchedGroups = new ArrayList<>();
            for (Map<String, Object> group : req.state.list("goodsGroups")) {
                if (!State.str(group.get("groupName")).contains(keyword)) continue;
                matchedGroups.add(State.str(group.get("goodsGroupId")));
                Map<String, Object> brand = new LinkedHashMap<>();
                brand.put("groupName", group.get("groupName"));
                brand.put("brandImgUrl", group.get("brandImgUrl"));
                brand.put("brandLogoUrl", group.get("brandLogoUrl"));
                brand.put("goodsGroupId", State.num(group.get("goodsGroupId")));
                brands.add(brand);
            }
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> g : req.state.list("goods")) {
                if (State.str(g.get("goodsName")).contains(keyword)
                        || matchedGroups.contains(State.str(g.get("goodsGroupId")))) goods.add(g);
            }
            String field = req.str("sortField");
            if ("2".equals(field) || "3".equals(field)) {
                String key = "2".equals(field) ? "dailyPrice" : "discount";
                Comparator<Map<String, Object>> order = Comparator.comparingDouble(g -> ((Number) g.get(key)).doubleValue());
                goods.sort("1".equals(req.str("sortType")) ? order : order.reversed());
            }
            int start = Math.min(goods.size(), Math.max(0, State.num(req.str("startIndex"))));
            int length = Math.max(1, State.num(req.str("length")));
            List<Map<String, Object>> page = new ArrayList<>();
            for (Map<String, Object> g : goods.subList(start, Math.min(goods.size(), start + length))) {
                Map<String, Object> good = new LinkedHashMap<>();
                for (String k : new String[]{"goodsId", "goodsSpecId", "goodsName", "goodsNumber", "supplyPrice",
                        "dailyPrice", "lowestPrice", "marketPrice", "sales", "discount", "goodsGroupId",
                        "shelvesTime", "shelfState"}) {
                    good.put(k, g.get(k));
                }
                good.put("goodsImageUrl", g.get("goodsDefaultImage"));
                page.add(good);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("count", goods.size());
            result.put("goodsGroupList", brands);
            result.put("goodsList", page);
            return result;
        });
    }
}
