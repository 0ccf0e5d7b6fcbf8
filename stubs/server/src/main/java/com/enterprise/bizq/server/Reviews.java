// Part of the backend stand-in (stubs/server): order reviews, written on an order and read on its products. POST
// orders/comment/{orderHistoryId} {comments:[{isAnonymous, comment, score, type (shopService |
// transportService | sku), typeId}]} by the order's buyer (one review per type + typeId, sent again
// it is replaced); GET order-comments ?orderHistoryId | ?skuIds[] (ReviewOrderResponse {count,
// currentPageHasMoreData, orderComments: [ReviewOrderModel with operator]}); DELETE
// order-comments/{id} by its author. Records: "orderComments".
package com.enterprise.bizq.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class Reviews {
    private final StubServer server;
    private final Store store;

    Reviews(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.post("orders/comment/{orderHistoryId}", q -> {
            Store.Session s = q.session();
            JsonObject o = server.orders.order(q.param("orderHistoryId"));
            if (!"buyer".equals(Orders.role(s, o))) throw Fail.forbidden(Fail.ORDER, "050", "Only the buyer reviews an order");
            List<JsonObject> comments = Orders.objects(q.body(), "comments");
            for (JsonObject c : comments) {
                String type = Json.str(c, "type");
                if (!List.of("shopService", "transportService", "sku").contains(type)) throw Fail.bad(Fail.ORDER, "051", "Unknown review type " + type);
                Double score = Json.num(c, "score");
                if (score == null || score < 0 || score > 5) throw Fail.bad(Fail.ORDER, "052", "The score goes from 0 to 5");
            }
            for (JsonObject c : comments) {
                String type = Json.str(c, "type"), typeId = Json.str(c, "typeId");
                JsonObject rec = store.first("orderComments", x -> Json.str(o, "id").equals(Json.str(x, "orderHistoryId")) && type.equals(Json.str(x, "type"))
                        && String.valueOf(typeId).equals(Json.str(x, "typeId")) && s.id().equals(Json.str(x, "operatorId")));
                boolean isNew = rec == null;
                if (isNew) rec = Json.obj("orderHistoryId", Json.str(o, "id"), "shopId", Json.str(o, "shopId"), "type", type, "typeId", typeId,
                        "operatorId", s.id(), "operatorType", s.type(), "likeCount", 0, "commentTimes", 0);
                rec.addProperty("comment", Json.str(c, "comment", ""));
                rec.addProperty("score", Json.num(c, "score"));
                rec.addProperty("isAnonymous", Boolean.TRUE.equals(Json.bool(c, "isAnonymous")));
                rec.addProperty("commentTimes", (int) Products.num(rec, "commentTimes") + 1);
                if (isNew) store.insert("orderComments", rec);
                else store.touch(rec);
            }
            return new JsonObject();
        });

        r.get("order-comments", q -> {
            Store.Session viewer = q.optSession();
            String orderId = q.q("orderHistoryId");
            List<String> skuIds = Queries.values(q, "skuIds");
            if (orderId != null) {
                JsonObject o = server.orders.order(orderId);
                if (viewer == null) throw Fail.noSession();
                Orders.role(viewer, o);
            }
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.find("orderComments", c -> (orderId == null || orderId.equals(Json.str(c, "orderHistoryId")))
                    && (skuIds.isEmpty() || "sku".equals(Json.str(c, "type")) && skuIds.contains(Json.str(c, "typeId")))))
                out.add(view(c, viewer));
            out.sort(Products.comparator("createdAt_desc", x -> null));
            return q.page("orderComments", out);
        });

        r.delete("order-comments/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = store.get("orderComments", q.param("id"));
            if (c == null || !s.id().equals(Json.str(c, "operatorId"))) throw Fail.notFound(Fail.ORDER, "000", "No review " + q.param("id") + " of this account");
            store.remove("orderComments", q.param("id"));
            return new JsonObject();
        });
    }

    /** A review with its author (Operator); an anonymous one shows only its author's own view of it. */
    private JsonObject view(JsonObject c, Store.Session viewer) {
        JsonObject v = c.deepCopy();
        boolean hide = Boolean.TRUE.equals(Json.bool(c, "isAnonymous")) && (viewer == null || !viewer.id().equals(Json.str(c, "operatorId")));
        JsonObject a = server.accounts.account(Json.str(c, "operatorType", "user"), Json.str(c, "operatorId"));
        if (a != null && !hide) {
            JsonObject op = Json.obj("id", Json.str(a, "id"), "outId", Json.str(a, "outId"), "name", Json.str(a, "name"), "headImg", Json.str(a, "headImg"),
                    "logo", Json.str(a, "logo"), "countryId", Json.str(a, "countryId"), "provinceId", Json.str(a, "provinceId"), "language", Json.str(a, "language"),
                    "operatorType", Json.str(c, "operatorType"), "isDeleted", false);
            v.add("operator", op);
        }
        if (hide) v.remove("operatorId");
        return v;
    }
}
