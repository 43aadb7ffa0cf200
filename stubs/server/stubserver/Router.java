// Stand-in backend: routes method + path to handlers and wraps their answers in the WgResult envelope.
package stubserver;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Router implements HttpHandler {

    /** One endpoint: returns resultData (any JSON value, or a Raw for non-envelope answers). */
    public interface Handler {
        Object handle(Request req) throws Fail;
    }

    /** A business error: answered as resultCode != 0 with the message. */
    public static final class Fail extends Exception {
        private static final long serialVersionUID = 1L;
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A non-envelope answer (a file download). */
    public static final class Raw {
        final int status;
        final byte[] bytes;
        final String contentType;

        public Raw(int status, byte[] bytes, String contentType) {
            this.status = status;
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** Session expired / not logged in, as the app expects it. */
    public static final int EXPIRED = -4;
    /** Any other business error. */
    public static final int ERROR = 1;

    public final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    Router(State state) {
        this.state = state;
    }

    public void get(String path, Handler h) {
        routes.put("GET " + path, h);
    }

    public void post(String path, Handler h) {
        routes.put("POST " + path, h);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            Handler h = routes.get(method + " " + path);
            if (h == null) {
                System.err.println("stubserver: no endpoint for " + method + " " + path);
                send(ex, 404, "text/plain", ("no endpoint " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] bytes = ex.getRequestBody().readAllBytes();
            Request req = new Request(method, path, query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders(), bytes, state);
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data = h.handle(req);
                if (data instanceof Raw) {
                    Raw raw = (Raw) data;
                    send(ex, raw.status, raw.contentType, raw.bytes);
                    return;
                }
                envelope.put("resultCode", 0);
                envelope.put("resultMsg", "success");
                envelope.put("resultData", data);
            } catch (Fail f) {
                envelope.put("resultCode", f.code);
                envelope.put("resultMsg", f.getMessage());
                envelope.put("resultData", null);
            }
            send(ex, 200, "application/json; charset=utf-8", State.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // The app takes the server time from this header (TimestampInterceptor).
        ex.getResponseHeaders().set("Current-Ts", String.valueOf(System.currentTimeMillis()));
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    /** One request: query, headers, JSON body, and the logged-in user behind X-AUTH-TOKEN. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Headers headers;
        public final byte[] bytes;
        public final Map<String, Object> body;
        public final State state;

        Request(String method, String path, Map<String, String> query, Headers headers, byte[] bytes, State state) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.bytes = bytes;
            this.state = state;
            this.body = State.parseBody(bytes);
        }

        /** A body field (or query parameter) as a string; null when absent. */
        public String str(String key) {
            Object v = body.containsKey(key) ? body.get(key) : query.get(key);
            return v == null ? null : State.str(v);
        }

        public String token() {
            return headers.getFirst("X-AUTH-TOKEN");
        }

        /** The user of a live session, or resultCode -4. */
        public Map<String, Object> user() throws Fail {
            Map<String, Object> user = state.sessionUser(token());
            if (user == null) throw new Fail(EXPIRED, "登录已过期，请重新登录");
            return user;
        }
    }
}
