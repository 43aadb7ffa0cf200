// Stand-in backend: the after-sale detail and the two ways to withdraw an application.
// Section "afterSales" (written by OrderHandlers' create); a withdraw gives the pieces back to the
// afterSaleRemark of the order goods it names (section "orders", by orderSn and orderGoodsId).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AfterSaleHandlers {

    /** displayStatus of a closed application (已关闭). */
    private static final int CLOSED = 7;

    private AfterSaleHandlers() {
    }

    static void register(Router r) {
        // AfterSaleApi.getAfterSaleDetail {afterSalesId, groupId, shopId, userId} -> AfterSaleDetailBean {afterSalesDetail}
        r.post("/api/after-sale/get", req -> {
            Map<String, Object> sale = own(req);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("afterSalesDetail", sale);
            return bean;
        });

        // AfterSaleApi.cancelAfterSale {afterSalesId, shopId, userId}: withdraws while withdrawButton is 1.
        r.post("/api/after-sale/cancel", req -> {
            Map<String, Object> sale = own(req);
            if (State.num(sale.get("withdrawButton")) != 1) throw new Router.Fail(Router.ERROR, "当前售后单不可撤销");
            close(req.state, sale);
            return null;
        });

        // AfterSaleApi.cancelBeforeSend {afterSalesId, shopId, userId}: withdraws before the goods are
        // sent back, while beforeSendwithdrawButton is 1.
        r.post("/api/after-sale/before-send/cancel", req -> {
            Map<String, Object> sale = own(req);
            if (State.num(sale.get("beforeSendwithdrawButton")) != 1) throw new Router.Fail(Router.ERROR, "当前售后单不可撤销");
            close(req.state, sale);
            return null;
        });
    }

    /** The logged-in user's application named by afterSalesId. */
    private static Map<String, Object> own(Router.Request req) throws Router.Fail {
        Map<String, Object> user = req.user();
        Map<String, Object> sale = req.state.find("afterSales", "afterSalesId", req.str("afterSalesId"));
        if (sale == null || !State.str(user.get("userId")).equals(State.str(sale.get("userId")))) {
            throw new Router.Fail(Router.ERROR, "售后单不存在");
        }
        return sale;
    }

    /** Closes the application: no withdraw or countdown any more, and it may be applied for again (its pieces
     *  go back out of the order goods' afterSaleRemark, where the create handler counted them). */
    @SuppressWarnings("unchecked")
    private static void close(State state, Map<String, Object> sale) {
        long now = System.currentTimeMillis();
        sale.put("displayStatus", CLOSED);
        sale.put("closeSalesNote", "用户撤销申请");
        sale.put("closeTime", now);
        sale.put("withdrawButton", 0);
        sale.put("beforeSendwithdrawButton", 0);
        sale.put("updateApplyButton", 1);
        sale.put("displayCountdown", 0);
        Object flow = sale.get("afterSalesFlow");
        List<Object> steps = flow instanceof List ? (List<Object>) flow : new ArrayList<>();
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("addTime", now);
        step.put("operateType", CLOSED);
        steps.add(step);
        sale.put("afterSalesFlow", steps);
        Map<String, Object> order = state.find("orders", "orderSn", sale.get("orderSn"));
        Map<String, Object> g = order == null ? null : OrderHandlers.goodsById(order, sale.get("orderGoodsId"));
        if (g == null) return;
        Map<String, Object> remark = OrderHandlers.remarkOf(g);
        int pieces = State.num(sale.get("applyNum"));
        remark.put("applyNum", Math.max(0, State.num(remark.get("applyNum")) - pieces));
        remark.put("stayBackNum", Math.max(0, State.num(remark.get("stayBackNum")) - pieces));
        g.put("afterSaleRemark", State.toJson(remark));
    }
}
