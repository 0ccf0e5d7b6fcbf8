// Part of the backend stand-in (stubs/server): carts and booked pre-orders. POST myCart
// {shopId, products:[{skuId, quantity}]} adds the quantities to the signed-in account's cart of that
// shop; PATCH myCart/{shopId} {products} sets them (0 removes); DELETE myCart/{shopId} ?skuIds[] removes
// those items (no ids: the whole cart); GET myCart ?shopId ?populates[] lists CartModel {id, ownerId,
// shopId, items [CartItemModel with sku (MySku + product)], qty, total, shop}. Ordering removes the
// bought items (Orders calls removeBought). Pre-orders (orders with isPreOrder, made of the booked skus
// of an order): POST split-pre-orders/{id} turns the chosen lines into an order, DELETE preorders/{id}
// ?orderDetailsIds[] drops lines. Records: "carts" {ownerType, ownerId, shopId, items [{id, skuId,
// quantity, addedOwnerId, addedOwnerType, addedTime}]}.
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class Carts {
    private final StubServer server;
    private final Store store;

    Carts(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.post("myCart", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String shopId = Json.str(b, "shopId");
            if (store.get("shops", shopId) == null) throw Fail.notFound(Fail.SHOP, "000", "No shop " + shopId);
            if (shopId.equals(s.id())) throw Fail.bad(Fail.CART, "001", "A shop cannot buy from itself");
            List<JsonObject> products = Orders.objects(b, "products");
            for (JsonObject p : products) checkSku(shopId, Json.str(p, "skuId"));
            JsonObject cart = cart(s.id(), shopId);
            if (cart == null) cart = store.insert("carts", Json.obj("ownerType", s.type(), "ownerId", s.id(), "shopId", shopId, "items", new JsonArray()));
            for (JsonObject p : products) {
                JsonObject item = item(cart, Json.str(p, "skuId"));
                int qty = (int) Products.num(p, "quantity") + (item == null ? 0 : (int) Products.num(item, "quantity"));
                set(cart, s, Json.str(p, "skuId"), qty);
            }
            save(cart);
            return new JsonObject();
        });

        r.patch("myCart/{shopId}", q -> {
            Store.Session s = q.session();
            String shopId = q.param("shopId");
            JsonObject cart = cart(s.id(), shopId);
            List<JsonObject> products = Orders.objects(q.body(), "products");
            for (JsonObject p : products) if (Products.num(p, "quantity") > 0) checkSku(shopId, Json.str(p, "skuId"));
            if (cart == null) cart = store.insert("carts", Json.obj("ownerType", s.type(), "ownerId", s.id(), "shopId", shopId, "items", new JsonArray()));
            for (JsonObject p : products) set(cart, s, Json.str(p, "skuId"), (int) Products.num(p, "quantity"));
            save(cart);
            return new JsonObject();
        });

        r.delete("myCart/{shopId}", q -> {
            Store.Session s = q.session();
            JsonObject cart = cart(s.id(), q.param("shopId"));
            if (cart == null) throw Fail.notFound(Fail.CART, "000", "No cart for shop " + q.param("shopId"));
            List<String> ids = q.qs("skuIds");
            if (ids.isEmpty()) cart.add("items", new JsonArray());
            else for (String id : ids) set(cart, s, id, 0);
            save(cart);
            return new JsonObject();
        });

        r.get("myCart", q -> {
            Store.Session s = q.session();
            String shopId = q.q("shopId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.find("carts", c -> s.id().equals(Json.str(c, "ownerId")) && (shopId == null || shopId.equals(Json.str(c, "shopId"))))) {
                JsonObject v = view(c);
                if (v.getAsJsonArray("items").size() > 0) out.add(v);
            }
            return Json.obj("count", out.size(), "carts", Json.arr(out));
        });

        // The seller turns chosen lines of a pre-order into an order: products [{orderDetailId (line id or sku id), quantity}].
        r.post("split-pre-orders/{id}", q -> {
            Store.Session s = q.session();
            JsonObject pre = server.orders.order(q.param("id"));
            String role = Orders.role(s, pre);
            if (!Boolean.TRUE.equals(Json.bool(pre, "isPreOrder"))) throw Fail.bad(Fail.ORDER, "040", "Not a pre-order");
            JsonObject b = q.body();
            boolean updatePrice = Boolean.TRUE.equals(Json.bool(b, "updatePrice"));
            JsonObject shop = store.get("shops", Json.str(pre, "shopId"));
            List<JsonObject> lines = new ArrayList<>();
            List<Runnable> take = new ArrayList<>();
            for (JsonObject p : Orders.objects(b, "products")) {
                String key = Json.str(p, "orderDetailId", Json.str(p, "skuId"));
                JsonObject line = null;
                for (JsonElement e : pre.getAsJsonArray("lines"))
                    if (key != null && (key.equals(Json.str(e.getAsJsonObject(), "id")) || key.equals(Json.str(e.getAsJsonObject(), "skuId")))) line = e.getAsJsonObject();
                if (line == null) throw Fail.notFound(Fail.ORDER, "000", "No line " + key + " in the pre-order");
                int qty = (int) Products.num(p, "quantity"), had = (int) Products.num(line, "quantity");
                if (qty <= 0 || qty > had) throw Fail.bad(Fail.ORDER, "004", "Quantity must be between 1 and " + had);
                lines.add(server.orders.newLine(shop, Json.str(line, "skuId"), qty, updatePrice ? null : Products.num(line, "price")));
                JsonObject taken = line;
                take.add(() -> {
                    if (qty == had) pre.getAsJsonArray("lines").remove(taken);
                    else taken.addProperty("quantity", had - qty);
                });
            }
            if (lines.isEmpty()) throw Fail.bad(Fail.ORDER, "003", "Nothing chosen");
            JsonObject fields = Json.obj("addressId", Json.str(pre, "addressId"), "invoiceAddressId", Json.str(pre, "invoiceAddressId"),
                    "transferId", Json.str(b, "transferId", Json.str(pre, "transferId")), "remark", Json.str(b, "remark", Json.str(pre, "remark")),
                    "allowImport", Json.str(b, "allowImport"));
            JsonObject o = server.orders.newOrder(shop, Json.str(pre, "buyerType"), Json.str(pre, "buyerId"), s, role, lines, fields, false);
            take.forEach(Runnable::run);
            if (pre.getAsJsonArray("lines").isEmpty()) store.softDelete(pre);
            else store.touch(pre);
            return Json.obj("orderHistoryId", Json.str(o, "id"), "preOrderHistoryId", Json.str(pre, "id"));
        });

        r.delete("preorders/{id}", q -> {
            Store.Session s = q.session();
            JsonObject pre = server.orders.order(q.param("id"));
            Orders.role(s, pre);
            if (!Boolean.TRUE.equals(Json.bool(pre, "isPreOrder"))) throw Fail.bad(Fail.ORDER, "040", "Not a pre-order");
            List<String> ids = q.qs("orderDetailsIds");
            JsonArray keep = new JsonArray();
            for (JsonElement e : pre.getAsJsonArray("lines")) if (!ids.isEmpty() && !ids.contains(Json.str(e.getAsJsonObject(), "id"))) keep.add(e);
            pre.add("lines", keep);
            if (keep.isEmpty()) store.softDelete(pre);
            else store.touch(pre);
            return new JsonObject();
        });
    }

    /** Removes bought skus from the buyer's cart of a shop (after an order). */
    void removeBought(String ownerId, String shopId, List<String> skuIds) {
        JsonObject cart = cart(ownerId, shopId);
        if (cart == null) return;
        JsonArray keep = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("items")) if (!skuIds.contains(Json.str(e.getAsJsonObject(), "skuId"))) keep.add(e);
        cart.add("items", keep);
        save(cart);
    }

    private JsonObject cart(String ownerId, String shopId) {
        return store.first("carts", c -> ownerId.equals(Json.str(c, "ownerId")) && shopId.equals(Json.str(c, "shopId")));
    }

    private static JsonObject item(JsonObject cart, String skuId) {
        for (JsonElement e : cart.getAsJsonArray("items")) if (Json.str(e.getAsJsonObject(), "skuId").equals(skuId)) return e.getAsJsonObject();
        return null;
    }

    private void checkSku(String shopId, String skuId) {
        JsonObject sku = server.products.sku(skuId);
        if (sku == null || !shopId.equals(Json.str(sku, "shopId"))) throw Fail.notFound(Fail.PRODUCT, "000", "No sku " + skuId + " in this shop");
        if (Boolean.FALSE.equals(Json.bool(sku, "isAvailable")) || Boolean.FALSE.equals(Json.bool(server.products.productOf(sku), "isAvailable")))
            throw Fail.bad(Fail.CART, "002", "Sku " + skuId + " is not available");
    }

    private void set(JsonObject cart, Store.Session s, String skuId, int qty) {
        JsonObject item = item(cart, skuId);
        if (qty <= 0) {
            if (item != null) cart.getAsJsonArray("items").remove(item);
            return;
        }
        if (item == null) {
            String id = store.newId();
            cart.getAsJsonArray("items").add(Json.obj("id", id, "_id", id, "skuId", skuId, "quantity", qty, "addedOwnerId", s.id(), "addedOwnerType", s.type(), "addedTime", Store.now()));
        } else item.addProperty("quantity", qty);
    }

    private void save(JsonObject cart) {
        if (cart.getAsJsonArray("items").isEmpty()) store.remove("carts", Json.str(cart, "id"));
        else store.touch(cart);
    }

    /** CartModel: items whose sku still exists, each with its sku (and product); qty and total summed from them. */
    private JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.add("_v", c.get("__v"));
        JsonArray items = new JsonArray();
        int qty = 0;
        double total = 0;
        for (JsonElement e : c.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject().deepCopy();
            JsonObject sku = server.products.sku(Json.str(it, "skuId"));
            if (sku == null) continue;
            int n = (int) Products.num(it, "quantity");
            it.add("sku", server.products.skuView(sku, true));
            it.add("owner", server.accounts.account(Json.str(it, "addedOwnerType"), Json.str(it, "addedOwnerId")));
            qty += n;
            total += n * Products.unitPrice(sku, n);
            items.add(it);
        }
        v.add("items", items);
        v.addProperty("qty", qty);
        v.addProperty("total", Orders.money(total));
        v.add("shop", server.accounts.shopView(store.get("shops", Json.str(c, "shopId")), false));
        return v;
    }
}
