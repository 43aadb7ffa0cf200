// Stand-in backend: app-level endpoints (version check, update file, app config).
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AppHandlers {

    private AppHandlers() {
    }

    static void register(Router r) {
        // SplashApi.checkVersion -> UpdateBean; the app sends its version in the APP-VERSION header.
        r.get("/api/app/sys/check-version", req -> {
            Map<String, Object> newest = newest(req.state.list("versions"));
            if (newest == null) throw new Router.Fail(Router.ERROR, "暂无版本信息");
            String current = req.headers.getFirst("APP-VERSION");
            int isUpdate = 0;
            int isForce = 0;
            for (Map<String, Object> v : req.state.list("versions")) {
                if (compare(State.str(v.get("version")), current) > 0) {
                    isUpdate = 1;
                    // A forced release that the user skipped keeps the update forced.
                    if (State.num(v.get("isForce")) == 1) isForce = 1;
                }
            }
            Map<String, Object> app = req.state.map("app");
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("androidUrl", "http://" + req.headers.getFirst("Host") + "/download/app.apk?version=" + newest.get("version"));
            bean.put("content", newest.get("content"));
            bean.put("iosUrl", app.get("iosUrl"));
            bean.put("isAudit", State.num(app.get("isAudit")));
            bean.put("isForce", isForce);
            bean.put("isUpdate", isUpdate);
            bean.put("newlyVersion", newest.get("version"));
            return bean;
        });

        // The androidUrl above: the update file of one version, apkSize bytes.
        r.get("/download/app.apk", req -> {
            Map<String, Object> v = req.state.find("versions", "version", req.str("version"));
            if (v == null) return new Router.Raw(404, new byte[0], "text/plain");
            byte[] bytes = new byte[State.num(v.get("apkSize"))];
            for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31 + 7);
            return new Router.Raw(200, bytes, "application/vnd.android.package-archive");
        });

        // WgApi/OrderApi.getAppConfig(key): the value stored under the key (e.g. CustomServiceId).
        r.get("/api/app/config/get", req -> {
            String key = req.str("key");
            // AboutApi.fetchAboutConfig asks without a key: the about links.
            Object value = req.state.map("config").get(key == null ? "about" : key);
            if (value == null) throw new Router.Fail(Router.ERROR, "配置不存在");
            return value;
        });
    }

    private static Map<String, Object> newest(List<Map<String, Object>> versions) {
        Map<String, Object> newest = null;
        for (Map<String, Object> v : versions) {
            if (newest == null || compare(State.str(v.get("version")), State.str(newest.get("version"))) > 0) newest = v;
        }
        return newest;
    }

    /** Compares dotted versions part by part as numbers; a missing version is the oldest. */
    static int compare(String a, String b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? part(pa[i]) : 0;
            int y = i < pb.length ? part(pb[i]) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    private static int part(String s) {
        String digits = s.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
