// Stand-in backend: parcel and return-logistics endpoints.
// An order's "delivers" (section "orders") are its parcels: {orderDeliverId, goods: [{orderGoodsId, quantity}],
// express: [{orderDeliverExpressId, expressName, expressSn, addTime, traces: [{context, time}]}]}. Section
// "expresses" is the carrier list; "returnExpresses" holds what buyers sent back, one per after-sale of
// section "afterSales" (whose logisticsCompany, trackingNum, expressDetail and displayStatus follow), with its trace.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TransportHandlers {

    private TransportHandlers() {
    }

    /** A return freight above this needs a proof image. */
    static final double PROOF_ABOVE = 15;

    /** displayStatus of an after-sale waiting for the buyer's parcel (待寄出), and once it is sent (退件已寄出). */
    static final int AWAITING_RETURN = 3;
    static final int RETURN_SENT = 4;

    static void register(Router r) {
        // TransportApi.getDeliverGoodsInfo {orderId, shopId, userId} -> DeliverGoodsBean {orderDeliverList}: the
        // order's parcels, each with its express numbers and goods.
        r.post("/api/order/deliver-goods/info/get", req -> {
            Map<String, Object> order = OrderHandlers.orderOf(req, req.str("orderId"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> deliver : delivers(order)) {
                List<Object> express = new ArrayList<>();
                for (Map<String, Object> e : list(deliver.get("express"))) {
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("addTime", e.get("addTime"));
                    x.put("expressName", e.get("expressName"));
                    x.put("expressSn", e.get("expressSn"));
                    x.put("orderDeliverExpressId", e.get("orderDeliverExpressId"));
                    x.put("orderDeliverId", deliver.get("orderDeliverId"));
                    express.add(x);
                }
                List<Object> goods = new ArrayList<>();
                for (Map<String, Object> g : list(deliver.get("goods"))) {
                    Map<String, Object> og = OrderHandlers.goodsById(order, g.get("orderGoodsId"));
                    Map<String, Object> x = new LinkedHashMap<>();
                    x.put("goodsId", og == null ? null : og.get("goodsId"));
                    x.put("image", Collections.singletonMap("imageUrl", og == null ? null : og.get("goodsDefaultImage")));
                    x.put("orderGoodsId", g.get("orderGoodsId"));
                    x.put("quantity", g.get("quantity"));
                    goods.add(x);
                }
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("deliverExpress", express);
                d.put("deliverGoodsList", goods);
                list.add(d);
            }
            return Collections.singletonMap("orderDeliverList", list);
        });

        // TransportApi.getExpressInfo {orderDeliverExpressId, shopId, userId} -> ExpressInfoBean {expressDetailInfo}:
        // the trace of one of the user's parcels, newest first.
        r.post("/api/order/express/info/get", req -> {
            Map<String, Object> user = req.user();
            for (Map<String, Object> order : OrderHandlers.ordersOf(req.state, user)) {
                for (Map<String, Object> deliver : delivers(order)) {
                    for (Map<String, Object> e : list(deliver.get("express"))) {
                        if (State.str(e.get("orderDeliverExpressId")).equals(req.str("orderDeliverExpressId"))) {
                            return Collections.singletonMap("expressDetailInfo", e.get("traces"));
                        }
                    }
                }
            }
            throw new Router.Fail(Router.ERROR, "物流信息不存在");
        });

        // TransportApi.getExpressList {shopId, userId} -> ExpressListBean {count, expressList}: the carriers a
        // return can go with, in their sort order.
        r.post("/api/express/list/get", req -> {
            req.user();
            List<Map<String, Object>> all = new ArrayList<>(req.state.list("expresses"));
            all.removeIf(e -> State.num(e.get("state")) != 1);
            all.sort((a, b) -> Integer.compare(State.num(a.get("sortOrder")), State.num(b.get("sortOrder"))));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("count", all.size());
            bean.put("expressList", all);
            return bean;
        });

        // TransportApi.saveReturnExpress ReturnExpressBean: the parcel a buyer sends back for an after-sale
        // waiting for it (displayStatus 3); the after-sale then shows it sent (4).
        r.post("/api/customer-service/return-express/save", req -> {
            Map<String, Object> afterSale = afterSaleOf(req);
            if (State.num(afterSale.get("displayStatus")) != AWAITING_RETURN
                    || req.state.find("returnExpresses", "afterSalesId", afterSale.get("afterSalesId")) != null) {
                throw new Router.Fail(Router.ERROR, "当前售后单不能填写物流信息");
            }
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("afterSalesId", afterSale.get("afterSalesId"));
            record.put("userId", afterSale.get("userId"));
            fill(req, record);
            record.put("traces", new ArrayList<>(Collections.singletonList(
                    trace("买家已寄出，" + record.get("logisticsCompany") + " " + record.get("deliverNumber")))));
            showNewestTrace(afterSale, record);
            req.state.list("returnExpresses").add(record);
            afterSale.put("logisticsCompany", record.get("logisticsCompany"));
            afterSale.put("trackingNum", record.get("deliverNumber"));
            afterSale.put("sendTime", System.currentTimeMillis());
            afterSale.put("isModifyExpressInfo", true);
            afterSale.put("displayStatus", RETURN_SENT);
            return null;
        });

        // TransportApi.modifyReturnExpress ReturnExpressBean: a corrected carrier or number for a parcel sent back,
        // filed as the user's service record of type 4 (修改物流信息).
        r.post("/api/customer-service/modify/return-express", req -> {
            Map<String, Object> afterSale = afterSaleOf(req);
            Map<String, Object> record = req.state.find("returnExpresses", "afterSalesId", afterSale.get("afterSalesId"));
            if (record == null) throw new Router.Fail(Router.ERROR, "尚未填写物流信息");
            fill(req, record);
            list(record.get("traces")).add(0, trace("买家修改物流信息，" + record.get("logisticsCompany") + " " + record.get("deliverNumber")));
            showNewestTrace(afterSale, record);
            afterSale.put("logisticsCompany", record.get("logisticsCompany"));
            afterSale.put("trackingNum", record.get("deliverNumber"));
            Map<String, Object> edit = new LinkedHashMap<>();
            edit.put("orderSn", afterSale.get("orderSn"));
            edit.put("afterSalesSn", afterSale.get("afterSalesSn"));
            edit.put("logisticsCompany", record.get("logisticsCompany"));
            edit.put("trackingNum", record.get("deliverNumber"));
            edit.put("trackingPrice", State.str(record.get("deliverAmount")));
            ServiceRecordHandlers.file(req, 4, edit);
            return null;
        });

        // TransportApi.getReturnExpressInfo {shopId, afterSalesId} -> ExpressInfoBean {expressDetailInfo}: the
        // trace of the parcel sent back, newest first.
        r.post("/api/customer-service/return-express/info/get", req -> {
            Map<String, Object> afterSale = afterSaleOf(req);
            Map<String, Object> record = req.state.find("returnExpresses", "afterSalesId", afterSale.get("afterSalesId"));
            return Collections.singletonMap("expressDetailInfo", record == null ? new ArrayList<>() : record.get("traces"));
        });
    }

    private static Map<String, Object> afterSaleOf(Router.Request req) throws Router.Fail {
        Map<String, Object> user = req.user();
        Map<String, Object> afterSale = req.state.find("afterSales", "afterSalesId", req.str("afterSalesId"));
        if (afterSale == null || !State.str(user.get("userId")).equals(State.str(afterSale.get("userId")))) {
            throw new Router.Fail(Router.ERROR, "售后单不存在");
        }
        return afterSale;
    }

    /** Checks the carrier, number and freight of a ReturnExpressBean and copies them into record. */
    private static void fill(Router.Request req, Map<String, Object> record) throws Router.Fail {
        String company = req.str("logisticsCompany");
        String number = req.str("deliverNumber");
        if (company == null || company.trim().isEmpty()) throw new Router.Fail(Router.ERROR, "请填写物流公司");
        if (number == null || number.trim().isEmpty()) throw new Router.Fail(Router.ERROR, "请填写物流单号");
        String code = req.str("expressCode");
        if (code != null && req.state.find("expresses", "expressCode", code) == null) {
            throw new Router.Fail(Router.ERROR, "物流公司不存在");
        }
        double amount = OrderHandlers.dbl(req.body.get("deliverAmount"));
        Object image = req.body.get("image");
        if (amount < 0) throw new Router.Fail(Router.ERROR, "请填写正确的运费");
        if (amount > PROOF_ABOVE && image == null && record.get("image") == null) {
            throw new Router.Fail(Router.ERROR, "请添加运费凭证");
        }
        record.put("logisticsCompany", company.trim());
        record.put("deliverNumber", number.trim());
        record.put("expressCode", code);
        if (req.body.containsKey("deliverAmount")) record.put("deliverAmount", amount);
        if (image != null) record.put("image", image);
    }

    /** The after-sale's 退货物流 row (AfterSalesDetail.expressDetail {context, time}): the return parcel's newest trace line. */
    private static void showNewestTrace(Map<String, Object> afterSale, Map<String, Object> record) {
        afterSale.put("expressDetail", list(record.get("traces")).get(0));
    }

    private static Map<String, Object> trace(String context) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("context", context);
        t.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return t;
    }

    private static List<Map<String, Object>> delivers(Map<String, Object> order) {
        return list(order.get("delivers"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object v) {
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }
}
