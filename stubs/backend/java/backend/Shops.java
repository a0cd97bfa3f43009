// Part of the backend stand-in (the real backend can't be had): shops, ratings, admins and statistics.
package backend;

import com.google.gson.*;
import java.text.*;
import java.util.*;
import java.util.stream.*;

final class Shops {
    static void register(Backend b) {
        Store db = b.db;
        b.on(r -> {
            JsonObject me = r.userOrNull();
            String kw = r.s("search_keyword");
            Integer cat = r.i("category_id"), city = r.i("city_id");
            List<JsonObject> shops = db.rows("shops")
                    .filter(s -> city == null || city.equals(Json.i(s, "city_id")))
                    .filter(s -> r.country() <= 0 || Json.i(db.user(Json.i(s, "user_id")), "country_id") == r.country())
                    .filter(s -> cat == null || cat.equals(Json.i(s, "category_id")))
                    .filter(s -> kw == null || Json.s(s, "shop_name").toLowerCase().contains(kw.toLowerCase()))
                    .filter(s -> r.s("featured") == null || Json.is(s, "featured") == Json.is(r.p, "featured"))
                    .sorted(Comparator.comparing((JsonObject s) -> Json.i(s, "featured")).reversed().thenComparing(s -> Json.s(s, "shop_name")))
                    .map(s -> {
                        JsonObject c = db.seedById("categories", Json.i(s, "category_id"));
                        return Json.o("id", s.get("id"), "shop_name", s.get("shop_name"), "logo_thump_image_url", s.get("logo_image"),
                                "city_name", Json.s(Users.city(db, Json.i(s, "city_id")), "name"), "category_name", Json.s(c, "name"),
                                "category_icon", Json.s(c, "thump_image_url"), "number_of_ads", ads(db, s), "featured", Json.i(s, "featured"),
                                "is_following", Users.yn(me != null && Users.follows(db, Json.i(me, "id"), Json.i(s, "user_id"))), "user_id", s.get("user_id"));
                    }).collect(Collectors.toList());
            JsonObject[] page = Json.page(shops, r.i("page_number"), r.i("page_size"));
            return Json.o("shops", page[0].get("body"), "pagination", page[1]);
        }, "listShops");
        b.on(r -> {
            JsonObject me = r.userOrNull(), s = r.i("shop_id") != null ? db.get("shops", r.i("shop_id")) : Users.shopOf(db, db.user(r.i("user_id")));
            if (s == null) throw new Refused("E004002", "This shop does not exist");
            int owner = Json.i(s, "user_id");
            if (me == null || Users.posterId(me) != owner) s.addProperty("visits", Optional.ofNullable(Json.i(s, "visits")).orElse(0) + 1);
            JsonObject ownerUser = db.user(owner), country = db.seedById("countries", Json.i(ownerUser, "country_id"));
            double[] rate = rating(db, s);
            return Json.o("id", s.get("id"), "title", s.get("shop_name"), "about", s.get("about_shop"), "shop_url", s.get("shop_url"),
                    "country_name", Json.s(country, "name"), "city_name", Json.s(Users.city(db, Json.i(s, "city_id")), "name"), "address", s.get("shop_address"),
                    "mobile", s.get("mobile"), "is_following", me != null && Users.follows(db, Json.i(me, "id"), owner),
                    "logo_image_url", s.get("logo_image"), "background_image_url", s.get("background_image_url"),
                    "background_thump_image_url", s.get("background_image_url"), "logo_thump_image_url", s.get("logo_image"),
                    "votes_rate", (int) Math.round(rate[0]), "votes_rate_count", (int) rate[6], "visits_count", Optional.ofNullable(Json.i(s, "visits")).orElse(0),
                    "response_time", Users.responseTime(db, owner), "call_time_from", s.get("call_time_from"), "call_time_to", s.get("call_time_to"),
                    "number_of_ads", ads(db, s), "followees_count", db.rows("follows").filter(f -> Json.i(f, "follower_id") == owner).count(),
                    "followers_count", db.rows("follows").filter(f -> Json.i(f, "followee_id") == owner).count(), "shop_owner_id", owner,
                    "country_code", Json.s(country, "code"));
        }, "getShopDetails");
        b.on(r -> {
            JsonObject s = mine(r);
            JsonObject o = Json.pick(s, "id", "shop_name", "shop_url", "about_shop", "shop_address", "email", "mobile", "call_time_from", "call_time_to",
                    "logo_image", "background_image_url", "category_id");
            o.add("registration_timestamp", s.get("created"));
            return o;
        }, "getShopProfile");
        b.on(r -> {
            JsonObject s = mine(r);
            String url = r.s("shop_url"), name = r.s("shop_name");
            if (url != null && db.rows("shops").anyMatch(x -> x != s && url.equalsIgnoreCase(Json.s(x, "shop_url")))) throw new Refused("E004003", "This shop URL is taken");
            if (name != null) taken(db, name, s);
            String[][] keys = {{"shop_name", "shop_name"}, {"shop_url", "shop_url"}, {"category_id", "category_id"}, {"about_shop", "about_shop"},
                    {"address", "shop_address"}, {"email", "email"}, {"mobile", "mobile"}, {"logo_image_url", "logo_image"},
                    {"background_image_url", "background_image_url"}, {"call_time_from", "call_time_from"}, {"call_time_to", "call_time_to"}};
            for (String[] k : keys) if (r.s(k[0]) != null) s.add(k[1], r.p.get(k[0]));
            return null;
        }, "editShopProfile");
        b.on(r -> {
            r.user();
            for (String k : new String[] {"shop_name", "category_id", "shop_address", "mobile"}) r.need(k);
            if (db.seedById("categories", r.i("category_id")) == null) throw new Refused("E004005", "Unknown category");
            taken(db, r.s("shop_name"), null);
            return null;
        }, "validateShopData");
        b.on(r -> {
            JsonObject s = db.get("shops", r.needInt("shop_id"));
            if (s == null) throw new Refused("E004002", "This shop does not exist");
            double[] rate = rating(db, s), pct = new double[5];
            for (int i = 0; i < 5; i++) pct[i] = rate[6] == 0 ? 0 : Math.round(rate[i + 1] * 1000 / rate[6]) / 10.0;
            return Json.o("one_star_percent", pct[0], "two_star_percent", pct[1], "three_star_percent", pct[2], "four_star_percent", pct[3],
                    "five_star_percent", pct[4], "avg_rate", Math.round(rate[0] * 10) / 10.0, "total_votes", (int) rate[6]);
        }, "getShopRatings");
        b.on(r -> {
            JsonObject u = r.user(), s = db.get("shops", r.needInt("to_shop"));
            if (s == null) throw new Refused("E004002", "This shop does not exist");
            if (Users.posterId(u) == Json.i(s, "user_id")) throw new Refused("E004006", "You cannot rate your own shop");
            double rate = Json.d(r.p, "rate");
            if (rate < 1 || rate > 5) throw new Refused("E004007", "The rating must be from 1 to 5");
            db.t("ratings").values().removeIf(x -> Objects.equals(Json.i(x, "user_id"), Json.i(u, "id")) && Objects.equals(Json.i(x, "shop_id"), Json.i(s, "id")));
            db.add("ratings", Json.o("user_id", u.get("id"), "shop_id", s.get("id"), "rate", rate, "review", r.s("review")));
            db.notify(Json.i(s, "user_id"), "INFO", "account_actions", Users.name(u) + " rated your shop " + (int) rate + "/5", "related_shop_id", s.get("id"),
                    "related_user_id", u.get("id"));
            return null;
        }, "addRating");
        b.on(r -> {
            JsonObject s = mine(r);
            return db.rows("users").filter(u -> Objects.equals(Json.i(u, "shop_owner_id"), Json.i(s, "user_id")) && !Objects.equals(Json.i(u, "id"), Json.i(s, "user_id")))
                    .map(u -> Json.o("name", Users.name(u), "image_url", u.get("profile_image"))).collect(Collectors.toList());
        }, "listShopAdmins");
        b.on(r -> {
            int me = Users.posterId(r.user());
            long to = day(r.s("date_to"), System.currentTimeMillis()) + Posts.DAY;
            long from = day(r.s("date_from"), r.i("period") != null ? to - r.i("period") * Posts.DAY : 0);
            List<JsonObject> posts = Posts.mine(db, me).collect(Collectors.toList());
            List<JsonObject> stats = posts.stream().map(p -> {
                Map<String, Long> n = db.rows("events").filter(e -> Objects.equals(Json.i(e, "post_id"), Json.i(p, "id")))
                        .filter(e -> e.get("at").getAsLong() >= from && e.get("at").getAsLong() < to)
                        .collect(Collectors.groupingBy(e -> Json.s(e, "kind"), Collectors.counting()));
                return Json.o("post_title", p.get("title"), "added_to_fav_count", n.getOrDefault("fav", 0L), "clicks_count", n.getOrDefault("click", 0L),
                        "impressions_count", n.getOrDefault("impression", 0L), "comments_count", n.getOrDefault("comment", 0L), "calls_count", n.getOrDefault("call", 0L));
            }).collect(Collectors.toList());
            return Json.o("posts_count", posts.size(), "total_post_clicks", sum(stats, "clicks_count"),
                    "followers_count", db.rows("follows").filter(f -> Json.i(f, "followee_id") == me).count(), "total_comments", sum(stats, "comments_count"),
                    "total_calls", sum(stats, "calls_count"), "total_impressions", sum(stats, "impressions_count"), "posts", stats);
        }, "getShopStatistics");
    }

    /** Opens a shop for its owner (from a shop membership or the seed). */
    static JsonObject create(Store db, JsonObject owner, JsonObject d) {
        taken(db, Json.s(d, "shop_name"), null);
        JsonObject s = Json.pick(d, "shop_name", "category_id", "about_shop", "shop_address", "email", "mobile", "logo_image", "call_time_from", "call_time_to");
        s.add("background_image_url", d.get("background_image"));
        s.add("user_id", owner.get("id"));
        s.add("city_id", owner.get("city_id"));
        s.addProperty("featured", Optional.ofNullable(Json.i(d, "featured")).orElse(0));
        db.add("shops", s);
        s.addProperty("shop_url", Json.s(s, "shop_name").toLowerCase().replaceAll("[^a-z0-9]+", "-") + "-" + Json.i(s, "id"));
        owner.add("shop_owner_id", owner.get("id"));
        return s;
    }

    static JsonObject basic(Store db, JsonObject s) {
        JsonObject owner = db.user(Json.i(s, "user_id"));
        return Json.o("id", s.get("id"), "shop_name", s.get("shop_name"), "shop_url", s.get("shop_url"), "country_code", Users.countryCode(db, owner),
                "logo_image_url", s.get("logo_image"), "response_time", Users.responseTime(db, Json.i(s, "user_id")), "registration_date", s.get("created"),
                "is_email_verified", Users.yn(Json.is(owner, "email_verified")), "is_mobile_verified", Users.yn(Json.is(owner, "mobile_verified")));
    }

    /** The shop of the signed-in owner or admin. */
    private static JsonObject mine(Req r) {
        JsonObject s = Users.shopOf(r.db, r.user());
        if (s == null) throw new Refused("E004001", "You have no shop");
        return s;
    }

    private static void taken(Store db, String name, JsonObject self) {
        if (name == null) throw new Refused("E000010", "Missing field: shop_name");
        if (db.rows("shops").anyMatch(x -> x != self && name.equalsIgnoreCase(Json.s(x, "shop_name")))) throw new Refused("E004004", "This shop name is taken");
    }

    private static long ads(Store db, JsonObject s) { return Posts.live(db).filter(p -> Objects.equals(Json.i(p, "user_id"), Json.i(s, "user_id"))).count(); }

    /** [average, count of 1..5 stars, total]. */
    static double[] rating(Store db, JsonObject s) {
        double[] a = new double[7];
        db.rows("ratings").filter(x -> Objects.equals(Json.i(x, "shop_id"), Json.i(s, "id"))).forEach(x -> {
            int v = (int) Math.round(Json.d(x, "rate"));
            a[v]++;
            a[6]++;
            a[0] += Json.d(x, "rate");
        });
        if (a[6] > 0) a[0] /= a[6];
        return a;
    }

    private static long sum(List<JsonObject> l, String k) { return l.stream().mapToLong(o -> o.get(k).getAsLong()).sum(); }

    private static long day(String s, long dflt) {
        try { return s == null ? dflt : new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime(); } catch (ParseException e) { return dflt; }
    }
}
