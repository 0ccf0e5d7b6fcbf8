// Part of the backend stand-in (stubs/server): notifications. Push requests of POST notifications/single
// (BASE_CHAT_URL) are recorded (no push is sent; tests read them), and the unread items per account and
// channel (socket/NotificationChannelType names) are kept here: parts call addUnread(...) when an order,
// comment, like or access request concerns an account; PATCH notifications/make-as-read/ {itemIds}
// clears them; every change is pushed to the account's sockets as the "notificationChannel" event.
package com.enterprise.bizq.server;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class Notifications {
    /** The channels of socket/NotificationChannelType that the app reads (all but "unknow"). */
    public static final List<String> CHANNELS = List.of(
            "client_neworder", "client_orderupdated", "my_orderupdated",
            "client_newconfirmed", "my_newconfirmed", "client_newpickuppending", "my_newpickuppending",
            "client_newpickedup", "my_newpickedup", "client_newtransferpending", "my_newtransferpending",
            "client_newdeparted", "my_newdeparted", "client_newcheckpending", "my_newcheckpending",
            "client_newcheckedok", "my_newcheckedok", "client_newcheckederror", "my_newcheckederror",
            "my_newcanceled", "client_newcanceled",
            "newfriendpublication", "public_newcomment", "friend_newcomment", "public_newlike", "friend_newlike",
            "newshopaccessrequest", "shopaccessrequestallowed", "newprivateaccessrequest", "privateaccessrequestallowed");

    /**
     * A recorded push request: who sent it, to whom, the notification's title/body, the whole data
     * object as sent, and the device tokens of the receiver's sessions (computed, nothing is sent).
     */
    public record Push(String fromType, String fromId, String toType, String toId, String title, String body,
                       JsonObject data, JsonObject request, List<String> deviceTokens, String at) {}

    private final StubServer server;
    private final List<Push> pushes = new ArrayList<>();
    Consumer<String> onChange = id -> {};

    Notifications(StubServer server) {
        this.server = server;
    }

    void routes(Router r) {
        r.on("POST", Router.CHAT, "notifications/single", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String toId = Json.str(b, "toId"), toType = Json.str(b, "toType", "user");
            if (toId == null) throw Fail.bad(Fail.NOTIFICATION, "000", "toId is required");
            if (server.store.get("shop".equals(toType) ? "shops" : "users", toId) == null)
                throw Fail.notFound(Fail.NOTIFICATION, "000", "No " + toType + " " + toId);
            JsonObject n = b.has("notification") && b.get("notification").isJsonObject() ? b.getAsJsonObject("notification") : new JsonObject();
            List<String> tokens = new ArrayList<>();
            for (Store.Session t : server.store.sessions(x -> x.id().equals(toId) && x.type().equals(toType)))
                if (t.deviceToken() != null && !t.deviceToken().isEmpty() && !tokens.contains(t.deviceToken())) tokens.add(t.deviceToken());
            JsonObject data = b.has("data") && b.get("data").isJsonObject() ? b.getAsJsonObject("data") : new JsonObject();
            pushes.add(new Push(s.type(), s.id(), toType, toId, Json.str(n, "title"), Json.str(n, "body"), data, b.deepCopy(), tokens, Store.now()));
            return new JsonObject();
        });
        r.patch("notifications/make-as-read", q -> {
            markRead(q.session().id(), Json.strs(q.body(), "itemIds"));
            return new JsonObject();
        });
    }

    void clear() {
        pushes.clear();
    }

    /** The push requests recorded so far, oldest first. */
    public List<Push> pushes() {
        return new ArrayList<>(pushes);
    }

    /** Marks itemId as unread for the account on a channel (a NotificationChannelType name) and pushes the counters. */
    public void addUnread(String accountId, String channel, String itemId) {
        if (!CHANNELS.contains(channel)) throw new IllegalArgumentException("unknown channel " + channel);
        if (server.store.first("unread", u -> accountId.equals(Json.str(u, "accountId")) && channel.equals(Json.str(u, "channel"))
                && itemId.equals(Json.str(u, "itemId"))) == null)
            server.store.insert("unread", Json.obj("accountId", accountId, "channel", channel, "itemId", itemId));
        onChange.accept(accountId);
    }

    /** Clears the given items of the account on every channel and pushes the counters. */
    public void markRead(String accountId, List<String> itemIds) {
        for (JsonObject u : server.store.find("unread", u -> accountId.equals(Json.str(u, "accountId")) && itemIds.contains(Json.str(u, "itemId"))))
            server.store.remove("unread", Json.str(u, "id"));
        onChange.accept(accountId);
    }

    /** The socket payload for an account: every channel -> NotifyInfoModel {value: count, unread: [item ids]}. */
    public Map<String, Object> counters(String accountId) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String c : CHANNELS) {
            List<String> ids = new ArrayList<>();
            for (JsonObject u : server.store.find("unread", u -> accountId.equals(Json.str(u, "accountId")) && c.equals(Json.str(u, "channel"))))
                ids.add(Json.str(u, "itemId"));
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("value", ids.size());
            info.put("unread", ids);
            out.put(c, info);
        }
        return out;
    }
}
