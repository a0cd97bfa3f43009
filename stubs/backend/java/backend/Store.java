// Part of the backend stand-in (the real backend can't be had): the in-memory store and the seed data.
package backend;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.stream.Stream;

/** Tables of JSON rows keyed by id; callers hold the store's lock (one request at a time). */
final class Store {
    interface Pusher { void push(int userId, String event, JsonObject data); }

    final JsonObject seed;
    final Map<String, LinkedHashMap<Integer, JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Set<Integer> online = new HashSet<>();
    Pusher pusher = (u, e, d) -> { };
    private int seq = 1000;

    Store() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    LinkedHashMap<Integer, JsonObject> t(String table) { return tables.computeIfAbsent(table, k -> new LinkedHashMap<>()); }

    Stream<JsonObject> rows(String table) { return t(table).values().stream(); }

    JsonObject get(String table, Integer id) { return id == null ? null : t(table).get(id); }

    /** Inserts a row under a new id (kept in "id") and stamps its creation time. */
    JsonObject add(String table, JsonObject row) {
        int id = ++seq;
        row.addProperty("id", id);
        if (!row.has("created")) row.addProperty("created", Json.now());
        row.addProperty("created_ms", System.currentTimeMillis() * 1000 + id % 1000);
        t(table).put(id, row);
        return row;
    }

    /** The seed list under key, e.g. "countries". */
    List<JsonObject> seed(String key) { return Json.list(seed, key); }

    JsonObject seedById(String key, Integer id) {
        return id == null ? null : seed(key).stream().filter(o -> id.equals(Json.i(o, "id"))).findFirst().orElse(null);
    }

    JsonObject user(Integer id) { return get("users", id); }

    JsonObject byToken(String token) { return user(tokens.get(token)); }

    String newToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, Json.i(user, "id"));
        return token;
    }

    /** Stores a notification for a user (when that user's settings allow its type) and pushes it to the user's sockets. */
    void notify(int userId, String code, String type, String message, Object... related) {
        JsonObject u = user(userId);
        if (u == null || (u.has("settings_off") && u.getAsJsonArray("settings_off").contains(new JsonPrimitive(type)))) return;
        JsonObject n = Json.o(related);
        n.addProperty("user_id", userId);
        n.addProperty("notification_code", code);
        n.addProperty("notification_type", type);
        n.addProperty("message", message);
        n.addProperty("seen", 0);
        add("notifications", n);
        pusher.push(userId, "newNotification", Json.o("message_code", 2, "to_user", userId, "notification_id", n.get("id"),
                "notification_code", code, "message", message));
    }
}
