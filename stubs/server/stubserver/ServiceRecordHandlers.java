// Stand-in backend: the customer-service records (list by state and keyword, detail, unread counts).
// Section "serviceRecords": the records in their detail form (ServiceRecordDetailBean fields, addTime for
// commitTime) plus userId and shopId; the tickets a user files elsewhere (cancel, logistics edit, live
// redeem, complaint about a shop owner) are added through file().
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ServiceRecordHandlers {

    /** serviceStatus of finished and closed records; any other value is "处理中". */
    private static final int DONE = 2;
    private static final int CLOSED = 3;
    /** readStatus of a record that has been opened. */
    private static final int READ = 2;

    private static final String[] LIST_FIELDS = {"addTime", "afterSalesServiceRecordId", "orderSn", "serviceStatus",
            "serviceType", "ticketId", "readStatus"};

    private ServiceRecordHandlers() {
    }

    static void register(Router r) {
        // ServiceRecordApi.fetchServiceRecordList {keywords, length, serviceStatus, startIndex[, shopId]}
        //   -> ServiceRecordListBean {serviceRecordList}
        r.post("/api/customer-service/service-record/list", req -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String keywords = req.str("keywords");
            int state = State.num(req.str("serviceStatus"));
            for (Map<String, Object> rec : own(req)) {
                if (group(State.num(rec.get("serviceStatus"))) != group(state)) continue;
                if (keywords != null && !keywords.isEmpty()
                        && !contains(rec.get("orderSn"), keywords) && !contains(rec.get("ticketId"), keywords)) continue;
                found.add(rec);
            }
            found.sort((a, b) -> Long.compare(num(b.get("addTime")), num(a.get("addTime"))));
            int start = Math.max(0, State.num(req.str("startIndex")));
            int end = Math.min(found.size(), start + Math.max(0, State.num(req.str("length"))));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = start; i < end; i++) {
                Map<String, Object> item = new LinkedHashMap<>();
                for (String f : LIST_FIELDS) item.put(f, found.get(i).get(f));
                page.add(item);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("serviceRecordList", page);
            return bean;
        });

        // ServiceRecordApi.fetchServiceRecordDetail {salesServiceId, ticketId, shopId} -> ServiceRecordDetailBean.
        // Opening a record marks it read.
        r.post("/api/customer-service/service-record/detail", req -> {
            for (Map<String, Object> rec : own(req)) {
                if (State.str(rec.get("afterSalesServiceRecordId")).equals(req.str("salesServiceId"))
                        && State.str(rec.get("ticketId")).equals(req.str("ticketId"))) {
                    rec.put("readStatus", READ);
                    Map<String, Object> detail = new LinkedHashMap<>(rec);
                    detail.put("commitTime", rec.get("addTime"));
                    return detail;
                }
            }
            throw new Router.Fail(Router.ERROR, "服务记录不存在");
        });

        // ServiceRecordApi.fetchReadStatus {[shopId]} -> ReadStatusListBean {serviceReadStatus: [{numOfUnRead, serviceStatus}]}
        r.post("/api/customer-service/service-record/read-status", req -> {
            int[] states = {0, DONE, CLOSED};
            int[] unread = new int[states.length];
            for (Map<String, Object> rec : own(req)) {
                if (State.num(rec.get("readStatus")) == READ) continue;
                int g = group(State.num(rec.get("serviceStatus")));
                for (int i = 0; i < states.length; i++) if (states[i] == g) unread[i]++;
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < states.length; i++) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("numOfUnRead", unread[i]);
                s.put("serviceStatus", states[i]);
                list.add(s);
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("serviceReadStatus", list);
            return bean;
        });
    }

    /**
     * Files a ticket of the logged-in user as a new record of theirs: processing (1), unread, stamped
     * now, with its own ids; record holds the fields its serviceType shows.
     */
    static void file(Router.Request req, int serviceType, Map<String, Object> record) throws Router.Fail {
        Map<String, Object> user = req.user();
        List<Map<String, Object>> records = req.state.list("serviceRecords");
        int n = records.size() + 1;
        long now = System.currentTimeMillis();
        record.put("afterSalesServiceRecordId", "sr-" + n);
        record.put("ticketId", "T" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(now)) + String.format("%03d", n));
        record.put("userId", State.str(user.get("userId")));
        record.put("shopId", State.str(user.get("shopId")));
        record.put("serviceType", serviceType);
        record.put("serviceStatus", 1);
        record.put("readStatus", 1);
        record.put("addTime", now);
        records.add(record);
    }

    /** The imageUrl of each image of a request's list ({imageUrl, ...} as the app's Image). */
    static List<Object> urls(Object images) {
        List<Object> out = new ArrayList<>();
        if (images instanceof List) for (Object i : (List<?>) images) if (i instanceof Map) out.add(((Map<?, ?>) i).get("imageUrl"));
        return out;
    }

    /** The logged-in user's records, of the shop asked for when a shopId is sent. */
    private static List<Map<String, Object>> own(Router.Request req) throws Router.Fail {
        String userId = State.str(req.user().get("userId"));
        String shopId = req.str("shopId");
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> rec : req.state.list("serviceRecords")) {
            if (!userId.equals(State.str(rec.get("userId")))) continue;
            if (shopId != null && !shopId.isEmpty() && !shopId.equals(State.str(rec.get("shopId")))) continue;
            mine.add(rec);
        }
        return mine;
    }

    /** The tab a status falls under: finished, closed, or processing (0) for every other value. */
    private static int group(int serviceStatus) {
        return serviceStatus == DONE || serviceStatus == CLOSED ? serviceStatus : 0;
    }

    private static boolean contains(Object field, String keywords) {
        return field != null && State.str(field).contains(keywords);
    }

    private static long num(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }
}
