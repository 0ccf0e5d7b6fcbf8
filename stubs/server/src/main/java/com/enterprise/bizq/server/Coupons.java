// Part of the backend stand-in (stubs/server): coupons, vouchers (also those sent in a chat) and the referral system.
// A shop creates coupons/vouchers (POST coupons: source "created", shopId = the shop); GET coupons
// filters by type, source, shopId, belongToId, useStatus, useExpiredDate ("gte_yyyyMMdd"), isDeleted;
// GET coupons/{id} adds the shop and the coupon's latest transfer (coupontransfer). POST coupon-collect
// {couponId} gives the account a "collected" copy (belongToId, useStatus idle, originId); POST
// coupon-transfers {couponId, toId, toType, remark} offers a voucher (status pending), PATCH
// coupon-transfers/{id} {status recved|recalled} answers it (recved gives the receiver a collected
// copy); PATCH recall-coupon-use/{id} frees a coupon held by an unpaid order (okupa -> idle); DELETE
// coupons/{id}. collectedCount / usedCount are counted from the copies. Referral: GET
// current-invitations/{shopId} (the shop's rules with status "avaliable"), GET invitations/{id}, POST
// invitations-link {invitationId} -> {linkId, linkUrl} (linkUrl = url()/invitation/{linkId}, a page).
// Invitations are set up outside the app: createInvitation(shopId, rules) (tests).
// Records: "coupons", "couponTransfers", "invitations", "invitationLinks".
package com.enterprise.bizq.server;

import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public final class Coupons {
    private static final String[] COUPON_FIELDS = {"type", "minAmount2Use", "collectExpiredDate", "useExpiredDate", "remark", "discountValue", "deductionValue"};
    private static final String[] INVITATION_FIELDS = {"viewable", "couponNeedsOrder", "days2createOrder2getCoupon", "minOrderAmount2getCoupon",
            "receiverCoupon", "senderCoupon", "status"};
    private final StubServer server;
    private final Store store;

    Coupons(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.post("coupons", q -> {
            Store.Session s = q.session();
            if (!s.isShop()) throw Fail.forbidden(Fail.COUPON, "100", "Only a shop creates coupons");
            JsonObject b = q.body();
            String type = Json.str(b, "type", "coupon");
            if (!List.of("coupon", "voucher").contains(type)) throw Fail.bad(Fail.COUPON, "100", "Unknown coupon type " + type);
            double discount = num(b, "discountValue"), deduction = num(b, "deductionValue");
            if (discount <= 0 && deduction <= 0) throw Fail.bad(Fail.COUPON, "100", "A coupon needs a discount or a deduction");
            if (discount > 100) throw Fail.bad(Fail.COUPON, "100", "A discount is at most 100 %");
            if (Json.str(b, "useExpiredDate") == null) throw Fail.bad(Fail.COUPON, "100", "useExpiredDate is required");
            JsonObject c = Json.obj("source", "created", "shopId", s.id(), "number", number());
            Json.copy(b, c, COUPON_FIELDS);
            c.addProperty("type", type);
            // dates come as yyyy-MM-dd and are kept as the ISO instants the app parses (isExpired, toDateOrEmpty)
            for (String k : List.of("collectExpiredDate", "useExpiredDate"))
                if (Json.str(c, k) != null && Json.str(c, k).matches("\\d{4}-\\d{2}-\\d{2}")) c.addProperty(k, Json.str(c, k) + "T00:00:00.000Z");
            store.insert("coupons", c);
            return new JsonObject();
        });
        r.get("coupons", q -> {
            Store.Session viewer = q.optSession();
            String type = q.q("type"), source = q.q("source"), shopId = q.q("shopId"), belongToId = q.q("belongToId"), useStatus = q.q("useStatus");
            List<String> expiry = Queries.values(q, "useExpiredDate");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.find("coupons", c -> (type == null || type.equals(Json.str(c, "type"))) && (source == null || source.equals(Json.str(c, "source")))
                    && (shopId == null || shopId.equals(Json.str(c, "shopId"))) && (belongToId == null || belongToId.equals(Json.str(c, "belongToId")))
                    && (useStatus == null || useStatus.equals(Json.str(c, "useStatus"))))) {
                if (expiry.stream().anyMatch(e -> !Queries.cond(Json.str(c, "useExpiredDate"), e))) continue;
                out.add(view(c, viewer));
            }
            out.sort(Queries.sort("createdAt_desc"));
            return q.page("coupons", out);
        });
        r.get("coupons/{id}", q -> view(coupon(q.param("id")), q.optSession()));
        r.delete("coupons/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = coupon(q.param("id"));
            if (!s.id().equals(Json.str(c, "belongToId")) && !(s.id().equals(Json.str(c, "shopId")) && "created".equals(Json.str(c, "source"))))
                throw Fail.forbidden(Fail.COUPON, "101", "Not your coupon");
            store.softDelete(c);
            return new JsonObject();
        });
        r.post("coupon-collect", q -> {
            Store.Session s = q.session();
            JsonObject c = coupon(Json.str(q.body(), "couponId"));
            if (!"created".equals(Json.str(c, "source")) || !"coupon".equals(Json.str(c, "type"))) throw Fail.bad(Fail.COUPON, "102", "This coupon cannot be collected");
            if (s.id().equals(Json.str(c, "shopId"))) throw Fail.bad(Fail.COUPON, "103", "A shop cannot collect its own coupon");
            if (Json.str(c, "collectExpiredDate") != null && !Queries.cond(Json.str(c, "collectExpiredDate"), "gte_" + today())) throw Fail.bad(Fail.COUPON, "104", "The coupon can no longer be collected");
            if (!Queries.cond(Json.str(c, "useExpiredDate"), "gte_" + today())) throw Fail.bad(Fail.COUPON, "104", "The coupon has expired");
            if (store.first("coupons", x -> Json.str(c, "id").equals(Json.str(x, "originId")) && s.id().equals(Json.str(x, "belongToId"))) != null)
                throw Fail.bad(Fail.COUPON, "105", "Coupon already collected");
            give(c, s.type(), s.id());
            return new JsonObject();
        });
        r.post("coupon-transfers", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            JsonObject c = coupon(Json.str(b, "couponId"));
            if (!s.id().equals(Json.str(c, "shopId")) || !"created".equals(Json.str(c, "source"))) throw Fail.forbidden(Fail.COUPON, "101", "Not your voucher");
            String toType = Json.str(b, "toType", "user"), toId = Json.str(b, "toId");
            if (server.accounts.account(toType, toId) == null) throw Fail.notFound(Fail.COUPON, "000", "No " + toType + " " + toId);
            store.insert("couponTransfers", Json.obj("couponId", Json.str(c, "id"), "fromType", s.type(), "fromId", s.id(), "toType", toType, "toId", toId,
                    "remark", Json.str(b, "remark"), "status", "pending"));
            return new JsonObject();
        });
        r.patch("coupon-transfers/{id}", q -> {
            Store.Session s = q.session();
            JsonObject t = store.get("couponTransfers", q.param("id"));
            if (t == null) throw Fail.notFound(Fail.COUPON, "000", "No voucher transfer " + q.param("id"));
            String status = Json.str(q.body(), "status");
            if (!List.of("recved", "recalled").contains(status)) throw Fail.bad(Fail.COUPON, "100", "Unknown status " + status);
            boolean receiver = s.id().equals(Json.str(t, "toId")), sender = s.id().equals(Json.str(t, "fromId"));
            if (!receiver && !(sender && "recalled".equals(status))) throw Fail.forbidden(Fail.COUPON, "101", "Not your voucher transfer");
            if (!"pending".equals(Json.str(t, "status"))) throw Fail.bad(Fail.COUPON, "106", "The voucher was already " + Json.str(t, "status"));
            t.addProperty("status", status);
            store.touch(t);
            if ("recved".equals(status)) give(coupon(Json.str(t, "couponId")), Json.str(t, "toType"), Json.str(t, "toId"));
            return new JsonObject();
        });
        r.patch("recall-coupon-use/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = coupon(q.param("id"));
            if (!s.id().equals(Json.str(c, "belongToId")) && !s.id().equals(Json.str(c, "shopId"))) throw Fail.forbidden(Fail.COUPON, "101", "Not your coupon");
            if (!"okupa".equals(Json.str(c, "useStatus"))) throw Fail.bad(Fail.COUPON, "107", "The coupon is not held by an order");
            c.addProperty("useStatus", "idle");
            c.remove("usedOnOrderId");
            store.touch(c);
            return new JsonObject();
        });

        // ---- referral system ----
        r.get("current-invitations/{shopId}", q -> {
            String shopId = q.param("shopId");
            List<JsonObject> found = store.find("invitations", i -> shopId.equals(Json.str(i, "shopId")) && "avaliable".equals(Json.str(i, "status")));
            if (found.isEmpty()) throw Fail.notFound(Fail.COUPON, "000", "The shop has no referral rules");
            return invitationView(found.get(found.size() - 1));
        });
        r.get("invitations/{id}", q -> invitationView(invitation(q.param("id"))));
        r.post("invitations-link", q -> {
            Store.Session s = q.session();
            JsonObject i = invitation(Json.str(q.body(), "invitationId"));
            JsonObject link = store.first("invitationLinks", l -> Json.str(i, "id").equals(Json.str(l, "invitationId")) && s.id().equals(Json.str(l, "ownerId")));
            if (link == null) link = store.insert("invitationLinks", Json.obj("invitationId", Json.str(i, "id"), "ownerType", s.type(), "ownerId", s.id()));
            return Json.obj("linkId", Json.str(link, "id"), "linkUrl", server.url() + "/invitation/" + Json.str(link, "id"));
        });
        r.raw("GET", "/invitation/{linkId}", q -> {
            JsonObject link = store.get("invitationLinks", q.param("linkId"));
            JsonObject i = link == null ? null : store.get("invitations", Json.str(link, "invitationId"));
            if (i == null) return new Reply(404, "text/html; charset=utf-8", "<!DOCTYPE html><html><body><h1>Invitación no encontrada</h1></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
            JsonObject shop = store.get("shops", Json.str(i, "shopId"));
            String name = Json.str(shop, "name", "").replace("&", "&amp;").replace("<", "&lt;");
            return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                    + "</h1><p>Invitación " + Json.str(link, "id") + "</p></body></html>");
        });
    }

    // ---- helpers ----

    /** Creates the shop's referral rules (InvitationModel fields; status "avaliable" unless given); returns the record. */
    public JsonObject createInvitation(String shopId, JsonObject rules) {
        synchronized (store) {
            if (store.get("shops", shopId) == null) throw new IllegalArgumentException("no shop " + shopId);
            JsonObject i = Json.obj("shopId", shopId, "status", "avaliable");
            Json.copy(rules, i, INVITATION_FIELDS);
            return store.insert("invitations", i);
        }
    }

    /** A CouponModel: the record with its shop, counts (of originals) and the latest transfer (coupontransfer). */
    public JsonObject view(JsonObject c, Store.Session viewer) {
        JsonObject v = c.deepCopy();
        String origin = Json.str(c, "originId", Json.str(c, "id"));
        List<JsonObject> copies = store.find("coupons", x -> origin.equals(Json.str(x, "originId")));
        v.addProperty("collectedCount", copies.size());
        v.addProperty("usedCount", copies.stream().filter(x -> "used".equals(Json.str(x, "useStatus"))).count());
        v.add("shop", server.accounts.shopView(store.get("shops", Json.str(c, "shopId")), false));
        List<JsonObject> transfers = store.find("couponTransfers", t -> origin.equals(Json.str(t, "couponId")));
        JsonObject mine = null, last = null;
        for (JsonObject t : transfers) {
            last = t;
            if (viewer != null && viewer.id().equals(Json.str(t, "toId"))) mine = t;
        }
        JsonObject t = mine != null ? mine : last;
        if (t != null) v.add("coupontransfer", t.deepCopy());
        return v;
    }

    private JsonObject coupon(String id) {
        JsonObject c = store.get("coupons", id);
        if (c == null) throw Fail.notFound(Fail.COUPON, "000", "No coupon " + id);
        return c;
    }

    private JsonObject invitation(String id) {
        JsonObject i = store.get("invitations", id);
        if (i == null) throw Fail.notFound(Fail.COUPON, "000", "No invitation " + id);
        return i;
    }

    private JsonObject invitationView(JsonObject i) {
        JsonObject v = i.deepCopy();
        v.add("shop", server.accounts.shopView(store.get("shops", Json.str(i, "shopId")), false));
        return v;
    }

    /** Gives an account a collected copy of a created coupon/voucher. */
    private JsonObject give(JsonObject c, String type, String accountId) {
        JsonObject copy = Json.obj("source", "collected", "shopId", Json.str(c, "shopId"), "originId", Json.str(c, "id"),
                "belongToType", type, "belongToId", accountId, "useStatus", "idle", "number", number());
        Json.copy(c, copy, COUPON_FIELDS);
        return store.insert("coupons", copy);
    }

    private String number() {
        while (true) {
            String n = String.valueOf(10_000_000 + store.randomInt(90_000_000));
            if (store.first("coupons", x -> n.equals(Json.str(x, "number"))) == null) return n;
        }
    }

    private static double num(JsonObject o, String k) {
        Double d = Json.num(o, k);
        return d == null ? 0 : d;
    }

    static String today() {
        return LocalDate.now(ZoneOffset.UTC).format(DateTimeFormatter.BASIC_ISO_DATE);
    }
}
