// Part of the backend stand-in (the real backend can't be had): REST over the JDK HTTP server, uploads, socket.io chat.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.Executors;

/** Serves /bkend_services/api/&lt;method&gt;, the upload path and the popup images (resources under /popup/) on 127.0.0.1; chat runs in {@link Chat}. */
public final class Backend {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    interface Handler { Object handle(Req r) throws Exception; }

    final Store db;
    final Map<String, Handler> api = new HashMap<>();
    final HttpServer http;
    final Chat chat;
    final Map<String, byte[]> files = new HashMap<>();

    Backend(int restPort, int chatPort) throws Exception {
        db = new Store();
        Setup.register(this);
        Users.register(this);
        Posts.register(this);
        Shops.register(this);
        Chats.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", restPort), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        chat = new Chat(db, chatPort);
    }

    public int restPort() { return http.getAddress().getPort(); }
    public int chatPort() { return chat.port; }

    /** Starts both servers (0 = a free port) on 127.0.0.1. */
    public static Backend start(int restPort, int chatPort) throws Exception { return new Backend(restPort, chatPort); }

    /** args: [restPort [chatPort]]; prints one line "BACKEND rest=&lt;port&gt; chat=&lt;port&gt;". */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("BACKEND rest=" + b.restPort() + " chat=" + b.chatPort());
        System.out.flush();
    }

    void on(Handler h, String... names) { for (String n : names) api.put(n, h); }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] in = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        InputStream media = path.startsWith("/popup/") ? Backend.class.getResourceAsStream(path) : null;
        if (media != null) { try (media) { reply(ex, 200, "image/jpeg", media.readAllBytes()); } return; }
        String out;
        try {
            if (type.startsWith("multipart/form-data")) out = upload(type, in);
            else if (!path.contains("/api/") || !api.containsKey(name)) { reply(ex, 404, "{}"); return; }
            else out = GSON.toJson(call(name, ex, in));
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(envelope(new Refused("E999999", "Server error: " + e)));
        }
        reply(ex, 200, out);
    }

    private JsonObject call(String name, HttpExchange ex, byte[] in) {
        JsonObject p = new JsonObject();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.addProperty(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        String token = ex.getRequestHeaders().getFirst("Access-Token");
        synchronized (db) {
            try {
                return envelope(api.get(name).handle(new Req(db, p, token)));
            } catch (Refused r) {
                return envelope(r);
            } catch (Exception e) {
                e.printStackTrace();
                return envelope(new Refused("E999999", "Server error: " + e));
            }
        }
    }

    /** A handler's result: a Refused, a JsonObject holding "body" (and any other top-level keys), or a plain body. */
    static JsonObject envelope(Object res) {
        JsonObject o = res instanceof JsonObject j && j.has("body") ? j : new JsonObject();
        String code = "I000000", desc = "Success";
        if (res instanceof Refused r) { code = r.code; desc = r.getMessage(); }
        else if (o != res) o.add("body", GSON.toJsonTree(res));
        if (o.has("_desc")) desc = o.remove("_desc").getAsString();
        o.add("headers", Json.o("error_code", code, "error_desc", desc));
        return o;
    }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static void reply(HttpExchange ex, int status, String s) throws IOException {
        reply(ex, status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** Stores the "file" parts of a signed-in user's form (its "token" field); answers [{"file_path": "/files/…", "file_name", "message"}], one per file. */
    private String upload(String type, byte[] in) throws IOException {
        byte[] boundary = ("--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> got = new LinkedHashMap<>();
        int at = indexOf(in, boundary, 0);
        while (at >= 0) {
            int head = at + boundary.length + 2, body = indexOf(in, "\r\n\r\n".getBytes(), head), next = indexOf(in, boundary, head);
            if (body < 0 || next < 0) break;
            String headers = new String(in, head, body - head, StandardCharsets.UTF_8), name = headers.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            String file = headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            byte[] data = Arrays.copyOfRange(in, body + 4, next - 2);
            if (file.equals(headers)) fields.put(name, new String(data, StandardCharsets.UTF_8));
            else got.put(UUID.randomUUID() + (file.contains(".") ? file.substring(file.lastIndexOf('.')) : ""), data);
            at = next;
        }
        JsonArray out = new JsonArray();
        synchronized (db) {
            if (fields.get("token") == null || db.byToken(fields.get("token")) == null) out.add(Json.o("file_path", null, "message", "Please log in first"));
            else got.forEach((f, data) -> { files.put(f, data); out.add(Json.o("file_path", "/files/" + f, "file_name", f, "message", "Uploaded")); });
        }
        return out.toString();
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
