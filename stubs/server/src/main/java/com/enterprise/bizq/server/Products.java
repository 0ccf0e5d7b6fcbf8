// Part of the backend stand-in (stubs/server): the product catalogue, as shops edit and stock it and buyers read it.
// POST products (and products/: import, same body + originProductId/orderHistoryId, skus with
// originSkuId), PUT products/{id}, GET products/{id} (ProductModel = DetailMerchantBean union), GET
// products with filters and paging, PATCH products (and products/: many products at once: isAvailable,
// needBook, blockStranger, isRecommend, categoryIds|catIds + replace, tags|tagIds + replace,
// skuDiscount, isDeleted:false = restore), DELETE products ?productIds[] (soft delete), PATCH
// productsku/{id}, POST products/warehousing, GET operators ?ids[]. Records: "products" (one per SPU)
// and "skus" (productId, shopId; priceInfo {level1..3 {price, minToBuy, originalPrice, discount}}).
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;

public final class Products {
    static final String[] FIELDS = {"name", "description", "details", "serialNumber", "pictures", "priceInfo", "tax", "variantGroup",
            "characteristicGroup", "categoryIds", "tagIds", "tags", "tagDetails", "supplierId", "isPublic", "shareList", "blockList",
            "isAvailable", "blockStranger", "cost", "stock", "weight", "originProductId", "orderHistoryId", "isRecommend", "needBook",
            "privateSetting", "allow", "deny", "storageId", "unit", "unitNumber", "properties", "icons", "statusInfo"};
    static final String[] SKU_FIELDS = {"name", "attribute", "image", "pictures", "priceInfo", "cost", "stock", "weight", "combinations",
            "isAvailable", "needBook", "stockControl", "isWarning", "order", "originSkuId"};
    private static final String[] LIST_FIELDS = {"pictures", "categoryIds", "tagIds", "tags", "supplierId", "shareList", "blockList", "allow", "deny", "icons"};

    private final StubServer server;
    private final Store store;

    Products(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        // createProduct (products) and importProduct (products/) are one route: a trailing slash is ignored.
        r.post("products", q -> {
            Store.Session s = ownShop(q, Json.str(q.body(), "shopId"));
            JsonObject b = q.body();
            if (Json.str(b, "name", "").isBlank()) throw Fail.bad(Fail.PRODUCT, "001", "The product needs a name");
            JsonObject p = Json.obj("shopId", s.id(), "storageId", s.id(), "isAvailable", true, "isPublic", true, "needBook", false,
                    "isRecommend", false, "blockStranger", false, "statusInfo", "normal");
            apply(p, b);
            store.insert("products", p);
            saveSkus(p, b.has("skus") && b.get("skus").isJsonArray() ? b.getAsJsonArray("skus") : new JsonArray());
            return new JsonObject();
        });

        r.put("products/{id}", q -> {
            JsonObject p = owned(q, q.param("id"));
            JsonObject b = q.body();
            apply(p, b);
            if (b.has("skus") && b.get("skus").isJsonArray()) saveSkus(p, b.getAsJsonArray("skus"));
            store.touch(p);
            return new JsonObject();
        });

        r.get("products/{id}", q -> {
            JsonObject p = store.raw("products", q.param("id"));
            if (p == null || !visible(p, q.optSession())) throw Fail.notFound(Fail.PRODUCT, "000", "No product " + q.param("id"));
            return view(p);
        });

        r.get("products", q -> {
            Store.Session viewer = q.optSession();
            List<JsonObject> all = list(q, viewer);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : all) out.add(view(p));
            return q.page("products", out);
        });

        // updateManyProducts / restoreProducts (products) and updateCategoryProduct (products/).
        r.patch("products", q -> {
            JsonObject b = q.body();
            List<JsonObject> ps = new ArrayList<>();
            for (String id : Json.strs(b, "productIds")) ps.add(owned(q, id));
            boolean replace = Boolean.TRUE.equals(Json.bool(b, "replace"));
            for (JsonObject p : ps) {
                if (b.has("isDeleted") && Json.bool(b, "isDeleted") != null) p.addProperty("isDeleted", Json.bool(b, "isDeleted"));
                for (String flag : new String[] {"isAvailable", "needBook"})
                    if (Json.bool(b, flag) != null) {
                        p.addProperty(flag, Json.bool(b, flag));
                        for (JsonObject sku : skus(p)) { sku.addProperty(flag, Json.bool(b, flag)); store.touch(sku); }
                    }
                if (Json.bool(b, "blockStranger") != null) p.addProperty("blockStranger", Json.bool(b, "blockStranger"));
                if (Json.bool(b, "isRecommend") != null) p.addProperty("isRecommend", Json.bool(b, "isRecommend"));
                String catKey = b.has("categoryIds") && !b.get("categoryIds").isJsonNull() ? "categoryIds" : b.has("catIds") && !b.get("catIds").isJsonNull() ? "catIds" : null;
                if (catKey != null) p.add("categoryIds", merge(Json.strs(p, "categoryIds"), Json.strs(b, catKey), replace));
                String tagKey = Json.has(b, "tagIds") ? "tagIds" : Json.has(b, "tags") ? "tags" : null;
                if (tagKey != null) {
                    JsonArray tags = merge(Json.strs(p, "tagIds"), Json.strs(b, tagKey), replace);
                    p.add("tagIds", tags);
                    p.add("tags", tags.deepCopy());
                }
                Double discount = Json.num(b, "skuDiscount");
                if (discount != null)
                    for (JsonObject sku : skus(p)) {
                        JsonObject l1 = level(sku, "level1");
                        if (l1 == null) continue;
                        double base = Json.num(l1, "originalPrice") != null && Json.num(l1, "originalPrice") > 0 ? Json.num(l1, "originalPrice") : num(l1, "price");
                        l1.addProperty("originalPrice", base);
                        l1.addProperty("discount", discount);
                        l1.addProperty("price", Orders.money(base * (1 - discount / 100)));
                        store.touch(sku);
                    }
                store.touch(p);
            }
            return new JsonObject();
        });

        r.delete("products", q -> {
            for (String id : q.qs("productIds")) {
                JsonObject p = owned(q, id);
                if (!Boolean.TRUE.equals(Json.bool(p, "isDeleted"))) store.softDelete(p);
            }
            return new JsonObject();
        });

        r.patch("productsku/{id}", q -> {
            JsonObject sku = store.get("skus", q.param("id"));
            if (sku == null) throw Fail.notFound(Fail.PRODUCT, "000", "No sku " + q.param("id"));
            owned(q, Json.str(sku, "productId"));
            Json.copy(q.body(), sku, SKU_FIELDS);
            store.touch(sku);
            return new JsonObject();
        });

        // Stock-in of bought goods: body {orderNumber, remark, skus:[{skuId (own sku), quantity, price}]}.
        r.post("products/warehousing", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String number = Json.str(b, "orderNumber");
            JsonObject order = number == null ? null : store.first("orders", o -> number.equals(Json.str(o, "orderNumber")) && s.id().equals(Json.str(o, "buyerId")));
            if (order == null) throw Fail.notFound(Fail.ORDER, "000", "No order " + number + " bought by this account");
            for (JsonElement e : b.has("skus") && b.get("skus").isJsonArray() ? b.getAsJsonArray("skus") : new JsonArray()) {
                JsonObject line = e.getAsJsonObject();
                JsonObject sku = store.get("skus", Json.str(line, "skuId"));
                if (sku == null || !s.id().equals(Json.str(sku, "shopId"))) throw Fail.notFound(Fail.PRODUCT, "000", "No own sku " + Json.str(line, "skuId"));
                int qty = (int) num(line, "quantity");
                sku.addProperty("stock", (Json.num(sku, "stock") == null ? 0 : Json.num(sku, "stock").intValue()) + qty);
                store.touch(sku);
                for (JsonElement l : order.getAsJsonArray("lines"))
                    if (Json.str(l.getAsJsonObject(), "skuId").equals(Json.str(sku, "originSkuId"))) l.getAsJsonObject().addProperty("alreadyWarehoused", true);
            }
            if (Json.has(b, "remark")) order.addProperty("warehouseRemark", Json.str(b, "remark"));
            store.touch(order);
            return new JsonObject();
        });

        // OwnerModel of each id: users (operators) or shops.
        r.get("operators", q -> {
            q.session();
            List<JsonObject> out = new ArrayList<>();
            for (String id : q.qs("ids")) {
                JsonObject a = store.get("users", id) != null ? server.accounts.userView(store.get("users", id), false) : server.accounts.account("shop", id);
                if (a != null) out.add(a);
            }
            return out;
        });
    }

    // ---- for other parts ----

    /** The stored sku (live) when it and its product exist and are not deleted, else null. */
    public JsonObject sku(String skuId) {
        JsonObject sku = store.get("skus", skuId);
        return sku == null || store.get("products", Json.str(sku, "productId")) == null ? null : sku;
    }

    /** The stored product of a sku, deleted ones included. */
    public JsonObject productOf(JsonObject sku) {
        return store.raw("products", Json.str(sku, "productId"));
    }

    /** The non-deleted skus of a product in their order. */
    public List<JsonObject> skus(JsonObject product) {
        List<JsonObject> out = store.find("skus", k -> Json.str(product, "id").equals(Json.str(k, "productId")));
        out.sort(Comparator.comparingDouble(k -> Json.num(k, "order") == null ? 0 : Json.num(k, "order")));
        return out;
    }

    /** Unit price of a sku for a quantity: the highest price level whose minToBuy the quantity reaches (level1 at least). */
    public static double unitPrice(JsonObject sku, int quantity) {
        double price = 0;
        boolean found = false;
        for (String lv : new String[] {"level1", "level2", "level3"}) {
            JsonObject l = level(sku, lv);
            if (l == null || Json.num(l, "price") == null) continue;
            int min = Json.num(l, "minToBuy") == null ? 1 : Json.num(l, "minToBuy").intValue();
            if (!found || quantity >= min) { price = Json.num(l, "price"); found = true; }
        }
        return price;
    }

    /** level1.originalPrice when it is above the given price, else the price (no product discount). */
    public static double originalPrice(JsonObject sku, double price) {
        JsonObject l1 = level(sku, "level1");
        Double o = l1 == null ? null : Json.num(l1, "originalPrice");
        return o != null && o > price ? o : price;
    }

    static JsonObject level(JsonObject sku, String lv) {
        JsonObject pi = sku != null && sku.has("priceInfo") && sku.get("priceInfo").isJsonObject() ? sku.getAsJsonObject("priceInfo") : null;
        return pi != null && pi.has(lv) && pi.get(lv).isJsonObject() ? pi.getAsJsonObject(lv) : null;
    }

    /** MySku as the app reads it (sellerId, productId, price, order counters); with product: its product (ProductModel, no skus). */
    public JsonObject skuView(JsonObject sku, boolean withProduct) {
        JsonObject v = sku.deepCopy();
        JsonObject p = productOf(sku);
        v.add("v", sku.get("__v"));
        v.addProperty("sellerId", Json.str(sku, "shopId"));
        v.addProperty("skusId", Json.str(sku, "id"));
        v.addProperty("price", unitPrice(sku, 1));
        if (p != null && Boolean.TRUE.equals(Json.bool(p, "isDeleted"))) v.addProperty("isDeleted", true);
        JsonObject counts = server.orders.skuCounts(Json.str(sku, "id"));
        for (String k : counts.keySet()) v.add(k, counts.get(k));
        if (withProduct && p != null) v.add("product", base(p));
        return v;
    }

    /** A product as ProductModel / DetailMerchantBean: its skus, stock (sum), available, recommend, supplier, tagDetails. */
    public JsonObject view(JsonObject p) {
        JsonObject v = base(p);
        JsonArray skus = new JsonArray();
        int stock = 0;
        for (JsonObject k : skus(p)) {
            skus.add(skuView(k, false));
            stock += Json.num(k, "stock") == null ? 0 : Json.num(k, "stock").intValue();
        }
        v.add("skus", skus);
        v.addProperty("stock", stock);
        return v;
    }

    /** The product fields without skus (what a cart's sku.product carries). */
    private JsonObject base(JsonObject p) {
        JsonObject v = p.deepCopy();
        v.add("v", p.get("__v"));
        v.add("_v", p.get("__v"));
        v.add("available", p.get("isAvailable"));
        v.add("recommend", p.get("isRecommend"));
        v.addProperty("productId", Json.str(p, "id"));
        JsonArray supplier = new JsonArray();
        for (String id : Json.strs(p, "supplierId")) {
            JsonObject a = server.accounts.account("shop", id);
            if (a != null) supplier.add(a);
        }
        v.add("supplier", supplier);
        if (!v.has("tagDetails") || !v.get("tagDetails").isJsonArray()) {
            JsonArray details = new JsonArray();
            for (String id : Json.strs(p, "tagIds")) {
                JsonObject t = store.get("tags", id);
                if (t != null) details.add(t.deepCopy());
            }
            v.add("tagDetails", details);
        }
        return v;
    }

    // ---- listing ----

    private List<JsonObject> list(Req q, Store.Session viewer) {
        boolean deleted = "true".equals(q.q("isDeleted"));
        String shopId = q.q("shopId");
        if (deleted && (viewer == null || !viewer.id().equals(shopId))) throw Fail.forbidden(Fail.PRODUCT, "100", "Only the shop lists its deleted products");
        List<String> ids = q.qs("_id"), catIds = Queries.values(q, "catIds"), shopCats = Queries.values(q, "shopCategoryIds"),
                contents = Queries.values(q, "attributeContentIds"), tagIds = Queries.values(q, "tagIds");
        // an industry's catId stands for its platform categories too (products carry those)
        for (JsonObject c : server.refData.platformCategories()) if (catIds.contains(Json.str(c, "parentId"))) catIds.add(Json.str(c, "catId"));
        JsonObject settings = shopId == null ? null : server.orders.settings(shopId);
        double newDays = settings != null && Json.num(settings, "newProductDaysScope") != null ? Json.num(settings, "newProductDaysScope") : 30;
        List<JsonObject> out = store.findAll("products", p -> {
            if (Boolean.TRUE.equals(Json.bool(p, "isDeleted")) != deleted) return false;
            if (shopId != null && !shopId.equals(Json.str(p, "shopId"))) return false;
            if (!ids.isEmpty() && !ids.contains(Json.str(p, "id"))) return false;
            if (!visible(p, viewer)) return false;
            if (!cond(Json.str(p, "name"), q.q("name")) || !cond(Json.str(p, "serialNumber"), q.q("serialNumber"))) return false;
            for (String flag : new String[] {"isAvailable", "needBook", "isRecommend", "blockStranger"})
                if (q.q(flag) != null && !cond(String.valueOf(Boolean.TRUE.equals(Json.bool(p, flag))), q.q(flag))) return false;
            List<String> cats = Json.strs(p, "categoryIds");
            if (!catIds.isEmpty() && Collections.disjoint(cats, catIds)) return false;
            if (!shopCats.isEmpty() && Collections.disjoint(cats, shopCats)) return false;
            if ("true".equals(q.q("withoutCategory")) && !cats.isEmpty()) return false;
            if (!tagIds.isEmpty() && Collections.disjoint(Json.strs(p, "tagIds"), tagIds) && Collections.disjoint(Json.strs(p, "tags"), tagIds)) return false;
            if (!contents.isEmpty()) {
                Set<String> found = new LinkedHashSet<>();
                collectIds(p.get("characteristicGroup"), found);
                collectIds(p.get("variantGroup"), found);
                if (Collections.disjoint(found, contents)) return false;
            }
            List<JsonObject> skus = skus(p);
            if ("true".equals(q.q("newProduct")) && Instant.parse(Json.str(p, "createdAt")).isBefore(Instant.now().minus((long) (newDays * 24 * 60), ChronoUnit.MINUTES))) return false;
            if ("true".equals(q.q("discountProduct")) && skus.stream().noneMatch(k -> originalPrice(k, unitPrice(k, 1)) > unitPrice(k, 1))) return false;
            double min = minPrice(skus);
            for (String c : q.qs("price")) if (!cond(String.valueOf(min), c)) return false;
            String stockControl = q.q("sku.stockControl");
            if (stockControl != null && skus.stream().noneMatch(k -> cond(Json.str(k, "stockControl"), stockControl))) return false;
            for (String key : new String[] {"createdAt", "updatedAt"})
                for (String c : q.qs(key)) if (!cond(Json.str(p, key), c)) return false;
            return true;
        });
        String sort = q.q("sort");
        Comparator<JsonObject> cmp = comparator(sort == null ? "createdAt_desc" : sort, p -> "price".equals(field(sort)) ? (Object) minPrice(skus(p)) : null);
        out.sort(cmp);
        if (q.q("random") != null) {
            Collections.shuffle(out);
            out = new ArrayList<>(out.subList(0, Math.min(out.size(), q.intQ("random", out.size()))));
        }
        return out;
    }

    /** Whether the viewer may see a product: its shop always; others when it is public or shared with them, and not blocked. */
    boolean visible(JsonObject p, Store.Session viewer) {
        String id = viewer == null ? null : viewer.id();
        if (id != null && id.equals(Json.str(p, "shopId"))) return true;
        if (Boolean.TRUE.equals(Json.bool(p, "isDeleted"))) return false;
        if (id != null && Json.strs(p, "blockList").contains(id)) return false;
        return !Boolean.FALSE.equals(Json.bool(p, "isPublic")) || (id != null && Json.strs(p, "shareList").contains(id));
    }

    private static double minPrice(List<JsonObject> skus) {
        double min = Double.MAX_VALUE;
        for (JsonObject k : skus) min = Math.min(min, unitPrice(k, 1));
        return skus.isEmpty() ? 0 : min;
    }

    private static void collectIds(JsonElement e, Set<String> out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) collectIds(x, out);
        else if (e.isJsonObject())
            for (var en : e.getAsJsonObject().entrySet()) {
                if ((en.getKey().equals("id") || en.getKey().equals("_id") || en.getKey().equals("attributeId")) && en.getValue().isJsonPrimitive())
                    out.add(en.getValue().getAsString());
                else collectIds(en.getValue(), out);
            }
    }

    // ---- shared query helpers (also used by the order and shipment parts) ----

    /**
     * Whether actual meets a filter value: "eq_v", "gte_v", "lte_v", "like_v" (contains, any case) or a
     * plain value (equals). Numbers compare as numbers, dates as ISO text (epoch millis are converted).
     * A null condition always matches.
     */
    static boolean cond(String actual, String condition) {
        if (condition == null || condition.isEmpty()) return true;
        String op = "eq", v = condition;
        int u = condition.indexOf('_');
        if (u > 0 && List.of("eq", "gte", "lte", "like", "gt", "lt", "ne").contains(condition.substring(0, u))) {
            op = condition.substring(0, u);
            v = condition.substring(u + 1);
        }
        if (actual == null) return op.equals("ne");
        if (op.equals("like")) return actual.toLowerCase(Locale.ROOT).contains(v.toLowerCase(Locale.ROOT));
        int c;
        Double a = parse(actual), b = parse(v);
        if (a != null && b != null) c = Double.compare(a, b);
        else {
            if (v.matches("\\d{11,}")) v = Instant.ofEpochMilli(Long.parseLong(v)).toString();
            else if (v.matches("\\d{4}-\\d{2}-\\d{2}") && op.startsWith("lt")) v += "T23:59:59.999Z"; // a day's end for lte_/lt_ dates
            c = actual.compareTo(v);
            if (op.equals("eq") && !v.contains("T") && actual.startsWith(v)) c = 0;
        }
        return switch (op) {
            case "gte" -> c >= 0;
            case "gt" -> c > 0;
            case "lte" -> c <= 0;
            case "lt" -> c < 0;
            case "ne" -> c != 0;
            default -> c == 0;
        };
    }

    private static Double parse(String s) {
        try { return s.matches("-?\\d+(\\.\\d+)?") ? Double.valueOf(s) : null; } catch (NumberFormatException e) { return null; }
    }

    private static String field(String sort) {
        return sort == null ? null : sort.replaceAll("_(asc|desc)$", "");
    }

    /** Order of sort[] "field_asc|desc" (dotted fields allowed); special(record) may give the value for computed fields. */
    static Comparator<JsonObject> comparator(String sort, Function<JsonObject, Object> special) {
        String f = field(sort);
        boolean desc = sort.endsWith("_desc");
        Comparator<JsonObject> c = (x, y) -> {
            Object a = special.apply(x), b = special.apply(y);
            if (a == null && b == null) { a = path(x, f); b = path(y, f); }
            if (a instanceof Double da && b instanceof Double db) return Double.compare(da, db);
            if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
            return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        };
        return desc ? c.reversed() : c;
    }

    private static Object path(JsonObject o, String f) {
        JsonElement e = o;
        for (String part : f.split("\\.")) {
            if (e == null || !e.isJsonObject() || !e.getAsJsonObject().has(part)) return null;
            e = e.getAsJsonObject().get(part);
        }
        if (e == null || !e.isJsonPrimitive()) return null;
        JsonPrimitive pr = e.getAsJsonPrimitive();
        return pr.isNumber() ? (Object) pr.getAsDouble() : pr.getAsString();
    }

    // ---- writing ----

    private Store.Session ownShop(Req q, String shopId) {
        Store.Session s = q.session();
        if (!s.isShop()) throw Fail.forbidden(Fail.PRODUCT, "100", "Sign in as the shop to manage its products");
        if (shopId != null && !shopId.isEmpty() && !shopId.equals(s.id())) throw Fail.forbidden(Fail.PRODUCT, "100", "Not your shop " + shopId);
        return s;
    }

    /** A product of the signed-in shop (deleted ones too), or Product/000. */
    private JsonObject owned(Req q, String id) {
        Store.Session s = ownShop(q, null);
        JsonObject p = store.raw("products", id);
        if (p == null || !s.id().equals(Json.str(p, "shopId"))) throw Fail.notFound(Fail.PRODUCT, "000", "No product " + id + " of this shop");
        return p;
    }

    private void apply(JsonObject p, JsonObject b) {
        Json.copy(b, p, FIELDS);
        if (Json.bool(b, "available") != null) p.addProperty("isAvailable", Json.bool(b, "available"));
        if (Json.bool(b, "recommend") != null) p.addProperty("isRecommend", Json.bool(b, "recommend"));
        // ProductModel reads these as lists and tax as an Int.
        for (String k : LIST_FIELDS) {
            if (!p.has(k) || p.get(k).isJsonNull()) p.add(k, new JsonArray());
            else if (!p.get(k).isJsonArray()) p.add(k, Json.arr(Json.strs(p, k)));
        }
        if (Json.has(b, "tagIds") && !Json.has(b, "tags")) p.add("tags", p.get("tagIds").deepCopy());
        if (Json.has(b, "tags") && !Json.has(b, "tagIds")) p.add("tagIds", p.get("tags").deepCopy());
        numbers(p);
    }

    /** Numbers sent as text (importProduct's weight, cost, stock) are kept as numbers; whole ones (stock, tax: Int in the beans) without decimals. */
    private static void numbers(JsonObject o) {
        for (String k : new String[] {"tax", "cost", "stock", "weight"}) {
            Double d = Json.num(o, k);
            if (d == null) continue;
            if (d == Math.rint(d) && !k.equals("cost") && !k.equals("weight")) o.addProperty(k, d.longValue());
            else o.addProperty(k, d);
        }
    }

    /** Stores the skus sent for a product: an id of one of its skus updates it, others are new; skus left out are deleted. */
    private void saveSkus(JsonObject p, JsonArray sent) {
        List<JsonObject> before = skus(p);
        List<String> kept = new ArrayList<>();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : sent) if (e.isJsonObject()) list.add(e.getAsJsonObject());
        if (list.isEmpty() && before.isEmpty()) list.add(Json.obj("name", Json.str(p, "name")));
        int i = 0;
        for (JsonObject b : list) {
            JsonObject sku = Json.has(b, "id") ? before.stream().filter(k -> Json.str(b, "id").equals(Json.str(k, "id"))).findFirst().orElse(null) : null;
            boolean isNew = sku == null;
            if (isNew) sku = Json.obj("productId", Json.str(p, "id"), "shopId", Json.str(p, "shopId"));
            Json.copy(b, sku, SKU_FIELDS);
            if (!Json.has(sku, "name")) sku.addProperty("name", Json.str(p, "name"));
            numbers(sku);
            for (String k : new String[] {"priceInfo", "cost", "stock", "weight", "isAvailable", "needBook"})
                if (!Json.has(sku, k) && Json.has(p, k)) sku.add(k, p.get(k).deepCopy());
            if (!Json.has(b, "order")) sku.addProperty("order", i);
            if (!Json.has(sku, "pictures")) sku.add("pictures", Json.has(sku, "image") ? Json.arr(List.of(Json.str(sku, "image"))) : new JsonArray());
            i++;
            if (isNew) store.insert("skus", sku);
            else store.touch(sku);
            kept.add(Json.str(sku, "id"));
        }
        if (!list.isEmpty()) for (JsonObject k : before) if (!kept.contains(Json.str(k, "id"))) store.softDelete(k);
    }

    private static JsonArray merge(List<String> old, List<String> add, boolean replace) {
        Set<String> out = new LinkedHashSet<>(replace ? List.of() : old);
        out.addAll(add);
        return Json.arr(out);
    }

    static double num(JsonObject o, String k) {
        Double d = Json.num(o, k);
        return d == null ? 0 : d;
    }
}
