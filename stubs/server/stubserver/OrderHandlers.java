// Stand-in backend: order endpoints (list, detail, cancel, pay, receipt, address and size changes, after-sale apply).
// Section "orders": one entry per order in its detail form (DetailOrder fields) plus userId, "goods"
// (Goods fields; a size change picks another spec of the goods from section "goodsSpecs"), "delivers" (parcels, see TransportHandlers),
// showDelay and suspensionNotice. An order without addTime gets now - addedMinutesAgo on first read.
// Sections "payments", "afterSales" are written here (a cancel ticket goes to "serviceRecords"); "afterSalesReasons" and
// "addresses" are read.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrderHandlers {

    private OrderHandlers() {
    }

    /** An unpaid order closes 30 minutes after it was placed. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

    static final String RETURN_AND_REFUND = "退货退款";
    static final String REFUND_ONLY = "仅退款（无需退货）";

    static void register(Router r) {
        // OrderApi.getOrderList {keyWord, length, orderCurrState, shopId, startIndex, sortField} -> OrderListBean
        // {orderList}: the user's orders of one tab (0 all, 1 to pay, 6 to ship, 7 to receive, 3 done, 4 closed),
        // newest first, matching the keyword, from startIndex.
        r.post("/api/order/list", req -> {
            Map<String, Object> user = req.user();
            int tab = State.num(req.str("orderCurrState"));
            String keyWord = req.str("keyWord") == null ? "" : req.str("keyWord").trim();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> order : ordersOf(req.state, user)) {
                if (inTab(order, tab) && matches(order, keyWord)) mine.add(order);
            }
            mine.sort((a, b) -> Long.compare(time(b), time(a)));
            int start = Math.max(0, State.num(req.str("startIndex")));
            int length = req.str("length") == null ? 10 : State.num(req.str("length"));
            List<Object> page = new ArrayList<>();
            for (int i = start; i < mine.size() && page.size() < length; i++) page.add(listForm(mine.get(i)));
            return Collections.singletonMap("orderList", page);
        });

        // OrderApi.getOrderDetail {orderId} -> OrderDetailBean {actMorePromotion, order, purchaseWould, yxCouponList, showDelay}
        r.post("/api/order/detail/get", req -> {
            Map<String, Object> order = orderOf(req, req.str("orderId"));
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("actMorePromotion", null);
            bean.put("order", detailForm(order));
            Object notice = order.get("suspensionNotice");
            bean.put("purchaseWould", notice == null ? null : Collections.singletonMap("suspensionNotice", notice));
            bean.put("yxCouponList", new ArrayList<>());
            bean.put("showDelay", order.get("showDelay") == null ? 0 : order.get("showDelay"));
            return bean;
        });

        // OrderApi.getRelatedShopInfo {orderId} -> ShopInfo {shop}: the shop the order was placed in.
        r.post("/api/order/related-shop/info/get", req -> {
            Map<String, Object> order = orderOf(req, req.str("orderId"));
            Map<String, Object> shop = req.state.find("shops", "shopId", order.get("shopId"));
            if (shop == null) throw new Router.Fail(Router.ERROR, "店铺不存在");
            Map<String, Object> s = new LinkedHashMap<>();
            for (String k : new String[]{"customServiceImage", "isShowStoreGoodsGroup", "isShowSystemSecommendation",
                    "shopId", "shopName", "shopState", "portraitUrl"}) {
                s.put(k, shop.get(k));
            }
            return Collections.singletonMap("shop", s);
        });

        // OrderApi.cancelOrder {orderIdList, userId, shopId}: unpaid orders (and paid ones the shop still lets
        // cancel) are closed; any other order refuses the whole request.
        r.post("/api/order/cancel", req -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Object id : idList(req.body.get("orderIdList"))) {
                Map<String, Object> order = orderOf(req, State.str(id));
                if (!unpaid(order) && !Boolean.TRUE.equals(order.get("cancelOrder"))) {
                    throw new Router.Fail(Router.ERROR, "订单" + order.get("orderSn") + "不能取消");
                }
                orders.add(order);
            }
            if (orders.isEmpty()) throw new Router.Fail(Router.ERROR, "请选择订单");
            for (Map<String, Object> order : orders) {
                // Unpaid: cancelled (receiveState 1); paid: closed with a refund (receiveState 5).
                order.put("receiveState", unpaid(order) ? 1 : 5);
                order.put("orderState", 9);
                order.put("cancelOrder", false);
                order.put("modifyOrderAddress", false);
            }
            return null;
        });

        // OrderApi.getConsolidateGoods {actId, parentOrderNo, shopId} -> ConsolidateBean {goodsAmount, orderIdList}:
        // the unpaid orders that share the discount of one parent order.
        r.post("/api/order/sub-goods/get", req -> {
            Map<String, Object> user = req.user();
            String parent = req.str("parentOrderNo");
            String actId = req.str("actId");
            List<Object> list = new ArrayList<>();
            double amount = 0;
            for (Map<String, Object> order : ordersOf(req.state, user)) {
                if (parent == null || !parent.equals(State.str(order.get("parentOrderNo")))) continue;
                if (actId != null && !actId.isEmpty() && !actId.equals(State.str(order.get("actId")))) continue;
                if (!unpaid(order)) continue;
                Map<String, Object> o = new LinkedHashMap<>();
                o.put("brandImage", order.get("brandImage"));
                o.put("brandLogoUrl", order.get("brandLogoUrl"));
                o.put("goodsQuantity", quantity(order));
                o.put("orderGoodsList", orderGoodsForm(order));
                o.put("orderId", order.get("orderId"));
                o.put("orderSn", order.get("orderSn"));
                o.put("realAmount", order.get("realAmount"));
                list.add(o);
                amount += dbl(order.get("realAmount"));
            }
            if (list.isEmpty()) throw new Router.Fail(Router.ERROR, "没有待支付的订单");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("goodsAmount", amount);
            bean.put("orderIdList", list);
            return bean;
        });

        // OrderApi.payOrder {isUseBalance, orderId, orderIdList, payType, paymentAmount, remark, shopId} ->
        // PayOrderBean {orderBalancePaymentId, orderPaymentId, payResult}: a payment waiting for WeChat.
        // The cart's checkout sends orderIdList with an empty orderId, and reads payResult as the WeChat
        // app-pay parameters (a JSON array of one object; prepayid names the payment).
        r.post("/api/payment/pay-order", req -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            String orderId = req.str("orderId");
            if (orderId != null && !orderId.isEmpty()) orders.add(orderOf(req, orderId));
            else for (Object id : idList(req.body.get("orderIdList"))) orders.add(orderOf(req, State.str(id)));
            if (orders.isEmpty()) throw new Router.Fail(Router.ERROR, "请选择订单");
            Map<String, Object> payment = newPayment(req, orders);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("orderBalancePaymentId", null);
            bean.put("orderPaymentId", payment.get("orderPaymentId"));
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "YOUR_WECHAT_APP_ID");
            wx.put("partnerid", "1900000109");
            wx.put("prepayid", State.str(payment.get("orderPaymentId")));
            wx.put("noncestr", "nonce" + payment.get("orderPaymentId"));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is a fixed string in this stub, unlike WeChat's app-pay parameters, whose
            // sign is computed over the other fields.
            wx.put("sign", "stub-sign");
            bean.put("payResult", State.toJson(Collections.singletonList(wx)));
            return bean;
        });

        // ShopcartApi.payCartOrder {isUseBalance, orderId, orderIdList, payType, paymentAmount, remark, shopId} ->
        // PayCartOrderBean {orderBalancePaymentIdList, orderPaymentIdList, payResult}: one payment for all orders.
        r.post("/api/payment/cart/pay-order", req -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Object id : idList(req.body.get("orderIdList"))) orders.add(orderOf(req, State.str(id)));
            if (orders.isEmpty()) throw new Router.Fail(Router.ERROR, "请选择订单");
            Map<String, Object> payment = newPayment(req, orders);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("orderBalancePaymentIdList", new ArrayList<>());
            bean.put("orderPaymentIdList", Collections.singletonList(payment.get("orderPaymentId")));
            bean.put("payResult", Collections.singletonList(payment.get("status")));
            return bean;
        });

        // The WeChat mini-program's side of a payment (tests play it): {orderPaymentId} pays a waiting payment,
        // and its orders move on to be shipped.
        r.post("/__stub/wechat/pay", req -> {
            Map<String, Object> payment = req.state.find("payments", "orderPaymentId", req.str("orderPaymentId"));
            if (payment == null || !"waiting".equals(payment.get("status"))) {
                throw new Router.Fail(Router.ERROR, "支付单不存在");
            }
            payment.put("status", "paid");
            for (Object id : idList(payment.get("orderIds"))) {
                Map<String, Object> order = req.state.find("orders", "orderId", id);
                order.put("orderState", 8);
                order.put("deliverState", 1);
                order.put("receiveState", 3);
            }
            return null;
        });

        // OrderApi.delayDeliver {orderId, shopId}: once per order, receipt is pushed back 14 days.
        r.post("/api/order/delay/deliver", req -> {
            Map<String, Object> order = orderOf(req, req.str("orderId"));
            if (!awaitingReceipt(order)) throw new Router.Fail(Router.ERROR, "订单不在待收货状态");
            if (order.get("delayConfirmDeliverTime") != null) throw new Router.Fail(Router.ERROR, "已经延长过收货");
            order.put("delayConfirmDeliverTime", System.currentTimeMillis() + 14L * 24 * 3600 * 1000);
            order.put("showDelay", 0);
            return null;
        });

        // OrderApi.confirmDeliver {orderSn, orderId, shopId}: the order is received and done, unless an
        // after-sale of one of its goods is still open.
        r.post("/api/order/deliver/confirm", req -> {
            Map<String, Object> order = orderOf(req, req.str("orderId"));
            if (!awaitingReceipt(order)) throw new Router.Fail(Router.ERROR, "订单不在待收货状态");
            for (Map<String, Object> g : goods(order)) {
                if (afterSaleOpen(g)) throw new Router.Fail(Router.ERROR, "有处理中的售后单，不可确认收货");
            }
            order.put("deliverState", 4);
            order.put("showDelay", 0);
            return null;
        });

        // OrderApi.cancelService {content, orderId, orderSn, shopId}: a ticket asking the shop to cancel, filed
        // as the user's service record of type 1 (取消订单) with the reason.
        r.post("/api/order/service/cancel", req -> {
            Map<String, Object> order = orderOf(req, req.str("orderId"));
            String content = req.str("content");
            if (content == null || content.trim().isEmpty()) throw new Router.Fail(Router.ERROR, "请输入取消原因");
            if (State.num(order.get("orderState")) > 8) throw new Router.Fail(Router.ERROR, "订单已关闭");
            Map<String, Object> ticket = new LinkedHashMap<>();
            ticket.put("orderSn", order.get("orderSn"));
            ticket.put("cancelReason", content.trim());
            ServiceRecordHandlers.file(req, 1, ticket);
            return null;
        });

        // OrderApi.getAfterSalesReasons {received, serviceType, shopId} -> AfterType {afterSalesReasonMap, serviceTypeList}:
        // the reasons of the service type (1 return and refund, 2 refund only) for goods received or not.
        r.post("/api/after-sale/service-type/after-sales-reason", req -> {
            req.user();
            int type = State.num(req.str("serviceType"));
            if (type != 1 && type != 2) throw new Router.Fail(Router.ERROR, "售后类型错误");
            boolean received = "true".equals(req.str("received"));
            Map<String, Object> byType = asMap(req.state.map("afterSalesReasons").get(String.valueOf(type)));
            Object reasons = byType.get(received ? "received" : "notReceived");
            Map<String, Object> r2 = new LinkedHashMap<>();
            r2.put("afterSalesReasonList", reasons == null ? new ArrayList<>() : reasons);
            r2.put("received", received);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("afterSalesReasonMap", Collections.singletonMap(type == 1 ? RETURN_AND_REFUND : REFUND_ONLY, r2));
            List<Object> types = new ArrayList<>();
            types.add(RETURN_AND_REFUND);
            types.add(REFUND_ONLY);
            bean.put("serviceTypeList", types);
            return bean;
        });

        // OrderApi.createAfterSales ApplyRefundRequest -> {afterSalesId}: an after-sale for some pieces of one
        // order goods; the goods then shows them as being in after-sale.
        r.post("/api/after-sale/create/after-sales", req -> {
            Map<String, Object> user = req.user();
            Map<String, Object> order = req.state.find("orders", "orderSn", req.str("orderSn"));
            if (order == null || !State.str(user.get("userId")).equals(State.str(order.get("userId")))) {
                throw new Router.Fail(Router.ERROR, "订单不存在");
            }
            Map<String, Object> g = null;
            for (Map<String, Object> each : goods(order)) {
                if (State.str(each.get("orderGoodsId")).equals(req.str("orderGoodsId"))) g = each;
            }
            if (g == null) throw new Router.Fail(Router.ERROR, "订单商品不存在");
            if (!Boolean.TRUE.equals(g.get("afterSaleEntrance"))) throw new Router.Fail(Router.ERROR, "该商品不支持售后");
            int type = State.num(req.str("afterType"));
            int accept = State.num(req.str("acceptGoods"));
            String reason = req.str("afterReason");
            String desc = req.str("problemDesc");
            if (type != 1 && type != 2) throw new Router.Fail(Router.ERROR, "请选择售后类型");
            if (accept != 1 && accept != 2) throw new Router.Fail(Router.ERROR, "请选择是否收到货");
            if (reason == null || reason.isEmpty()) throw new Router.Fail(Router.ERROR, "请选择售后原因");
            if (desc == null || desc.trim().isEmpty()) throw new Router.Fail(Router.ERROR, "请填写问题描述");
            List<Object> images = new ArrayList<>();
            Object imgs = req.body.get("afterSalesImage");
            if (imgs instanceof List) {
                for (Object img : (List<?>) imgs) images.add(asMap(img).get("imageUrl"));
            }
            if (images.isEmpty() && !reason.contains("7天无理由")) throw new Router.Fail(Router.ERROR, "请上传图片");
            int applyNum = State.num(req.str("applyNum"));
            Map<String, Object> remark = remarkOf(g);
            int applied = State.num(remark.get("applyNum"));
            if (applyNum < 1 || applyNum + applied > State.num(g.get("quantity"))) {
                throw new Router.Fail(Router.ERROR, "申请数量超出可售后数量");
            }
            // The application in the after-sale detail's shape (AfterSaleHandlers answers it): first
            // waiting for the platform (displayStatus 1), and withdrawable.
            List<Map<String, Object>> afterSales = req.state.list("afterSales");
            long now = System.currentTimeMillis();
            int last = 0;
            for (Map<String, Object> each : afterSales) last = Math.max(last, State.num(each.get("afterSalesId")));
            String id = String.valueOf(last + 1);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("afterSalesId", id);
            a.put("userId", order.get("userId"));
            a.put("afterSalesSn", "AS" + order.get("orderSn") + id);
            a.put("orderId", order.get("orderId"));
            a.put("orderSn", order.get("orderSn"));
            a.put("orderGoodsId", g.get("orderGoodsId"));
            a.put("type", type);
            a.put("displayStatus", 1);
            a.put("withdrawButton", 1);
            a.put("beforeSendwithdrawButton", 0);
            a.put("updateApplyButton", 0);
            a.put("displayCountdown", 0);
            a.put("isAccepted", accept == 1 ? 1 : 0);
            a.put("afterReason", reason);
            a.put("problemDesc", desc.trim());
            a.put("applyNum", applyNum);
            a.put("refundAmount", dbl(g.get("price")) * applyNum);
            a.put("addTime", now);
            a.put("goodsName", g.get("goodsName"));
            a.put("goodsNumber", g.get("goodsNumber"));
            a.put("imageUrl", g.get("goodsDefaultImage"));
            a.put("brandName", order.get("brandName"));
            a.put("shopName", order.get("shopName"));
            a.put("channel", req.str("channel"));
            a.put("supplierAccountNumberId", req.str("supplierAccountNumberId"));
            a.put("isModifyExpressInfo", false);
            List<Object> flow = new ArrayList<>();
            Map<String, Object> step = new LinkedHashMap<>();
            step.put("addTime", now);
            step.put("operateType", 1);
            flow.add(step);
            a.put("afterSalesFlow", flow);
            List<Object> imageList = new ArrayList<>();
            for (Object url : images) imageList.add(Collections.singletonMap("imageUrl", url));
            a.put("afterSalesImageList", imageList);
            afterSales.add(a);
            remark.put("applyNum", applied + applyNum);
            remark.put("stayBackNum", State.num(remark.get("stayBackNum")) + applyNum);
            if (!remark.containsKey("retiredNum")) remark.put("retiredNum", 0);
            g.put("afterSaleRemark", State.toJson(remark));
            return Collections.singletonMap("afterSalesId", id);
        });

        // The image upload behind FeedbackApi.uploadImages (the upload base comes from the "uploadurl" config):
        // multipart file1..n plus data {imageType} -> ImageListBean {imageList}, one image per file part.
        r.post("/image-service/yhtplus/image/uploadImageList.action", req -> {
            req.user();
            String body = new String(req.bytes, StandardCharsets.ISO_8859_1);
            Matcher files = Pattern.compile("name=\"(file\\d+)\"; filename=\"([^\"]*)\"").matcher(body);
            Matcher data = Pattern.compile("imageType:?\\s*(\\d+)").matcher(body);
            int imageType = data.find() ? Integer.parseInt(data.group(1)) : 0;
            List<Map<String, Object>> uploads = req.state.list("uploads");
            List<Object> images = new ArrayList<>();
            while (files.find()) {
                Map<String, Object> img = new LinkedHashMap<>();
                int id = 90001 + uploads.size();
                img.put("imageId", id);
                img.put("imageUrl", "https://img.example.com/upload/" + id + "-" + files.group(2));
                img.put("itemId", null);
                img.put("sortOrder", images.size());
                img.put("state", 1);
                img.put("type", imageType);
                uploads.add(img);
                images.add(img);
            }
            if (images.isEmpty()) throw new Router.Fail(Router.ERROR, "请选择图片");
            return Collections.singletonMap("imageList", images);
        });

        // OrderApi.modifyGoodsSize {orderGoodsId, goodsGroupId, goodsSpecId, orderId, shopId, unitPrice}: another
        // size of the same price, before the order ships.
        r.post("/api/order/goods/modify-size", req -> {
            Map<String, Object> order = orderOf(req, req.str("orderId"));
            if (State.num(order.get("orderState")) >= 8 || unpaid(order)) throw new Router.Fail(Router.ERROR, "当前订单不能修改尺码");
            Map<String, Object> g = null;
            for (Map<String, Object> each : goods(order)) {
                if (State.str(each.get("orderGoodsId")).equals(req.str("orderGoodsId"))) g = each;
            }
            if (g == null || !Boolean.TRUE.equals(g.get("modifySizeNew"))) throw new Router.Fail(Router.ERROR, "该商品不能修改尺码");
            // Another spec of the same goods in the catalog (section "goodsSpecs"), as the change-size screen lists them.
            Map<String, Object> spec = req.state.find("goodsSpecs", "goodsSpecId", req.str("goodsSpecId"));
            if (spec != null && !State.str(spec.get("goodsId")).equals(State.str(g.get("goodsId")))) spec = null;
            if (spec == null) throw new Router.Fail(Router.ERROR, "规格不存在");
            if (Math.abs(dbl(spec.get("dailyPrice")) - dbl(g.get("unitPrice"))) > 0.001) {
                throw new Router.Fail(Router.ERROR, "规格价格不一致，不支持修改");
            }
            if (State.num(spec.get("totalStock")) < State.num(g.get("quantity"))) throw new Router.Fail(Router.ERROR, "该规格库存不足");
            g.put("goodsSpecId", spec.get("goodsSpecId"));
            g.put("specOne", spec.get("specOne"));
            g.put("specTwo", spec.get("specTwo"));
            return null;
        });

        // OrderApi.changeAddress {addressId, orderId, shopId}: one of the user's addresses replaces the order's.
        r.post("/api/order/address/change", req -> {
            Map<String, Object> order = orderOf(req, req.str("orderId"));
            if (!Boolean.TRUE.equals(order.get("modifyOrderAddress"))) throw new Router.Fail(Router.ERROR, "当前订单不能修改地址");
            Map<String, Object> address = req.state.find("addresses", "addressId", req.str("addressId"));
            if (address == null || !State.str(order.get("userId")).equals(State.str(address.get("userId")))) {
                throw new Router.Fail(Router.ERROR, "地址不存在");
            }
            order.put("addressId", address.get("addressId"));
            order.put("consignee", address.get("receiver"));
            order.put("phoneMob", address.get("tel"));
            order.put("proviceFirstStageName", address.get("province"));
            order.put("addressCitySecondStageName", address.get("city"));
            order.put("addressCountiesThirdStageName", address.get("county"));
            order.put("address", address.get("detail"));
            return null;
        });
    }

    // ---- state ----

    /** The user's orders, unpaid ones past their window closed first. */
    static List<Map<String, Object>> ordersOf(State state, Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> order : state.list("orders")) {
            if (State.str(user.get("userId")).equals(State.str(order.get("userId")))) mine.add(settle(order));
        }
        return mine;
    }

    /** One of the logged-in user's orders, or a business error. */
    static Map<String, Object> orderOf(Router.Request req, String orderId) throws Router.Fail {
        Map<String, Object> user = req.user();
        Map<String, Object> order = req.state.find("orders", "orderId", orderId);
        if (order == null || !State.str(user.get("userId")).equals(State.str(order.get("userId")))) {
            throw new Router.Fail(Router.ERROR, "订单不存在");
        }
        return settle(order);
    }

    private static Map<String, Object> settle(Map<String, Object> order) {
        if (order.get("addTime") == null) {
            long ago = State.num(order.get("addedMinutesAgo")) * 60_000L;
            order.put("addTime", System.currentTimeMillis() - ago);
        }
        if (unpaid(order) && System.currentTimeMillis() >= time(order) + PAY_WINDOW_MS) {
            order.put("orderState", 9);
        }
        return order;
    }

    private static Map<String, Object> newPayment(Router.Request req, List<Map<String, Object>> orders) throws Router.Fail {
        double total = 0;
        List<Object> ids = new ArrayList<>();
        for (Map<String, Object> order : orders) {
            if (!unpaid(order)) throw new Router.Fail(Router.ERROR, "订单" + order.get("orderSn") + "已不能支付");
            total += dbl(order.get("realAmount"));
            ids.add(order.get("orderId"));
        }
        String amount = req.str("paymentAmount");
        if (amount == null || amount.equals("null") || Math.abs(Double.parseDouble(amount) - total) > 0.001) {
            throw new Router.Fail(Router.ERROR, "支付金额与订单金额不符");
        }
        List<Map<String, Object>> payments = req.state.list("payments");
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("orderPaymentId", 80001 + payments.size());
        payment.put("orderIds", ids);
        payment.put("amount", total);
        payment.put("payType", req.str("payType"));
        payment.put("status", "waiting");
        payments.add(payment);
        return payment;
    }

    static boolean unpaid(Map<String, Object> order) {
        return State.num(order.get("orderState")) < 8 && State.num(order.get("receiveState")) == 1;
    }

    static boolean awaitingReceipt(Map<String, Object> order) {
        return State.num(order.get("orderState")) == 8 && State.num(order.get("deliverState")) == 3;
    }

    private static boolean inTab(Map<String, Object> order, int tab) {
        int state = State.num(order.get("orderState"));
        int receive = State.num(order.get("receiveState"));
        int deliver = State.num(order.get("deliverState"));
        switch (tab) {
            case 1: return unpaid(order);
            case 6: return (state < 8 && receive != 1) || (state == 8 && (deliver == 1 || deliver == 2));
            case 7: return state == 8 && deliver == 3;
            case 3: return state == 8 && deliver == 4;
            case 4: return state > 8;
            default: return true;
        }
    }

    private static boolean matches(Map<String, Object> order, String keyWord) {
        if (keyWord.isEmpty()) return true;
        if (contains(order.get("orderSn"), keyWord) || contains(order.get("brandName"), keyWord)) return true;
        for (Map<String, Object> g : goods(order)) {
            if (contains(g.get("goodsName"), keyWord)) return true;
        }
        return false;
    }

    private static boolean contains(Object v, String part) {
        return v != null && State.str(v).contains(part);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> goods(Map<String, Object> order) {
        Object g = order.get("goods");
        return g instanceof List ? (List<Map<String, Object>>) g : new ArrayList<>();
    }

    static Map<String, Object> goodsById(Map<String, Object> order, Object orderGoodsId) {
        for (Map<String, Object> g : goods(order)) {
            if (State.str(g.get("orderGoodsId")).equals(State.str(orderGoodsId))) return g;
        }
        return null;
    }

    private static int quantity(Map<String, Object> order) {
        int n = 0;
        for (Map<String, Object> g : goods(order)) n += State.num(g.get("quantity"));
        return n;
    }

    static Map<String, Object> remarkOf(Map<String, Object> g) {
        Object r = g.get("afterSaleRemark");
        if (r == null || State.str(r).isEmpty()) return new LinkedHashMap<>();
        return asMap(State.parse(State.str(r)));
    }

    private static boolean afterSaleOpen(Map<String, Object> g) {
        Map<String, Object> r = remarkOf(g);
        return State.num(r.get("stayBackNum")) > 0 || State.num(r.get("retiredNum")) < State.num(r.get("applyNum"));
    }

    // ---- forms ----

    private static final String[] DETAIL_FIELDS = {"actId", "addTime", "address", "addressCitySecondStageName",
            "addressCountiesThirdStageName", "addressId", "allowanceAmount", "brandName", "consignee", "deliverSign",
            "deliverState", "description", "discount", "discountType", "equityInfoList", "expressFee", "isDelayedOrder",
            "orderId", "orderSn", "orderState", "parentOrderNo", "phoneMob", "portraitUrl", "proviceFirstStageName",
            "realAmount", "receiveState", "sourceName", "unpaidAmount", "userName", "goodsGroupId", "show",
            "cancelOrder", "modifyOrderAddress", "delayConfirmDeliverTime", "shopId", "shopName", "supplierAccountNumberId"};

    private static final String[] GOODS_FIELDS = {"afterSaleEntrance", "afterSaleRemark", "goodsDefaultImage", "goodsId",
            "goodsName", "goodsNumber", "goodsSpecId", "modifySizeNew", "orderGoodsId", "price", "quantity", "specOne",
            "specTwo", "unitPrice", "isIdentity"};

    private static Map<String, Object> detailForm(Map<String, Object> order) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : DETAIL_FIELDS) d.put(k, order.get(k));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : goods(order)) {
            Map<String, Object> f = new LinkedHashMap<>();
            for (String k : GOODS_FIELDS) f.put(k, g.get(k));
            list.add(f);
        }
        d.put("orderGoodsList", list);
        return d;
    }

    private static List<Object> orderGoodsForm(Map<String, Object> order) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> g : goods(order)) {
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("goodsDefaultImage", g.get("goodsDefaultImage"));
            f.put("goodsName", g.get("goodsName"));
            f.put("price", g.get("price"));
            f.put("quantity", g.get("quantity"));
            f.put("refundQuantity", State.num(remarkOf(g).get("retiredNum")));
            f.put("specOne", g.get("specOne"));
            f.put("specTwo", g.get("specTwo"));
            f.put("goodsId", g.get("goodsId"));
            f.put("goodsSpecId", g.get("goodsSpecId"));
            list.add(f);
        }
        return list;
    }

    private static Map<String, Object> listForm(Map<String, Object> order) {
        Map<String, Object> o = new LinkedHashMap<>();
        for (String k : new String[]{"addTime", "brandImage", "brandLogoUrl", "brandName", "deliverSign", "deliverState",
                "expressFee", "goodsGroupId", "isDelayedOrder", "orderId", "orderSn", "orderState", "portraitUrl",
                "realAmount", "receiveState", "sourceName", "show", "actId", "parentOrderNo"}) {
            o.put(k, order.get(k));
        }
        o.put("discount", State.str(order.get("discount")));
        o.put("goodsCount", goods(order).size());
        o.put("goodsQuantity", quantity(order));
        o.put("orderGoodsList", orderGoodsForm(order));
        o.put("failureTime", time(order) + PAY_WINDOW_MS);
        return o;
    }

    // ---- values ----

    static long time(Map<String, Object> order) {
        Object t = order.get("addTime");
        return t instanceof Number ? ((Number) t).longValue() : 0L;
    }

    static double dbl(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        return v == null || State.str(v).isEmpty() ? 0 : Double.parseDouble(State.str(v));
    }

    static List<?> idList(Object v) {
        return v instanceof List ? (List<?>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object v) {
        return v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>();
    }
}
