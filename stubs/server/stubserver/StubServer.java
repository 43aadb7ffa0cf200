// Stand-in backend: the HTTP server on 127.0.0.1 that the app's API base URL points at in tests and the start command.
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public final class StubServer {

    /** The app's ServerManager reads its API base URL from this property. */
    public static final String BASE_PROPERTY = "youxuan.api.base";

    private static HttpServer server;

    /** The files the image host serves. */
    static final Path IMAGES = Path.of("stubs", "server-images");

    private StubServer() {
    }

    /**
     * Starts the server once per JVM and returns its base URL, e.g. http://127.0.0.1:40123/.
     * Robolectric may load this class in several class loaders: the System property marks the
     * one live instance, and every later call just returns its URL.
     */
    public static synchronized String ensureStarted() {
        String base = System.getProperty(BASE_PROPERTY);
        if (base != null) return base;
        State state = new State();
        state.reset();
        Router router = new Router(state);
        AccountHandlers.register(router);
        AppHandlers.register(router);
        CustomerServiceHandlers.register(router);
        CartHandlers.register(router);
        CheckoutHandlers.register(router);
        MessageHandlers.register(router);
        AfterSaleHandlers.register(router);
        ServiceRecordHandlers.register(router);
        AddressHandlers.register(router);
        GoodsHandlers.register(router);
        OrderHandlers.register(router);
        TransportHandlers.register(router);
        HomeHandlers.register(router);
        CategoryHandlers.register(router);
        SearchHandlers.register(router);
        MineHandlers.register(router);
        router.post("/__stub/reset", req -> {
            state.reset();
            return null;
        });
        router.post("/__stub/set", req -> {
            state.set(req.str("section"), req.body.get("value"));
            return null;
        });
        router.post("/__stub/get", req -> state.get(req.str("section")));
        // Without it each answer waits on TCP delayed ACK (about 40 ms).
        System.setProperty("sun.net.httpserver.nodelay", "true");
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/", router);
        // The image host: GET /img/<path> answers the file stubs/server-images/<path> (the seed's relative image URLs).
        server.createContext("/img/", ex -> {
            Path file = IMAGES.resolve(ex.getRequestURI().getPath().substring("/img/".length()));
            byte[] bytes = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (bytes != null) out.write(bytes);
            }
        });
        // Started from a daemon thread, so the dispatcher thread is a daemon and never holds the JVM open.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(BASE_PROPERTY, base);
        return base;
    }

    /** Reloads the state from stubs/server-data.json and drops all sessions (tests call it before each test). */
    public static void reset() {
        control("__stub/reset", "{}");
    }

    /** Replaces one section of the state with a JSON value, e.g. set("versions", "[...]"). */
    public static void set(String section, String json) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("section", section);
        body.put("value", State.parse(json));
        control("__stub/set", State.toJson(body));
    }

    /** The JSON of one section of the state as the endpoints left it (tests read what the app changed). */
    public static String get(String section) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("section", section);
        return control("__stub/get", State.toJson(body));
    }

    /** WeChat's side of a payment: pays the waiting payment the app made; the answer's resultCode is 0 only then. */
    public static String wechatPay(int orderPaymentId) {
        return control("__stub/wechat/pay", "{\"orderPaymentId\":" + orderPaymentId + "}");
    }

    // Through HTTP, so the one live instance changes whichever class loader the caller is in.
    private static String control(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ensureStarted() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (code != 200) throw new IllegalStateException(path + " answered " + code);
            return answer;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server alone until the process is killed. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(ensureStarted());
        Thread.currentThread().join();
    }
}
