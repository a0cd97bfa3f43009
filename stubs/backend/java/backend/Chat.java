// Part of the backend stand-in (the real backend can't be had): socket.io chat (netty-socketio speaks socket.io-client 0.6.0's protocol).
package backend;

import com.corundumstudio.socketio.*;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;
import java.net.ServerSocket;
import java.util.*;

/** Events: login, logout, join, disconnect_from_room, sendMessage (→ receivedMessage; an ad, type 6, goes as its JSON), deleteMessage, changeBlockStatus. */
final class Chat {
    interface On { void on(SocketIOClient c, JsonObject d); }

    final Store db;
    final SocketIOServer io;
    final int port;
    private final ObjectMapper mapper = new ObjectMapper();

    Chat(Store db, int port) throws Exception {
        this.db = db;
        if (port == 0) try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        this.port = port;
        Configuration c = new Configuration();
        c.setHostname("127.0.0.1");
        c.setPort(port);
        c.getSocketConfig().setReuseAddress(true);
        // Long-polling only: this server sends one noop to a pending poll on a websocket probe, and a client that reads
        // it before the probe's answer polls again and never finishes the upgrade, so the server drops it 10 s later.
        c.setTransports(Transport.POLLING);
        io = new SocketIOServer(c);
        on("login", (cl, d) -> {
            JsonObject u = check(cl, Json.i(d, "user_id"), Json.s(d, "user_token"));
            if (u != null) cl.set("uid", Json.i(d, "user_id"));
            seen();
        });
        on("logout", (cl, d) -> { cl.del("uid"); seen(); });
        io.addDisconnectListener(cl -> { synchronized (db) { cl.del("uid"); seen(); } });
        on("join", (cl, d) -> {
            Integer from = Json.i(d, "from"), to = Json.i(d, "to");
            if (check(cl, from, Json.s(d, "from_token")) == null || to == null) return;
            leaveRooms(cl);
            cl.set("uid", from);
            seen();
            cl.joinRoom(room(from, to, Json.i(d, "post_id")));
            send(cl, "connectToRoom", Json.o("err_code", "200", "message", "Joined"));
        });
        on("disconnect_from_room", (cl, d) -> leaveRooms(cl));
        on("sendMessage", (cl, d) -> {
            Integer from = Json.i(d, "from"), to = Json.i(d, "to"), post = Json.i(d, "post_id");
            if (check(cl, from, Json.s(d, "token")) == null || to == null || Json.s(d, "message") == null) return;
            if (blocked(to, from) || blocked(from, to)) {
                send(cl, "newNotification", Json.o("message_code", 3, "user1", blocked(to, from) ? to : from, "user2", blocked(to, from) ? from : to));
                return;
            }
            String text = Json.s(d, "message");
            if (Objects.equals(Json.i(d, "message_type"), 6)) {
                JsonObject ad = db.get("posts", Json.i(d, "message"));
                if (ad == null) return;
                text = Json.o("id", ad.get("id"), "title", ad.get("title"), "price", ad.get("price"),
                        "image_url", Json.list(ad, "images").stream().findFirst().map(i -> i.get("image")).orElse(null)).toString();
            }
            JsonObject m = db.add("messages", Json.o("from", from, "to", to, "post_id", post, "post_owner_id", Json.i(d, "post_owner_id"),
                    "message", text, "message_type", Json.i(d, "message_type"), "seen", 0, "hidden_for", Json.arr(List.of())));
            io.getRoomOperations(room(from, to, post)).sendEvent("receivedMessage", map(Json.o("id", m.get("id"), "from", from, "to", to,
                    "post_id", post, "message", m.get("message"), "message_type", m.get("message_type"), "timestamp", m.get("created"))));
            db.pusher.push(to, "newNotification", Json.o("message_code", 1, "to_user", to, "from", from, "post_id", post));
        });
        on("deleteMessage", (cl, d) -> {
            Integer from = Json.i(d, "user_id"), to = Json.i(d, "to_user_id"), id = Json.i(d, "message_id");
            JsonObject m = db.get("messages", id);
            if (check(cl, from, Json.s(d, "user_token")) == null || m == null || !from.equals(Json.i(m, "from"))) return;
            m.addProperty("deleted", true);
            db.pusher.push(to, "newNotification", Json.o("message_code", 5, "from", from, "to", to, "message_id", id));
        });
        on("changeBlockStatus", (cl, d) -> {
            Integer from = Json.i(d, "from_id"), to = Json.i(d, "to_id");
            if (check(cl, from, Json.s(d, "from_token")) == null || to == null) return;
            db.pusher.push(to, "newNotification", Json.o("message_code", 4, "from", from, "to", to, "status", Json.s(d, "status")));
        });
        db.pusher = (uid, event, data) -> {
            for (SocketIOClient cl : io.getAllClients()) if (Objects.equals(cl.get("uid"), uid)) send(cl, event, data);
        };
        io.start();
    }

    private void on(String event, On h) {
        io.addEventListener(event, Object.class, (cl, data, ack) -> {
            JsonObject d = data == null ? new JsonObject() : Backend.GSON.toJsonTree(data).getAsJsonObject();
            synchronized (db) { h.on(cl, d); }
        });
    }

    /** The user whose token this is, acting as userId (itself or the shop it administers); else invalidCredentials. */
    private JsonObject check(SocketIOClient cl, Integer userId, String token) {
        JsonObject u = token == null ? null : db.byToken(token);
        if (u != null && userId != null && (userId.equals(Json.i(u, "id")) || userId.equals(Json.i(u, "shop_owner_id")))) return u;
        send(cl, "invalidCredentials", Json.o("err_code", "500", "message", "Invalid credentials"));
        return null;
    }

    /** Users with a logged-in socket are online. */
    private void seen() {
        db.online.clear();
        for (SocketIOClient cl : io.getAllClients()) if (cl.get("uid") != null) db.online.add(cl.get("uid"));
    }

    private boolean blocked(int by, int who) {
        JsonObject u = db.user(by);
        return u != null && u.has("blocked") && u.getAsJsonArray("blocked").contains(Json.el(who));
    }

    static String room(int a, int b, Integer post) { return "chat:" + Math.min(a, b) + ":" + Math.max(a, b) + ":" + post; }

    private void leaveRooms(SocketIOClient cl) {
        for (String r : new ArrayList<>(cl.getAllRooms())) if (r.startsWith("chat:")) cl.leaveRoom(r);
    }

    private void send(SocketIOClient cl, String event, JsonObject data) { cl.sendEvent(event, map(data)); }

    private Object map(JsonObject o) {
        try { return mapper.readValue(o.toString(), Map.class); } catch (Exception e) { throw new IllegalStateException(e); }
    }
}
