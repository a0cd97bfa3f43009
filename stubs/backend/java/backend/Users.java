// Part of the backend stand-in (the real backend can't be had): accounts, tokens, codes, profiles, blocks, follows, memberships.
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

final class Users {
    static final Random RND = new Random();

    static void register(Backend b) {
        Store db = b.db;
        b.on(Users::registerUser, "registerRegularUser");
        b.on(r -> {
            JsonObject u = byEmail(db, r.need("email"));
            if (u == null) throw new Refused("E002002", "No account uses this email");
            if (!r.need("password").equals(Json.s(u, "password"))) throw new Refused("E002003", "Wrong email or password");
            if (!Json.is(u, "email_verified")) throw new Refused("E002012", "Please verify your email first");
            return login(r, u);
        }, "loginRegularUser");
        b.on(r -> {
            String type = r.need("id_token_type"), sid = r.need("user_id"), email = r.s("email");
            r.need("id_token");
            JsonObject u = db.rows("users").filter(x -> sid.equals(Json.s(x, "social_id")) && type.equals(Json.s(x, "social_type"))).findFirst()
                    .orElse(email == null ? null : byEmail(db, email));
            if (u == null) {
                String[] n = Optional.ofNullable(r.s("username")).orElse("User").split(" ", 2);
                u = create(db, r, Json.o("email", email, "first_name", n[0], "last_name", n.length > 1 ? n[1] : "", "email_verified", email != null,
                        "profile_image", r.s("image_url")));
            }
            u.addProperty("social_type", type);
            u.addProperty("social_id", sid);
            return login(r, u);
        }, "loginSocialMediaUser");
        b.on(r -> {
            if (db.tokens.remove(r.need("session_token")) == null) throw new Refused("E000002", "Unknown session");
            return null;
        }, "logoutUser");
        b.on(r -> {
            r.user().addProperty("fcmid", r.need("fcmid"));
            System.out.println("PUSH-TOKEN user=" + r.uid() + " token=" + r.need("fcmid"));
            return null;
        }, "refreshFCMToken");
        b.on(r -> {
            JsonObject me = r.userOrNull();
            String email = r.s("email"), phone = r.s("phone");
            if (email != null) {
                JsonObject u = byEmail(db, email);
                if (u == null && me != null && email.equalsIgnoreCase(Json.s(me, "new_email"))) u = me;
                if (u == null) throw new Refused("E002002", "No account uses this email");
                send(u, "email_code", "MAIL", email);
            } else if (phone != null) {
                JsonObject u = me != null ? me : r.user();
                u.addProperty("new_phone", phone);
                send(u, "phone_code", "SMS", phone);
            } else throw new Refused("E000010", "Missing field: email");
            return null;
        }, "sendVerificationCode");
        b.on(r -> {
            String email = r.need("email");
            JsonObject u = Optional.ofNullable(db.user(r.i("user_id"))).orElse(db.rows("users")
                    .filter(x -> email.equalsIgnoreCase(Json.s(x, "email")) || email.equalsIgnoreCase(Json.s(x, "new_email"))).findFirst().orElse(null));
            if (u == null || !r.need("verification_code").equals(Json.s(u, "email_code"))) throw new Refused("E002020", "Wrong verification code");
            if (email.equalsIgnoreCase(Json.s(u, "new_email"))) u.add("email", u.remove("new_email"));
            u.addProperty("email_verified", true);
            u.remove("email_code");
            return null;
        }, "verifyEmail");
        b.on(r -> {
            JsonObject u = r.user();
            if (!r.need("phone_verification_code").equals(Json.s(u, "phone_code"))) throw new Refused("E002020", "Wrong verification code");
            u.addProperty("phone", r.need("phone"));
            u.addProperty("mobile_verified", true);
            u.remove("phone_code");
            return null;
        }, "verifyPhone");
        b.on(r -> {
            String email = r.s("user_email"), phone = r.s("user_phone");
            JsonObject u = email != null ? byEmail(db, email)
                    : db.rows("users").filter(x -> phone != null && phone.equals(Json.s(x, "phone"))).findFirst().orElse(null);
            if (u == null) throw new Refused("E002002", "No account uses this email or phone");
            send(u, "reset_code", email != null ? "MAIL" : "SMS", email != null ? email : phone);
            return null;
        }, "forgetPassword");
        b.on(r -> {
            String pass = r.need("password");
            if (!pass.equals(r.s("confirm_password"))) throw new Refused("E002021", "The passwords do not match");
            JsonObject u;
            if (r.token != null) u = r.user();
            else {
                String email = r.s("user_email"), phone = r.s("user_phone");
                u = db.rows("users").filter(x -> email != null ? email.equalsIgnoreCase(Json.s(x, "email")) : phone != null && phone.equals(Json.s(x, "phone")))
                        .findFirst().orElse(null);
                if (u == null || !r.need("reset_password_code").equals(Json.s(u, "reset_code"))) throw new Refused("E002020", "Wrong reset code");
                u.remove("reset_code");
            }
            u.addProperty("password", pass);
            return null;
        }, "changePassword");
        b.on(r -> {
            String code = r.need("language_code");
            if (seedLanguage(db, code) == null) throw new Refused("E002030", "Unknown language");
            r.user().addProperty("language_code", code);
            return null;
        }, "changeUserLanguage");
        b.on(r -> {
            int c = r.needInt("country_id");
            if (db.seedById("countries", c) == null) throw new Refused("E002031", "Unknown country");
            r.user().addProperty("country_id", c);
            return null;
        }, "changeUserCountry");
        b.on(r -> {
            JsonObject me = r.user(), u = r.i("shop_id") != null ? owner(db, db.get("shops", r.i("shop_id")))
                    : r.i("user_id") != null ? db.user(r.i("user_id")) : me;
            if (u == null) throw new Refused("E002002", "No such user");
            JsonObject shop = shopOf(db, u);
            return Json.o("id", u.get("id"), "user_name", name(u), "user_url", u.get("user_url"), "country_code", countryCode(db, u),
                    "image_url", u.get("profile_image"), "membership_type_name", Json.s(membership(db, u), "name"),
                    "registration_datetime", u.get("created"), "response_time", responseTime(db, Json.i(u, "id")),
                    "social_account_type", u.get("social_type"), "is_online", online(db, u), "is_email_verified", yn(Json.is(u, "email_verified")),
                    "is_mobile_verified", yn(Json.is(u, "mobile_verified")), "is_following", yn(follows(db, Json.i(me, "id"), Json.i(u, "id"))),
                    "shop", shop == null ? null : Shops.basic(db, shop));
        }, "getUserBasicInfo");
        b.on(r -> {
            JsonObject u = r.user(), city = city(db, Json.i(u, "city_id"));
            JsonObject hood = city == null ? null : Json.list(city, "neighborhoods").stream()
                    .filter(n -> Objects.equals(Json.i(n, "id"), Json.i(u, "neighborhood_id"))).findFirst().orElse(null);
            JsonObject o = Json.pick(u, "first_name", "last_name", "email", "phone", "gender", "address", "city_id", "neighborhood_id",
                    "language_code", "currency_code", "profile_image", "user_url");
            o.add("city_name", Json.el(Json.s(city, "name")));
            o.add("neighborhood_name", Json.el(Json.s(hood, "name")));
            return o;
        }, "getUserProfile");
        b.on(r -> {
            JsonObject u = r.user();
            String email = r.s("email"), url = r.s("user_url"), phone = r.s("phone");
            if (email != null && !email.equalsIgnoreCase(Json.s(u, "email"))) {
                if (byEmail(db, email) != null) throw new Refused("E002004", "This email is already registered");
                u.addProperty("new_email", email);
                send(u, "email_code", "MAIL", email);
            }
            if (url != null && db.rows("users").anyMatch(x -> x != u && url.equalsIgnoreCase(Json.s(x, "user_url"))))
                throw new Refused("E002005", "This profile URL is taken");
            if (phone != null && !phone.equals(Json.s(u, "phone"))) u.addProperty("mobile_verified", false);
            for (String k : new String[] {"first_name", "last_name", "phone", "gender", "address", "language_code", "currency_code", "profile_image", "user_url", "city_id", "neighborhood_id"})
                if (r.s(k) != null) u.add(k, r.p.get(k));
            return null;
        }, "editUserProfile");
        b.on(r -> block(r, true), "blockUser");
        b.on(r -> block(r, false), "unBlockUser");
        b.on(r -> ids(r.user(), "blocked").stream().map(id -> db.user(id)).filter(Objects::nonNull).map(u -> {
            JsonObject s = shopOf(db, u);
            return Json.o("id", u.get("id"), "name", name(u), "image", u.get("profile_image"),
                    "shop", s == null ? null : Json.o("id", s.get("id"), "name", s.get("shop_name"), "image", s.get("logo_image")));
        }).collect(Collectors.toList()), "listBlockedUsers");

        b.on(r -> follow(r, true), "follow");
        b.on(r -> follow(r, false), "unfollow");
        b.on(r -> {
            JsonObject f = db.rows("follows").filter(x -> Json.i(x, "follower_id") == r.uid() && Objects.equals(Json.i(x, "followee_id"), r.i("followee_id")))
                    .findFirst().orElseThrow(() -> new Refused("E005002", "You do not follow this account"));
            f.addProperty("notify_me", Json.is(r.p, "notify_me") ? "Y" : "N");
            return null;
        }, "notifyMe");
        b.on(r -> followList(r, true), "listFollowers");
        b.on(r -> followList(r, false), "listFollowees");

        b.on(r -> {
            JsonObject u = r.user(), m = membership(db, u);
            int uid = posterId(u), live = (int) Posts.live(db).filter(p -> Json.i(p, "user_id") == uid).count();
            int max = Json.i(m, "number_of_active_ads") + Optional.ofNullable(Json.i(u, "paid_ads")).orElse(0);
            return Json.o("membership_type_name", m.get("name"), "number_of_active_ads", m.get("number_of_active_ads"), "current_live_ads", live,
                    "remaining_ads", Math.max(0, max - live), "paid_ads", Optional.ofNullable(Json.i(u, "paid_ads")).orElse(0),
                    "has_shop_before", yn(shopOf(db, u) != null), "is_shop_membership", Json.i(m.getAsJsonObject("settings"), "shop"),
                    "membership_type_id", m.get("id"), "membership_category_limit", Json.arr(Json.list(m, "category_limits").stream().map(l -> {
                        JsonObject c = db.seedById("categories", Json.i(l, "category_id"));
                        return Json.o("category_name", c.get("name"), "category_thump_image_url", c.get("thump_image_url"), "limit", l.get("limit"));
                    })));
        }, "getUserMembershipUsage");
        b.on(r -> {
            Integer packId = r.i("membership_package_id");
            JsonObject u = r.user(), type = packId == null ? db.seedById("membership_types", r.needInt("new_membership_type")) : db.seed("membership_types").stream()
                    .filter(t -> Json.list(t, "membership_packages").stream().anyMatch(p -> packId.equals(Json.i(p, "id")))).findFirst().orElse(null);
            if (type == null) throw new Refused("E006001", "Unknown membership type");
            JsonObject pack = Json.list(type, "membership_packages").stream().filter(p -> Objects.equals(Json.i(p, "id"), r.i("membership_package_id")))
                    .findFirst().orElse(null);
            if (pack == null && !Json.list(type, "membership_packages").isEmpty()) throw new Refused("E006002", "Unknown membership package");
            Setup.requirePayment(db, pack == null ? 0 : Json.d(pack, "price"), r.s("order_id"));
            if (Json.i(type.getAsJsonObject("settings"), "shop") == 1 && shopOf(db, u) == null) {
                if (r.s("shop_name") == null) throw new Refused("E000010", "Missing field: shop_name");
                Shops.create(db, u, r.p);
            }
            u.addProperty("membership_type_id", Json.i(type, "id"));
            return null;
        }, "userMembershipSubscription");

        for (JsonObject s : db.seed("users")) {
            JsonObject u = create(db, null, Json.o("email", s.get("email"), "password", s.get("password"), "first_name", s.get("firstname"),
                    "last_name", s.get("lastname"), "phone", s.get("phone"), "country_id", s.get("country_id"), "city_id", s.get("city_id"),
                    "language_code", s.get("language_code"), "email_verified", true, "mobile_verified", true));
            if (s.has("membership_type_id")) u.add("membership_type_id", s.get("membership_type_id"));
            if (s.has("shop")) Shops.create(db, u, s.getAsJsonObject("shop"));
        }
    }

    /** registerRegularUser: a new account, or (with a shop owner's token) a new admin of that shop. */
    private static Object registerUser(Req r) {
        Store db = r.db;
        String email = r.need("email");
        r.need("password");
        r.need("firstname");
        if (byEmail(db, email) != null) throw new Refused("E002004", "This email is already registered");
        JsonObject owner = r.userOrNull(), shop = owner == null ? null : shopOf(db, owner);
        if (r.token != null && (shop == null || !Objects.equals(Json.i(owner, "id"), Json.i(shop, "user_id"))))
            throw new Refused("E004010", "Only a shop owner can add shop admins");
        JsonObject u = create(db, r, Json.o("email", email, "password", r.s("password"), "first_name", r.s("firstname"), "last_name", r.s("lastname"),
                "phone", r.s("phone"), "address", r.s("address"), "town", r.s("town"), "zip_code", r.s("zip_code"), "city_id", r.i("city_id"),
                "email_verified", shop != null, "fcmid", r.s("fcmid"), "country_id", r.i("country_id")));
        if (shop != null) {
            u.add("shop_owner_id", owner.get("id"));
            u.add("membership_type_id", owner.get("membership_type_id"));
        } else send(u, "email_code", "MAIL", email);
        return userResponse(db, u, null);
    }

    static JsonObject create(Store db, Req r, JsonObject u) {
        int country = r == null ? Optional.ofNullable(Json.i(u, "country_id")).orElse(1) : r.country() > 0 ? r.country() : 1;
        if (!u.has("country_id") || u.get("country_id").isJsonNull()) u.addProperty("country_id", country);
        if (!u.has("language_code") || u.get("language_code").isJsonNull()) u.addProperty("language_code", r == null ? "en" : r.lang());
        u.addProperty("membership_type_id", Integer.parseInt(Setup.config(db, "DEFAULT_MEMBERSHIP_TYPE")));
        u.addProperty("currency_code", Json.s(db.seedById("countries", Json.i(u, "country_id")), "currency_code"));
        db.add("users", u);
        String base = (Optional.ofNullable(Json.s(u, "first_name")).orElse("user") + "." + Optional.ofNullable(Json.s(u, "last_name")).orElse(""))
                .toLowerCase().replaceAll("[^a-z0-9.]", "").replaceAll("\\.$", "");
        u.addProperty("user_url", base + "." + Json.i(u, "id"));
        return u;
    }

    private static JsonObject login(Req r, JsonObject u) {
        if (r.s("fcmid") != null) u.addProperty("fcmid", r.s("fcmid"));
        return userResponse(r.db, u, r.db.newToken(u));
    }

    static JsonObject userResponse(Store db, JsonObject u, String token) {
        JsonObject c = db.seedById("countries", Json.i(u, "country_id"));
        return Json.o("id", u.get("id"), "token", token, "shop_owner_id", u.get("shop_owner_id"), "phone", u.get("phone"),
                "first_name", u.get("first_name"), "last_name", u.get("last_name"),
                "image_url", u.get("profile_image"), "language", seedLanguage(db, Json.s(u, "language_code")),
                "country", Json.pick(c, "id", "name", "flag_image_url", "phone_code", "language_code", "language_name"));
    }

    /** Sends a new code by "mail" or "SMS": the stand-in's outbox is its standard output. */
    private static void send(JsonObject u, String key, String how, String to) {
        String code = String.format("%04d", RND.nextInt(10000));
        u.addProperty(key, code);
        System.out.println(how + " to=" + to + " code=" + code);
        System.out.flush();
    }

    private static Object block(Req r, boolean on) {
        JsonObject u = r.user();
        int other = r.needInt("user_id");
        if (r.db.user(other) == null) throw new Refused("E002002", "No such user");
        JsonArray a = u.has("blocked") ? u.getAsJsonArray("blocked") : new JsonArray();
        a.remove(new JsonPrimitive(other));
        if (on) a.add(other);
        u.add("blocked", a);
        return null;
    }

    private static Object follow(Req r, boolean on) {
        Store db = r.db;
        int me = r.uid(), who = r.needInt("followee_id");
        JsonObject target = db.user(who);
        if (target == null) throw new Refused("E002002", "No such user");
        if (me == who) throw new Refused("E005001", "You cannot follow yourself");
        if (!on) db.t("follows").values().removeIf(f -> Json.i(f, "follower_id") == me && Json.i(f, "followee_id") == who);
        else if (!follows(db, me, who)) {
            db.add("follows", Json.o("follower_id", me, "followee_id", who, "notify_me", "N"));
            db.notify(who, "FLLW001", "account_actions", name(r.user()) + " started following you", "related_user_id", me);
        }
        return null;
    }

    /** Followers (or followees) of the given shop's owner, else of the current user, as FollowersResponse. */
    private static Object followList(Req r, boolean followers) {
        Store db = r.db;
        JsonObject me = r.user(), shop = db.get("shops", r.i("shop_id"));
        int of = shop != null ? Json.i(shop, "user_id") : Json.i(me, "id");
        return db.rows("follows").filter(f -> Json.i(f, followers ? "followee_id" : "follower_id") == of).map(f -> {
            JsonObject u = db.user(Json.i(f, followers ? "follower_id" : "followee_id")), s = shopOf(db, u);
            boolean isShop = s != null && Objects.equals(Json.i(s, "user_id"), Json.i(u, "id"));
            return Json.o("id", isShop ? s.get("id") : u.get("id"), "name", isShop ? s.get("shop_name") : name(u),
                    "profile_pic_url", isShop ? s.get("logo_image") : u.get("profile_image"), "type", isShop ? "shop" : "user",
                    "is_following", yn(follows(db, Json.i(me, "id"), Json.i(u, "id"))), "shop_owner_id", isShop ? u.get("id") : null,
                    "notify_me", followers ? "N" : f.get("notify_me"));
        }).collect(Collectors.toList());
    }

    static boolean follows(Store db, Integer a, Integer b) {
        return db.rows("follows").anyMatch(f -> Objects.equals(Json.i(f, "follower_id"), a) && Objects.equals(Json.i(f, "followee_id"), b));
    }

    static JsonObject byEmail(Store db, String email) {
        return db.rows("users").filter(u -> email.equalsIgnoreCase(Json.s(u, "email"))).findFirst().orElse(null);
    }

    static JsonObject seedLanguage(Store db, String code) {
        return db.seed("languages").stream().filter(l -> Objects.equals(code, Json.s(l, "code"))).findFirst().orElse(null);
    }

    static String name(JsonObject u) {
        return u == null ? null : (Optional.ofNullable(Json.s(u, "first_name")).orElse("") + " " + Optional.ofNullable(Json.s(u, "last_name")).orElse("")).trim();
    }

    static String yn(boolean b) { return b ? "Y" : "N"; }

    static int online(Store db, JsonObject u) { return u != null && db.online.contains(posterId(u)) ? 1 : 0; }

    /** The id a user acts as for posts and chat: the shop owner's id for shop members, else their own. */
    static int posterId(JsonObject u) { return Optional.ofNullable(Json.i(u, "shop_owner_id")).orElse(Json.i(u, "id")); }

    static JsonObject shopOf(Store db, JsonObject u) {
        return u == null ? null : db.rows("shops").filter(s -> Json.i(s, "user_id") == posterId(u)).findFirst().orElse(null);
    }

    static JsonObject owner(Store db, JsonObject shop) { return shop == null ? null : db.user(Json.i(shop, "user_id")); }

    static JsonObject membership(Store db, JsonObject u) { return db.seedById("membership_types", Json.i(u, "membership_type_id")); }

    static String countryCode(Store db, JsonObject u) { return Json.s(db.seedById("countries", Json.i(u, "country_id")), "code"); }

    static List<Integer> ids(JsonObject u, String k) {
        List<Integer> l = new ArrayList<>();
        if (u.has(k)) u.getAsJsonArray(k).forEach(e -> l.add(e.getAsInt()));
        return l;
    }

    static JsonObject city(Store db, Integer id) {
        return id == null ? null : db.seed("countries").stream().flatMap(c -> Json.list(c, "cities").stream())
                .filter(c -> id.equals(Json.i(c, "id"))).findFirst().orElse(null);
    }

    /** How fast the user answers chats: the mean time from a message to them until their next message in that thread. */
    static String responseTime(Store db, int uid) {
        Map<String, Long> waiting = new HashMap<>();
        long total = 0, n = 0;
        for (JsonObject m : db.t("messages").values()) {
            int from = Json.i(m, "from"), to = Json.i(m, "to");
            String thread = Chat.room(from, to, Json.i(m, "post_id"));
            long at = m.get("created_ms").getAsLong() / 1000;
            if (to == uid) waiting.putIfAbsent(thread, at);
            else if (from == uid && waiting.containsKey(thread)) { total += at - waiting.remove(thread); n++; }
        }
        if (n == 0) return null;
        long min = total / n / 60000;
        return "within " + (min < 60 ? Math.max(1, min) + " min" : min < 1440 ? min / 60 + " h" : min / 1440 + " d");
    }
}
