// Part of the backend stand-in (stubs/server): follows. POST follows {dstType, dstId} by the
// signed-in account, PATCH unfollow/{dstId}, GET follows ?dstId (followers) | ?srcId (following) as
// FollowModel {id, srcType, srcId, dstType, dstId, src, dst, iFollowed, ...}, GET follow-info/{id}
// {fans, following}. Records: collection "follows" {srcType, srcId, dstType, dstId}.
package com.enterprise.bizq.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public final class Follows {
    private final StubServer server;
    private final Store store;

    Follows(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.post("follows", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String dstType = Json.str(b, "dstType", "user"), dstId = Json.str(b, "dstId");
            if (server.accounts.account(dstType, dstId) == null) throw Fail.notFound(Fail.FOLLOW, "000", "No " + dstType + " " + dstId);
            if (dstId.equals(s.id())) throw Fail.bad(Fail.FOLLOW, "001", "An account cannot follow itself");
            if (!follows(s.id(), dstId)) store.insert("follows", Json.obj("srcType", s.type(), "srcId", s.id(), "dstType", dstType, "dstId", dstId));
            return new JsonObject();
        });
        r.patch("unfollow/{dstId}", q -> {
            Store.Session s = q.session();
            for (JsonObject f : store.find("follows", f -> s.id().equals(Json.str(f, "srcId")) && q.param("dstId").equals(Json.str(f, "dstId"))))
                store.remove("follows", Json.str(f, "id"));
            return new JsonObject();
        });
        r.get("follows", q -> {
            Store.Session viewer = q.optSession();
            String dstId = q.q("dstId"), srcId = q.q("srcId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.find("follows", f -> (dstId == null || dstId.equals(Json.str(f, "dstId"))) && (srcId == null || srcId.equals(Json.str(f, "srcId"))))) {
                JsonObject v = f.deepCopy();
                v.add("src", server.accounts.account(Json.str(f, "srcType"), Json.str(f, "srcId")));
                v.add("dst", server.accounts.account(Json.str(f, "dstType"), Json.str(f, "dstId")));
                if (v.get("src").isJsonNull() || v.get("dst").isJsonNull()) continue; // a deleted account
                // iFollowed: whether the viewer follows the other side of the row (the follower in a followers list).
                String other = dstId != null ? Json.str(f, "srcId") : Json.str(f, "dstId");
                v.addProperty("iFollowed", viewer != null && follows(viewer.id(), other));
                out.add(v);
            }
            return q.page("follows", out);
        });
        r.get("follow-info/{id}", q -> {
            String id = q.param("id");
            return Json.obj("fans", store.find("follows", f -> id.equals(Json.str(f, "dstId"))).size(),
                    "following", store.find("follows", f -> id.equals(Json.str(f, "srcId"))).size());
        });
    }

    /** Whether account srcId follows account dstId. */
    public boolean follows(String srcId, String dstId) {
        return store.first("follows", f -> srcId.equals(Json.str(f, "srcId")) && dstId.equals(Json.str(f, "dstId"))) != null;
    }
}
