// Part of the backend stand-in (the real backend can't be had): seed-backed lists, configuration, reports, contact us, DPO gateway.
package backend;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;

final class Setup {
    static void register(Backend b) {
        Store db = b.db;
        b.on(r -> Json.o("body", Json.arr(db.seed("categories").stream().map(c -> {
            JsonObject o = Json.pick(c, "id", "name", "image_url", "thump_image_url");
            o.add("subcategories", Json.arr(Json.list(c, "subcategories").stream().map(Setup::subcategory)));
            return o;
        })), "all_cat", db.seed.get("all_cat")), "listCategories");
        b.on(r -> db.seed("countries").stream().map(c -> Json.pick(c, "id", "name", "flag_image_url", "phone_code", "language_code", "language_name"))
                .collect(Collectors.toList()), "listCountries");
        b.on(r -> {
            Integer id = Optional.ofNullable(r.i("country_id")).orElse(r.country());
            return cities(db, id).map(c -> Json.o("id", c.get("id"), "name", c.get("name"), "country_id", id)).collect(Collectors.toList());
        }, "listCities");
        b.on(r -> Json.o("city", Json.arr(cities(db, r.country()).map(c -> Json.pick(c, "id", "name", "neighborhoods")))), "listCitiesNeighborhoods");
        b.on(r -> {
            double lat = Double.parseDouble(r.need("latitude")), lng = Double.parseDouble(r.need("longitude"));
            JsonObject c = db.seed("countries").stream().flatMap(x -> Json.list(x, "cities").stream())
                    .min(Comparator.comparingDouble(x -> Math.hypot(Json.d(x, "lat") - lat, Json.d(x, "lng") - lng)))
                    .orElseThrow(() -> new Refused("E008001", "No city found"));
            return Json.o("city", Json.pick(c, "id", "name"));
        }, "getUserCity");
        b.on(r -> db.seed("languages"), "listLanguages");
        b.on(r -> {
            int sub = r.needInt("subcategory_id");
            List<JsonObject> fields = subcategories(db).filter(s -> Json.i(s, "id") == sub).flatMap(s -> Json.list(s, "fields").stream())
                    .map(f -> field(f, sub)).collect(Collectors.toList());
            if (fields.isEmpty()) throw new Refused("E009003", "This subcategory has no fields");
            return fields;
        }, "listSubcategoryFieldS");
        b.on(r -> {
            String key = r.need("key"), v = Json.s(db.seed.getAsJsonObject("system_configuration"), key);
            if (v == null) throw new Refused("E009010", "Unknown configuration key: " + key);
            return Json.o("value", v);
        }, "getSystemConfiguration");
        b.on(r -> Json.o("body", null, "banners", Json.arr(db.seed("banners").stream()
                .filter(x -> Objects.equals(Json.i(x, "category_id"), r.i("category_id"))).map(x -> Json.pick(x, "image_url", "link")))), "getBanners");
        b.on(r -> db.seed.get("popup"), "getPopup");
        b.on(r -> new JsonObject(), "getStripeAds");
        b.on(r -> db.seed("post_types").stream().filter(t -> r.i("post_type") == null || r.i("post_type").equals(Json.i(t, "id")))
                .collect(Collectors.toList()), "getPostTypes");
        b.on(r -> db.seed("membership_types").stream().filter(t -> Json.i(t.getAsJsonObject("settings"), "visible") == 1)
                .map(t -> Json.pick(t, "membership_desc", "number_of_active_ads", "statistics_page", "evrorel_dedicated_url", "similar_posts", "premium_member",
                        "logo_on_post", "home_page_promoted", "search_promoted", "dedicated_account_manager", "membership_packages", "settings"))
                .collect(Collectors.toList()), "getMembershipTypes");
        b.on(r -> db.seed("sales_team"), "salesRepresentatives");
        b.on(r -> {
            JsonElement l = db.seed.getAsJsonObject("report_reasons").get(r.need("against"));
            if (l == null) throw new Refused("E009020", "Unknown report type");
            return l;
        }, "listReportReasons");
        b.on(r -> {
            JsonObject u = r.user(), rep = Json.pick(r.p, "report_reason_id", "details_note", "user_id", "reply_id", "comment_id", "shop_id", "post_id");
            r.needInt("report_reason_id");
            boolean known = r.i("post_id") != null ? Posts.post(db, r.i("post_id")) != null : r.i("shop_id") != null ? db.get("shops", r.i("shop_id")) != null
                    : r.i("comment_id") != null ? db.get("comments", r.i("comment_id")) != null : r.i("reply_id") != null ? db.get("replies", r.i("reply_id")) != null
                    : db.user(r.i("user_id")) != null;
            if (!known) throw new Refused("E009021", "The reported item does not exist");
            rep.add("reporter_id", u.get("id"));
            db.add("reports", rep);
            return null;
        }, "reportAbuse");
        b.on(r -> {
            System.out.println("CONTACT " + db.add("contact_messages", Json.o("user_id", Json.i(r.userOrNull(), "id"), "name", r.need("name"), "email", r.need("email"),
                    "subject", r.s("subject"), "message", r.need("message"))));
            return null;
        }, "contactus");

        // DPO: a gateway page that nobody pays here, so the transaction stays unpaid.
        b.on(r -> {
            JsonObject u = r.user(), t = db.add("payments", Json.o("user_id", u.get("id"), "total_price", r.needInt("total_price"), "currency", r.need("currency"),
                    "upgrade_request_type", r.i("upgrade_request_type"), "post_id", r.i("post_id"), "package_id", r.i("package_id"), "paid", false));
            t.addProperty("order_id", UUID.randomUUID().toString());
            // The address sits under the reserved example domain, so it opens no payment page,
            // unlike a live gateway; the token in it is a random UUID made here.
            return "https://secure.dpo.example/payv2.php?ID=" + Json.s(t, "order_id");
        }, "getPaymentUrl");
        b.on(r -> { payment(db, r.need("TransactionToken")); throw new Refused("E007002", "The payment was not completed"); }, "redirectGateway");
        b.on(r -> { payment(db, r.need("transaction_token")); throw new Refused("E007002", "The payment was not completed"); }, "verifyPayment");
    }

    private static JsonObject payment(Store db, String token) {
        return db.rows("payments").filter(p -> token.equals(Json.s(p, "order_id"))).findFirst()
                .orElseThrow(() -> new Refused("E007003", "Unknown transaction"));
    }

    /** A paid item needs a payment that the stand-in has seen completed; Play Billing and DPO never complete here. */
    static void requirePayment(Store db, double price, String orderId) {
        if (price > 0 && db.rows("payments").noneMatch(p -> Objects.equals(orderId, Json.s(p, "order_id")) && Json.is(p, "paid")))
            throw new Refused("E007001", "The payment could not be verified");
    }

    static String config(Store db, String key) { return Json.s(db.seed.getAsJsonObject("system_configuration"), key); }

    static Stream<JsonObject> cities(Store db, Integer country) {
        JsonObject c = db.seedById("countries", country);
        return c == null ? Stream.empty() : Json.list(c, "cities").stream();
    }

    static Stream<JsonObject> subcategories(Store db) { return db.seed("categories").stream().flatMap(c -> Json.list(c, "subcategories").stream()); }

    static JsonObject subcategory(JsonObject s) {
        JsonObject o = Json.pick(s, "id", "name", "image_url", "no_price");
        List<JsonObject> lovs = Json.list(s, "fields").stream().filter(f -> f.has("l_o_v_details") && !f.has("parent_field_id")).collect(Collectors.toList());
        for (int i = 0; i < 2 && i < lovs.size(); i++) {
            o.add("field" + (i + 1) + "_field_id", lovs.get(i).get("field_id"));
            o.add("field" + (i + 1) + "_lov_details", Json.arr(Json.list(lovs.get(i), "l_o_v_details").stream()
                    .map(d -> Json.o("id", d.get("id"), "detail_name", d.get("lov_detail_name")))));
        }
        return o;
    }

    static JsonObject field(JsonObject f, int sub) {
        JsonObject o = Json.pick(f);
        o.addProperty("subcategory_id", sub);
        if (!o.has("l_o_v_details")) o.add("l_o_v_details", new JsonArray());
        o.getAsJsonArray("l_o_v_details").forEach(d -> d.getAsJsonObject().add("lov_id", f.get("lov_id")));
        return o;
    }

    static JsonObject findField(Store db, Integer fieldId) {
        return subcategories(db).flatMap(s -> Json.list(s, "fields").stream()).filter(f -> Objects.equals(Json.i(f, "field_id"), fieldId)).findFirst().orElse(null);
    }
}
