// Part of the backend stand-in (stubs/server): shop configuration.
// Settings: one "shopSettings" record per shop (SettingModel fields; made on first use with the
// beans' defaults), GET shopSettings ?shopId (own shop), PATCH shopSettings ?shopId (each top-level
// key sent replaces that section: taxSetting, stockControl, searchKeyWords, shipmentSetting,
// pickUpExpiredTime, returnSetting (+ returnAddressId -> returnAddress), paymentSetting (its Stripe
// account fields stay the server's; Stripe stays off until chargesEnabled), ...), GET
// shopSetting/public ?shopId&properties[] (only those sections). GET taxes ?countryIds[] (refdata).
// Carriers: "transfers" records of the shop (TransferModel), GET transfers (own, all) or ?ownerId
// &usedFor[] (that shop's enabled ones), POST, PATCH/DELETE transfers/{id}; contract carriers (SEUR,
// CORREOS) take tracking/office URLs from refdata. POST payment/stripe: an onboarding link (a page on
// this server, /payment/stripe/onboarding/{accountId}; submitting it enables Stripe charges).
// Shop: POST shops (form: a new shop of the signed-in user), PATCH shops/{id} (profile, location,
// pictures, banner, openTime, publicStatus...), POST shopHolidays/ {holidays} (the shop's chosen
// days, replacing the previous ones) and GET shopHolidays ?year&shopId; POST reports/.
// Records: "shopSettings", "transfers", "holidays" {shopId, date, name, customerized, isActive}, "reports".
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopSettings {
    private static final String TRANSFER = "26", HOLIDAY = "19", REPORT = "23";
    private static final String[] SECTIONS = {"showOnUserPerfile", "recvOrderInChat", "searchKeyWords", "newProductDaysScope", "discountProductScope",
            "setAsUnavailableWhenStockIsNegative", "allowStockAsNegative", "noticeMeWhenStockIsNegative", "setAsBookedWhenStockIsNegative",
            "stockControl", "pickUpExpiredTime", "shipmentSetting", "paymentSetting", "taxSetting", "returnSetting", "isRecommend"};
    private static final String[] TRANSFER_FIELDS = {"enabled", "transferType", "contractsType", "contractsInfo", "transferId", "logo", "phone",
            "trackingUrl", "officeLocationUrl", "name", "usedFor", "send2Office", "pickupAtHome", "packageLimitation"};
    private static final String[] SHOP_FIELDS = {"name", "companyName", "CIF", "legalPerson", "description", "logo", "publicStatus", "email",
            "clientEmail", "website", "areaCode", "phone", "countryId", "provinceId", "city", "street", "zipcode", "pictures", "openTime", "language"};
    private final StubServer server;
    private final Store store;

    ShopSettings(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        // ---- settings ----
        r.get("shopSettings", q -> view(settings(ownShop(q, q.q("shopId"))), null));
        r.patch("shopSettings", q -> {
            JsonObject s = settings(ownShop(q, q.q("shopId")));
            JsonObject b = q.body();
            JsonObject stripe = section(section(s, "paymentSetting"), "Stripe").deepCopy();
            for (String k : SECTIONS) if (b.has(k)) s.add(k, b.get(k).deepCopy());
            if (b.has("paymentSetting") && b.get("paymentSetting").isJsonObject()) {
                // the Stripe account is the server's (POST payment/stripe, onboarding): the app only switches it on once it can charge
                JsonObject sent = section(s.getAsJsonObject("paymentSetting"), "Stripe");
                for (String k : new String[] {"accountId", "requested", "chargesEnabled"}) if (stripe.has(k)) sent.add(k, stripe.get(k)); else sent.remove(k);
                if (!Boolean.TRUE.equals(Json.bool(sent, "chargesEnabled"))) sent.addProperty("enabled", false);
            }
            if (b.has("returnSetting") && b.get("returnSetting").isJsonObject()) {
                String addressId = Json.str(b.getAsJsonObject("returnSetting"), "returnAddressId");
                if (addressId != null && store.get("addresses", addressId) == null) throw Fail.notFound(Fail.ADDRESS, "000", "No address " + addressId);
                s.getAsJsonObject("returnSetting").remove("returnAddress");
            }
            store.touch(s);
            return new JsonObject();
        });
        r.get("shopSetting/public", q -> {
            String shopId = q.q("shopId");
            if (store.get("shops", shopId) == null) throw Fail.notFound(Fail.SHOP, "000", "No shop " + shopId);
            return view(settings(shopId), Queries.values(q, "properties"));
        });
        r.get("taxes", q -> {
            List<JsonObject> taxes = server.refData.taxes(Queries.values(q, "countryIds"));
            return q.page("taxes", taxes);
        });

        // ---- carriers ----
        r.get("transfers", q -> {
            String ownerId = q.q("ownerId");
            List<String> usedFor = Queries.values(q, "usedFor");
            String owner = ownerId != null ? ownerId : q.session().id();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.find("transfers", t -> owner.equals(Json.str(t, "ownerId")))) {
                if (ownerId != null && !Boolean.TRUE.equals(Json.bool(t, "enabled"))) continue;
                if (!usedFor.isEmpty() && Json.strs(t, "usedFor").stream().noneMatch(usedFor::contains)) continue;
                out.add(transferView(t));
            }
            return Json.obj("count", out.size(), "transfers", out);
        });
        r.post("transfers", q -> {
            Store.Session s = q.session();
            if (!s.isShop()) throw Fail.forbidden(TRANSFER, "100", "Only a shop has carriers");
            JsonObject t = Json.obj("ownerType", s.type(), "ownerId", s.id());
            applyTransfer(t, q.body());
            String contract = Json.str(t, "contractsType");
            if (contract != null && store.first("transfers", x -> s.id().equals(Json.str(x, "ownerId")) && contract.equals(Json.str(x, "contractsType"))) != null)
                throw Fail.bad(TRANSFER, "001", "The shop already has a " + contract + " contract");
            if (Json.str(t, "name", "").isBlank()) throw Fail.bad(TRANSFER, "100", "The carrier needs a name");
            if (!t.has("enabled")) t.addProperty("enabled", false);
            store.insert("transfers", t);
            return new JsonObject();
        });
        r.patch("transfers/{id}", q -> {
            JsonObject t = ownTransfer(q);
            applyTransfer(t, q.body());
            store.touch(t);
            return new JsonObject();
        });
        r.delete("transfers/{id}", q -> {
            store.softDelete(ownTransfer(q));
            return new JsonObject();
        });

        // ---- Stripe onboarding ----
        r.post("payment/stripe", q -> {
            Store.Session s = q.session();
            if (!s.isShop()) throw Fail.forbidden(Fail.PAYMENT, "100", "Only a shop receives payments");
            JsonObject settings = settings(s.id());
            JsonObject payment = section(settings, "paymentSetting");
            JsonObject stripe = payment.has("Stripe") && payment.get("Stripe").isJsonObject() ? payment.getAsJsonObject("Stripe") : new JsonObject();
            // The account id is made here from random hex, where Stripe would create a connected
            // account through its API, and the link returned below opens this server's own
            // onboarding page rather than a page hosted by Stripe.
            if (Json.str(stripe, "accountId") == null) stripe.addProperty("accountId", "acct_" + store.randomHex(8));
            stripe.addProperty("requested", true);
            if (!stripe.has("chargesEnabled")) stripe.addProperty("chargesEnabled", false);
            if (!stripe.has("enabled")) stripe.addProperty("enabled", false);
            payment.add("Stripe", stripe);
            store.touch(settings);
            long now = Instant.now().getEpochSecond();
            return Json.obj("object", "account_link", "created", now, "expires_at", now + 300,
                    "url", server.url() + "/payment/stripe/onboarding/" + Json.str(stripe, "accountId"));
        });
        r.raw("GET", "/payment/stripe/onboarding/{accountId}", q -> {
            JsonObject stripe = stripeOf(q.param("accountId"));
            if (stripe == null) return new Reply(404, "text/html; charset=utf-8", page("Stripe", "Cuenta desconocida.", false));
            return new Reply(200, "text/html; charset=utf-8", page("Stripe", Boolean.TRUE.equals(Json.bool(stripe, "chargesEnabled"))
                    ? "La cuenta " + q.param("accountId") + " ya puede cobrar." : "Alta de la cuenta " + q.param("accountId") + ".", !Boolean.TRUE.equals(Json.bool(stripe, "chargesEnabled"))));
        });
        r.raw("POST", "/payment/stripe/onboarding/{accountId}", q -> {
            JsonObject stripe = stripeOf(q.param("accountId"));
            if (stripe == null) return new Reply(404, "text/html; charset=utf-8", page("Stripe", "Cuenta desconocida.", false));
            // Submitting the form makes the account able to charge at once and turns Stripe on.
            // With Stripe's hosted onboarding, charges are enabled only after Stripe has checked
            // the details the account holder submits.
            stripe.addProperty("chargesEnabled", true);
            stripe.addProperty("enabled", true);
            return new Reply(200, "text/html; charset=utf-8", page("Stripe", "La cuenta " + q.param("accountId") + " ya puede cobrar.", false));
        });

        // ---- the shop itself ----
        r.post("shops", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            JsonObject fields = new JsonObject();
            Json.copy(b, fields, SHOP_FIELDS);
            List<String> industries = Json.strs(b, "industries[]");
            industries.addAll(Json.strs(b, "industries"));
            fields.add("industries", Json.arr(industries));
            if (Json.has(b, "type")) fields.addProperty("type", Json.str(b, "type"));
            double[] ll = Queries.lonLat(b.get("location"));
            if (ll != null) fields.add("location", Accounts.location(ll[0], ll[1]));
            JsonObject shop = server.accounts.createShop(s.userId(), fields);
            if (Json.has(b, "subCategory")) shop.add("subCategory", list(b.get("subCategory")));
            settings(Json.str(shop, "id"));
            return new JsonObject();
        });
        r.patch("shops/{id}", q -> {
            Store.Session s = q.session();
            JsonObject shop = store.require("shops", q.param("id"), Fail.notFound(Fail.SHOP, "000", "No shop " + q.param("id")));
            if (!server.accounts.isOperator(shop, s.userId())) throw Fail.forbidden(Fail.SHOP, "002", "Not an operator of this shop");
            JsonObject b = q.body();
            server.accounts.checkAreas(Json.str(b, "countryId"), Json.str(b, "provinceId"));
            String status = Json.str(b, "publicStatus");
            if (status != null && !List.of("public", "noShowPrice", "private").contains(status)) throw Fail.bad(Fail.SHOP, "001", "Unknown publicStatus " + status);
            if (b.has("name") && Json.str(b, "name", "").isBlank()) throw Fail.bad(Fail.SHOP, "001", "The shop needs a name");
            Json.copy(b, shop, SHOP_FIELDS);
            if (b.has("subCategory")) shop.add("subCategory", list(b.get("subCategory")));
            if (Json.has(b, "location")) {
                double[] ll = Queries.lonLat(b.get("location"));
                if (ll == null) throw Fail.bad(Fail.SHOP, "001", "location needs coordinates [lon, lat]");
                shop.add("location", Accounts.location(ll[0], ll[1]));
            }
            if (b.has("industries")) {
                JsonArray ind = new JsonArray();
                for (String id : Json.strs(b, "industries")) {
                    JsonObject i = server.refData.industry(id);
                    if (i == null) throw Fail.bad(Fail.INDUSTRY, "000", "Unknown industry " + id);
                    ind.add(i);
                }
                shop.add("industries", ind);
            }
            if (b.has("banner")) {
                JsonArray banners = new JsonArray();
                for (JsonElement e : list(b.get("banner"))) {
                    if (!e.isJsonObject()) continue;
                    JsonObject banner = new JsonObject();
                    Json.copy(e.getAsJsonObject(), banner, "picture", "productId");
                    String id = Json.str(e.getAsJsonObject(), "id", Json.str(e.getAsJsonObject(), "_id", store.newId()));
                    banner.addProperty("id", id);
                    banner.addProperty("_id", id);
                    banners.add(banner);
                }
                shop.add("banner", banners);
            }
            store.touch(shop);
            return new JsonObject();
        });
        r.post("shopHolidays", q -> {
            Store.Session s = q.session();
            if (!s.isShop()) throw Fail.forbidden(HOLIDAY, "100", "Only a shop has holidays");
            Map<String, JsonObject> chosen = new LinkedHashMap<>();
            for (JsonElement e : list(q.body().get("holidays"))) {
                if (!e.isJsonObject()) continue;
                String date = Json.str(e.getAsJsonObject(), "date");
                if (date == null || !date.matches("\\d{4}-\\d{2}-\\d{2}")) throw Fail.bad(HOLIDAY, "100", "A holiday needs a date yyyy-MM-dd");
                chosen.put(date, e.getAsJsonObject());
            }
            for (JsonObject h : store.find("holidays", h -> s.id().equals(Json.str(h, "shopId")) && !chosen.containsKey(Json.str(h, "date"))))
                store.remove("holidays", Json.str(h, "id"));
            for (Map.Entry<String, JsonObject> en : chosen.entrySet()) {
                JsonObject h = store.first("holidays", x -> s.id().equals(Json.str(x, "shopId")) && en.getKey().equals(Json.str(x, "date")));
                if (h == null) h = store.insert("holidays", Json.obj("shopId", s.id(), "date", en.getKey(), "isActive", true));
                h.addProperty("name", Json.str(en.getValue(), "name", ""));
                h.addProperty("customerized", !Boolean.FALSE.equals(Json.bool(en.getValue(), "customerized")));
            }
            return new JsonObject();
        });
        r.get("shopHolidays", q -> {
            String shopId = q.q("shopId") != null ? q.q("shopId") : q.session().id(), year = q.q("year");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject h : store.find("holidays", h -> shopId.equals(Json.str(h, "shopId")) && (year == null || Json.str(h, "date", "").startsWith(year)))) out.add(h.deepCopy());
            out.sort(Queries.sort("date_asc"));
            return out;
        });
        r.post("reports", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String type = Json.str(b, "type"), originId = Json.str(b, "originId");
            if (type == null || originId == null || Json.str(b, "reportType") == null) throw Fail.bad(REPORT, "100", "type, originId and reportType are required");
            JsonObject rep = Json.obj("reporterType", s.type(), "reporterId", s.id(), "status", "pending");
            Json.copy(b, rep, "type", "originId", "reportType", "description", "attachments");
            store.insert("reports", rep);
            return new JsonObject();
        });
    }

    // ---- settings records ----

    /** The live settings record of a shop, made with the beans' defaults when missing. */
    public JsonObject settings(String shopId) {
        JsonObject s = store.first("shopSettings", x -> shopId.equals(Json.str(x, "shopId")));
        if (s != null) return s;
        JsonObject national = national();
        JsonObject payment = Json.obj("Redsys", Json.obj("enabled", false), "automaticPay", false, "payInShop", Json.obj("enabled", false),
                "transfer", Json.obj("enabled", false), "Stripe", Json.obj("enabled", false));
        return store.insert("shopSettings", Json.obj("shopId", shopId, "searchKeyWords", new JsonArray(),
                "shipmentSetting", Json.obj("international", national.deepCopy(), "national", national), "paymentSetting", payment));
    }

    /** A shop's settings as SettingModel (only the given sections when properties is not null/empty). */
    private JsonObject view(JsonObject s, List<String> properties) {
        JsonObject v = s.deepCopy();
        v.add("v", s.get("__v"));
        if (v.has("returnSetting") && v.get("returnSetting").isJsonObject()) {
            JsonObject rs = v.getAsJsonObject("returnSetting");
            JsonObject a = store.get("addresses", Json.str(rs, "returnAddressId"));
            if (a != null) rs.add("returnAddress", server.addresses.view(a));
        }
        if (properties == null || properties.isEmpty()) return v;
        JsonObject out = Json.obj("shopId", Json.str(s, "shopId"), "id", Json.str(s, "id"));
        for (String p : properties) if (v.has(p)) out.add(p, v.get(p));
        return out;
    }

    private static JsonObject national() {
        JsonObject byThree = Json.obj("enabled", false, "enabledAreas", new JsonArray(),
                "increased", Json.obj("additional", 0.0, "cost", 0.0, "increase", 0.0, "isActivated", false, "withIn", 0.0),
                "range", Json.obj("details", new JsonArray(), "isActivated", false, "others", 0.0));
        return Json.obj("byWeight", byThree.deepCopy(), "byDistance", byThree.deepCopy(), "byPrice", byThree,
                "flatRate", Json.obj("details", new JsonArray(), "enabled", false, "others", 0.0),
                "freeShipFrom", Json.obj("enabled", false, "value", 0.0), "supportShipment", false);
    }

    private static JsonObject section(JsonObject s, String key) {
        if (!s.has(key) || !s.get(key).isJsonObject()) s.add(key, new JsonObject());
        return s.getAsJsonObject(key);
    }

    private JsonObject stripeOf(String accountId) {
        for (JsonObject s : store.list("shopSettings")) {
            JsonObject p = s.has("paymentSetting") && s.get("paymentSetting").isJsonObject() ? s.getAsJsonObject("paymentSetting") : null;
            JsonObject st = p != null && p.has("Stripe") && p.get("Stripe").isJsonObject() ? p.getAsJsonObject("Stripe") : null;
            if (st != null && accountId.equals(Json.str(st, "accountId"))) return st;
        }
        return null;
    }

    /** The shop a settings call is about: shopId when the session operates it, else the session's shop. */
    private String ownShop(Req q, String shopId) {
        Store.Session s = q.session();
        String id = shopId != null ? shopId : s.id();
        JsonObject shop = store.get("shops", id);
        if (shop == null) throw Fail.notFound(Fail.SHOP, "000", "No shop " + id);
        if (!id.equals(s.id()) && !server.accounts.isOperator(shop, s.userId())) throw Fail.forbidden(Fail.SHOP, "002", "Not an operator of shop " + id);
        return id;
    }

    // ---- carriers ----

    private void applyTransfer(JsonObject t, JsonObject b) {
        Json.copy(b, t, TRANSFER_FIELDS);
        String contract = Json.str(t, "contractsType");
        if (contract != null) {
            JsonObject carrier = null;
            for (JsonObject c : server.refData.carriers()) if (contract.equals(Json.str(c, "contractsType"))) carrier = c;
            if (carrier == null) throw Fail.bad(TRANSFER, "100", "Unknown contract carrier " + contract);
            for (String k : new String[] {"trackingUrl", "officeLocationUrl", "name"}) if (!Json.has(t, k)) t.add(k, carrier.get(k));
            if (!Json.has(t, "transferType")) t.addProperty("transferType", "contracts");
        }
        List<String> usedFor = Json.strs(t, "usedFor");
        for (String u : usedFor) if (!List.of("send", "return").contains(u)) throw Fail.bad(TRANSFER, "100", "usedFor takes send / return, not " + u);
    }

    private JsonObject ownTransfer(Req q) {
        Store.Session s = q.session();
        JsonObject t = store.get("transfers", q.param("id"));
        if (t == null || !s.id().equals(Json.str(t, "ownerId"))) throw Fail.notFound(TRANSFER, "000", "No carrier " + q.param("id"));
        return t;
    }

    /** A TransferModel of a stored carrier. */
    public JsonObject transferView(JsonObject t) {
        JsonObject v = t.deepCopy();
        v.remove("transferId");
        return v;
    }

    // ---- small helpers ----

    /** A value as an array: arrays as they are, "" or null as [], one value as [value]. */
    private static JsonArray list(JsonElement e) {
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray().deepCopy();
        JsonArray a = new JsonArray();
        if (!(e.isJsonPrimitive() && e.getAsString().isEmpty())) a.add(e.deepCopy());
        return a;
    }

    private static byte[] page(String title, String text, boolean form) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + text.replace("&", "&amp;").replace("<", "&lt;") + "</p>"
                + (form ? "<form method=\"post\"><button id=\"complete\" type=\"submit\">Completar</button></form>" : "") + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
