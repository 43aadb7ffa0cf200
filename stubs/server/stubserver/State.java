// Stand-in backend: in-memory state seeded from stubs/server-data.json, plus the login sessions.
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class State {

    static final Path DATA_FILE = Path.of("stubs", "server-data.json");

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();

    /** The sections of the data file, changed in place by the endpoints. */
    private Map<String, Object> data = new LinkedHashMap<>();
    /** token -> [userId, login time in ms] */
    private final Map<String, Object[]> sessions = new HashMap<>();

    /** Drops every change and session and reads the data file again. */
    @SuppressWarnings("unchecked")
    void reset() {
        try {
            data = (Map<String, Object>) parse(Files.readString(DATA_FILE, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE.toAbsolutePath(), e);
        }
        sessions.clear();
    }

    /** Replaces one section (tests set up a case with it). */
    void set(String section, Object value) {
        data.put(section, value);
    }

    Object get(String section) {
        return data.get(section);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> map(String section) {
        Object v = data.get(section);
        if (v == null) {
            v = new LinkedHashMap<String, Object>();
            data.put(section, v);
        }
        return (Map<String, Object>) v;
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String section) {
        Object v = data.get(section);
        if (v == null) {
            v = new ArrayList<Map<String, Object>>();
            data.put(section, v);
        }
        return (List<Map<String, Object>>) v;
    }

    /** The first entry of a list section whose field equals value (compared as strings), or null. */
    public Map<String, Object> find(String section, String field, Object value) {
        if (value == null) return null;
        for (Map<String, Object> e : list(section)) {
            if (str(value).equals(str(e.get(field)))) return e;
        }
        return null;
    }

    /** Opens a session for the user and returns its new token. */
    public String login(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, new Object[]{str(user.get("userId")), System.currentTimeMillis()});
        return token;
    }

    public void logout(String token) {
        if (token != null) sessions.remove(token);
    }

    /** The user of a token that is known and younger than session.ttlSeconds, else null. */
    Map<String, Object> sessionUser(String token) {
        Object[] s = token == null ? null : sessions.get(token);
        if (s == null) return null;
        Object ttl = map("session").get("ttlSeconds");
        if (ttl != null && System.currentTimeMillis() - (Long) s[1] >= ((Number) ttl).longValue() * 1000) {
            sessions.remove(token);
            return null;
        }
        return find("users", "userId", s[0]);
    }

    // ---- JSON ----

    static Object parse(String json) {
        try {
            return whole(JSON.fromJson(json));
        } catch (IOException e) {
            throw new IllegalArgumentException("bad JSON: " + e.getMessage(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> parseBody(byte[] bytes) {
        String s = new String(bytes, StandardCharsets.UTF_8).trim();
        if (!s.startsWith("{")) return Collections.emptyMap();
        return (Map<String, Object>) parse(s);
    }

    static String toJson(Object value) {
        return JSON.toJson(value);
    }

    /** Moshi reads every number as a Double; whole ones become Longs so they are written back as 1, not 1.0. */
    @SuppressWarnings("unchecked")
    private static Object whole(Object v) {
        if (v instanceof Double) {
            double d = (Double) v;
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : v;
        }
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) e.setValue(whole(e.getValue()));
        } else if (v instanceof List) {
            List<Object> l = (List<Object>) v;
            for (int i = 0; i < l.size(); i++) l.set(i, whole(l.get(i)));
        }
        return v;
    }

    /** A JSON value as a string (whole numbers without ".0"). */
    public static String str(Object v) {
        return v == null ? null : String.valueOf(v);
    }

    public static int num(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        return v == null || str(v).isEmpty() ? 0 : Integer.parseInt(str(v));
    }
}
