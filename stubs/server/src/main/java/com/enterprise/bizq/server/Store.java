// Part of the backend stand-in (stubs/server): the in-memory store shared by every endpoint.
// Records are JsonObjects kept per collection ("users", "shops", "addresses", "follows", ...) in
// insertion order; each gets id, createdAt, updatedAt, isDeleted and __v on insert. Sessions map the
// raw tokens of the `authorization` header to the signed-in account; passwords are kept apart from the
// records, salted and hashed (SHA-256). All handlers run one at a time under the store's lock.
package com.enterprise.bizq.server;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class Store {
    /**
     * A signed-in token. type/id is the account acting ("user" + user id, or "shop" + shop id);
     * userId is the person behind it (the operator of a shop session, the user itself otherwise).
     */
    public record Session(String token, String type, String id, String userId, long iat, String deviceToken) {
        public boolean isShop() { return "shop".equals(type); }
    }

    private record Secret(String salt, String hash) {}

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    private final SecureRandom random = new SecureRandom();
    private final Map<String, LinkedHashMap<String, JsonObject>> colls = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Secret> secrets = new HashMap<>();

    /** Forgets every record, session and password (StubServer.reset). */
    void clear() {
        colls.clear();
        sessions.clear();
        secrets.clear();
    }

    // ---- records ----

    /** Stores doc in coll with a new id (unless it has one) and the common fields; returns the stored doc. */
    public JsonObject insert(String coll, JsonObject doc) {
        String id = Json.has(doc, "id") ? Json.str(doc, "id") : newId();
        String now = now();
        doc.addProperty("id", id);
        doc.addProperty("_id", id);
        if (!Json.has(doc, "createdAt")) doc.addProperty("createdAt", now);
        doc.addProperty("updatedAt", now);
        if (!Json.has(doc, "isDeleted")) doc.addProperty("isDeleted", false);
        doc.addProperty("__v", 0);
        colls.computeIfAbsent(coll, k -> new LinkedHashMap<>()).put(id, doc);
        return doc;
    }

    /** The stored record (live object), or null when absent or soft-deleted. */
    public JsonObject get(String coll, String id) {
        JsonObject o = raw(coll, id);
        return o == null || Boolean.TRUE.equals(Json.bool(o, "isDeleted")) ? null : o;
    }

    /** The stored record even when soft-deleted. */
    public JsonObject raw(String coll, String id) {
        return id == null ? null : colls.getOrDefault(coll, new LinkedHashMap<>()).get(id);
    }

    /** The record, or the given failure when it is absent or deleted. */
    public JsonObject require(String coll, String id, Fail ifMissing) {
        JsonObject o = get(coll, id);
        if (o == null) throw ifMissing;
        return o;
    }

    /** Non-deleted records of coll in insertion order. */
    public List<JsonObject> list(String coll) {
        return find(coll, o -> true);
    }

    public List<JsonObject> find(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : colls.getOrDefault(coll, new LinkedHashMap<>()).values())
            if (!Boolean.TRUE.equals(Json.bool(o, "isDeleted")) && p.test(o)) out.add(o);
        return out;
    }

    /** Records of coll in insertion order, soft-deleted ones included (deleted products, restore). */
    public List<JsonObject> findAll(String coll, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : colls.getOrDefault(coll, new LinkedHashMap<>()).values()) if (p.test(o)) out.add(o);
        return out;
    }

    public JsonObject first(String coll, Predicate<JsonObject> p) {
        List<JsonObject> l = find(coll, p);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Marks a change of a stored record: updatedAt and __v. */
    public JsonObject touch(JsonObject doc) {
        doc.addProperty("updatedAt", now());
        doc.addProperty("__v", (Json.num(doc, "__v") == null ? 0 : Json.num(doc, "__v").intValue()) + 1);
        return doc;
    }

    public void softDelete(JsonObject doc) {
        doc.addProperty("isDeleted", true);
        touch(doc);
    }

    public boolean remove(String coll, String id) {
        return colls.getOrDefault(coll, new LinkedHashMap<>()).remove(id) != null;
    }

    /** A new 24-hex-digit id (the shape of the app's ids). */
    public String newId() {
        return HexFormat.of().formatHex(java.nio.ByteBuffer.allocate(4).putInt((int) (System.currentTimeMillis() / 1000)).array())
                + randomHex(8);
    }

    public String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    public int randomInt(int bound) {
        return random.nextInt(bound);
    }

    /** Current time as the app's dates: yyyy-MM-dd'T'HH:mm:ss.SSS'Z' (UTC). */
    public static String now() {
        return ISO.format(Instant.now());
    }

    // ---- sessions ----

    public Session newSession(String type, String id, String userId, String deviceToken) {
        Session s = new Session(randomHex(24), type, id, userId, Instant.now().getEpochSecond(), deviceToken);
        sessions.put(s.token(), s);
        return s;
    }

    /** The session of a raw token, or null (also for "" and for tokens of deleted accounts). */
    public Session session(String token) {
        if (token == null || token.isEmpty()) return null;
        Session s = sessions.get(token);
        if (s == null || get(s.isShop() ? "shops" : "users", s.id()) == null || get("users", s.userId()) == null) return null;
        return s;
    }

    public List<Session> sessions(Predicate<Session> p) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions.values()) if (p.test(s)) out.add(s);
        return out;
    }

    public void dropSessions(Predicate<Session> p) {
        sessions.values().removeIf(p);
    }

    // ---- passwords ----

    public void setPassword(String userId, String password) {
        String salt = randomHex(16);
        secrets.put(userId, new Secret(salt, hash(salt, password)));
    }

    public boolean checkPassword(String userId, String password) {
        Secret s = secrets.get(userId);
        return s != null && password != null && s.hash.equals(hash(s.salt, password));
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
