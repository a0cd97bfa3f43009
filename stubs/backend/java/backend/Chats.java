// Part of the backend stand-in (the real backend can't be had): chat threads and history over REST, notifications and their settings.
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

final class Chats {
    static void register(Backend b) {
        Store db = b.db;
        b.on(r -> {
            int me = me(r);
            String kw = r.s("object_id"), type = Optional.ofNullable(r.s("type")).orElse("All");
            List<JsonObject> threads = threads(db, me).values().stream().map(l -> {
                JsonObject last = l.get(l.size() - 1), first = l.get(0);
                int friend = Json.i(last, "from") == me ? Json.i(last, "to") : Json.i(last, "from");
                JsonObject f = db.user(friend), shop = Users.shopOf(db, f), post = db.get("posts", Json.i(last, "post_id"));
                Integer owner = post != null ? Json.i(post, "user_id") : Json.i(first, "from") == me ? friend : me;
                long unseen = l.stream().filter(m -> Json.i(m, "to") == me && !Json.is(m, "seen")).count();
                return Json.o("id", first.get("id"), "room_id", Chat.room(me, friend, Json.i(last, "post_id")),
                        "chat_friend", Json.o("id", friend, "user_name", Users.name(f), "user_image_url", f.get("profile_image"), "is_online", Users.online(db, f),
                                "response_time", Users.responseTime(db, friend), "phone", f.get("phone"),
                                "shop", shop == null || Json.i(shop, "user_id") != friend ? null : Shops.basic(db, shop)),
                        "post_id", last.get("post_id"), "post_main_image_url", post == null ? null : Json.list(post, "images").stream().findFirst().map(i -> i.get("image")).orElse(null),
                        "last_chat_date", last.get("created"), "seen", unseen == 0 ? 1 : 0, "post_title", post == null ? null : post.get("title"),
                        "last_message", Json.is(last, "deleted") ? null : last.get("message"), "is_my_post", owner == me, "message_type", last.get("message_type"),
                        "post_owner_id", owner, "unseen_messages_count", unseen, "message_deleted", Json.is(last, "deleted"), "is_mine", Json.i(last, "from") == me,
                        "_at", last.get("created_ms"));
            }).filter(t -> type.equalsIgnoreCase("All") || Json.is(t, "is_my_post") == type.equalsIgnoreCase("Mine"))
                    .filter(t -> kw == null || Json.s(t.getAsJsonObject("chat_friend"), "user_name").toLowerCase().contains(kw.toLowerCase()))
                    .sorted(Comparator.comparingLong((JsonObject t) -> t.get("_at").getAsLong()).reversed()).collect(Collectors.toList());
            threads.forEach(t -> t.remove("_at"));
            JsonObject[] page = Json.page(threads, r.i("page_number"), r.i("page_size"));
            page[0].add("pagination", page[1]);
            return page[0];
        }, "getMyChats");
        b.on(r -> {
            int me = me(r), friend = r.needInt("chat_thread_group_id");
            Integer post = Optional.ofNullable(r.i("first_message_id")).orElse(0);
            List<JsonObject> l = visible(db, me).filter(m -> pair(m, me, friend) && Objects.equals(Optional.ofNullable(Json.i(m, "post_id")).orElse(0), post))
                    .collect(Collectors.toList());
            Collections.reverse(l);
            JsonObject[] page = Json.page(l, r.i("page_number"), r.i("page_size"));
            return Json.o("body", Json.arr(StreamSupport.stream(page[0].getAsJsonArray("body").spliterator(), false).map(e -> {
                JsonObject m = e.getAsJsonObject();
                return Json.o("id", m.get("id"), "from", m.get("from"), "message", Json.is(m, "deleted") ? null : m.get("message"), "message_type", m.get("message_type"),
                        "message_real_date", m.get("created"), "message_deleted", Json.is(m, "deleted"));
            })), "pagination", page[1]);
        }, "getChatHistory");
        b.on(r -> {
            int me = me(r), second = r.needInt("second_user_id"), first = r.needInt("first_user_id"), friend = first == me ? second : first;
            visible(db, me).filter(m -> pair(m, me, friend)).forEach(m -> m.getAsJsonArray("hidden_for").add(me));
            return null;
        }, "deleteChat");
        b.on(r -> {
            int me = me(r);
            visible(db, me).forEach(m -> m.getAsJsonArray("hidden_for").add(me));
            return null;
        }, "deleteAllChats");
        b.on(r -> {
            JsonObject m = db.get("messages", r.needInt("message_id"));
            if (m == null || Json.i(m, "from") != me(r)) throw new Refused("E012001", "You cannot delete this message");
            m.addProperty("deleted", true);
            return null;
        }, "deleteSingleMessage");
        b.on(r -> {
            int me = me(r), from = r.needInt("from_user_id");
            visible(db, me).filter(m -> Json.i(m, "to") == me && Json.i(m, "from") == from).forEach(m -> m.addProperty("seen", 1));
            return Json.o("unseen_chats_count", unseenChats(db, me));
        }, "markChatAsSeen");
        b.on(r -> Json.o("unseen_chats_count", unseenChats(db, me(r)), "unseen_notifications_count",
                notices(db, r.uid()).filter(n -> !Json.is(n, "seen")).count()), "getUnseenCounts");
        b.on(r -> {
            int me = me(r);
            if ("Chat".equalsIgnoreCase(r.need("type"))) visible(db, me).filter(m -> Json.i(m, "to") == me).forEach(m -> m.addProperty("seen", 1));
            else notices(db, r.uid()).forEach(n -> n.addProperty("seen", 1));
            return null;
        }, "markAllAsSeen");
        b.on(r -> { notice(r).addProperty("seen", 1); return null; }, "markNotificationAsSeen");

        b.on(r -> {
            JsonObject u = r.user();
            String filter = Optional.ofNullable(r.s("notification_filter")).orElse("All");
            List<JsonObject> l = notices(db, Json.i(u, "id")).filter(n -> {
                if (filter.equalsIgnoreCase("All")) return true;
                JsonObject p = db.get("posts", Json.i(n, "post_id"));
                return (p != null && Json.i(p, "user_id") == Users.posterId(u)) == filter.equalsIgnoreCase("Mine");
            }).sorted(Posts::newest).collect(Collectors.toList());
            JsonObject[] page = Json.page(l, r.i("page_number"), r.i("page_size"));
            Map<String, JsonArray> days = new LinkedHashMap<>();
            page[0].getAsJsonArray("body").forEach(e -> {
                JsonObject n = e.getAsJsonObject();
                JsonObject rel = db.user(Json.i(n, "related_user_id"));
                days.computeIfAbsent(Json.s(n, "created").substring(0, 10), d -> new JsonArray()).add(Json.o("notification_id", n.get("id"),
                        "notification_code", n.get("notification_code"), "notification_type", n.get("notification_type"), "message", n.get("message"),
                        "post_id", n.get("post_id"), "related_user_id", n.get("related_user_id"), "seen", Json.is(n, "seen") ? 1 : 0,
                        "notification_time", n.get("created"), "related_comment_id", n.get("related_comment_id"),
                        "is_following", Users.yn(rel != null && Users.follows(db, Json.i(u, "id"), Json.i(rel, "id"))), "related_user_name", Users.name(rel),
                        "related_shop_id", n.get("related_shop_id")));
            });
            return Json.o("items", Json.arr(days.entrySet().stream().map(e -> Json.o("date", e.getKey(), "notifications", e.getValue()))), "pagination", page[1]);
        }, "listNotifications");
        b.on(r -> { notice(r).addProperty("hidden", true); return null; }, "deleteNotification");
        b.on(r -> settings(db, r.user()), "getNotificationSettings");
        b.on(r -> {
            JsonObject u = r.user();
            JsonArray off = u.has("settings_off") ? u.getAsJsonArray("settings_off") : new JsonArray();
            for (JsonObject s : Json.list(r.p, "notification_settings")) {
                String code = Json.s(s, "type_code");
                if (db.seed("notification_settings").stream().noneMatch(x -> Objects.equals(code, Json.s(x, "type_code"))))
                    throw new Refused("E013001", "Unknown notification type: " + code);
                off.remove(new JsonPrimitive(code));
                if (!Json.is(s, "is_checked")) off.add(code);
            }
            u.add("settings_off", off);
            return settings(db, u);
        }, "changeNotificationSettings");
    }

    /** The chat identity of the signed-in user: the shop owner's id for shop members. */
    private static int me(Req r) { return Users.posterId(r.user()); }

    private static boolean pair(JsonObject m, int a, int b) {
        int f = Json.i(m, "from"), t = Json.i(m, "to");
        return f == a && t == b || f == b && t == a;
    }

    private static Stream<JsonObject> visible(Store db, int me) {
        return db.rows("messages").filter(m -> (Json.i(m, "from") == me || Json.i(m, "to") == me) && !m.getAsJsonArray("hidden_for").contains(new JsonPrimitive(me)));
    }

    /** Visible messages by thread (friend and post), oldest first. */
    private static Map<String, List<JsonObject>> threads(Store db, int me) {
        return visible(db, me).collect(Collectors.groupingBy(m -> Chat.room(Json.i(m, "from"), Json.i(m, "to"), Json.i(m, "post_id")), LinkedHashMap::new, Collectors.toList()));
    }

    private static long unseenChats(Store db, int me) {
        return threads(db, me).values().stream().filter(l -> l.stream().anyMatch(m -> Json.i(m, "to") == me && !Json.is(m, "seen"))).count();
    }

    private static Stream<JsonObject> notices(Store db, int uid) {
        return db.rows("notifications").filter(n -> Json.i(n, "user_id") == uid && !Json.is(n, "hidden"));
    }

    private static JsonObject notice(Req r) {
        int uid = r.uid(), id = r.needInt("notification_id");
        return notices(r.db, uid).filter(n -> Json.i(n, "id") == id).findFirst().orElseThrow(() -> new Refused("E013002", "No such notification"));
    }

    private static List<JsonObject> settings(Store db, JsonObject u) {
        JsonArray off = u.has("settings_off") ? u.getAsJsonArray("settings_off") : new JsonArray();
        return db.seed("notification_settings").stream().map(s -> Json.o("type_code", s.get("type_code"), "type_desc", s.get("type_desc"),
                "is_checked", Users.yn(!off.contains(s.get("type_code"))))).collect(Collectors.toList());
    }
}
