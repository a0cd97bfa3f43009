// Part of the backend stand-in (the real backend can't be had): ads with fields, images and prices; lists, search, filters, paging;
// favourites, viewed, comments and replies, price changes, boosts and recent searches.
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

final class Posts {
    static final long DAY = 86400000L;

    static void register(Backend b) {
        Store db = b.db;
        b.on(r -> {
            add(db, r.user(), r.p, r.country());
            return Json.o("body", null, "_desc", "Your ad has been published");
        }, "addPost");
        b.on(Posts::list, "listPosts");
        b.on(r -> {
            JsonObject me = r.userOrNull(), p = need(db, r.i("post_id"));
            if (me == null || Users.posterId(me) != Json.i(p, "user_id")) event(db, p, "click");
            JsonObject owner = db.user(Json.i(p, "user_id")), shop = db.get("shops", Json.i(p, "shop_id"));
            JsonObject city = Users.city(db, Json.i(p, "city_id"));
            String hood = Json.list(city, "neighborhoods").stream().filter(n -> Objects.equals(Json.i(n, "id"), Json.i(p, "neighborhood_id")))
                    .map(n -> Json.s(n, "name") + ", ").findFirst().orElse("");
            JsonObject post = Json.pick(p, "title", "description", "price", "currency_code", "extra_phone_number");
            post.add("post_date_time", p.get("created"));
            post.addProperty("city_name", Json.s(city, "name"));
            post.addProperty("country_name", Json.s(db.seedById("countries", Json.i(p, "country_id")), "name"));
            post.addProperty("user_location", hood + Json.s(city, "name"));
            post.addProperty("favourite", Users.yn(favourite(db, me, p)));
            post.addProperty("post_url", "ad/" + Json.s(p, "title").toLowerCase().replaceAll("[^a-z0-9]+", "-") + "/" + Json.i(p, "id"));
            post.add("post_package_subscriptions", packages(p));
            return Json.o("post", post, "images", Json.arr(Json.list(p, "images").stream().map(i -> Json.o("image_url", i.get("image"), "thumb_image_url", i.get("image")))),
                    "post_fields", Json.arr(fields(db, p).entrySet().stream().map(e -> Json.o("subcategory_field",
                            Json.pick(e.getKey(), "field_id", "field_name", "icon_url", "field_order"), "field_value", e.getValue()))),
                    "owner_user", ownerUser(db, me, owner), "owner_shop", shop == null ? null : Json.o("id", shop.get("id"), "user_id", shop.get("user_id"),
                            "shop_name", shop.get("shop_name"), "logo_image_url", shop.get("logo_image"), "logo_thump_image_url", shop.get("logo_image"),
                            "mobile", shop.get("mobile"), "response_time", Users.responseTime(db, Json.i(shop, "user_id")), "subscription_date", shop.get("created"),
                            "is_email_verified", Users.yn(Json.is(owner, "email_verified")), "is_mobile_verified", Users.yn(Json.is(owner, "mobile_verified")),
                            "is_following", Users.yn(me != null && Users.follows(db, Json.i(me, "id"), Json.i(owner, "id")))));
        }, "getPostDetails");
        b.on(r -> Json.o("categories", Json.arr(db.seed("categories").stream().map(c -> {
            JsonObject o = Json.pick(c, "id", "name", "image_url", "thump_image_url");
            o.add("posts", Json.arr(live(db).filter(p -> r.country() <= 0 || Json.i(p, "country_id") == r.country())
                    .filter(p -> Objects.equals(Json.i(p, "category_id"), Json.i(c, "id"))).sorted(Posts::newest).limit(10)
                    .map(p -> Json.o("id", p.get("id"), "title", p.get("title"), "price", p.get("price"), "currency_code", p.get("currency_code"),
                            "thumb_image_url", mainImage(p)))));
            return o;
        }).filter(o -> o.getAsJsonArray("posts").size() > 0)), "strip_ads", new JsonObject()), "getPostsCategorized");
        b.on(r -> {
            JsonObject u = r.user(), p = need(db, r.i("post_id"));
            if (!favourite(db, u, p)) {
                db.add("favourites", Json.o("user_id", u.get("id"), "post_id", p.get("id")));
                event(db, p, "fav");
                if (Json.i(p, "user_id") != Users.posterId(u))
                    db.notify(Json.i(p, "user_id"), "FAV001", "buy", Users.name(u) + " added your ad \"" + Json.s(p, "title") + "\" to favourites",
                            "post_id", p.get("id"), "related_user_id", u.get("id"));
            }
            return null;
        }, "addPostToFavorites");
        b.on(r -> {
            int uid = r.uid(), pid = r.needInt("post_id");
            if (!db.t("favourites").values().removeIf(f -> Json.i(f, "user_id") == uid && Json.i(f, "post_id") == pid))
                throw new Refused("E010002", "This ad is not in your favourites");
            return null;
        }, "removePostFromFavorites");
        b.on(r -> {
            int uid = r.uid();
            JsonObject p = need(db, r.i("post_id"));
            db.t("viewed").values().removeIf(v -> Json.i(v, "user_id") == uid && Objects.equals(Json.i(v, "post_id"), Json.i(p, "id")));
            db.add("viewed", Json.o("user_id", uid, "post_id", p.get("id")));
            return null;
        }, "addPostToViewed");
        b.on(r -> {
            int uid = r.uid(), pid = r.needInt("post_id");
            if (!db.t("viewed").values().removeIf(v -> Json.i(v, "user_id") == uid && Json.i(v, "post_id") == pid))
                throw new Refused("E010003", "This ad is not in your viewed list");
            return null;
        }, "removePostFromViewed");
        b.on(r -> {
            JsonObject p = own(r, r.i("post_id"));
            p.addProperty("deleted", true);
            return null;
        }, "deletePost");
        b.on(r -> { event(db, need(db, r.i("post_id")), "call"); return null; }, "incrementCallsCount");
        b.on(r -> {
            JsonObject p = own(r, r.i("post_id"));
            double price = Json.d(r.p, "price");
            if (r.s("price") == null || price < 0) throw new Refused("E000010", "Missing field: price");
            double old = Json.d(p, "price");
            p.add("price", r.p.get("price"));
            if (r.s("currency_code") != null) p.addProperty("currency_code", r.s("currency_code"));
            db.rows("favourites").filter(f -> Objects.equals(Json.i(f, "post_id"), Json.i(p, "id"))).map(f -> Json.i(f, "user_id")).collect(Collectors.toList())
                    .forEach(u -> db.notify(u, price < old ? "OFFERS" : "INFO", "interested_in", "The price of \"" + Json.s(p, "title") + "\" is now "
                            + r.s("price") + " " + Json.s(p, "currency_code"), "post_id", p.get("id")));
            return null;
        }, "changePostPrice");
        b.on(r -> {
            JsonObject p = own(r, r.i("post_id"));
            JsonObject[] found = db.seed("post_types").stream().flatMap(t -> Json.list(t, "post_packages").stream().map(k -> new JsonObject[] {t, k}))
                    .filter(a -> Objects.equals(Json.i(a[1], "id"), r.i("post_package_id"))).findFirst()
                    .orElseThrow(() -> new Refused("E011001", "Unknown package"));
            Setup.requirePayment(db, Json.d(found[1], "price"), r.s("order_id"));
            JsonArray subs = p.has("subscriptions") ? p.getAsJsonArray("subscriptions") : new JsonArray();
            subs.add(Json.o("post_type_id", found[0].get("id"), "until", System.currentTimeMillis() + Json.i(found[1], "number_of_days") * DAY));
            p.add("subscriptions", subs);
            if (Json.is(found[0], "is_reposting")) p.addProperty("created_ms", System.currentTimeMillis() * 1000);
            return null;
        }, "postpackage");
        b.on(r -> {
            int uid = r.uid();
            List<JsonObject> l = db.rows("searches").filter(s -> Json.i(s, "user_id") == uid)
                    .sorted(Posts::newest).map(s -> {
                        JsonObject o = Json.pick(s, "keywords", "category_id", "subcategory_id", "city_id", "price_from", "price_to", "recent_search_fields");
                        o.addProperty("category_name", Json.s(db.seedById("categories", Json.i(s, "category_id")), "name"));
                        o.addProperty("subcategory_name", Json.s(Setup.subcategories(db).filter(x -> Objects.equals(Json.i(x, "id"), Json.i(s, "subcategory_id")))
                                .findFirst().orElse(null), "name"));
                        o.addProperty("city_name", Json.s(Users.city(db, Json.i(s, "city_id")), "name"));
                        o.add("search_datetime", s.get("created"));
                        return o;
                    }).collect(Collectors.toList());
            JsonObject[] page = Json.page(l, r.i("page_number"), r.i("page_size"));
            page[0].add("pagination", page[1]);
            return page[0];
        }, "listRecentSearches");

        b.on(r -> {
            return db.rows("comments").filter(c -> Objects.equals(Json.i(c, "post_id"), Json.i(need(db, r.i("post_id")), "id")))
                    .sorted(Posts::newest).map(c -> {
                        JsonObject me = r.userOrNull(), u = db.user(Json.i(c, "user_id"));
                        return Json.o("comment_id", c.get("id"), "comment", c.get("comment"), "comment_time", c.get("created"),
                                "commented_user_name", Users.name(u), "commented_user_url", u.get("profile_image"), "thump_image_url", u.get("profile_image"),
                                "is_mine", Users.yn(me != null && Objects.equals(Json.i(me, "id"), Json.i(u, "id"))),
                                "replies", Json.arr(db.rows("replies").filter(x -> Objects.equals(Json.i(x, "comment_id"), Json.i(c, "id"))).map(x -> {
                                    JsonObject ru = db.user(Json.i(x, "user_id"));
                                    return Json.o("reply_id", x.get("id"), "reply", x.get("reply"), "reply_time", x.get("created"), "user_name", Users.name(ru),
                                            "user_url", ru.get("profile_image"), "thump_image_url", ru.get("profile_image"),
                                            "is_mine", Users.yn(me != null && Objects.equals(Json.i(me, "id"), Json.i(ru, "id"))));
                                })));
                    }).collect(Collectors.toList());
        }, "listPostComments");
        b.on(r -> {
            JsonObject u = r.user(), p = need(db, r.i("post_id"));
            JsonObject c = db.add("comments", Json.o("post_id", p.get("id"), "user_id", u.get("id"), "comment", r.need("comment")));
            event(db, p, "comment");
            if (Json.i(p, "user_id") != Users.posterId(u))
                db.notify(Json.i(p, "user_id"), "CMNT001", "buy", Users.name(u) + " commented on \"" + Json.s(p, "title") + "\"",
                        "post_id", p.get("id"), "related_user_id", u.get("id"), "related_comment_id", c.get("id"));
            return Json.o("comment_id", c.get("id"));
        }, "submitComment");
        b.on(r -> {
            JsonObject u = r.user(), c = db.get("comments", r.needInt("comment_id"));
            if (c == null || post(db, Json.i(c, "post_id")) == null) throw new Refused("E030004", "This comment no longer exists");
            JsonObject x = db.add("replies", Json.o("comment_id", c.get("id"), "user_id", u.get("id"), "reply", r.need("reply")));
            if (!Objects.equals(Json.i(c, "user_id"), Json.i(u, "id")))
                db.notify(Json.i(c, "user_id"), "CMNT002", "buy", Users.name(u) + " replied to your comment", "post_id", c.get("post_id"),
                        "related_user_id", u.get("id"), "related_comment_id", c.get("id"));
            return Json.o("reply_id", x.get("id"));
        }, "replyToComment");
        b.on(r -> {
            JsonObject u = r.user();
            boolean reply = r.i("reply_id") != null;
            JsonObject x = reply ? db.get("replies", r.i("reply_id")) : db.get("comments", r.needInt("comment_id"));
            JsonObject c = reply ? db.get("comments", Json.i(x == null ? new JsonObject() : x, "comment_id")) : x;
            JsonObject p = c == null ? null : db.get("posts", Json.i(c, "post_id"));
            if (x == null || p == null) throw new Refused("E030004", "This comment no longer exists");
            if (!Objects.equals(Json.i(x, "user_id"), Json.i(u, "id")) && Json.i(p, "user_id") != Users.posterId(u)) throw new Refused("E030005", "You cannot remove this comment");
            db.t(reply ? "replies" : "comments").remove(Json.i(x, "id"));
            if (!reply) db.t("replies").values().removeIf(y -> Objects.equals(Json.i(y, "comment_id"), Json.i(x, "id")));
            return null;
        }, "removeComment");

        for (JsonObject s : db.seed("posts")) {
            JsonObject owner = Users.byEmail(db, Json.s(s, "owner")), p = add(db, owner, s, Json.i(owner, "country_id"));
            if (s.has("post_type_id")) p.add("subscriptions", Json.arr(List.of(Json.o("post_type_id", s.get("post_type_id"), "until", Long.MAX_VALUE))));
        }
    }

    /** Checks and stores a new ad of the user (or of the shop the user works for). */
    static JsonObject add(Store db, JsonObject u, JsonObject d, int country) {
        Req r = new Req(db, d, null);
        JsonObject cat = db.seedById("categories", r.needInt("category_id"));
        int subId = r.needInt("subcategory_id");
        JsonObject sub = Json.list(cat, "subcategories").stream().filter(s -> Json.i(s, "id") == subId).findFirst()
                .orElseThrow(() -> new Refused("E010010", "Unknown category or subcategory"));
        String title = r.need("title");
        if (!Json.is(sub, "no_price") && r.s("price") == null) throw new Refused("E000010", "Missing field: price");
        JsonObject city = Users.city(db, r.needInt("city_id"));
        if (city == null || Setup.cities(db, country).noneMatch(c -> c == city)) throw new Refused("E010011", "Unknown city");
        List<JsonObject> fields = Json.list(d, "subcategory_fields");
        for (JsonObject f : Json.list(sub, "fields"))
            if (Json.is(f, "is_mandatory") && fields.stream().noneMatch(x -> Objects.equals(Json.i(x, "subcategory_field_id"), Json.i(f, "field_id"))))
                throw new Refused("E010012", "Please fill in: " + Json.s(f, "field_name"));
        List<JsonObject> images = Json.list(d, "post_images");
        if (images.isEmpty()) throw new Refused("E010013", "Please add at least one photo");
        int poster = Users.posterId(u);
        JsonObject m = Users.membership(db, u);
        long live = live(db).filter(p -> Json.i(p, "user_id") == poster).count();
        if (live >= Json.i(m, "number_of_active_ads") + Optional.ofNullable(Json.i(u, "paid_ads")).orElse(0))
            throw new Refused("E010020", "You reached the " + Json.i(m, "number_of_active_ads") + " active ads of your " + Json.s(m, "name") + " membership");
        for (JsonObject l : Json.list(m, "category_limits"))
            if (Objects.equals(Json.i(l, "category_id"), Json.i(cat, "id")) && live(db).filter(p -> Json.i(p, "user_id") == poster && Objects.equals(Json.i(p, "category_id"), Json.i(cat, "id"))).count() >= Json.i(l, "limit"))
                throw new Refused("E010021", "Your membership allows " + Json.i(l, "limit") + " active ads in " + Json.s(cat, "name"));
        JsonObject shop = Users.shopOf(db, u);
        JsonObject p = db.add("posts", Json.o("user_id", poster, "author_id", u.get("id"), "shop_id", shop == null ? null : shop.get("id"), "title", title,
                "description", r.s("description"), "category_id", cat.get("id"), "subcategory_id", subId, "price", Json.is(sub, "no_price") ? null : d.get("price"),
                "currency_code", Optional.ofNullable(r.s("currency_code")).orElse(Json.s(db.seedById("countries", country), "currency_code")),
                "city_id", city.get("id"), "neighborhood_id", r.i("neighborhood_id"), "country_id", country, "fields", Json.arr(fields),
                "images", Json.arr(images), "extra_phone_number", u.get("phone")));
        db.rows("follows").filter(f -> Json.i(f, "followee_id") == poster && Json.is(f, "notify_me")).map(f -> Json.i(f, "follower_id"))
                .collect(Collectors.toList()).forEach(f -> db.notify(f, "FLLW002", "interested_in",
                        (shop == null ? Users.name(db.user(poster)) : Json.s(shop, "shop_name")) + " posted a new ad: " + title, "post_id", p.get("id"), "related_user_id", poster));
        return p;
    }

    /** listPosts: the Body7 filters, sorted, one page, with the page's impressions counted. */
    private static Object list(Req r) {
        Store db = r.db;
        JsonObject me = r.userOrNull();
        Integer myId = Json.i(me, "id"), userId = r.i("user_id"), related = r.i("related_post_id");
        Stream<JsonObject> s;
        Map<Integer, JsonObject> viewed = new HashMap<>();
        if (r.is("my_favourits")) s = db.rows("favourites").filter(f -> Objects.equals(Json.i(f, "user_id"), myId)).sorted(Posts::newest)
                .map(f -> post(db, Json.i(f, "post_id"))).filter(Objects::nonNull);
        else if (r.is("my_viewed_posts")) s = db.rows("viewed").filter(v -> Objects.equals(Json.i(v, "user_id"), myId)).sorted(Posts::newest)
                .peek(v -> viewed.put(Json.i(v, "post_id"), v)).map(v -> post(db, Json.i(v, "post_id"))).filter(Objects::nonNull);
        else if (userId != null) {
            boolean mine = me != null && (userId.equals(myId) || userId == Users.posterId(me)), expired = r.is("inactive_ads");
            s = mine(db, mine ? Users.posterId(me) : userId).filter(p -> r.s("inactive_ads") == null && mine || expired(db, p) == expired).sorted(Posts::newest);
        } else {
            s = live(db).filter(p -> r.country() <= 0 || Json.i(p, "country_id") == r.country());
            if (r.is("following")) s = s.filter(p -> Users.follows(db, myId, Json.i(p, "user_id")));
            if (r.i("shop_id") != null) s = s.filter(p -> Objects.equals(Json.i(p, "shop_id"), r.i("shop_id")));
            if (related != null) {
                JsonObject rel = need(db, related);
                s = s.filter(p -> !Objects.equals(Json.i(p, "id"), Json.i(rel, "id")) && Objects.equals(Json.i(p, "subcategory_id"), Json.i(rel, "subcategory_id")));
            }
            if (me != null) s = s.filter(p -> !Users.ids(me, "blocked").contains(Json.i(p, "user_id")));
            String sort = Optional.ofNullable(r.s("sort_by")).orElse("");
            Comparator<JsonObject> c = switch (sort) {
                case "date_asc" -> Comparator.comparing(p -> p.get("created_ms").getAsLong());
                case "price_asc" -> Comparator.comparingDouble(p -> Json.d(p, "price"));
                case "price_desc" -> Comparator.comparingDouble((JsonObject p) -> Json.d(p, "price")).reversed();
                default -> Comparator.comparing((JsonObject p) -> !featured(p)).thenComparing(Posts::newest);
            };
            s = s.sorted(c);
        }
        s = filter(r, s);
        List<JsonObject> all = s.distinct().collect(Collectors.toList());
        if (r.is("user_action") && me != null) remember(r, Json.i(me, "id"));
        JsonObject[] page = Json.page(all, r.i("page_number"), r.i("page_size"));
        JsonArray out = new JsonArray();
        for (JsonElement e : page[0].getAsJsonArray("body")) {
            JsonObject p = e.getAsJsonObject();
            if (me == null || Users.posterId(me) != Json.i(p, "user_id")) event(db, p, "impression");
            out.add(listItem(db, me, p, viewed.get(Json.i(p, "id"))));
        }
        return Json.o("body", out, "pagination", page[1]);
    }

    /** The search filters of Body7: keywords, category, subcategory, city, price range and subcategory fields. */
    private static Stream<JsonObject> filter(Req r, Stream<JsonObject> s) {
        Store db = r.db;
        String kw = r.s("keywords");
        if (kw != null) for (String w : kw.toLowerCase().split("\\s+"))
            s = s.filter(p -> (Json.s(p, "title") + " " + Json.s(p, "description") + " " + Json.s(db.seedById("categories", Json.i(p, "category_id")), "name") + " "
                    + Json.s(Setup.subcategories(db).filter(x -> Objects.equals(Json.i(x, "id"), Json.i(p, "subcategory_id"))).findFirst().orElse(null), "name"))
                    .toLowerCase().contains(w));
        for (String k : new String[] {"category_id", "subcategory_id", "city_id"})
            if (r.i(k) != null) s = s.filter(p -> r.i(k).equals(Json.i(p, k)));
        Integer from = r.i("price_from"), to = r.i("price_to");
        if (from != null || to != null) {
            String cur = r.s("currency_code");
            s = s.filter(p -> p.has("price") && !p.get("price").isJsonNull() && (cur == null || cur.equals(Json.s(p, "currency_code")))
                    && (from == null || Json.d(p, "price") >= from) && (to == null || Json.d(p, "price") <= to));
        }
        for (JsonObject f : Json.list(r.p, "subcategory_fields")) {
            JsonObject def = Setup.findField(db, Json.i(f, "field_id"));
            List<String> vals = new ArrayList<>();
            if (f.has("field_values_list")) f.getAsJsonArray("field_values_list").forEach(v -> vals.add(v.isJsonObject() ? Json.s(v.getAsJsonObject(), "field_value") : null));
            if (def == null || vals.stream().allMatch(Objects::isNull)) continue;
            String type = Json.s(def, "filter_field_type_code");
            List<String> order = Json.list(def, "l_o_v_details").stream().map(d -> Json.s(d, "id")).collect(Collectors.toList());
            s = s.filter(p -> {
                List<JsonObject> pv = Json.list(p, "fields").stream().filter(x -> Objects.equals(Json.i(x, "subcategory_field_id"), Json.i(def, "field_id")))
                        .collect(Collectors.toList());
                if (type.equals("RANGE") || type.equals("RANGE_WITH_UNITS") || type.equals("LOV_RANGE")) {
                    boolean lov = type.equals("LOV_RANGE");
                    return pv.stream().anyMatch(x -> {
                        double v = lov ? order.indexOf(Json.s(x, "lov_field_id")) : Json.d(x, "field_value");
                        double lo = vals.get(0) == null ? -1e18 : lov ? order.indexOf(vals.get(0)) : Double.parseDouble(vals.get(0));
                        double hi = vals.size() < 2 || vals.get(1) == null ? 1e18 : lov ? order.indexOf(vals.get(1)) : Double.parseDouble(vals.get(1));
                        return v >= lo && v <= hi;
                    });
                }
                return pv.stream().anyMatch(x -> vals.contains(Json.s(x, "lov_field_id")) || vals.contains(Json.s(x, "field_value")));
            });
        }
        return s;
    }

    /** Keeps a user's search (from a fresh first page) for "recent searches". */
    private static void remember(Req r, int uid) {
        Store db = r.db;
        JsonObject s = Json.pick(r.p, "keywords", "category_id", "subcategory_id", "city_id", "price_from", "price_to");
        if (s.size() == 0 && !r.p.has("subcategory_fields")) return;
        s.add("recent_search_fields", Json.arr(Json.list(r.p, "subcategory_fields").stream().map(f -> {
            JsonObject def = Setup.findField(db, Json.i(f, "field_id"));
            JsonArray vals = new JsonArray();
            if (f.has("field_values_list")) f.getAsJsonArray("field_values_list").forEach(v -> {
                String val = v.isJsonObject() ? Json.s(v.getAsJsonObject(), "field_value") : null;
                JsonObject lov = Json.list(def, "l_o_v_details").stream().filter(d -> Objects.equals(Json.s(d, "id"), val)).findFirst().orElse(null);
                vals.add(val == null ? JsonNull.INSTANCE : lov != null ? Json.o("lov_detail_id", lov.get("id"), "lov_detail_name", lov.get("lov_detail_name"))
                        : Json.o("lov_detail_name", val));
            });
            return Json.o("subcategory_field_id", f.get("field_id"), "field_values_list", vals);
        })));
        s.addProperty("user_id", uid);
        db.add("searches", s);
    }

    static JsonObject listItem(Store db, JsonObject me, JsonObject p, JsonObject viewed) {
        JsonObject owner = db.user(Json.i(p, "user_id")), shop = db.get("shops", Json.i(p, "shop_id"));
        JsonObject sub = Setup.subcategories(db).filter(x -> Objects.equals(Json.i(x, "id"), Json.i(p, "subcategory_id"))).findFirst().orElse(null);
        return Json.o("id", p.get("id"), "title", p.get("title"), "price", p.get("price"), "currency_code", p.get("currency_code"),
                "post_image", Json.o("thumb_image_url", mainImage(p), "medium_image_url", mainImage(p)), "images_count", Json.list(p, "images").size(),
                "comments_count", db.rows("comments").filter(c -> Objects.equals(Json.i(c, "post_id"), Json.i(p, "id"))).count(),
                "city_name", Json.s(Users.city(db, Json.i(p, "city_id")), "name"), "category_name", Json.s(db.seedById("categories", Json.i(p, "category_id")), "name"),
                "subcategory_name", Json.s(sub, "name"), "post_date_time", p.get("created"), "viewing_datetime", viewed == null ? null : viewed.get("created"),
                "favourite", Users.yn(favourite(db, me, p)), "extra_phone_number", p.get("extra_phone_number"),
                "owner_user", Json.o("id", owner.get("id"), "username", Users.name(owner), "image_url", owner.get("profile_image"),
                        "thump_image_url", owner.get("profile_image"), "phone", owner.get("phone"), "is_online", Users.online(db, owner), "is_blocked", blocked(me, owner)),
                "posted_shop", shop == null ? null : Json.o("id", shop.get("id"), "shop_name", shop.get("shop_name"), "shop_url", shop.get("shop_url"),
                        "logo_thump_image_url", shop.get("logo_image"), "logo_image_url", shop.get("logo_image"), "mobile", shop.get("mobile"),
                        "votes_rate", (int) Math.round(Shops.rating(db, shop)[0]), "response_time", Users.responseTime(db, Json.i(shop, "user_id")),
                        "is_online", Users.online(db, owner)),
                "post_package_subscriptions", packages(p));
    }

    private static JsonObject ownerUser(Store db, JsonObject me, JsonObject u) {
        return Json.o("id", u.get("id"), "posted_username", Users.name(u), "image_url", u.get("profile_image"), "thump_image_url", u.get("profile_image"),
                "phone", u.get("phone"), "response_time", Users.responseTime(db, Json.i(u, "id")), "subscription_date", u.get("created"),
                "is_online", Users.online(db, u), "is_blocked", blocked(me, u), "is_email_verified", Users.yn(Json.is(u, "email_verified")),
                "is_mobile_verified", Users.yn(Json.is(u, "mobile_verified")), "is_following", Users.yn(me != null && Users.follows(db, Json.i(me, "id"), Json.i(u, "id"))));
    }

    /** Field definition → shown value (LOV names joined, numbers as entered). */
    private static Map<JsonObject, String> fields(Store db, JsonObject p) {
        Map<JsonObject, String> m = new LinkedHashMap<>();
        for (JsonObject f : Json.list(p, "fields")) {
            JsonObject def = Setup.findField(db, Json.i(f, "subcategory_field_id"));
            if (def == null) continue;
            String v = Json.list(def, "l_o_v_details").stream().filter(d -> Objects.equals(Json.i(d, "id"), Json.i(f, "lov_field_id")))
                    .map(d -> Json.s(d, "lov_detail_name")).findFirst().orElse(Json.s(f, "field_value"));
            m.merge(def, v, (a, c) -> a + ", " + c);
        }
        return m;
    }

    static boolean blocked(JsonObject me, JsonObject u) {
        return me != null && (Users.ids(me, "blocked").contains(Json.i(u, "id")) || Users.ids(u, "blocked").contains(Json.i(me, "id")));
    }

    private static JsonArray packages(JsonObject p) {
        return Json.arr(Json.list(p, "subscriptions").stream().filter(s -> s.get("until").getAsLong() > System.currentTimeMillis())
                .map(s -> Json.o("id", s.get("post_type_id"))));
    }

    private static boolean featured(JsonObject p) { return Json.list(p, "subscriptions").stream().anyMatch(s -> Json.i(s, "post_type_id") == 1 && s.get("until").getAsLong() > System.currentTimeMillis()); }

    private static String mainImage(JsonObject p) {
        List<JsonObject> l = Json.list(p, "images");
        return l.stream().filter(i -> Json.is(i, "is_main_image")).findFirst().map(i -> Json.s(i, "image")).orElse(l.isEmpty() ? null : Json.s(l.get(0), "image"));
    }

    static boolean favourite(Store db, JsonObject me, JsonObject p) {
        return me != null && db.rows("favourites").anyMatch(f -> Objects.equals(Json.i(f, "user_id"), Json.i(me, "id")) && Objects.equals(Json.i(f, "post_id"), Json.i(p, "id")));
    }

    static int newest(JsonObject a, JsonObject b) { return Long.compare(b.get("created_ms").getAsLong(), a.get("created_ms").getAsLong()); }

    static void event(Store db, JsonObject p, String kind) { db.add("events", Json.o("post_id", p.get("id"), "kind", kind, "at", System.currentTimeMillis())); }

    static JsonObject post(Store db, Integer id) {
        JsonObject p = db.get("posts", id);
        return p == null || Json.is(p, "deleted") ? null : p;
    }

    static JsonObject need(Store db, Integer id) {
        JsonObject p = post(db, id);
        if (p == null) throw new Refused("E001201", "This ad no longer exists");
        return p;
    }

    /** A post of the signed-in user (or of their shop). */
    private static JsonObject own(Req r, Integer id) {
        JsonObject p = need(r.db, id);
        if (Json.i(p, "user_id") != Users.posterId(r.user())) throw new Refused("E010030", "This is not your ad");
        return p;
    }

    static boolean expired(Store db, JsonObject p) {
        return p.get("created_ms").getAsLong() / 1000 < System.currentTimeMillis() - Long.parseLong(Setup.config(db, "POST_EXPIRY_DAYS")) * DAY;
    }

    /** Non-deleted posts of a poster. */
    static Stream<JsonObject> mine(Store db, int poster) { return db.rows("posts").filter(p -> !Json.is(p, "deleted") && Json.i(p, "user_id") == poster); }

    /** Posts that are listed: not deleted and not expired. */
    static Stream<JsonObject> live(Store db) { return db.rows("posts").filter(p -> !Json.is(p, "deleted") && !expired(db, p)); }
}
