// Part of the backend stand-in (stubs/server): orders, checkout and payment, and the
// order lists. Records: "orders" {orderNumber, shopId, buyerType/buyerId, status, lockStatus, lastEditedBy,
// payStatus, flags (payForTax, payForShipment, payForRetentionTax, moreDiscPct, shipmentCost), lines
// [{id = orderDetailId, productId, skuId, price, quantity, priceBefore, quantityBefore}]}, "payLogs",
// "redsysOrders", "stripePayments". Totals are always computed from the stored lines (summary(...)):
// line = price x quantity, less the customer discount % (clients record) and moreDiscPct %, tax % of the
// product (else the shop's taxSetting; 0 when payForTax is false; taxInclude = prices with tax),
// retention 5.2 % of the tax base when payForRetentionTax, shipping from shipmentCost or the shop's
// shipmentSetting (none when payForShipment is false). An order's line statuses come from its shipments
// (Shipments) and its status moves unconfirmed -> confirmed -> pending (something shipped) -> done (all
// received), or canceled.
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Orders {
    static final double RETENTION_PCT = 5.2;
    static final String[] FLAGS = {"payForTax", "payForShipment", "payForRetentionTax", "moreDiscPct", "shipmentCost"};
    private static final DateTimeFormatter NUMBER_DAY = DateTimeFormatter.ofPattern("yyMMdd").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private final StubServer server;
    private final Store store;

    Orders(StubServer server) {
        this.server = server;
        this.store = server.store;
        server.payments.onPaid.add(this::cardPaid);
    }

    void routes(Router r) {
        r.post("orders", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            JsonObject shop = shop(Json.str(b, "shopId"));
            boolean bySeller = s.id().equals(Json.str(shop, "id"));
            String buyerId = bySeller ? Json.str(b, "buyerHandlerId") : s.id();
            String buyerType = bySeller ? Json.str(b, "buyerHandlerType", "user") : s.type();
            if (buyerId == null || server.accounts.account(buyerType, buyerId) == null) throw Fail.notFound(Fail.ORDER, "001", "No buyer " + buyerId);
            if (buyerId.equals(Json.str(shop, "id"))) throw Fail.bad(Fail.ORDER, "002", "A shop cannot buy from itself");
            List<JsonObject> normal = new ArrayList<>(), booked = new ArrayList<>();
            for (JsonObject p : objects(b, "products")) {
                JsonObject line = newLine(shop, Json.str(p, "skuId"), (int) Products.num(p, "quantity"), null);
                JsonObject sku = store.get("skus", Json.str(line, "skuId"));
                (Boolean.TRUE.equals(Json.bool(sku, "needBook")) ? booked : normal).add(line);
            }
            if (normal.isEmpty() && booked.isEmpty()) throw Fail.bad(Fail.ORDER, "003", "The order has no products");
            checkAddress(Json.str(b, "addressId"), buyerId);
            JsonObject flags = b.deepCopy();
            if (b.has("summaryInfo") && b.get("summaryInfo").isJsonObject()) for (String f : FLAGS)
                if (!Json.has(flags, f) && Json.has(b.getAsJsonObject("summaryInfo"), f)) flags.add(f, b.getAsJsonObject("summaryInfo").get(f));
            String role = bySeller ? "seller" : "buyer";
            JsonObject order = normal.isEmpty() ? null : newOrder(shop, buyerType, buyerId, s, role, normal, flags, false);
            JsonObject pre = booked.isEmpty() ? null : newOrder(shop, buyerType, buyerId, s, role, booked, flags, true);
            if (!bySeller) server.carts.removeBought(buyerId, Json.str(shop, "id"), skuIds(normal, booked));
            return Json.obj("orderHistoryId", order == null ? null : Json.str(order, "id"), "preOrderHistoryId", pre == null ? null : Json.str(pre, "id"));
        });

        r.get("orders", q -> {
            Store.Session s = q.session();
            List<String> statuses = Queries.values(q, "status"), payStatus = Queries.values(q, "payStatus"), buyerIds = Queries.values(q, "buyerId");
            String shopId = q.q("shopId"), number = q.q("orderNumber");
            boolean pre = "true".equals(q.q("isPreOrder"));
            List<JsonObject> found = store.find("orders", o -> {
                if (!s.id().equals(Json.str(o, "shopId")) && !s.id().equals(Json.str(o, "buyerId"))) return false;
                if (Boolean.TRUE.equals(Json.bool(o, "isPreOrder")) != pre) return false;
                if (shopId != null && !shopId.equals(Json.str(o, "shopId"))) return false;
                if (!buyerIds.isEmpty() && !buyerIds.contains(Json.str(o, "buyerId"))) return false;
                if (number != null && !Products.cond(Json.str(o, "orderNumber"), number)) return false;
                if (!payStatus.isEmpty() && !payStatus.contains(Json.str(o, "payStatus"))
                        && !(payStatus.contains("partPaid") && "unpaid".equals(Json.str(o, "payStatus")) && Products.num(o, "paidValue") > 0)) return false;
                if (!statuses.isEmpty() && !statuses.contains(Json.str(o, "status")) && lineStatuses(o).stream().noneMatch(statuses::contains)) return false;
                for (String c : q.qs("createdAt")) if (!Products.cond(Json.str(o, "createdAt"), c)) return false;
                if (!q.qs("amount").isEmpty()) {
                    String amount = String.valueOf(Json.num(summary(o, null), "totalAmount"));
                    for (String c : q.qs("amount")) if (!Products.cond(amount, c)) return false;
                }
                return true;
            });
            found.sort(Products.comparator(q.q("sort") == null ? "createdAt_desc" : q.q("sort"), x -> null));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : found) out.add(view(o, true));
            return q.page("orderHistories", out);
        });

        r.get("orders/{id}", q -> {
            Store.Session s = q.session();
            JsonObject o = order(q.param("id"));
            role(s, o);
            return view(o, false);
        });

        // The editing side sends every line it shows: quantity (text) and, for the seller, the price.
        r.patch("orders/{id}", q -> {
            Store.Session s = q.session();
            JsonObject o = order(q.param("id"));
            String role = role(s, o);
            if (!"unconfirmed".equals(Json.str(o, "status"))) throw Fail.bad(Fail.ORDER, "020", "Only unconfirmed orders can be changed");
            String lock = Json.str(o, "lockStatus", "unlock");
            if (!lock.equals("unlock") && !lock.equals(lockOf(role))) throw Fail.forbidden(Fail.ORDER, "023", "The order is being edited by the other side");
            JsonObject b = q.body();
            JsonObject shop = shop(Json.str(o, "shopId"));
            JsonArray lines = o.getAsJsonArray("lines").deepCopy();
            for (JsonObject change : objects(b, "skus")) {
                String skuId = Json.str(change, "skuId");
                int qty = (int) Products.num(change, "quantity");
                Double price = "seller".equals(role) ? Json.num(change, "price") : null;
                JsonObject line = null;
                for (JsonElement e : lines) if (skuId != null && skuId.equals(Json.str(e.getAsJsonObject(), "skuId"))) line = e.getAsJsonObject();
                if (line == null) {
                    if (qty > 0) lines.add(newLine(shop, skuId, qty, price));
                    continue;
                }
                if (qty <= 0) { lines.remove(line); continue; }
                if (qty != (int) Products.num(line, "quantity")) {
                    line.addProperty("quantityBefore", (int) Products.num(line, "quantity"));
                    line.addProperty("quantity", qty);
                }
                if (price != null && Math.abs(price - Products.num(line, "price")) > 1e-9) {
                    line.addProperty("priceBefore", Products.num(line, "price"));
                    line.addProperty("price", price);
                }
            }
            if (lines.isEmpty()) throw Fail.bad(Fail.ORDER, "003", "The order has no products");
            o.add("lines", lines);
            Json.copy(b, o, "remark", "transferId");
            if (Json.has(b, "allowImport")) o.addProperty("allowImport", allowImport(Json.str(b, "allowImport")));
            o.addProperty("lockStatus", "unlock");
            o.addProperty("lastEditedBy", role);
            store.touch(o);
            notifyOther(o, role, "orderupdated");
            return Json.obj("orderHistoryId", Json.str(o, "id"));
        });

        r.patch("orders/status/{id}", q -> {
            Store.Session s = q.session();
            JsonObject o = order(q.param("id"));
            String role = role(s, o);
            JsonObject b = q.body();
            String to = Json.str(b, "status", ""), from = Json.str(o, "status");
            switch (to) {
                case "confirmed" -> {
                    if (!"unconfirmed".equals(from)) throw Fail.bad(Fail.ORDER, "021", "Only unconfirmed orders can be confirmed (status " + from + ")");
                    if (!"unlock".equals(Json.str(o, "lockStatus", "unlock"))) throw Fail.bad(Fail.ORDER, "023", "The order is being edited");
                    if (role.equals(Json.str(o, "lastEditedBy"))) throw Fail.bad(Fail.ORDER, "022", "The other side has to confirm the last changes");
                    confirm(o, Json.num(b, "remainingDays"), Json.num(b, "remainingHours"));
                    notifyOther(o, role, "newconfirmed");
                }
                case "canceled" -> {
                    if (!List.of("unconfirmed", "confirmed").contains(from) || hasShipments(o))
                        throw Fail.bad(Fail.ORDER, "024", "An order with shipments or already finished cannot be canceled");
                    if ("confirmed".equals(from)) restock(o, 1);
                    o.addProperty("status", "canceled");
                    o.addProperty("canceledBy", role);
                    notifyOther(o, role, "newcanceled");
                }
                case "unconfirmed", "pending", "departed", "done" -> o.addProperty("status", to);
                default -> throw Fail.bad(Fail.ORDER, "100", "Unknown order status " + to);
            }
            store.touch(o);
            return Json.obj("orderHistoryId", Json.str(o, "id"));
        });

        // FORM lockStatus = lock | unlock: the side that locks edits; the other side waits.
        r.patch("orders/lock-status/{id}", q -> {
            Store.Session s = q.session();
            JsonObject o = order(q.param("id"));
            String role = role(s, o);
            if (!"unconfirmed".equals(Json.str(o, "status"))) throw Fail.bad(Fail.ORDER, "020", "Only unconfirmed orders can be edited");
            String now = Json.str(o, "lockStatus", "unlock"), mine = lockOf(role);
            if (!now.equals("unlock") && !now.equals(mine)) throw Fail.forbidden(Fail.ORDER, "023", "The order is being edited by the other side");
            o.addProperty("lockStatus", "lock".equals(Json.str(q.body(), "lockStatus")) ? mine : "unlock");
            store.touch(o);
            return new JsonObject();
        });

        // The checked quantities: a copy of the order keeps them (checkedOrderId, quantityBefore = ordered);
        // each line of the order gets checkedOK or checkedError.
        r.patch("orders/check/{id}", q -> {
            Store.Session s = q.session();
            JsonObject o = order(q.param("id"));
            role(s, o);
            Map<String, Integer> checked = new LinkedHashMap<>();
            for (JsonObject k : objects(q.body(), "skus")) checked.put(Json.str(k, "skuId"), (int) Products.num(k, "quantity"));
            JsonObject copy = store.get("checkedOrders", Json.str(o, "checkedOrderId"));
            if (copy == null) {
                copy = o.deepCopy();
                for (String k : new String[] {"id", "_id", "createdAt", "checkedOrderId"}) copy.remove(k);
                copy.addProperty("isCheckedOrder", true);
                copy.addProperty("originOrderId", Json.str(o, "id"));
                store.insert("checkedOrders", copy);
                o.addProperty("checkedOrderId", Json.str(copy, "id"));
            }
            JsonArray lines = new JsonArray();
            boolean error = false;
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject line = e.getAsJsonObject(), c = line.deepCopy();
                int ordered = (int) Products.num(line, "quantity");
                int got = checked.getOrDefault(Json.str(line, "skuId"), ordered);
                c.addProperty("quantityBefore", ordered);
                c.addProperty("quantity", got);
                lines.add(c);
                line.addProperty("checkStatus", got == ordered ? "checkedOK" : "checkedError");
                error |= got != ordered;
            }
            copy.add("lines", lines);
            store.touch(copy);
            o.addProperty("checkStatusShowToSeller", true);
            store.touch(o);
            server.notifications.addUnread(Json.str(o, "shopId"), error ? "client_newcheckederror" : "client_newcheckedok", Json.str(o, "id"));
            return new JsonObject();
        });

        // With orderHistoryId: the stored order (its flags unless the body gives others); else shopId + products.
        r.post("order-summary", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String orderId = Json.str(b, "orderHistoryId");
            if (orderId != null && !orderId.isEmpty()) {
                JsonObject o = order(orderId);
                role(s, o);
                JsonObject probe = o.deepCopy();
                for (String f : FLAGS) if (Json.has(b, f)) probe.add(f, b.get(f));
                return summary(probe, null);
            }
            JsonObject shop = shop(Json.str(b, "shopId"));
            JsonArray lines = new JsonArray();
            for (JsonObject p : objects(b, "products")) lines.add(newLine(shop, Json.str(p, "skuId"), (int) Products.num(p, "quantity"), null));
            JsonObject probe = Json.obj("shopId", Json.str(shop, "id"), "buyerId", s.id(), "addressId", Json.str(b, "addressId"), "lines", lines);
            for (String f : FLAGS) if (Json.has(b, f)) probe.add(f, b.get(f));
            return summary(probe, null);
        });

        // The seller starts the payment (its discount, shipping cost, flags); the buyer picks the method and coupons.
        r.patch("orders/order-pay", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            JsonObject o = order(Json.str(b, "orderHistoryId"));
            String role = role(s, o);
            if ("seller".equals(role)) Json.copy(b, o, "moreDiscPct", "shipmentCost", "sellerStartedPayment");
            Json.copy(b, o, "payForTax", "payForShipment", "payForRetentionTax", "paymentMethod");
            if (b.has("couponIds") && b.get("couponIds").isJsonArray()) holdCoupons(o, Json.strs(b, "couponIds"));
            if ("unpaid".equals(Json.str(o, "payStatus")) && !"unconfirmed".equals(Json.str(o, "status")) && due(o) <= 0.005 && Products.num(o, "paidValue") == 0 && !Json.strs(o, "couponIds").isEmpty())
                markPaid(o, 0, "buyer", Json.str(o, "paymentMethod"));
            store.touch(o);
            notifyOther(o, role, "orderupdated");
            return new JsonObject();
        });

        // A payment entered by one side: confirmPending until the other side confirms it (order/paylogs).
        r.post("orders/pay/{id}", q -> {
            Store.Session s = q.session();
            JsonObject o = order(q.param("id"));
            String role = role(s, o);
            Double value = Json.num(q.body(), "paidValue");
            if (value == null) throw Fail.bad(Fail.PAYMENT, "001", "paidValue is required");
            store.insert("payLogs", Json.obj("orderHistoryId", Json.str(o, "id"), "paidValue", value, "setBy", role, "status", "confirmPending"));
            store.touch(o);
            notifyOther(o, role, "orderupdated");
            return new JsonObject();
        });

        r.patch("order/paylogs/{id}", q -> {
            Store.Session s = q.session();
            JsonObject log = store.get("payLogs", q.param("id"));
            if (log == null) throw Fail.notFound(Fail.PAYMENT, "000", "No payment " + q.param("id"));
            JsonObject o = order(Json.str(log, "orderHistoryId"));
            role(s, o);
            JsonObject b = q.body();
            if (Json.num(b, "paidValue") != null) log.addProperty("paidValue", Json.num(b, "paidValue"));
            String status = Json.str(b, "status");
            if (status != null) {
                if (!List.of("normal", "canceled", "confirmPending").contains(status)) throw Fail.bad(Fail.PAYMENT, "100", "Unknown payment status " + status);
                log.addProperty("status", status);
            }
            store.touch(log);
            recalcPaid(o);
            store.touch(o);
            return new JsonObject();
        });

        // status: unpaid | setAsPaid | paid (the seller marks the payment by hand, so paid is kept as setAsPaid).
        r.patch("order/set-paid/{id}/{status}", q -> {
            Store.Session s = q.session();
            JsonObject o = order(q.param("id"));
            if (!"seller".equals(role(s, o))) throw Fail.forbidden(Fail.PAYMENT, "100", "Only the seller marks an order paid");
            String status = q.param("status");
            if (!List.of("unpaid", "setAsPaid", "paid").contains(status)) throw Fail.bad(Fail.PAYMENT, "100", "Unknown payment status " + status);
            o.addProperty("payStatus", "paid".equals(status) ? "setAsPaid" : status);
            o.addProperty("isPaid", !"unpaid".equals(status));
            if (!"unpaid".equals(status)) useCoupons(o);
            recalcPaid(o);
            store.touch(o);
            notifyOther(o, "seller", "orderupdated");
            return new JsonObject();
        });

        // Card / Bizum payment: the signed form for the payment page (Payments); paid only through it.
        r.post("payments/redsys", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            JsonObject o = order(Json.str(b, "orderId"));
            if (!"buyer".equals(role(s, o))) throw Fail.forbidden(Fail.PAYMENT, "100", "Only the buyer pays an order");
            checkPayable(o);
            if (b.has("couponIds") && b.get("couponIds").isJsonArray()) holdCoupons(o, Json.strs(b, "couponIds"));
            boolean bizum = Boolean.TRUE.equals(Json.bool(b, "method")) || "bizum".equalsIgnoreCase(Json.str(b, "method", ""));
            long cents = Math.round(due(o) * 100);
            if (cents <= 0) throw Fail.bad(Fail.PAYMENT, "003", "Nothing to pay");
            int attempt = store.findAll("redsysOrders", x -> Json.str(o, "id").equals(Json.str(x, "orderId"))).size() + 1;
            String code = Json.str(o, "orderNumber") + String.format("%02d", attempt % 100);
            store.insert("redsysOrders", Json.obj("code", code, "orderId", Json.str(o, "id"), "amount", cents, "method", bizum ? "bizum" : "Redsys"));
            o.addProperty("paymentMethod", bizum ? "bizum" : "Redsys");
            store.touch(o);
            return server.payments.redsysForm(code, cents, bizum);
        });

        r.post("payment/stripe-pay/{orderId}", q -> {
            Store.Session s = q.session();
            JsonObject o = order(q.param("orderId"));
            if (!"buyer".equals(role(s, o))) throw Fail.forbidden(Fail.PAYMENT, "100", "Only the buyer pays an order");
            checkPayable(o);
            if (q.body().has("couponIds") && q.body().get("couponIds").isJsonArray()) holdCoupons(o, Json.strs(q.body(), "couponIds"));
            JsonObject intent = store.insert("stripePayments", Json.obj("orderId", Json.str(o, "id"), "amount", Math.round(due(o) * 100),
                    "currency", "eur", "status", "requires_payment_method"));
            // The client secret is built locally from the stored record's id and random hex, and
            // no request goes to Stripe, whose real PaymentIntents get their client secret from
            // the Stripe API.
            String secret = "pi_" + Json.str(intent, "id") + "_secret_" + store.randomHex(12);
            intent.addProperty("clientSecret", secret);
            o.addProperty("paymentMethod", "Stripe");
            store.touch(o);
            return Json.obj("secret", secret);
        });

        r.get("shop-policies/{shopId}", q -> {
            JsonObject shop = shop(q.param("shopId"));
            return Json.obj("send", sendPolicy(shop), "return", returnPolicy(shop));
        });

        r.get("shop-privacies/{shopId}", q -> Json.obj("privacies", privacy(shop(q.param("shopId")))));
    }

    // ---- orders ----

    /** An order, pre-order or checked copy (orders/check) by id; Order/000 when there is none. */
    JsonObject order(String id) {
        JsonObject o = store.get("orders", id) != null ? store.get("orders", id) : store.get("checkedOrders", id);
        if (o == null) throw Fail.notFound(Fail.ORDER, "000", "No order " + id);
        return o;
    }

    /** "seller" when the session is the order's shop, "buyer" when it is its buyer; Order/000 for anyone else. */
    static String role(Store.Session s, JsonObject o) {
        if (s.id().equals(Json.str(o, "shopId"))) return "seller";
        if (s.id().equals(Json.str(o, "buyerId"))) return "buyer";
        throw Fail.notFound(Fail.ORDER, "000", "No order " + Json.str(o, "id") + " of this account");
    }

    private static String lockOf(String role) {
        return "seller".equals(role) ? "lockedBySeller" : "lockedByBuyer";
    }

    private JsonObject shop(String shopId) {
        JsonObject shop = store.get("shops", shopId);
        if (shop == null) throw Fail.notFound(Fail.SHOP, "000", "No shop " + shopId);
        return shop;
    }

    /** A new order line of a sku of the shop (price: the given one, else the sku's price for the quantity). */
    JsonObject newLine(JsonObject shop, String skuId, int qty, Double price) {
        JsonObject sku = server.products.sku(skuId);
        if (sku == null || !Json.str(shop, "id").equals(Json.str(sku, "shopId"))) throw Fail.notFound(Fail.PRODUCT, "000", "No sku " + skuId + " in this shop");
        if (qty <= 0) throw Fail.bad(Fail.ORDER, "004", "Quantity must be positive");
        if (Boolean.FALSE.equals(Json.bool(sku, "isAvailable")) || Boolean.FALSE.equals(Json.bool(server.products.productOf(sku), "isAvailable")))
            throw Fail.bad(Fail.ORDER, "005", "Sku " + skuId + " is not available");
        return Json.obj("id", store.newId(), "productId", Json.str(sku, "productId"), "skuId", skuId,
                "price", price != null ? price : Products.unitPrice(sku, qty), "quantity", qty, "addedTime", Store.now());
    }

    private void checkAddress(String addressId, String ownerId) {
        if (addressId == null || addressId.isEmpty()) return;
        JsonObject a = store.get("addresses", addressId);
        if (a == null || !ownerId.equals(Json.str(a, "ownerId"))) throw Fail.notFound(Fail.ADDRESS, "000", "No address " + addressId + " of the buyer");
    }

    /** Stores a new order (or pre-order) and tells the other side. */
    JsonObject newOrder(JsonObject shop, String buyerType, String buyerId, Store.Session creator, String role, List<JsonObject> lines, JsonObject b, boolean preOrder) {
        int n = store.findAll("orders", x -> true).size();
        String number = NUMBER_DAY.format(Instant.now()) + String.format("%04d", ++n % 10000);
        while (numberTaken(number)) number = NUMBER_DAY.format(Instant.now()) + String.format("%04d", ++n % 10000);
        JsonObject o = Json.obj("orderNumber", number, "shopId", Json.str(shop, "id"), "shopBelongToUserId", Json.str(shop, "ownerId"),
                "creatorType", creator.type(), "creatorId", creator.id(), "buyerType", buyerType, "buyerId", buyerId, "sellerType", "shop",
                "status", "unconfirmed", "lockStatus", "unlock", "lastEditedBy", role, "isActive", true, "isPreOrder", preOrder,
                "payStatus", "unpaid", "isPaid", false, "paidValue", 0, "couponIds", new JsonArray(), "lines", Json.arr(lines));
        Json.copy(b, o, "addressId", "invoiceAddressId", "transferId", "remark", "paymentMethod", "payForTax", "payForShipment", "payForRetentionTax", "moreDiscPct");
        if (Json.has(b, "allowImport")) o.addProperty("allowImport", allowImport(Json.str(b, "allowImport")));
        JsonObject pay = sub(settings(Json.str(shop, "id")), "paymentSetting");
        boolean automatic = !preOrder && "buyer".equals(role) && Boolean.TRUE.equals(Json.bool(pay, "automaticPay"));
        if (automatic) checkStock(o);
        store.insert("orders", o);
        if (automatic) {
            o.addProperty("automaticPay", true);
            o.addProperty("sellerStartedPayment", true);
            confirm(o, null, null);
        }
        if (b.has("couponIds") && b.get("couponIds").isJsonArray()) holdCoupons(o, Json.strs(b, "couponIds"));
        notifyOther(o, role, "confirmed".equals(Json.str(o, "status")) ? "newconfirmed" : "neworder");
        return o;
    }

    private boolean numberTaken(String number) {
        return !store.findAll("orders", x -> number.equals(Json.str(x, "orderNumber"))).isEmpty();
    }

    private static boolean allowImport(String v) {
        return v != null && !v.equals("false") && !v.equals("null");
    }

    /** Confirms: takes the stock, sets the pay time limit (paymentSetting.timeLimitToPay hours) and the pick-up expiry. */
    private void confirm(JsonObject o, Double days, Double hours) {
        checkStock(o);
        restock(o, -1);
        o.addProperty("status", "confirmed");
        o.addProperty("lockStatus", "unlock");
        o.addProperty("confirmedAt", Store.now());
        JsonObject pay = sub(settings(Json.str(o, "shopId")), "paymentSetting");
        if (Json.num(pay, "timeLimitToPay") != null)
            o.addProperty("expiredPayDate", ISO.format(Instant.now().plus(Json.num(pay, "timeLimitToPay").longValue(), ChronoUnit.HOURS)));
        if (days != null || hours != null)
            o.addProperty("expiredDate", ISO.format(Instant.now().plus((long) ((days == null ? 0 : days) * 24 + (hours == null ? 0 : hours)), ChronoUnit.HOURS)));
    }

    /** Order/010 when a line asks for more than the stock of a sku whose stockControl is notAllowedToBuy. */
    private void checkStock(JsonObject o) {
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = store.raw("skus", Json.str(line, "skuId"));
            Double stock = Json.num(sku, "stock");
            if (stock != null && "notAllowedToBuy".equals(Json.str(sku, "stockControl")) && stock < Products.num(line, "quantity"))
                throw Fail.bad(Fail.ORDER, "010", "Not enough stock of " + Json.str(sku, "name"));
        }
    }

    /** Adds sign x quantity of each line to its sku's stock (-1 on confirm, +1 when a confirmed order is canceled). */
    private void restock(JsonObject o, int sign) {
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = store.raw("skus", Json.str(line, "skuId"));
            if (sku == null || Json.num(sku, "stock") == null) continue;
            sku.addProperty("stock", Json.num(sku, "stock").intValue() + sign * (int) Products.num(line, "quantity"));
            store.touch(sku);
        }
    }

    /** Tells the side that did not act: "client_<event>" to the shop, "my_<event>" to the buyer (item = order id). */
    void notifyOther(JsonObject o, String actorRole, String event) {
        // A buyer has no "my_neworder" channel: an order the seller made for it is an update of its orders.
        if ("seller".equals(actorRole)) server.notifications.addUnread(Json.str(o, "buyerId"), "my_" + (event.equals("neworder") ? "orderupdated" : event), Json.str(o, "id"));
        else server.notifications.addUnread(Json.str(o, "shopId"), "client_" + event, Json.str(o, "id"));
    }

    private boolean hasShipments(JsonObject o) {
        return !server.shipments.ofOrder(o, "shipment").isEmpty();
    }

    /**
     * Moves a confirmed order on after a shipment change: pending while something was shipped, done
     * when every line is received in full (less approved out-of-stock quantities), confirmed with no shipments.
     */
    void refresh(JsonObject o) {
        String st = Json.str(o, "status");
        if (!List.of("confirmed", "pending", "departed", "done").contains(st)) return;
        boolean any = hasShipments(o), all = true;
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            Map<String, Integer> q = server.shipments.quantities(Json.str(line, "id"));
            int need = (int) Products.num(line, "quantity") - q.getOrDefault("outofstock:approved", 0);
            if (need > 0 && q.getOrDefault("shipment:recved", 0) < need) all = false;
        }
        String next = any && all ? "done" : any ? "pending" : "confirmed";
        if (!next.equals(st)) {
            o.addProperty("status", next);
            store.touch(o);
            if (next.equals("done")) server.notifications.addUnread(Json.str(o, "buyerId"), "my_newcheckpending", Json.str(o, "id"));
        }
    }

    /** The status of each line (SkuOrderModel.skuStatus). */
    List<String> lineStatuses(JsonObject o) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("lines")) out.add(lineStatus(o, e.getAsJsonObject()));
        return out;
    }

    private String lineStatus(JsonObject o, JsonObject line) {
        String st = Json.str(o, "status");
        if ("canceled".equals(st)) return "seller".equals(Json.str(o, "canceledBy")) ? "canceledBySeller" : "canceledByBuyer";
        if ("unconfirmed".equals(st)) return "unconfirmed";
        if (Boolean.TRUE.equals(Json.bool(o, "isPreOrder"))) return "pending";
        Map<String, Integer> q = server.shipments.quantities(Json.str(line, "id"));
        if (q.getOrDefault("return:refunding", 0) > 0) return "refunding";
        if (Json.has(line, "checkStatus")) return Json.str(line, "checkStatus");
        int need = (int) Products.num(line, "quantity") - q.getOrDefault("outofstock:approved", 0);
        if (need <= 0) return "canceled";
        if (q.getOrDefault("shipment:recved", 0) >= need) return "recved";
        if (q.getOrDefault("shipment:recved", 0) + q.getOrDefault("shipment:departed", 0) > 0) return "departed";
        if (q.getOrDefault("shipment:transferPending", 0) > 0) return "transferPending";
        return "confirmed";
    }

    /** Quantities of a sku in orders: quantityOfCreatedOrders, ...ConfirmedOrders, ...UnPaidOrders, ...PreOrders (MySku). */
    JsonObject skuCounts(String skuId) {
        long created = 0, confirmed = 0, unpaid = 0, pre = 0;
        for (JsonObject o : store.find("orders", o -> !"canceled".equals(Json.str(o, "status"))))
            for (JsonElement e : o.getAsJsonArray("lines")) {
                JsonObject l = e.getAsJsonObject();
                if (!skuId.equals(Json.str(l, "skuId"))) continue;
                long qty = (long) Products.num(l, "quantity");
                if (Boolean.TRUE.equals(Json.bool(o, "isPreOrder"))) { pre += qty; continue; }
                created += qty;
                if (!"unconfirmed".equals(Json.str(o, "status"))) {
                    confirmed += qty;
                    if ("unpaid".equals(Json.str(o, "payStatus"))) unpaid += qty;
                }
            }
        return Json.obj("quantityOfCreatedOrders", created, "quantityOfConfirmedOrders", confirmed, "quantityOfUnPaidOrders", unpaid, "quantityOfPreOrders", pre);
    }

    private static List<String> skuIds(List<JsonObject> a, List<JsonObject> b) {
        List<String> out = new ArrayList<>();
        for (JsonObject l : a) out.add(Json.str(l, "skuId"));
        for (JsonObject l : b) out.add(Json.str(l, "skuId"));
        return out;
    }

    // ---- payment ----

    private void checkPayable(JsonObject o) {
        String st = Json.str(o, "status");
        if ("unconfirmed".equals(st) || "canceled".equals(st)) throw Fail.bad(Fail.PAYMENT, "001", "The order is " + st + ": nothing to pay yet");
        if (!"unpaid".equals(Json.str(o, "payStatus"))) throw Fail.bad(Fail.PAYMENT, "002", "The order is already paid");
    }

    /** What is left to pay: the total less coupons and the payments confirmed so far. */
    double due(JsonObject o) {
        JsonObject sum = summary(o, null);
        return money(Math.max(0, Products.num(sum, "totalAmount") - couponValue(o, sum) - Products.num(o, "paidValue")));
    }

    private void recalcPaid(JsonObject o) {
        double paid = 0;
        for (JsonObject l : store.find("payLogs", l -> Json.str(o, "id").equals(Json.str(l, "orderHistoryId")) && "normal".equals(Json.str(l, "status"))))
            paid += Products.num(l, "paidValue");
        JsonObject sum = summary(o, null);
        double total = Products.num(sum, "totalAmount") - couponValue(o, sum);
        o.addProperty("paidValue", money("setAsPaid".equals(Json.str(o, "payStatus")) ? total : paid));
        if ("unpaid".equals(Json.str(o, "payStatus")) && paid > 0 && paid >= total - 0.005) {
            o.addProperty("payStatus", "paid");
            o.addProperty("isPaid", true);
            useCoupons(o);
        }
    }

    private void markPaid(JsonObject o, double amount, String by, String method) {
        if (amount > 0) store.insert("payLogs", Json.obj("orderHistoryId", Json.str(o, "id"), "paidValue", amount, "setBy", by, "status", "normal", "method", method));
        o.addProperty("paidValue", money(Products.num(o, "paidValue") + amount));
        o.addProperty("payStatus", "paid");
        o.addProperty("isPaid", true);
        useCoupons(o);
        store.touch(o);
        server.notifications.addUnread(Json.str(o, "shopId"), "client_orderupdated", Json.str(o, "id"));
    }

    /** The payment page answered paid (a test's setCardPaymentsPaid): the order of that Redsys code is paid. */
    private void cardPaid(JsonObject rec) {
        JsonObject ro = store.first("redsysOrders", x -> Json.str(x, "code", "").equals(Json.str(rec, "order")));
        JsonObject o = ro == null ? null : store.get("orders", Json.str(ro, "orderId"));
        if (o == null || !"unpaid".equals(Json.str(o, "payStatus"))) return;
        ro.addProperty("status", "paid");
        markPaid(o, Products.num(ro, "amount") / 100.0, "buyer", Json.str(ro, "method"));
    }

    private void holdCoupons(JsonObject o, List<String> ids) {
        for (String old : Json.strs(o, "couponIds")) {
            JsonObject c = store.get("coupons", old);
            if (c != null && !ids.contains(old) && "okupa".equals(Json.str(c, "useStatus"))) { c.addProperty("useStatus", "idle"); c.remove("usedOnOrderId"); }
        }
        JsonArray kept = new JsonArray();
        for (String id : ids) {
            JsonObject c = store.get("coupons", id);
            if (c == null) throw Fail.notFound(Fail.COUPON, "000", "No coupon " + id);
            if ("used".equals(Json.str(c, "useStatus")) && !Json.str(o, "id").equals(Json.str(c, "usedOnOrderId"))) throw Fail.bad(Fail.COUPON, "001", "Coupon " + id + " was used already");
            c.addProperty("useStatus", "okupa");
            c.addProperty("usedOnOrderId", Json.str(o, "id"));
            kept.add(id);
        }
        o.add("couponIds", kept);
    }

    private void useCoupons(JsonObject o) {
        for (String id : Json.strs(o, "couponIds")) {
            JsonObject c = store.get("coupons", id);
            if (c == null) continue;
            c.addProperty("useStatus", "used");
            c.addProperty("usedOnOrderId", Json.str(o, "id"));
            c.addProperty("usedCount", Products.num(c, "usedCount") + 1);
        }
    }

    /** The coupons' discount (CouponHelper rules): coupons off the goods (deduction, or % of them), vouchers off the total. */
    private double couponValue(JsonObject o, JsonObject sum) {
        double total = Products.num(sum, "totalAmount"), ship = Products.num(sum, "shipCostNoTax") + Products.num(sum, "shipCostTax");
        double goods = total - ship, off = 0;
        for (String id : Json.strs(o, "couponIds")) {
            JsonObject c = store.get("coupons", id);
            if (c == null) continue;
            double deduction = Products.num(c, "deductionValue"), pct = Products.num(c, "discountValue");
            if ("voucher".equals(Json.str(c, "type"))) off += Math.max(deduction, 0);
            else off += deduction > 0 ? deduction : pct > 0 ? goods * pct / 100 : 0;
        }
        return money(Math.min(off, total));
    }

    // ---- totals ----

    /** The shop's stored settings (SettingModel record of collection "shopSettings"), or null. */
    JsonObject settings(String shopId) {
        return shopId == null ? null : store.first("shopSettings", x -> shopId.equals(Json.str(x, "shopId")));
    }

    static JsonObject sub(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    public static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /**
     * SummaryModel of an order-like record {shopId, buyerId, addressId, lines, flags}: totals, one
     * productPriceSummary row per tax rate, orderDetails, and invoiceInfo put on each line given in
     * invoices (line id -> InvoiceInfo) when that map is not null.
     */
    JsonObject summary(JsonObject o, Map<String, JsonObject> invoices) {
        String shopId = Json.str(o, "shopId");
        JsonObject shop = store.raw("shops", shopId), settings = settings(shopId);
        JsonObject taxSetting = sub(settings, "taxSetting");
        double shopTax = Products.num(taxSetting, "tax");
        boolean taxInclude = Boolean.TRUE.equals(Json.bool(taxSetting, "taxInclude"));
        boolean payForTax = !Boolean.FALSE.equals(Json.bool(o, "payForTax")), payForShipment = !Boolean.FALSE.equals(Json.bool(o, "payForShipment"));
        boolean retention = Boolean.TRUE.equals(Json.bool(o, "payForRetentionTax"));
        double custPct = customerDiscount(shopId, Json.str(o, "buyerId")), morePct = Products.num(o, "moreDiscPct");
        double base = 0, tax = 0, productDisc = 0, custDisc = 0, moreDisc = 0, goodsGross = 0, weight = 0;
        long count = 0;
        Map<Double, double[]> byRate = new LinkedHashMap<>();
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject sku = store.raw("skus", Json.str(line, "skuId"));
            JsonObject product = sku == null ? null : server.products.productOf(sku);
            double price = Products.num(line, "price");
            int qty = (int) Products.num(line, "quantity");
            double gross = price * qty, cd = gross * custPct / 100, md = (gross - cd) * morePct / 100, net = gross - cd - md;
            double pct = !payForTax ? 0 : product != null && Json.num(product, "tax") != null ? Json.num(product, "tax") : shopTax;
            double lineBase = taxInclude ? net / (1 + pct / 100) : net, lineTax = taxInclude ? net - lineBase : lineBase * pct / 100;
            productDisc += (Products.originalPrice(sku, price) - price) * qty;
            custDisc += cd;
            moreDisc += md;
            goodsGross += gross;
            base += lineBase;
            tax += lineTax;
            count += qty;
            weight += Products.num(sku, "weight") * qty;
            double[] rate = byRate.computeIfAbsent(pct, k -> new double[2]);
            rate[0] += lineBase;
            rate[1] += lineTax;
            if (invoices != null)
                invoices.put(Json.str(line, "id"), Json.obj("originalPriceNoTax", money(taxInclude ? price / (1 + pct / 100) : price),
                        "aditionalDiscount", morePct > 0, "taxPct", pct, "totalDiscPct", money(100 * (1 - (1 - custPct / 100) * (1 - morePct / 100))),
                        "subtotal", money(lineBase + lineTax)));
        }
        double retentionAmount = retention ? base * RETENTION_PCT / 100 : 0;
        double shipPct = payForTax ? shopTax : 0, shipNoTax = 0, shipTax = 0;
        if (payForShipment) {
            Double manual = Json.num(o, "shipmentCost");
            if (manual != null) {
                shipNoTax = manual / (1 + shipPct / 100);
                shipTax = manual - shipNoTax;
            } else {
                JsonObject address = store.raw("addresses", Json.str(o, "addressId"));
                shipNoTax = shippingCost(settings, shop, address, base + tax, weight);
                shipTax = shipNoTax < 0 ? 0 : shipNoTax * shipPct / 100;
            }
        }
        JsonArray rows = new JsonArray();
        for (Map.Entry<Double, double[]> en : byRate.entrySet())
            rows.add(Json.obj("taxBase", money(en.getValue()[0]), "taxPct", en.getKey(), "subtotal", money(en.getValue()[0] + en.getValue()[1])));
        double total = base + tax + retentionAmount + Math.max(shipNoTax, 0) + shipTax;
        JsonObject pay = sub(settings, "paymentSetting");
        return Json.obj("productTaxAmount", money(tax), "retentionTaxAmount", money(retentionAmount), "payForRetentionTax", retention,
                "payForShipment", payForShipment, "payForTax", payForTax, "shipCostNoTax", money(shipNoTax), "shipCostTax", money(shipTax),
                "taxBaseAmount", money(base), "totalCount", count, "totalAmount", money(total), "goodsAmount", money(goodsGross),
                "totalCustomerDisc", money(custDisc), "customerDiscPct", custPct, "totalProductDisc", money(productDisc), "totalMoreDisc", money(moreDisc),
                "moreDiscPct", morePct, "productPriceSummary", rows, "automaticPay", Boolean.TRUE.equals(Json.bool(pay, "automaticPay")),
                "orderDetails", details(o, null));
    }

    /** The customer discount % the shop gives the buyer (its "clients" record), 0 when none. */
    private double customerDiscount(String shopId, String buyerId) {
        if (buyerId == null) return 0;
        JsonObject c = store.first("clients", x -> shopId.equals(Json.str(x, "shopId")) && buyerId.equals(Json.str(x, "clientId")));
        return Products.num(c, "discount");
    }

    /**
     * Shipping without tax from the shop's shipmentSetting (national when the address is in the shop's
     * country, else international): free from freeShipFrom, else the first enabled of flatRate (per
     * province/country, others), byPrice, byWeight; -1 when that zone is not supported (the app shows a
     * shipping error); 0 when the shop has no shipping settings.
     */
    static double shippingCost(JsonObject settings, JsonObject shop, JsonObject address, double amount, double weight) {
        JsonObject ship = sub(settings, "shipmentSetting");
        if (ship == null) return 0;
        boolean national = address == null || Json.str(address, "countryId", "").equals(Json.str(shop, "countryId", ""));
        JsonObject zone = sub(ship, national ? "national" : "international");
        if (zone == null) return 0;
        if (Boolean.FALSE.equals(Json.bool(zone, "supportShipment")) && !national) return -1;
        JsonObject free = sub(zone, "freeShipFrom");
        if (Boolean.TRUE.equals(Json.bool(free, "enabled")) && amount >= Products.num(free, "value")) return 0;
        String province = Json.str(address, "provinceId"), country = Json.str(address, "countryId");
        JsonObject flat = sub(zone, "flatRate");
        if (Boolean.TRUE.equals(Json.bool(flat, "enabled"))) {
            if (flat.has("details") && flat.get("details").isJsonArray())
                for (JsonElement d : flat.getAsJsonArray("details")) {
                    String area = Json.str(d.getAsJsonObject(), "areaId");
                    if (area != null && (area.equals(province) || area.equals(country))) return Products.num(d.getAsJsonObject(), "cost");
                }
            return Products.num(flat, "others");
        }
        for (String[] by : new String[][] {{"byPrice", "p"}, {"byWeight", "w"}}) {
            JsonObject form = sub(zone, by[0]);
            if (!Boolean.TRUE.equals(Json.bool(form, "enabled"))) continue;
            List<String> areas = Json.strs(form, "enabledAreas");
            if (!areas.isEmpty() && !areas.contains(province) && !areas.contains(country)) continue;
            double x = by[1].equals("p") ? amount : weight;
            JsonObject range = sub(form, "range"), inc = sub(form, "increased");
            if (Boolean.TRUE.equals(Json.bool(range, "isActivated"))) {
                if (range.has("details") && range.get("details").isJsonArray())
                    for (JsonElement d : range.getAsJsonArray("details")) {
                        JsonObject det = d.getAsJsonObject();
                        if (x >= Products.num(det, "start") && x < Products.num(det, "end")) return Products.num(det, "cost");
                    }
                return Products.num(range, "others");
            }
            if (Boolean.TRUE.equals(Json.bool(inc, "isActivated"))) {
                double steps = Products.num(inc, "increase") > 0 ? Math.ceil(Math.max(0, x - Products.num(inc, "withIn")) / Products.num(inc, "increase")) : 0;
                return Products.num(inc, "cost") + steps * Products.num(inc, "additional");
            }
        }
        return 0;
    }

    // ---- views ----

    /** OrderModel (detail) or, with history, OrderHistoryModel (list: whole paidValue, whole taxPct). */
    JsonObject view(JsonObject o, boolean history) {
        Map<String, JsonObject> invoices = new LinkedHashMap<>();
        JsonObject sum = summary(o, invoices);
        JsonObject v = o.deepCopy();
        v.remove("lines");
        for (String k : sum.keySet()) if (!k.equals("orderDetails")) v.add(k, sum.get(k));
        v.add("v", o.get("__v"));
        v.addProperty("orderHistoryId", Json.str(o, "id"));
        double ship = Products.num(sum, "shipCostNoTax") + Products.num(sum, "shipCostTax"), total = Products.num(sum, "totalAmount");
        double coupons = couponValue(o, sum);
        v.addProperty("amount", total);
        v.addProperty("fakeAmount", money(Products.num(sum, "taxBaseAmount") + Products.num(sum, "productTaxAmount")));
        v.addProperty("couponedValue", coupons);
        v.addProperty("real2pay", money(Math.max(0, total - Math.max(ship, 0) - coupons)));
        v.addProperty("voucherPaidShipCostPtc", 0);
        v.addProperty("customerDiscount", Json.num(sum, "totalCustomerDisc"));
        v.addProperty("productDiscount", Json.num(sum, "totalProductDisc"));
        v.addProperty("moreDiscount", Json.num(sum, "totalMoreDisc"));
        v.addProperty("retentionTax", Json.num(sum, "retentionTaxAmount"));
        JsonObject shop = store.raw("shops", Json.str(o, "shopId"));
        v.addProperty("shopName", Json.str(shop, "name"));
        v.addProperty("shopLogo", Json.str(shop, "logo"));
        v.add("sellerHandler", server.accounts.shopView(shop, false));
        JsonObject buyer = "shop".equals(Json.str(o, "buyerType")) ? store.raw("shops", Json.str(o, "buyerId")) : store.raw("users", Json.str(o, "buyerId"));
        v.add("buyerHandler", "shop".equals(Json.str(o, "buyerType")) ? server.accounts.shopView(buyer, false) : server.accounts.userView(buyer, false));
        JsonObject address = store.raw("addresses", Json.str(o, "addressId")), invoice = store.raw("addresses", Json.str(o, "invoiceAddressId"));
        if (address != null) v.add("address", server.addresses.view(address));
        if (invoice != null) v.add("invoiceAddress", server.addresses.view(invoice));
        v.add("orderDetails", details(o, invoices));
        JsonArray logs = new JsonArray();
        for (JsonObject l : store.find("payLogs", l -> Json.str(o, "id").equals(Json.str(l, "orderHistoryId")))) {
            JsonObject lv = l.deepCopy();
            lv.add("v", l.get("__v"));
            logs.add(lv);
        }
        v.add("payLogs", logs);
        JsonArray vouchers = new JsonArray();
        for (String id : Json.strs(o, "couponIds")) {
            JsonObject c = store.get("coupons", id);
            if (c == null) continue;
            if ("voucher".equals(Json.str(c, "type"))) vouchers.add(c.deepCopy());
            else v.add("usedCouponDetail", c.deepCopy());
        }
        v.add("usedVouchersDetail", vouchers);
        if (Json.has(o, "paymentMethod")) {
            JsonObject pay = sub(settings(Json.str(o, "shopId")), "paymentSetting");
            v.add("paymentInfo", Json.obj("type", Json.str(o, "paymentMethod"), "details", Json.obj("enabled", true, "timeLimitToPay", pay == null ? null : pay.get("timeLimitToPay"))));
        }
        if (history) {
            v.addProperty("paidValue", Math.round(Products.num(o, "paidValue")));
            JsonArray rows = new JsonArray();
            for (JsonElement e : sum.getAsJsonArray("productPriceSummary")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.addProperty("taxPct", Math.round(Products.num(row, "taxPct")));
                rows.add(row);
            }
            v.add("productPriceSummary", rows);
            v.addProperty("isCheckedOrder", Json.has(o, "checkedOrderId"));
        }
        return v;
    }

    /** The lines grouped by product (OrderDetailModel {productId, productName, productPictures, skus: [SkuOrderModel]}). */
    JsonArray details(JsonObject o, Map<String, JsonObject> invoices) {
        return details(o, invoices, null);
    }

    /** As details(o, invoices), only the lines whose ids are in onlyLines (all when null). */
    JsonArray details(JsonObject o, Map<String, JsonObject> invoices, List<String> onlyLines) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        JsonArray buyerSkus = null;
        for (JsonElement e : o.getAsJsonArray("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (onlyLines != null && !onlyLines.contains(Json.str(line, "id"))) continue;
            JsonObject sku = store.raw("skus", Json.str(line, "skuId"));
            JsonObject product = sku == null ? null : server.products.productOf(sku);
            String pid = Json.str(line, "productId");
            JsonObject g = groups.computeIfAbsent(pid, k -> Json.obj("id", k, "productId", k, "orderHistoryId", Json.str(o, "id"),
                    "productName", Json.str(product, "name"), "productSerialNumber", Json.str(product, "serialNumber"),
                    "productPictures", product != null && product.has("pictures") ? product.get("pictures") : new JsonArray(),
                    "isActive", true, "skus", new JsonArray()));
            if (buyerSkus == null) {
                buyerSkus = new JsonArray();
                for (JsonObject k : store.find("skus", k -> Json.str(o, "buyerId").equals(Json.str(k, "shopId")) && Json.has(k, "originSkuId"))) buyerSkus.add(Json.str(k, "originSkuId"));
            }
            JsonObject sv = Json.obj("id", Json.str(line, "id"), "orderDetailId", Json.str(line, "id"), "skuId", Json.str(line, "skuId"),
                    "productId", pid, "skuInfo", sku == null ? null : server.products.skuView(sku, false), "price", line.get("price"),
                    "quantity", line.get("quantity"), "priceBefore", line.get("priceBefore"), "quantityBefore", line.get("quantityBefore"),
                    "addedTime", Json.str(line, "addedTime"), "skuStatus", lineStatus(o, line), "isActive", true,
                    "shipmentsDetails", server.shipments.details(Json.str(line, "id")),
                    "alreadyCreated", buyerSkus.contains(line.get("skuId")), "alreadyWarehoused", Boolean.TRUE.equals(Json.bool(line, "alreadyWarehoused")),
                    "createdAt", Json.str(o, "createdAt"), "updatedAt", Json.str(o, "updatedAt"),
                    "invoiceInfo", invoices == null ? null : invoices.get(Json.str(line, "id")));
            g.getAsJsonArray("skus").add(sv);
        }
        return Json.arr(groups.values());
    }

    // ---- policies ----

    private String sendPolicy(JsonObject shop) {
        JsonObject settings = settings(Json.str(shop, "id")), ship = sub(settings, "shipmentSetting");
        StringBuilder sb = new StringBuilder();
        if (ship == null) return "La tienda " + Json.str(shop, "name") + " no ha publicado sus condiciones de envío.";
        for (String zone : new String[] {"national", "international"}) {
            JsonObject z = sub(ship, zone);
            String title = zone.equals("national") ? "Envíos nacionales" : "Envíos internacionales";
            if (z == null || Boolean.FALSE.equals(Json.bool(z, "supportShipment")) && zone.equals("international")) {
                sb.append(title).append(": no disponibles.\n");
                continue;
            }
            sb.append(title).append(": ");
            JsonObject flat = sub(z, "flatRate"), free = sub(z, "freeShipFrom");
            if (Boolean.TRUE.equals(Json.bool(flat, "enabled"))) sb.append(String.format(Locale.ROOT, "tarifa plana de %.2f €", Products.num(flat, "others")));
            else if (Boolean.TRUE.equals(Json.bool(sub(z, "byPrice"), "enabled"))) sb.append("coste según el importe del pedido");
            else if (Boolean.TRUE.equals(Json.bool(sub(z, "byWeight"), "enabled"))) sb.append("coste según el peso del pedido");
            else sb.append("sin coste de envío");
            if (Boolean.TRUE.equals(Json.bool(free, "enabled"))) sb.append(String.format(Locale.ROOT, "; gratis a partir de %.2f €", Products.num(free, "value")));
            sb.append(".\n");
        }
        if (Boolean.TRUE.equals(Json.bool(ship, "customerHandle"))) sb.append("El cliente puede encargarse del transporte o recoger el pedido en la tienda.\n");
        JsonObject pick = sub(settings, "pickUpExpiredTime");
        if (pick != null) sb.append(String.format(Locale.ROOT, "Plazo de recogida: %d días y %d horas.\n", (int) Products.num(pick, "day"), (int) Products.num(pick, "hour")));
        return sb.toString().trim();
    }

    private String returnPolicy(JsonObject shop) {
        JsonObject ret = sub(settings(Json.str(shop, "id")), "returnSetting");
        if (ret == null) return "La tienda " + Json.str(shop, "name") + " no ha publicado sus condiciones de devolución.";
        StringBuilder sb = new StringBuilder();
        if (Json.num(ret, "returnLimitDays") != null)
            sb.append(String.format(Locale.ROOT, "Se aceptan devoluciones durante %d días desde la recepción del pedido.\n", Json.num(ret, "returnLimitDays").intValue()));
        if (Boolean.TRUE.equals(Json.bool(ret, "firstReturnForFree"))) sb.append("La primera devolución es gratuita.\n");
        if (Boolean.TRUE.equals(Json.bool(ret, "allowCustomerHandle"))) sb.append("El cliente puede encargarse del envío de la devolución.\n");
        JsonObject address = store.raw("addresses", Json.str(ret, "returnAddressId"));
        if (address == null) address = sub(ret, "returnAddress");
        if (address != null) sb.append("Dirección de devolución: ").append(Json.str(address, "street", "")).append(", ").append(Json.str(address, "zipcode", ""))
                .append(" ").append(Json.str(address, "city", "")).append(".\n");
        return sb.length() == 0 ? "La tienda " + Json.str(shop, "name") + " acepta devoluciones según la ley vigente." : sb.toString().trim();
    }

    private String privacy(JsonObject shop) {
        String company = Json.str(shop, "companyName", Json.str(shop, "name"));
        String contact = Json.str(shop, "clientEmail", Json.str(shop, "email", Json.has(shop, "phone") ? "+" + Json.str(shop, "areaCode", "") + " " + Json.str(shop, "phone") : null));
        if (contact == null) contact = "la tienda por el chat de la aplicación";
        return "Responsable del tratamiento: " + company + (Json.has(shop, "CIF") ? " (CIF " + Json.str(shop, "CIF") + ")" : "")
                + (Json.has(shop, "street") ? ", " + Json.str(shop, "street") + ", " + Json.str(shop, "zipcode", "") + " " + Json.str(shop, "city", "") : "") + ".\n"
                + "Los datos del pedido (nombre, dirección y teléfono de entrega y de facturación) se usan solo para preparar, enviar y facturar el pedido "
                + "y se conservan el tiempo que exige la ley.\n"
                + "Para acceder a sus datos, rectificarlos o suprimirlos escriba a " + contact + ".";
    }

    static List<JsonObject> objects(JsonObject b, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (b.has(key) && b.get(key).isJsonArray()) for (JsonElement e : b.getAsJsonArray(key)) if (e.isJsonObject()) out.add(e.getAsJsonObject());
        return out;
    }
}
