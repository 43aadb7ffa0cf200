// Stand-in backend: the brand category screen. Section "categories" {id, name, sort, posterUrl};
// a venue of "goodsGroups" belongs to the category named by its categoryId.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class CategoryHandlers {

    private CategoryHandlers() {
    }

    static void register(Router r) {
        // CategoryApi.getCategoryList {shopId} -> CategoryList: the categories by sort.
        r.post("/api/category/list", req -> {
            req.user();
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : req.state.list("categories")) {
                Map<String, Object> category = new LinkedHashMap<>();
                category.put("id", State.num(c.get("id")));
                category.put("name", c.get("name"));
                category.put("sort", State.num(c.get("sort")));
                categories.add(category);
            }
            categories.sort(Comparator.comparingInt(c -> State.num(c.get("sort"))));
            return Collections.singletonMap("categoryList", categories);
        });

        // CategoryApi.getCategoryPoster {id, shopId} -> CategoryPoster.
        r.post("/api/category/get", req -> {
            req.user();
            Map<String, Object> category = category(req);
            return Collections.singletonMap("imageUrl", category.get("posterUrl"));
        });

        // CategoryApi.getBrandList {id, shopId} -> BrandList: the venues of the category.
        r.post("/api/category/goods-group/list", req -> {
            req.user();
            Map<String, Object> category = category(req);
            List<Map<String, Object>> brands = new ArrayList<>();
            for (Map<String, Object> group : req.state.list("goodsGroups")) {
                if (!State.str(category.get("id")).equals(State.str(group.get("categoryId")))) continue;
                Map<String, Object> brand = new LinkedHashMap<>();
                brand.put("brandImgUrl", group.get("brandImgUrl"));
                brand.put("goodsCount", HomeHandlers.goodsOf(req.state, group.get("goodsGroupId")).size());
                brand.put("goodsGroupId", State.num(group.get("goodsGroupId")));
                brand.put("groupName", group.get("groupName"));
                brand.put("brandLogoUrl", group.get("brandLogoUrl"));
                brands.add(brand);
            }
            return Collections.singletonMap("goodsGroupList", brands);
        });
    }

    private static Map<String, Object> category(Router.Request req) throws Router.Fail {
        Map<String, Object> category = req.state.find("categories", "id", req.str("id"));
        if (category == null) throw new Router.Fail(Router.ERROR, "分类不存在");
        return category;
    }
}
