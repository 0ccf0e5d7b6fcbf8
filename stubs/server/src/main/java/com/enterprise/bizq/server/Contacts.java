// Part of the backend stand-in (stubs/server): contacts, contact groups, access requests, clients and suppliers.
// Contacts: POST contacts {friendType, friendId, remark, note, groupIds}, GET contacts (?groupIds[]) as
// MyContactModel with friend and groups, PATCH/DELETE contacts/{id}. Groups: contact-groups CRUD
// {name, image, friendIds[] = the friends' account ids}; membership lives in contact.groupIds.
// Access requests: POST access-requests {dstType, type "shop"|"privatePublication", dstId} (pending;
// the destination gets an unread item on newshopaccessrequest / newprivateaccessrequest), PATCH
// access-requests/{id} {status allowed|pending|denied} by the destination (allowed gives the requester
// an unread item on shopaccessrequestallowed / privateaccessrequestallowed), GET access-requests
// ?type&status&dstId|srcId&hideForDst&sort[] (listing marks the listed items of those channels read).
// Clients/suppliers: one "clients" record per (shop, client), made for every buyer found in the stored
// orders and every allowed shop access request; GET client-list (the shop's clients) and GET
// supplier-list (the account's suppliers) carry orderStat {orderCount, orderAmount: orders not
// canceled} and lastOrder computed from the stored orders (Orders.view), with the filters of FilterHelper; DELETE clients/{id} removes the
// relation, DELETE suppliers/{id} hides it from the client's list.
// Records: "contacts" {ownerType, ownerId, friendType, friendId, remark, note, groupIds}, "contactGroups"
// {ownerType, ownerId, name, image, isDefault}, "accessRequests" {srcType, srcId, dstType, dstId, type,
// status, hideForDst}, "clients" {shopId, clientType, clientId, discount, allowToImport, tags, priceLevel}.
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Contacts {
    static final String SHOP = "shop", PRIVATE = "privatePublication";
    private final StubServer server;
    private final Store store;

    Contacts(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        // ---- contacts ----
        r.post("contacts", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String type = Json.str(b, "friendType", "user"), id = Json.str(b, "friendId");
            if (server.accounts.account(type, id) == null) throw Fail.notFound(Fail.CONTACT, "000", "No " + type + " " + id);
            if (id.equals(s.id())) throw Fail.bad(Fail.CONTACT, "001", "An account cannot add itself as a contact");
            if (contact(s.id(), id) != null) throw Fail.bad(Fail.CONTACT, "002", "Already in your contacts");
            JsonObject c = Json.obj("ownerType", s.type(), "ownerId", s.id(), "friendType", type, "friendId", id,
                    "handlerType", "user", "handlerId", s.userId(), "isBlocked", false);
            Json.copy(b, c, "remark", "note");
            c.add("groupIds", Json.arr(ownGroups(s.id(), Json.strs(b, "groupIds"))));
            store.insert("contacts", c);
            return new JsonObject();
        });
        r.get("contacts", q -> {
            Store.Session s = q.session();
            List<String> groupIds = Queries.values(q, "groupIds");
            String search = q.q("name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.find("contacts", c -> s.id().equals(Json.str(c, "ownerId")))) {
                if (!groupIds.isEmpty() && Json.strs(c, "groupIds").stream().noneMatch(groupIds::contains)) continue;
                JsonObject v = contactView(c);
                if (v == null || !Queries.contains(Json.str(v.getAsJsonObject("friend"), "name") + " " + Json.str(c, "remark", ""), search)) continue;
                out.add(v);
            }
            return q.page("contacts", out);
        });
        r.patch("contacts/{id}", q -> {
            JsonObject c = ownContact(q);
            JsonObject b = q.body();
            Json.copy(b, c, "remark", "note");
            if (b.has("groupIds")) c.add("groupIds", Json.arr(ownGroups(q.session().id(), Json.strs(b, "groupIds"))));
            store.touch(c);
            return new JsonObject();
        });
        r.delete("contacts/{id}", q -> {
            store.softDelete(ownContact(q));
            return new JsonObject();
        });

        // ---- contact groups ----
        r.get("contact-groups", q -> {
            Store.Session s = q.session();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject g : store.find("contactGroups", g -> s.id().equals(Json.str(g, "ownerId")))) {
                JsonObject v = g.deepCopy();
                v.add("v", g.get("__v"));
                out.add(v);
            }
            return Json.obj("count", out.size(), "contactGroups", out);
        });
        r.post("contact-groups", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            if (Json.str(b, "name", "").isBlank()) throw Fail.bad(Fail.CONTACT, "100", "The group needs a name");
            JsonObject g = store.insert("contactGroups", Json.obj("ownerType", s.type(), "ownerId", s.id(), "name", Json.str(b, "name"),
                    "image", Json.str(b, "image"), "isDefault", false));
            setMembers(s.id(), Json.str(g, "id"), Json.strs(b, "friendIds"));
            return new JsonObject();
        });
        r.patch("contact-groups/{id}", q -> {
            JsonObject g = ownGroup(q);
            JsonObject b = q.body();
            Json.copy(b, g, "name", "image");
            if (b.has("friendIds")) setMembers(Json.str(g, "ownerId"), Json.str(g, "id"), Json.strs(b, "friendIds"));
            store.touch(g);
            return new JsonObject();
        });
        r.delete("contact-groups/{id}", q -> {
            JsonObject g = ownGroup(q);
            setMembers(Json.str(g, "ownerId"), Json.str(g, "id"), List.of());
            store.softDelete(g);
            return new JsonObject();
        });

        // ---- access requests ----
        r.post("access-requests", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String dstType = Json.str(b, "dstType", SHOP), dstId = Json.str(b, "dstId"), type = Json.str(b, "type", SHOP);
            if (!List.of(SHOP, PRIVATE).contains(type)) throw Fail.bad(Fail.ACCESS_REQUEST, "100", "Unknown request type " + type);
            // a user's private wall is asked with dstType "shop" too (PContactImpl.requestPrivateWall): the id tells the account
            if (PRIVATE.equals(type) && server.accounts.account(dstType, dstId) == null && server.accounts.account("user", dstId) != null) dstType = "user";
            if (server.accounts.account(dstType, dstId) == null) throw Fail.notFound(Fail.ACCESS_REQUEST, "000", "No " + dstType + " " + dstId);
            if (SHOP.equals(type) && !SHOP.equals(dstType)) throw Fail.bad(Fail.ACCESS_REQUEST, "100", "Shop access is asked of a shop");
            if (dstId.equals(s.id())) throw Fail.bad(Fail.ACCESS_REQUEST, "001", "An account cannot ask itself for access");
            JsonObject a = request(s.id(), dstId, type);
            if (a == null) a = store.insert("accessRequests", Json.obj("srcType", s.type(), "srcId", s.id(), "dstType", dstType, "dstId", dstId,
                    "type", type, "status", "pending", "hideForDst", false));
            else if ("denied".equals(Json.str(a, "status"))) {
                a.addProperty("status", "pending");
                store.touch(a);
            } else return new JsonObject(); // already pending or allowed
            server.notifications.addUnread(dstId, newChannel(type), Json.str(a, "id"));
            return new JsonObject();
        });
        r.patch("access-requests/{id}", q -> {
            Store.Session s = q.session();
            JsonObject a = store.get("accessRequests", q.param("id"));
            if (a == null) throw Fail.notFound(Fail.ACCESS_REQUEST, "000", "No access request " + q.param("id"));
            if (!s.id().equals(Json.str(a, "dstId"))) throw Fail.forbidden(Fail.ACCESS_REQUEST, "002", "Only the account asked may answer the request");
            String status = Json.str(q.body(), "status");
            if (!List.of("allowed", "pending", "denied").contains(status)) throw Fail.bad(Fail.ACCESS_REQUEST, "100", "Unknown status " + status);
            String was = Json.str(a, "status");
            a.addProperty("status", status);
            Json.copy(q.body(), a, "hideForDst", "expiredAt");
            store.touch(a);
            String id = Json.str(a, "id");
            server.notifications.markRead(s.id(), List.of(id));
            if ("allowed".equals(status) && !"allowed".equals(was)) server.notifications.addUnread(Json.str(a, "srcId"), allowedChannel(Json.str(a, "type")), id);
            if (!"allowed".equals(status)) server.notifications.markRead(Json.str(a, "srcId"), List.of(id));
            return new JsonObject();
        });
        r.get("access-requests", q -> {
            Store.Session s = q.session();
            String type = q.q("type"), status = q.q("status"), dstId = q.q("dstId"), srcId = q.q("srcId"), hide = q.q("hideForDst");
            if (dstId == null && srcId == null) dstId = s.id();
            String dst = dstId, src = srcId;
            List<JsonObject> found = store.find("accessRequests", a -> (type == null || type.equals(Json.str(a, "type")))
                    && (status == null || status.equals(Json.str(a, "status"))) && (dst == null || dst.equals(Json.str(a, "dstId")))
                    && (src == null || src.equals(Json.str(a, "srcId"))) && (hide == null || hide.equals(String.valueOf(Boolean.TRUE.equals(Json.bool(a, "hideForDst"))))));
            found.sort(Queries.sort(q.q("sort") != null ? q.q("sort") : "updatedAt_desc"));
            Set<String> unread = new LinkedHashSet<>();
            for (String c : List.of("newshopaccessrequest", "newprivateaccessrequest", "shopaccessrequestallowed", "privateaccessrequestallowed"))
                unread.addAll(unreadIds(s.id(), c));
            List<JsonObject> out = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            for (JsonObject a : found) {
                JsonObject v = a.deepCopy();
                v.add("src", server.accounts.account(Json.str(a, "srcType"), Json.str(a, "srcId")));
                v.add("dst", server.accounts.account(Json.str(a, "dstType"), Json.str(a, "dstId")));
                if (v.get("src").isJsonNull() || v.get("dst").isJsonNull()) continue;
                v.addProperty("highlight", unread.contains(Json.str(a, "id")));
                v.addProperty("srcAddedToContact", contact(Json.str(a, "srcId"), Json.str(a, "dstId")) != null);
                v.addProperty("dstAddedToContact", contact(Json.str(a, "dstId"), Json.str(a, "srcId")) != null);
                if (unread.contains(Json.str(a, "id"))) seen.add(Json.str(a, "id"));
                out.add(v);
            }
            JsonObject reply = q.page("accessRequests", out);
            if (!seen.isEmpty()) server.notifications.markRead(s.id(), seen);
            return reply;
        });

        // ---- clients and suppliers ----
        r.get("client-list", q -> {
            Store.Session s = q.session();
            relations();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.find("clients", c -> s.id().equals(Json.str(c, "shopId")))) {
                JsonObject v = customerView(c);
                if (v != null && filtered(q, v, "client")) out.add(v);
            }
            sortRelations(q, out);
            return page(q, out);
        });
        r.delete("clients/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = store.get("clients", q.param("id"));
            if (c == null || !s.id().equals(Json.str(c, "shopId"))) throw Fail.notFound(Fail.CLIENT, "000", "No client " + q.param("id"));
            store.softDelete(c);
            return new JsonObject();
        });
        r.get("supplier-list", q -> {
            Store.Session s = q.session();
            relations();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.find("clients", c -> s.id().equals(Json.str(c, "clientId")) && !Boolean.TRUE.equals(Json.bool(c, "supplierHidden")))) {
                JsonObject v = providerView(c);
                if (v != null && filtered(q, v, "supplier")) out.add(v);
            }
            sortRelations(q, out);
            return page(q, out);
        });
        r.delete("suppliers/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = store.get("clients", q.param("id"));
            if (c == null || !s.id().equals(Json.str(c, "clientId"))) throw Fail.notFound("25", "000", "No supplier " + q.param("id"));
            c.addProperty("supplierHidden", true);
            store.touch(c);
            return new JsonObject();
        });
    }

    // ---- relations other parts ask about ----

    /** The access request of src to dst of a type ("shop" / "privatePublication"), or null. */
    public JsonObject request(String srcId, String dstId, String type) {
        if (srcId == null || dstId == null) return null;
        return store.first("accessRequests", a -> srcId.equals(Json.str(a, "srcId")) && dstId.equals(Json.str(a, "dstId")) && type.equals(Json.str(a, "type")));
    }

    /** Whether dst allowed src access of a type. */
    public boolean allowed(String srcId, String dstId, String type) {
        JsonObject a = request(srcId, dstId, type);
        return a != null && "allowed".equals(Json.str(a, "status"));
    }

    /** [{type, status}] of src's requests to dst (ShopAccountBean.requestStatus). */
    public JsonArray requestStatus(String srcId, String dstId) {
        JsonArray out = new JsonArray();
        if (srcId == null) return out;
        for (JsonObject a : store.find("accessRequests", a -> srcId.equals(Json.str(a, "srcId")) && dstId.equals(Json.str(a, "dstId"))))
            out.add(Json.obj("type", Json.str(a, "type"), "status", Json.str(a, "status")));
        return out;
    }

    /** Owner's contact record of friendId, or null. */
    public JsonObject contact(String ownerId, String friendId) {
        if (ownerId == null || friendId == null) return null;
        return store.first("contacts", c -> ownerId.equals(Json.str(c, "ownerId")) && friendId.equals(Json.str(c, "friendId")));
    }

    /** The viewer-relative fields of an account as the feed and contact views carry them (0/1 ints). */
    public void addRelations(JsonObject view, String viewerId, String accountId) {
        boolean me = viewerId != null && viewerId.equals(accountId);
        view.addProperty("allowedShop", me || allowed(viewerId, accountId, SHOP) ? 1 : 0);
        view.addProperty("allowedPrivatePublication", me || allowed(viewerId, accountId, PRIVATE) ? 1 : 0);
        view.addProperty("allowedHimToAccessMyShop", allowed(accountId, viewerId, SHOP) ? 1 : 0);
        view.addProperty("allowedHimToAccessMyPrivatePublication", allowed(accountId, viewerId, PRIVATE) ? 1 : 0);
        JsonObject c = contact(viewerId, accountId);
        view.addProperty("findInContact", c == null ? 0 : 1);
        view.add("groups", c == null ? new JsonArray() : groups(c));
        view.add("requestStatus", requestStatus(viewerId, accountId));
    }

    // ---- views ----

    private JsonObject contactView(JsonObject c) {
        String ownerId = Json.str(c, "ownerId"), friendId = Json.str(c, "friendId"), type = Json.str(c, "friendType");
        JsonObject friend = Queries.flat(server.accounts.account(type, friendId));
        if (friend == null) return null;
        JsonObject v = c.deepCopy();
        friend.addProperty("allowedShop", allowed(ownerId, friendId, SHOP) ? 1 : 0);
        friend.addProperty("allowedPrivatePublication", allowed(ownerId, friendId, PRIVATE) ? 1 : 0);
        friend.addProperty("remark", Json.str(c, "remark"));
        v.add("friend", friend);
        v.add("groups", groups(c));
        addRelations(v, ownerId, friendId);
        v.remove("requestStatus");
        v.addProperty("friendBelongToUserId", SHOP.equals(type) ? Json.str(store.get("shops", friendId), "ownerId") : friendId);
        return v;
    }

    private JsonArray groups(JsonObject c) {
        JsonArray out = new JsonArray();
        for (String id : Json.strs(c, "groupIds")) {
            JsonObject g = store.get("contactGroups", id);
            if (g != null) out.add(Json.obj("name", Json.str(g, "name"), "id", id));
        }
        return out;
    }

    private List<String> ownGroups(String ownerId, List<String> ids) {
        List<String> out = new ArrayList<>();
        for (String id : ids) {
            JsonObject g = store.get("contactGroups", id);
            if (g == null || !ownerId.equals(Json.str(g, "ownerId"))) throw Fail.notFound(Fail.CONTACT, "000", "No contact group " + id);
            if (!out.contains(id)) out.add(id);
        }
        return out;
    }

    /** Makes exactly the owner's contacts whose friendId is in friendIds members of the group. */
    private void setMembers(String ownerId, String groupId, List<String> friendIds) {
        for (JsonObject c : store.find("contacts", c -> ownerId.equals(Json.str(c, "ownerId")))) {
            List<String> ids = Json.strs(c, "groupIds");
            boolean member = friendIds.contains(Json.str(c, "friendId"));
            if (member == ids.contains(groupId)) continue;
            if (member) ids.add(groupId);
            else ids.remove(groupId);
            c.add("groupIds", Json.arr(ids));
            store.touch(c);
        }
    }

    private JsonObject ownContact(Req q) {
        Store.Session s = q.session();
        JsonObject c = store.get("contacts", q.param("id"));
        if (c == null || !s.id().equals(Json.str(c, "ownerId"))) throw Fail.notFound(Fail.CONTACT, "000", "No contact " + q.param("id"));
        return c;
    }

    private JsonObject ownGroup(Req q) {
        Store.Session s = q.session();
        JsonObject g = store.get("contactGroups", q.param("id"));
        if (g == null || !s.id().equals(Json.str(g, "ownerId"))) throw Fail.notFound(Fail.CONTACT, "000", "No contact group " + q.param("id"));
        return g;
    }

    private List<String> unreadIds(String accountId, String channel) {
        List<String> ids = new ArrayList<>();
        for (JsonObject u : store.find("unread", u -> accountId.equals(Json.str(u, "accountId")) && channel.equals(Json.str(u, "channel"))))
            ids.add(Json.str(u, "itemId"));
        return ids;
    }

    private static String newChannel(String type) {
        return SHOP.equals(type) ? "newshopaccessrequest" : "newprivateaccessrequest";
    }

    private static String allowedChannel(String type) {
        return SHOP.equals(type) ? "shopaccessrequestallowed" : "privateaccessrequestallowed";
    }

    // ---- clients / suppliers ----

    /**
     * Makes sure a "clients" record exists for every (shop, buyer) of the stored orders and every
     * allowed shop access request. Records keep a stable id, so a deleted relation stays deleted.
     */
    void relations() {
        for (JsonObject o : orders(null, null)) ensureClient(Json.str(o, "shopId"), Json.str(o, "buyerType"), Json.str(o, "buyerId"));
        for (JsonObject a : store.find("accessRequests", a -> SHOP.equals(Json.str(a, "type")) && "allowed".equals(Json.str(a, "status"))))
            ensureClient(Json.str(a, "dstId"), Json.str(a, "srcType"), Json.str(a, "srcId"));
    }

    /** The "clients" record of (shop, client), created when missing (null when it was deleted). */
    public JsonObject ensureClient(String shopId, String clientType, String clientId) {
        if (shopId == null || clientId == null || shopId.equals(clientId) || store.get("shops", shopId) == null) return null;
        String id = Queries.stableId("client", shopId, clientId);
        if (store.raw("clients", id) != null) return store.get("clients", id);
        String type = clientType != null ? clientType : store.get("shops", clientId) != null ? SHOP : "user";
        return store.insert("clients", Json.obj("id", id, "shopId", shopId, "clientType", type, "clientId", clientId, "discount", 0.0,
                "allowToImport", false, "tags", new JsonArray()));
    }

    /** Non-deleted orders (not pre-orders) of a shop and/or a buyer, oldest first. */
    private List<JsonObject> orders(String shopId, String buyerId) {
        return store.find("orders", o -> !Boolean.TRUE.equals(Json.bool(o, "isPreOrder")) && Json.str(o, "shopId") != null && Json.str(o, "buyerId") != null
                && (shopId == null || shopId.equals(Json.str(o, "shopId"))) && (buyerId == null || buyerId.equals(Json.str(o, "buyerId"))));
    }

    private void stats(JsonObject v, String shopId, String clientId) {
        double amount = 0;
        int count = 0;
        JsonObject last = null;
        for (JsonObject o : orders(shopId, clientId)) {
            if (last == null || Json.str(o, "createdAt", "").compareTo(Json.str(last, "createdAt", "")) >= 0) last = o;
            if ("canceled".equals(Json.str(o, "status"))) continue;
            Double a = Json.num(server.orders.view(o, true), "amount");
            amount += a == null ? 0 : a;
            count++;
        }
        v.add("orderStat", Json.obj("orderCount", count, "orderAmount", Math.round(amount * 100) / 100.0));
        if (last != null) {
            JsonObject lo = server.orders.view(last, true);
            lo.add("v", last.get("__v"));
            v.add("lastOrder", lo);
        }
    }

    private JsonObject clientModel(String type, String id, JsonObject relation) {
        JsonObject a = server.accounts.account(type, id);
        if (a == null) return null;
        JsonObject c = Json.obj("_id", id);
        Json.copy(a, c, "name", "logo", "headImg", "mood", "areaCode", "phone", "street", "zipcode", "city");
        Json.copy(relation, c, "discount");
        return c;
    }

    private JsonObject customerView(JsonObject rec) {
        JsonObject client = clientModel(Json.str(rec, "clientType"), Json.str(rec, "clientId"), rec);
        if (client == null) return null;
        JsonObject v = rec.deepCopy();
        v.add("v", rec.get("__v"));
        v.add("client", client);
        stats(v, Json.str(rec, "shopId"), Json.str(rec, "clientId"));
        return v;
    }

    private JsonObject providerView(JsonObject rec) {
        String shopId = Json.str(rec, "shopId");
        JsonObject supplier = Queries.flat(server.accounts.account(SHOP, shopId));
        JsonObject client = clientModel(Json.str(rec, "clientType"), Json.str(rec, "clientId"), rec);
        if (supplier == null || client == null) return null;
        JsonObject v = Json.obj("id", Json.str(rec, "id"), "shopId", shopId, "supplierId", shopId, "tags", rec.get("tags"),
                "createdAt", Json.str(rec, "createdAt"), "v", rec.get("__v"), "supplier", supplier, "client", client);
        stats(v, shopId, Json.str(rec, "clientId"));
        return v;
    }

    /** FilterHelper's filters: orderCreatedAt, orderAmount, orderCount, allowToImport, discount, priceLevel, createdAt. */
    private boolean filtered(Req q, JsonObject v, String side) {
        String[][] keys = {{"orderCreatedAt", "lastOrder.createdAt"}, {"orderAmount", "orderStat.orderAmount"}, {"orderCount", "orderStat.orderCount"},
                {"allowToImport", "allowToImport"}, {"discount", "client".equals(side) ? "discount" : "client.discount"}, {"priceLevel", "priceLevel"},
                {"createdAt", "createdAt"}, {"pickUpExpiredDay", "pickUpExpiredDay"}};
        for (String[] k : keys) {
            Object actual = Queries.path(v, k[1]);
            String text = actual instanceof Double d ? (d == Math.floor(d) ? String.valueOf(d.longValue()) : String.valueOf(d)) : (String) actual;
            for (String c : conds(q, k[0])) if (!Queries.cond(text, c)) return false;
        }
        String name = q.q("name");
        JsonObject who = v.getAsJsonObject("client".equals(side) ? "client" : "supplier");
        return Queries.contains(Json.str(who, "name"), name);
    }

    /** Every filter value sent under key, key[] or key[][] (FilterHelper puts a range's upper bound under the bare key). */
    private static List<String> conds(Req q, String key) {
        List<String> out = new ArrayList<>(q.query().getOrDefault(key, List.of()));
        out.addAll(q.query().getOrDefault(key + "[]", List.of()));
        out.addAll(q.query().getOrDefault(key + "[][]", List.of()));
        out.removeIf(String::isEmpty);
        return out;
    }

    private static void sortRelations(Req q, List<JsonObject> out) {
        String sort = q.q("sort");
        out.sort(Queries.sort(sort == null ? "lastOrder.createdAt_desc" : sort));
    }

    /** client-list / supplier-list reply a bare array (paged by skip/limit when sent). */
    private static List<JsonObject> page(Req q, List<JsonObject> all) {
        int skip = Math.max(0, q.intQ("skip", 0)), limit = q.intQ("limit", Integer.MAX_VALUE);
        int from = Math.min(skip, all.size()), to = (int) Math.min((long) from + Math.max(limit, 0), all.size());
        return new ArrayList<>(all.subList(from, to));
    }
}
