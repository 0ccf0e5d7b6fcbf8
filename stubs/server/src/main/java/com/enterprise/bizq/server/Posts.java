// Part of the backend stand-in (stubs/server): the feed: publications, likes, comments, blocks.
// POST publications {publicType public|friend, contentType graphic|product|coupon|invitation,
// contentArray (pictures, product ids, coupon ids or an invitation id), contentText, location
// {type:"Point", coordinates:[lon, lat]}, blockList, shareList, catIds, showInPlatform}; a friend
// publication gives its readers an unread item on newfriendpublication.
// GET publications (publications/ ?_id = one) ?publicType &ownerId &following &industries[] &search
// &showInPlatform &lat &lon &sort[] &skip &limit -> {count, currentPageHasMoreData, hasMoreData,
// publications: PostModel with owner, likes, comments, counts, iLiked, inFollowing, the viewer's
// access/contact relations, products / coupons / invitation of the content, distance (m)}.
// Who sees what: public publications everyone, friend publications their owner and the accounts
// allowed to its private wall (or only those of a non-empty shareList); never an account of the
// blockList, nor one that blocked the owner's publications of that type (publication-blocks).
// POST publication-activities {publicationId, type like|comment, publicationActivityId?, content?}:
// a like toggles (on the publication, or on a comment with publicationActivityId); a comment with
// publicationActivityId answers that comment (toOperator, originComment). New likes and comments give
// the publication's owner (and the answered commenter) unread items on public_|friend_newlike /
// public_|friend_newcomment. GET publication-activities ?publicationId&type&operatorId&fromOthers,
// DELETE publication-activities/{id}, GET unread-activities (the viewer's unread comments, then read).
// Blocks: POST publication-blocks {dstId, dstType, blockPublicType}, GET ?blockPublicType, DELETE {id}.
// Records: "publications", "publicationActivities", "publicationBlocks".
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Posts {
    private static final String[] CONTENT_TYPES = {"graphic", "product", "coupon", "invitation"};
    private final StubServer server;
    private final Store store;
    /** The query of the last GET publications list (skip, limit, industries[]...), as the tests read what the app sent. */
    public volatile java.util.Map<String, List<String>> lastQuery = java.util.Map.of();

    Posts(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.post("publications", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String publicType = Json.str(b, "publicType", "public"), contentType = Json.str(b, "contentType", "graphic");
            if (!List.of("public", "friend").contains(publicType)) throw Fail.bad(Fail.PUBLICATION, "100", "Unknown publicType " + publicType);
            if (!List.of(CONTENT_TYPES).contains(contentType)) throw Fail.bad(Fail.PUBLICATION, "100", "Unknown contentType " + contentType);
            List<String> content = Json.strs(b, "contentArray");
            content.removeIf(String::isEmpty);
            if (content.isEmpty() && Json.str(b, "contentText", "").isBlank()) throw Fail.bad(Fail.PUBLICATION, "100", "An empty publication");
            for (String id : content) checkContent(s, contentType, id);
            for (String cat : Json.strs(b, "catIds")) if (server.refData.industry(cat) == null) throw Fail.bad(Fail.INDUSTRY, "000", "Unknown industry " + cat);
            JsonObject owner = store.get(s.isShop() ? "shops" : "users", s.id());
            JsonObject p = Json.obj("ownerType", s.type(), "ownerId", s.id(), "handlerId", s.userId(), "publicType", publicType, "contentType", contentType,
                    "contentArray", content, "contentText", Json.str(b, "contentText", ""), "catIds", Json.strs(b, "catIds"),
                    "blockList", Json.strs(b, "blockList"), "shareList", Json.strs(b, "shareList"), "languages", new JsonArray(),
                    "showInPlatform", Boolean.TRUE.equals(Json.bool(b, "showInPlatform")), "city", Json.str(owner, "city"));
            double[] ll = Queries.lonLat(b.get("location"));
            if (ll != null) p.add("location", Json.obj("type", "Point", "coordinates", Json.arr(List.of(ll[0], ll[1]))));
            store.insert("publications", p);
            if ("friend".equals(publicType))
                for (String reader : readers(p)) server.notifications.addUnread(reader, "newfriendpublication", Json.str(p, "id"));
            return new JsonObject();
        });
        r.get("publications", q -> {
            Store.Session viewer = q.optSession();
            String id = q.q("_id");
            if (id != null) {
                JsonObject p = store.get("publications", id);
                List<JsonObject> one = new ArrayList<>();
                if (p != null && visible(p, viewer, false)) one.add(view(p, viewer, null, null));
                return Queries.pageWithMore(q, "publications", one);
            }
            lastQuery = q.query();
            return Queries.pageWithMore(q, "publications", list(q, viewer));
        });
        r.delete("publications/{id}", q -> {
            Store.Session s = q.session();
            JsonObject p = store.get("publications", q.param("id"));
            if (p == null || !s.id().equals(Json.str(p, "ownerId"))) throw Fail.notFound(Fail.PUBLICATION, "000", "No publication " + q.param("id"));
            List<String> ids = new ArrayList<>();
            for (JsonObject a : store.find("publicationActivities", a -> q.param("id").equals(Json.str(a, "publicationId")))) {
                ids.add(Json.str(a, "id"));
                store.softDelete(a);
            }
            ids.add(q.param("id"));
            for (String who : accountsWithUnread(ids)) server.notifications.markRead(who, ids);
            store.softDelete(p);
            return new JsonObject();
        });

        // ---- likes and comments ----
        r.post("publication-activities", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String type = Json.str(b, "type");
            JsonObject p = store.get("publications", Json.str(b, "publicationId"));
            if (p == null || !visible(p, s, false)) throw Fail.notFound(Fail.PUBLICATION, "000", "No publication " + Json.str(b, "publicationId"));
            String targetId = Json.str(b, "publicationActivityId");
            JsonObject target = targetId == null || targetId.isEmpty() ? null : store.get("publicationActivities", targetId);
            if (targetId != null && !targetId.isEmpty() && (target == null || !Json.str(p, "id").equals(Json.str(target, "publicationId"))))
                throw Fail.notFound(Fail.PUBLICATION, "000", "No comment " + targetId);
            String owner = Json.str(p, "ownerId"), scope = "public".equals(Json.str(p, "publicType")) ? "public" : "friend";
            if ("like".equals(type)) {
                JsonObject mine = store.first("publicationActivities", a -> "like".equals(Json.str(a, "type")) && s.id().equals(Json.str(a, "operatorId"))
                        && Json.str(p, "id").equals(Json.str(a, "publicationId")) && java.util.Objects.equals(Json.str(a, "publicationActivityId"), target == null ? null : targetId));
                if (mine != null) { // a second like takes it back
                    store.softDelete(mine);
                    server.notifications.markRead(owner, List.of(Json.str(mine, "id")));
                    return new JsonObject();
                }
                JsonObject like = activity(s, p, "like", null, target);
                if (target == null && !owner.equals(s.id())) server.notifications.addUnread(owner, scope + "_newlike", Json.str(like, "id"));
                return new JsonObject();
            }
            if (!"comment".equals(type)) throw Fail.bad(Fail.PUBLICATION, "100", "Unknown activity type " + type);
            String content = Json.str(b, "content", "").trim();
            if (content.isEmpty()) throw Fail.bad(Fail.PUBLICATION, "100", "An empty comment");
            if (target != null && !"comment".equals(Json.str(target, "type"))) throw Fail.bad(Fail.PUBLICATION, "100", "Only comments are answered");
            JsonObject c = activity(s, p, "comment", content, target);
            Set<String> tell = new LinkedHashSet<>();
            tell.add(owner);
            if (target != null) tell.add(Json.str(target, "operatorId"));
            tell.remove(s.id());
            for (String who : tell) server.notifications.addUnread(who, scope + "_newcomment", Json.str(c, "id"));
            return new JsonObject();
        });
        r.get("publication-activities", q -> {
            Store.Session viewer = q.session();
            String publicationId = q.q("publicationId"), type = q.q("type"), operatorId = q.q("operatorId");
            boolean fromOthers = "true".equals(q.q("fromOthers"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : store.find("publicationActivities", a -> (publicationId == null || publicationId.equals(Json.str(a, "publicationId")))
                    && (type == null || type.equals(Json.str(a, "type"))) && (operatorId == null || operatorId.equals(Json.str(a, "operatorId"))))) {
                if ("like".equals(Json.str(a, "type")) && Json.has(a, "publicationActivityId")) continue; // comment likes show as likeCount
                JsonObject p = store.get("publications", Json.str(a, "publicationId"));
                if (p == null || !visible(p, viewer, false)) continue;
                if (fromOthers && (viewer.id().equals(Json.str(a, "operatorId")) || !concerns(a, p, viewer.id()))) continue;
                out.add(activityView(a, viewer));
            }
            out.sort(publicationId != null ? Queries.sort("createdAt_asc") : Queries.sort("createdAt_desc"));
            return q.page("publicationActivities", out);
        });
        r.delete("publication-activities/{id}", q -> {
            Store.Session s = q.session();
            JsonObject a = store.get("publicationActivities", q.param("id"));
            JsonObject p = a == null ? null : store.get("publications", Json.str(a, "publicationId"));
            if (a == null || p == null || !(s.id().equals(Json.str(a, "operatorId")) || s.id().equals(Json.str(p, "ownerId"))))
                throw Fail.notFound(Fail.PUBLICATION, "000", "No comment " + q.param("id"));
            List<String> ids = new ArrayList<>(List.of(q.param("id")));
            for (JsonObject like : store.find("publicationActivities", x -> q.param("id").equals(Json.str(x, "publicationActivityId")) && "like".equals(Json.str(x, "type")))) {
                ids.add(Json.str(like, "id"));
                store.softDelete(like);
            }
            store.softDelete(a);
            for (String who : accountsWithUnread(ids)) server.notifications.markRead(who, ids);
            return new JsonObject();
        });
        r.get("unread-activities", q -> {
            Store.Session s = q.session();
            List<String> ids = new ArrayList<>();
            for (JsonObject u : store.find("unread", u -> s.id().equals(Json.str(u, "accountId"))
                    && List.of("public_newcomment", "friend_newcomment").contains(Json.str(u, "channel")))) ids.add(Json.str(u, "itemId"));
            List<JsonObject> out = new ArrayList<>();
            for (String id : new LinkedHashSet<>(ids)) {
                JsonObject a = store.get("publicationActivities", id);
                if (a != null && store.get("publications", Json.str(a, "publicationId")) != null) out.add(activityView(a, s));
            }
            out.sort(Queries.sort("createdAt_desc"));
            JsonObject reply = q.page("publicationActivities", out);
            if (!ids.isEmpty()) server.notifications.markRead(s.id(), ids);
            return reply;
        });

        // ---- blocks ----
        r.post("publication-blocks", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String dstType = Json.str(b, "dstType", "user"), dstId = Json.str(b, "dstId"), kind = Json.str(b, "blockPublicType", "public");
            if (!List.of("public", "friend").contains(kind)) throw Fail.bad(Fail.PUBLICATION, "100", "Unknown blockPublicType " + kind);
            if (server.accounts.account(dstType, dstId) == null) throw Fail.notFound(Fail.PUBLICATION, "000", "No " + dstType + " " + dstId);
            if (dstId.equals(s.id())) throw Fail.bad(Fail.PUBLICATION, "101", "An account cannot block itself");
            if (block(s.id(), dstId, kind) == null)
                store.insert("publicationBlocks", Json.obj("srcType", s.type(), "srcId", s.id(), "dstType", dstType, "dstId", dstId, "blockPublicType", kind));
            return new JsonObject();
        });
        r.get("publication-blocks", q -> {
            Store.Session s = q.session();
            String kind = q.q("blockPublicType");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : store.find("publicationBlocks", x -> s.id().equals(Json.str(x, "srcId")) && (kind == null || kind.equals(Json.str(x, "blockPublicType"))))) {
                JsonObject v = x.deepCopy();
                JsonObject dst = Queries.flat(server.accounts.account(Json.str(x, "dstType"), Json.str(x, "dstId")));
                if (dst == null) continue;
                v.add("dst", dst);
                out.add(v);
            }
            return q.page("list", out);
        });
        r.delete("publication-blocks/{id}", q -> {
            Store.Session s = q.session();
            JsonObject x = store.get("publicationBlocks", q.param("id"));
            if (x == null || !s.id().equals(Json.str(x, "srcId"))) throw Fail.notFound(Fail.PUBLICATION, "000", "No block " + q.param("id"));
            store.remove("publicationBlocks", Json.str(x, "id"));
            return new JsonObject();
        });
    }

    // ---- listing ----

    private List<JsonObject> list(Req q, Store.Session viewer) {
        String publicType = q.q("publicType"), ownerId = q.q("ownerId"), search = q.q("search");
        boolean following = "true".equals(q.q("following")), platform = "true".equals(q.q("showInPlatform"));
        List<String> industries = Queries.values(q, "industries");
        Double lat = Queries.number(q.q("lat")), lon = Queries.number(q.q("lon"));
        List<JsonObject> found = store.find("publications", p -> (publicType == null || publicType.equals(Json.str(p, "publicType")))
                && (ownerId == null || ownerId.equals(Json.str(p, "ownerId"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : found) {
            if (!visible(p, viewer, true)) continue;
            if (following && (viewer == null || !server.follows.follows(viewer.id(), Json.str(p, "ownerId")))) continue;
            if (platform && !Boolean.TRUE.equals(Json.bool(p, "showInPlatform")) && ownerId == null) continue;
            if (!industries.isEmpty() && Json.strs(p, "catIds").stream().noneMatch(industries::contains)) continue;
            JsonObject owner = server.accounts.account(Json.str(p, "ownerType"), Json.str(p, "ownerId"));
            if (owner == null) continue;
            if (search != null && !Queries.contains(Json.str(p, "contentText"), search) && !Queries.contains(Json.str(owner, "name"), search)) continue;
            if (lat != null && lon != null && Queries.lonLat(p.get("location")) == null) continue;
            out.add(view(p, viewer, lat, lon));
        }
        List<String> sorts = Queries.values(q, "sort");
        Comparator<JsonObject> cmp = null;
        for (String sort : sorts.isEmpty() ? List.of("createdAt_desc") : sorts) cmp = cmp == null ? Queries.sort(sort) : cmp.thenComparing(Queries.sort(sort));
        out.sort(cmp);
        return out;
    }

    /** Whether the viewer may read a publication; inFeed also leaves out the owners the viewer blocked. */
    boolean visible(JsonObject p, Store.Session viewer, boolean inFeed) {
        String owner = Json.str(p, "ownerId"), id = viewer == null ? null : viewer.id();
        if (owner.equals(id)) return true;
        if (id != null && Json.strs(p, "blockList").contains(id)) return false;
        if (inFeed && id != null && block(id, owner, Json.str(p, "publicType")) != null) return false;
        if ("public".equals(Json.str(p, "publicType"))) return true;
        if (id == null) return false;
        List<String> share = Json.strs(p, "shareList");
        return share.isEmpty() ? server.contacts.allowed(id, owner, Contacts.PRIVATE) : share.contains(id);
    }

    /** The accounts a friend publication reaches (for newfriendpublication). */
    private Set<String> readers(JsonObject p) {
        Set<String> out = new LinkedHashSet<>(Json.strs(p, "shareList"));
        if (out.isEmpty())
            for (JsonObject a : store.find("accessRequests", a -> Json.str(p, "ownerId").equals(Json.str(a, "dstId"))
                    && Contacts.PRIVATE.equals(Json.str(a, "type")) && "allowed".equals(Json.str(a, "status")))) out.add(Json.str(a, "srcId"));
        out.removeAll(Json.strs(p, "blockList"));
        out.remove(Json.str(p, "ownerId"));
        return out;
    }

    private JsonObject block(String srcId, String dstId, String kind) {
        return store.first("publicationBlocks", x -> srcId.equals(Json.str(x, "srcId")) && dstId.equals(Json.str(x, "dstId")) && kind.equals(Json.str(x, "blockPublicType")));
    }

    private void checkContent(Store.Session s, String contentType, String id) {
        switch (contentType) {
            case "product" -> {
                JsonObject prod = store.get("products", id);
                if (prod == null || !s.id().equals(Json.str(prod, "shopId"))) throw Fail.notFound(Fail.PRODUCT, "000", "No product " + id + " of this shop");
            }
            case "coupon" -> {
                JsonObject c = store.get("coupons", id);
                if (c == null || !s.id().equals(Json.str(c, "shopId"))) throw Fail.notFound(Fail.COUPON, "000", "No coupon " + id + " of this shop");
            }
            case "invitation" -> {
                JsonObject i = store.get("invitations", id);
                if (i == null || !s.id().equals(Json.str(i, "shopId"))) throw Fail.notFound(Fail.COUPON, "000", "No invitation " + id + " of this shop");
            }
            default -> { }
        }
    }

    // ---- views ----

    /** A PostModel for the viewer (distance from lat/lon when given). */
    private JsonObject view(JsonObject p, Store.Session viewer, Double lat, Double lon) {
        JsonObject v = p.deepCopy();
        String id = Json.str(p, "id"), owner = Json.str(p, "ownerId"), me = viewer == null ? null : viewer.id();
        v.add("v", p.get("__v"));
        v.add("owner", server.accounts.account(Json.str(p, "ownerType"), owner));
        if (!owner.equals(me)) { // the lists of who may or may not read it are the owner's business
            v.add("blockList", new JsonArray());
            v.add("shareList", new JsonArray());
        }
        List<JsonObject> likes = new ArrayList<>(), comments = new ArrayList<>();
        for (JsonObject a : store.find("publicationActivities", a -> id.equals(Json.str(a, "publicationId")))) {
            if ("comment".equals(Json.str(a, "type"))) comments.add(activityView(a, viewer));
            else if ("like".equals(Json.str(a, "type")) && !Json.has(a, "publicationActivityId")) likes.add(activityView(a, viewer));
        }
        v.add("likes", Json.arr(likes));
        v.add("comments", Json.arr(comments));
        v.addProperty("likeCount", likes.size());
        v.addProperty("commentCount", comments.size());
        v.addProperty("iLiked", me != null && likes.stream().anyMatch(l -> me.equals(Json.str(l, "operatorId"))) ? 1 : 0);
        v.addProperty("inFollowing", me != null && server.follows.follows(me, owner) ? 1 : 0);
        server.contacts.addRelations(v, me, owner);
        v.remove("requestStatus");
        v.add("shareListFilter", new JsonArray());
        v.add("blockListFilter", new JsonArray());
        JsonArray products = new JsonArray(), coupons = new JsonArray();
        JsonObject invitation = null;
        for (String c : Json.strs(p, "contentArray")) {
            switch (Json.str(p, "contentType")) {
                case "product" -> {
                    JsonObject prod = store.get("products", c);
                    if (prod != null && server.products.visible(prod, viewer)) products.add(server.products.view(prod));
                }
                case "coupon" -> {
                    JsonObject cp = store.get("coupons", c);
                    if (cp != null) coupons.add(server.coupons.view(cp, viewer));
                }
                case "invitation" -> {
                    JsonObject i = store.get("invitations", c);
                    if (i != null) {
                        invitation = i.deepCopy();
                        invitation.add("shop", server.accounts.shopView(store.get("shops", Json.str(i, "shopId")), false));
                    }
                }
                default -> { }
            }
        }
        v.add("products", products);
        v.add("coupons", coupons);
        v.add("invitation", invitation);
        double[] ll = Queries.lonLat(p.get("location"));
        if (lat != null && lon != null && ll != null) v.addProperty("distance", Math.round(Queries.meters(lat, lon, ll[1], ll[0])));
        return v;
    }

    /** A CommentModel (also read as Comment): operator, toOperator, originComment, iLiked, likeCount. */
    private JsonObject activityView(JsonObject a, Store.Session viewer) {
        JsonObject v = a.deepCopy();
        v.add("v", a.get("__v"));
        v.add("operator", server.accounts.account(Json.str(a, "operatorType"), Json.str(a, "operatorId")));
        String id = Json.str(a, "id");
        JsonObject origin = Json.has(a, "publicationActivityId") ? store.raw("publicationActivities", Json.str(a, "publicationActivityId")) : null;
        if (origin != null && "comment".equals(Json.str(a, "type"))) {
            v.add("toOperator", server.accounts.account(Json.str(origin, "operatorType"), Json.str(origin, "operatorId")));
            v.add("originComment", Json.obj("publicationId", Json.str(origin, "publicationId"), "type", Json.str(origin, "type"),
                    "content", Boolean.TRUE.equals(Json.bool(origin, "isDeleted")) ? "" : Json.str(origin, "content"),
                    "operatorType", Json.str(origin, "operatorType"), "operatorId", Json.str(origin, "operatorId"), "id", Json.str(origin, "id")));
        }
        if ("comment".equals(Json.str(a, "type"))) {
            List<JsonObject> likes = store.find("publicationActivities", x -> "like".equals(Json.str(x, "type")) && id.equals(Json.str(x, "publicationActivityId")));
            v.addProperty("likeCount", likes.size());
            v.addProperty("iLiked", viewer != null && likes.stream().anyMatch(l -> viewer.id().equals(Json.str(l, "operatorId"))) ? 1 : 0);
        }
        return v;
    }

    private JsonObject activity(Store.Session s, JsonObject p, String type, String content, JsonObject target) {
        return store.insert("publicationActivities", Json.obj("publicationId", Json.str(p, "id"), "type", type, "content", content,
                "operatorType", s.type(), "operatorId", s.id(), "publicationActivityId", target == null ? null : Json.str(target, "id")));
    }

    /** Whether an activity concerns the account: on its publication, or an answer to its comment. */
    private boolean concerns(JsonObject a, JsonObject p, String accountId) {
        if (accountId.equals(Json.str(p, "ownerId"))) return true;
        JsonObject origin = Json.has(a, "publicationActivityId") ? store.raw("publicationActivities", Json.str(a, "publicationActivityId")) : null;
        return origin != null && accountId.equals(Json.str(origin, "operatorId"));
    }

    private List<String> accountsWithUnread(List<String> itemIds) {
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject u : store.find("unread", u -> itemIds.contains(Json.str(u, "itemId")))) out.add(Json.str(u, "accountId"));
        return new ArrayList<>(out);
    }
}
