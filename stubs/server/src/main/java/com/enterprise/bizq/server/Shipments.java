// Part of the backend stand-in (stubs/server): shipments, out-of-stock notes and returns.
// POST shipments {type: shipment | outofstock | return, shopId, skus [{orderDetailId, quantity, pictures,
// reason, description}], transferId, transfers, senderAddressId, receiverAddress, packageInfo,
// returnPickupMethod, customerHandle} answers the new shipment's id as a JSON string (the presenters
// read it so). GET shipments ?status (repeated) ?type[] ?shopId ?buyerId[] ?orderNumbers[] ?orderId
// ?customerHandle, GET/PATCH/DELETE shipments/{id} ({shipment}; PATCH {status, remark}), PATCH
// shipmentdoc/{id} (shipmentRef, onlyAcceptVoucher, ...). A shipment starts transferPending (the
// seller's "shipment") or tobeReview (outofstock, return); its status changes move the orders it
// carries (Orders.refresh). A return that reaches refunding gets its refund computed from the order.
// Records: "shipments" {type, shopId, buyerId, status, skus, orderIds, orderNumbers, logs, refunds}.
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Shipments {
    static final List<String> STATUSES = List.of("tobeReview", "approved", "rejected", "refunding", "transferPending", "departed", "recved");
    private static final String[] DOC_FIELDS = {"shipmentRef", "onlyAcceptVoucher", "manifested", "packageInfo", "description", "labelUrl", "documents", "pictures"};
    private final StubServer server;
    private final Store store;

    Shipments(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.post("shipments", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String type = Json.str(b, "type", "shipment");
            if (!List.of("shipment", "outofstock", "return").contains(type)) throw Fail.bad(Fail.ORDER, "030", "Unknown shipment type " + type);
            List<JsonObject> sent = Orders.objects(b, "skus");
            if (sent.isEmpty()) throw Fail.bad(Fail.ORDER, "031", "A shipment needs at least one item");
            JsonArray skus = new JsonArray();
            Set<String> orderIds = new LinkedHashSet<>(), numbers = new LinkedHashSet<>();
            String shopId = null, buyerId = null, buyerType = null;
            for (JsonObject k : sent) {
                String lineId = Json.str(k, "orderDetailId");
                JsonObject o = orderOfLine(lineId);
                if (o == null) throw Fail.notFound(Fail.ORDER, "000", "No order line " + lineId);
                String role = Orders.role(s, o);
                if (!role.equals(type.equals("return") ? "buyer" : "seller"))
                    throw Fail.forbidden(Fail.ORDER, "032", (type.equals("return") ? "Only the buyer returns" : "Only the seller ships") + " items of order " + Json.str(o, "orderNumber"));
                String st = Json.str(o, "status");
                if (!List.of("confirmed", "pending", "departed", "done").contains(st)) throw Fail.bad(Fail.ORDER, "033", "Order " + Json.str(o, "orderNumber") + " is " + st);
                int qty = (int) Products.num(k, "quantity");
                if (qty <= 0) throw Fail.bad(Fail.ORDER, "004", "Quantity must be positive");
                JsonObject line = line(o, lineId);
                Map<String, Integer> done = quantities(lineId);
                int ordered = (int) Products.num(line, "quantity") - done.getOrDefault("outofstock:approved", 0);
                if (type.equals("shipment") && qty > ordered - sum(done, "shipment:")) throw Fail.bad(Fail.ORDER, "034", "Only " + (ordered - sum(done, "shipment:")) + " left to ship of a line");
                if (type.equals("return") && qty > done.getOrDefault("shipment:recved", 0) - sum(done, "return:"))
                    throw Fail.bad(Fail.ORDER, "035", "More than received is being returned");
                JsonObject item = k.deepCopy();
                String itemId = store.newId();
                item.addProperty("_id", itemId);
                item.addProperty("id", itemId);
                item.addProperty("quantity", qty);
                if (!item.has("pictures") || !item.get("pictures").isJsonArray()) item.add("pictures", new JsonArray());
                skus.add(item);
                orderIds.add(Json.str(o, "id"));
                numbers.add(Json.str(o, "orderNumber"));
                shopId = Json.str(o, "shopId");
                buyerId = Json.str(o, "buyerId");
                buyerType = Json.str(o, "buyerType");
            }
            JsonObject sh = Json.obj("type", type, "shopId", shopId, "buyerId", buyerId, "buyerType", buyerType, "creatorId", s.id(),
                    "creatorRole", type.equals("return") ? "buyer" : "seller", "status", type.equals("shipment") ? "transferPending" : "tobeReview",
                    "customerHandle", Boolean.TRUE.equals(Json.bool(b, "customerHandle")), "onlyAcceptVoucher", false, "manifested", false,
                    "skus", skus, "orderIds", Json.arr(orderIds), "orderNumbers", Json.arr(numbers), "rejectHistory", new JsonArray(),
                    "logs", new JsonArray(), "refunds", new JsonArray(), "need2return", !type.equals("outofstock"));
            Json.copy(b, sh, "transferId", "senderAddressId", "receiverAddress", "packageInfo", "returnPickupMethod", "description");
            if (b.has("transfers") && b.get("transfers").isJsonObject()) sh.add("transferSent", b.get("transfers").deepCopy());
            store.insert("shipments", sh);
            log(sh, s, Json.str(sh, "status"));
            for (String id : orderIds) {
                JsonObject o = store.get("orders", id);
                server.orders.refresh(o);
                if (type.equals("shipment")) server.notifications.addUnread(Json.str(o, "buyerId"), "my_newtransferpending", id);
                else server.orders.notifyOther(o, type.equals("return") ? "buyer" : "seller", "orderupdated");
            }
            return Json.str(sh, "id");
        });

        r.get("shipments", q -> {
            Store.Session s = q.session();
            List<String> statuses = Queries.values(q, "status"), types = Queries.values(q, "type"), buyers = Queries.values(q, "buyerId"),
                    numbers = Queries.values(q, "orderNumbers");
            numbers.addAll(Queries.values(q, "orderNumber"));
            String shopId = q.q("shopId"), orderId = q.q("orderId"), customerHandle = q.q("customerHandle");
            List<JsonObject> found = store.find("shipments", sh -> {
                if (!s.id().equals(Json.str(sh, "shopId")) && !s.id().equals(Json.str(sh, "buyerId"))) return false;
                if (!statuses.isEmpty() && !statuses.contains(Json.str(sh, "status"))) return false;
                if (!types.isEmpty() && !types.contains(Json.str(sh, "type"))) return false;
                if (shopId != null && !shopId.equals(Json.str(sh, "shopId"))) return false;
                if (!buyers.isEmpty() && !buyers.contains(Json.str(sh, "buyerId"))) return false;
                if (!numbers.isEmpty() && Json.strs(sh, "orderNumbers").stream().noneMatch(numbers::contains)) return false;
                if (orderId != null && !Json.strs(sh, "orderIds").contains(orderId)) return false;
                return customerHandle == null || customerHandle.equals(String.valueOf(Boolean.TRUE.equals(Json.bool(sh, "customerHandle"))));
            });
            found.sort(Products.comparator("createdAt_desc", x -> null));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject sh : found) out.add(view(sh));
            return q.page("shipments", out);
        });

        r.get("shipments/{id}", q -> Json.obj("shipment", view(own(q))));

        r.patch("shipments/{id}", q -> {
            Store.Session s = q.session();
            JsonObject sh = own(q);
            JsonObject b = q.body();
            String status = Json.str(b, "status");
            if (status != null) {
                if (!STATUSES.contains(status)) throw Fail.bad(Fail.ORDER, "036", "Unknown shipment status " + status);
                sh.addProperty("status", status);
                if (status.equals("rejected") && Json.has(b, "remark")) sh.getAsJsonArray("rejectHistory").add(Json.str(b, "remark"));
                if (status.equals("refunding") && sh.getAsJsonArray("refunds").isEmpty()) sh.getAsJsonArray("refunds").add(refund(sh));
            }
            if (Json.has(b, "remark")) sh.addProperty("remark", Json.str(b, "remark"));
            log(sh, s, status == null ? "updated" : status);
            store.touch(sh);
            changed(sh, s, status);
            return new JsonObject();
        });

        r.delete("shipments/{id}", q -> {
            Store.Session s = q.session();
            JsonObject sh = own(q);
            if (!s.id().equals(Json.str(sh, "creatorId")) && !s.id().equals(Json.str(sh, "shopId"))) throw Fail.forbidden(Fail.ORDER, "037", "Only its creator removes a shipment");
            store.softDelete(sh);
            for (String id : Json.strs(sh, "orderIds")) if (store.get("orders", id) != null) server.orders.refresh(store.get("orders", id));
            return new JsonObject();
        });

        r.patch("shipmentdoc/{id}", q -> {
            JsonObject sh = own(q);
            Json.copy(q.body(), sh, DOC_FIELDS);
            store.touch(sh);
            return new JsonObject();
        });
    }

    private JsonObject own(Req q) {
        Store.Session s = q.session();
        JsonObject sh = store.get("shipments", q.param("id"));
        if (sh == null || (!s.id().equals(Json.str(sh, "shopId")) && !s.id().equals(Json.str(sh, "buyerId"))))
            throw Fail.notFound(Fail.ORDER, "000", "No shipment " + q.param("id"));
        return sh;
    }

    private void log(JsonObject sh, Store.Session s, String type) {
        String id = store.newId();
        sh.getAsJsonArray("logs").add(Json.obj("_id", id, "type", type, "operator", s.id(), "operatorTime", Store.now()));
    }

    /** After a status change: the orders move on; the buyer hears of departures, the other side of the rest. */
    private void changed(JsonObject sh, Store.Session s, String status) {
        for (String id : Json.strs(sh, "orderIds")) {
            JsonObject o = store.get("orders", id);
            if (o == null) continue;
            server.orders.refresh(o);
            if ("departed".equals(status) && "shipment".equals(Json.str(sh, "type"))) server.notifications.addUnread(Json.str(o, "buyerId"), "my_newdeparted", id);
            else if (status != null) server.orders.notifyOther(o, Orders.role(s, o), "orderupdated");
        }
    }

    /** The refund of a return: each item at the price it was bought for (tax and discounts included), as cash or, with onlyAcceptVoucher, as voucher. */
    private JsonObject refund(JsonObject sh) {
        double total = 0;
        JsonArray details = new JsonArray();
        String orderId = null;
        for (JsonElement e : sh.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject o = orderOfLine(Json.str(k, "orderDetailId"));
            if (o == null) continue;
            orderId = Json.str(o, "id");
            Map<String, JsonObject> invoices = new LinkedHashMap<>();
            server.orders.summary(o, invoices);
            JsonObject inv = invoices.get(Json.str(k, "orderDetailId"));
            JsonObject line = line(o, Json.str(k, "orderDetailId"));
            double unit = inv == null ? 0 : Products.num(inv, "subtotal") / Math.max(1, Products.num(line, "quantity"));
            total += unit * Products.num(k, "quantity");
            JsonObject d = k.deepCopy();
            d.add("invoiceInfo", inv);
            details.add(d);
        }
        total = Orders.money(total);
        boolean voucher = Boolean.TRUE.equals(Json.bool(sh, "onlyAcceptVoucher"));
        JsonObject o = store.get("orders", orderId);
        String id = store.newId();
        return Json.obj("_id", id, "id", id, "orderHistoryId", orderId, "shipmentId", Json.str(sh, "id"), "originShipmentReturnAmount", 0, "thisShipmentCost", 0,
                "totalRefundAmount", total, "cashAmount", Json.obj("type", Json.str(o, "paymentMethod", "cash"), "value", voucher ? 0 : total),
                "voucherAmount", voucher ? total : 0, "skuDetails", details, "createdAt", Store.now(), "updatedAt", Store.now(), "__v", 0);
    }

    // ---- for the order part ----

    /** The order holding an order line (orderDetailId), or null. */
    JsonObject orderOfLine(String lineId) {
        if (lineId == null) return null;
        return store.first("orders", o -> line(o, lineId) != null);
    }

    private static JsonObject line(JsonObject o, String lineId) {
        for (JsonElement e : o.getAsJsonArray("lines")) if (lineId.equals(Json.str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** Non-deleted shipments of a type carrying any line of the order. */
    List<JsonObject> ofOrder(JsonObject o, String type) {
        return store.find("shipments", sh -> type.equals(Json.str(sh, "type")) && Json.strs(sh, "orderIds").contains(Json.str(o, "id")));
    }

    /** Quantities of an order line in non-deleted shipments, by "type:status" (e.g. "shipment:recved"). */
    Map<String, Integer> quantities(String lineId) {
        Map<String, Integer> out = new LinkedHashMap<>();
        for (JsonObject sh : store.find("shipments", sh -> true))
            for (JsonElement e : sh.getAsJsonArray("skus")) {
                JsonObject k = e.getAsJsonObject();
                if (lineId.equals(Json.str(k, "orderDetailId"))) out.merge(Json.str(sh, "type") + ":" + Json.str(sh, "status"), (int) Products.num(k, "quantity"), Integer::sum);
            }
        return out;
    }

    private static int sum(Map<String, Integer> q, String prefix) {
        int n = 0;
        for (Map.Entry<String, Integer> e : q.entrySet()) if (e.getKey().startsWith(prefix) && !e.getKey().endsWith(":rejected")) n += e.getValue();
        return n;
    }

    /** ShipmentsDetail of each shipment carrying the line: {id, status, type, skus [{orderDetailId, quantity (text), ...}]}. */
    JsonArray details(String lineId) {
        JsonArray out = new JsonArray();
        for (JsonObject sh : store.find("shipments", sh -> true)) {
            JsonArray skus = new JsonArray();
            boolean has = false;
            for (JsonElement e : sh.getAsJsonArray("skus")) {
                JsonObject k = e.getAsJsonObject();
                has |= lineId.equals(Json.str(k, "orderDetailId"));
                skus.add(Json.obj("orderDetailId", Json.str(k, "orderDetailId"), "quantity", Json.str(k, "quantity"), "_id", Json.str(k, "_id"),
                        "id", Json.str(k, "id"), "pictures", k.get("pictures")));
            }
            if (has) out.add(Json.obj("id", Json.str(sh, "id"), "_id", Json.str(sh, "id"), "status", Json.str(sh, "status"), "type", Json.str(sh, "type"), "skus", skus));
        }
        return out;
    }

    /** ShipmentModel: buyer, shop, transfer, orderDetails (the order lines it carries), skus with skuInfo and invoiceInfo. */
    JsonObject view(JsonObject sh) {
        JsonObject v = sh.deepCopy();
        v.add("buyer", server.accounts.account(Json.str(sh, "buyerType", "user"), Json.str(sh, "buyerId")));
        v.add("shop", server.accounts.shopView(store.raw("shops", Json.str(sh, "shopId")), false));
        if (sh.has("packageInfo") && sh.get("packageInfo").isJsonObject()) {
            // PackageInfo reads whole numbers; PackageLimitation sends decimals.
            JsonObject pk = sh.getAsJsonObject("packageInfo").deepCopy();
            for (String k : new String[] {"weight", "length", "width", "height", "count"}) if (Json.num(pk, k) != null) pk.addProperty(k, Math.round(Json.num(pk, k)));
            v.add("packageInfo", pk);
        }
        JsonObject transfer = store.raw("transfers", Json.str(sh, "transferId"));
        if (transfer != null) v.add("transfer", transfer.deepCopy());
        else v.remove("transfer");
        JsonArray skus = new JsonArray(), details = new JsonArray();
        Map<String, List<String>> linesByOrder = new LinkedHashMap<>();
        Map<String, Map<String, JsonObject>> invoices = new LinkedHashMap<>();
        for (JsonElement e : sh.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject().deepCopy();
            JsonObject o = orderOfLine(Json.str(k, "orderDetailId"));
            if (o != null) {
                linesByOrder.computeIfAbsent(Json.str(o, "id"), x -> new ArrayList<>()).add(Json.str(k, "orderDetailId"));
                Map<String, JsonObject> inv = invoices.computeIfAbsent(Json.str(o, "id"), x -> {
                    Map<String, JsonObject> m = new LinkedHashMap<>();
                    server.orders.summary(o, m);
                    return m;
                });
                JsonObject line = line(o, Json.str(k, "orderDetailId"));
                JsonObject sku = store.raw("skus", Json.str(line, "skuId"));
                if (sku != null) k.add("skuInfo", server.products.skuView(sku, false));
                k.add("invoiceInfo", inv.get(Json.str(k, "orderDetailId")));
            }
            skus.add(k);
        }
        for (Map.Entry<String, List<String>> en : linesByOrder.entrySet())
            for (JsonElement d : server.orders.details(store.get("orders", en.getKey()), invoices.get(en.getKey()), en.getValue())) details.add(d);
        v.add("skus", skus);
        v.add("orderDetails", details);
        return v;
    }
}
