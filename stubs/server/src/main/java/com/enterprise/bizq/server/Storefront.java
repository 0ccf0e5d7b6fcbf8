// Part of the backend stand-in (stubs/server): the storefront: shop pages and the shops nearby.
// GET shops/{id} (ShopAccountBean with the viewer's relations: inFollowing, findInContact,
// requestStatus of its access requests, allowedShop, allowedPrivatePublication), GET shop-near-by
// ?lat ?lon ?distance (km, or "lte_<metres>" as the app sends it) ?industries[] ?name | ?search ?sort[] ?skip ?limit (NearbyShopAccountBean
// with distance in metres, industries as catIds + industriesDetail, shopSettings), GET
// shop-attribute-filter/{id} (the attribute values that the shop's products use, ShopCategoryModel).
// Reads: "follows", "contacts" {ownerId, friendId}, "accessRequests" {srcId, dstId, type, status},
// "shopSettings" {shopId}.
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Storefront {
    private final StubServer server;
    private final Store store;

    Storefront(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.get("shops/{id}", q -> {
            JsonObject shop = store.get("shops", q.param("id"));
            if (shop == null) throw Fail.notFound(Fail.SHOP, "000", "No shop " + q.param("id"));
            return relations(server.accounts.shopView(shop, true), shop, q.optSession());
        });

        r.get("shop-near-by", q -> {
            Store.Session viewer = q.optSession();
            Double lat = num(q.q("lat")), lon = num(q.q("lon")), km = num(q.q("distance"));
            String radius = km != null ? "lte_" + km * 1000 : q.q("distance"); // the app sends "lte_<metres>"
            List<String> industries = Queries.values(q, "industries");
            String name = q.q("name") != null ? q.q("name").replaceFirst("^like_", "") : q.q("search");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : store.find("shops", s -> true)) {
                Double d = null;
                if (lat != null && lon != null) {
                    JsonObject loc = Orders.sub(s, "location");
                    double[] p = point(loc);
                    if (p == null) continue;
                    d = metres(lat, lon, p[1], p[0]);
                    if (!Products.cond(String.valueOf(Math.round(d)), radius)) continue;
                }
                List<String> cats = new ArrayList<>();
                JsonArray detail = new JsonArray();
                if (s.has("industries") && s.get("industries").isJsonArray())
                    for (JsonElement e : s.getAsJsonArray("industries"))
                        if (e.isJsonObject()) { cats.add(Json.str(e.getAsJsonObject(), "catId")); detail.add(e); }
                        else if (e.isJsonPrimitive()) { cats.add(e.getAsString()); JsonObject i = server.refData.industry(e.getAsString()); if (i != null) detail.add(i); }
                if (!industries.isEmpty() && industries.stream().noneMatch(cats::contains)) continue;
                if (name != null && !Json.str(s, "name", "").toLowerCase().contains(name.toLowerCase()) && !Json.str(s, "outId", "").contains(name)) continue;
                JsonObject v = relations(server.accounts.shopView(s, true), s, viewer);
                v.add("industries", Json.arr(cats));
                v.add("industriesDetail", detail);
                if (d != null) v.addProperty("distance", Math.round(d));
                JsonObject settings = server.orders.settings(Json.str(s, "id"));
                v.add("shopSettings", settings == null ? new JsonObject() : settings.deepCopy());
                out.add(v);
            }
            String sort = q.q("sort") == null ? "distance_asc" : q.q("sort");
            out.sort(Products.comparator(sort, x -> null));
            return q.page("shops", out);
        });

        r.get("shop-attribute-filter/{id}", q -> {
            String shopId = q.param("id");
            Map<String, JsonObject> values = new LinkedHashMap<>();
            for (JsonObject p : store.find("products", p -> shopId.equals(Json.str(p, "shopId")) && server.products.visible(p, q.optSession()))) {
                if (!p.has("characteristicGroup") || !p.get("characteristicGroup").isJsonArray()) continue;
                for (JsonElement ae : p.getAsJsonArray("characteristicGroup")) {
                    if (!ae.isJsonObject()) continue;
                    JsonObject attr = ae.getAsJsonObject();
                    JsonObject attribute = Json.obj("id", Json.str(attr, "id"), "_id", Json.str(attr, "id"), "name", Json.str(attr, "name"),
                            "esName", Json.str(attr, "esName"), "zhName", Json.str(attr, "zhName"), "type", Json.str(attr, "type"),
                            "isCommon", Json.bool(attr, "isCommon"), "useColorPanel", Json.bool(attr, "useColorPanel"));
                    JsonArray contents = attr.has("variantContentList") && attr.get("variantContentList").isJsonArray() ? attr.getAsJsonArray("variantContentList") : new JsonArray();
                    for (JsonElement ce : contents) {
                        if (!ce.isJsonObject() || Json.str(ce.getAsJsonObject(), "id") == null) continue;
                        JsonObject c = ce.getAsJsonObject();
                        values.putIfAbsent(Json.str(c, "id"), Json.obj("id", Json.str(c, "id"), "order", Json.num(c, "order") == null ? null : Math.round(Json.num(c, "order")),
                                "name", Json.str(c, "name"), "esName", Json.str(c, "esName"), "zhName", Json.str(c, "zhName"), "type", Json.str(c, "type", Json.str(attr, "type")),
                                "attributeId", Json.str(c, "attributeId", Json.str(attr, "id")), "attribute", attribute, "attributeName", Json.str(attr, "name")));
                    }
                }
            }
            return new ArrayList<>(values.values());
        });
    }

    /** The viewer's relations to a shop, as ShopAccountBean carries them. */
    private JsonObject relations(JsonObject v, JsonObject shop, Store.Session viewer) {
        String id = Json.str(shop, "id");
        server.accounts.relations(v, viewer, id);
        String me = viewer == null ? null : viewer.id();
        boolean self = me != null && me.equals(id);
        JsonArray requests = new JsonArray();
        boolean shopAllowed = false, wallAllowed = false;
        if (me != null)
            for (JsonObject a : store.find("accessRequests", a -> me.equals(Json.str(a, "srcId")) && id.equals(Json.str(a, "dstId")))) {
                requests.add(Json.obj("type", Json.str(a, "type"), "status", Json.str(a, "status")));
                shopAllowed |= "shop".equals(Json.str(a, "type")) && "allowed".equals(Json.str(a, "status"));
                wallAllowed |= "privatePublication".equals(Json.str(a, "type")) && "allowed".equals(Json.str(a, "status"));
            }
        v.add("requestStatus", requests);
        // Shops signed up on the app sell through it (the storefront, info and nearby cards read allowSocial); a record may turn it off.
        v.addProperty("allowSocial", !Boolean.FALSE.equals(Json.bool(shop, "allowSocial")));
        // noShowPrice (LIMIT) shops hide prices and selling from viewers they have not allowed, as private ones hide more (BQShopAccess).
        v.addProperty("allowedShop", self || shopAllowed || "public".equals(Json.str(shop, "publicStatus", "public")) ? 1 : 0);
        v.addProperty("allowedPrivatePublication", self || wallAllowed ? 1 : 0);
        v.addProperty("findInContact", me != null && store.first("contacts", c -> me.equals(Json.str(c, "ownerId")) && id.equals(Json.str(c, "friendId"))) != null ? 1 : 0);
        return v;
    }

    private static double[] point(JsonObject loc) {
        if (loc == null) return null;
        if (loc.has("coordinates") && loc.get("coordinates").isJsonArray() && loc.getAsJsonArray("coordinates").size() == 2)
            return new double[] {loc.getAsJsonArray("coordinates").get(0).getAsDouble(), loc.getAsJsonArray("coordinates").get(1).getAsDouble()};
        if (Json.num(loc, "long") != null && Json.num(loc, "lat") != null) return new double[] {Json.num(loc, "long"), Json.num(loc, "lat")};
        return null;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double r = 6_371_000, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static Double num(String s) {
        try { return s == null ? null : Double.valueOf(s); } catch (NumberFormatException e) { return null; }
    }
}
