// Part of the backend stand-in (the real backend can't be had): JSON helpers, the request view and refusals.
package backend;

import com.google.gson.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.*;

final class Json {
    static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    static String now() { synchronized (TIME) { return TIME.format(new Date()); } }

    static JsonElement el(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : Backend.GSON.toJsonTree(v);
    }

    /** o("k1", v1, "k2", v2 …) */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Stream<?> s) {
        JsonArray a = new JsonArray();
        s.forEach(v -> a.add(el(v)));
        return a;
    }

    static JsonArray arr(Collection<?> c) { return arr(c.stream()); }

    /** The keys of src that are named (all when none named), deep-copied. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        if (src == null) return o;
        if (keys.length == 0) src.entrySet().forEach(e -> o.add(e.getKey(), e.getValue().deepCopy()));
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer i(JsonObject o, String k) {
        String s = s(o, k);
        if (s == null || s.isBlank()) return null;
        try { return (int) Double.parseDouble(s); } catch (NumberFormatException e) { return null; }
    }

    static double d(JsonObject o, String k) {
        String s = s(o, k);
        try { return s == null ? 0 : Double.parseDouble(s); } catch (NumberFormatException e) { return 0; }
    }

    static boolean is(JsonObject o, String k) {
        String s = s(o, k);
        return s != null && (s.equalsIgnoreCase("Y") || s.equals("1") || s.equalsIgnoreCase("true"));
    }

    static List<JsonObject> list(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> { if (x.isJsonObject()) l.add(x.getAsJsonObject()); });
        return l;
    }

    /** One page of a list plus its PaginationResponse. */
    static JsonObject[] page(List<?> all, Integer number, Integer size) {
        int n = number == null || number < 1 ? 1 : number, z = size == null || size < 1 ? 20 : size;
        int total = all.size(), pages = (total + z - 1) / z;
        List<?> part = all.subList(Math.min(total, (n - 1) * z), Math.min(total, n * z));
        return new JsonObject[] { o("body", arr(part)), o("page_number", n, "total_pages_num", pages) };
    }
}

/** A refused request: its error code and message go into the response headers. */
final class Refused extends RuntimeException {
    final String code;
    Refused(String code, String message) { super(message); this.code = code; }
}

/** One REST call: query keys merged with the JSON body, plus the Access-Token header. */
final class Req {
    final Store db;
    final JsonObject p;
    final String token;

    Req(Store db, JsonObject p, String token) {
        this.db = db; this.p = p;
        this.token = token == null || token.isBlank() || token.equals("null") ? null : token;
    }

    /** A key of the body or query; a common camelCase key (languageCode…) else from the body's "headers" under its snake_case name. */
    String s(String k) {
        String v = Json.s(p, k);
        if (v == null && !k.equals(snake(k)) && p.has("headers") && p.get("headers").isJsonObject()) v = Json.s(p.getAsJsonObject("headers"), snake(k));
        return v == null || v.isEmpty() ? null : v;
    }

    Integer i(String k) {
        String v = s(k);
        try { return v == null ? null : (int) Double.parseDouble(v); } catch (NumberFormatException e) { return null; }
    }

    String need(String k) {
        String v = s(k);
        if (v == null) throw new Refused("E000010", "Missing field: " + k);
        return v;
    }

    int needInt(String k) {
        Integer v = i(k);
        if (v == null) throw new Refused("E000010", "Missing field: " + k);
        return v;
    }

    boolean is(String k) { return Json.is(p, k); }

    String lang() { String l = s("languageCode"); return l == null ? "en" : l; }

    int country() { Integer c = i("countryId"); return c == null ? 0 : c; }

    /** The signed-in user, or null for a guest. */
    JsonObject userOrNull() { return token == null ? null : db.byToken(token); }

    /** The signed-in user; refuses a missing or unknown token. */
    JsonObject user() {
        if (token == null) throw new Refused("E000001", "Please log in first");
        JsonObject u = db.byToken(token);
        if (u == null) throw new Refused("E000002", "Your session has expired, please log in again");
        return u;
    }

    int uid() { return Json.i(user(), "id"); }

    static String snake(String k) { return k.replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase(); }
}
