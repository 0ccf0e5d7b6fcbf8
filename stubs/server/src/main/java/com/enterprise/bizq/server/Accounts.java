// Part of the backend stand-in (stubs/server): accounts. Users and shops with their
// operators, verification codes (kept and printed, never sent), sign-up, the three sign-ins
// (users/login, operators-login + switch-operator, users/social-signin), GET me in the shape that
// AccountUtil / the presenters read ({operator:{type, id, iat, payload:{lastLoginTimeStamp, areaCode,
// phone, data: UserAccountBean | ShopAccountBean}}}), profile edits, passwords, shop certification.
// The views userView/shopView/account are what other parts embed when they reply with accounts.
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Accounts {
    /** A verification code sent to a phone. */
    public record Code(String areaCode, String phone, String type, String code, String at) {}

    private final StubServer server;
    private final Store store;
    private final Map<String, Code> codes = new LinkedHashMap<>();

    Accounts(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        r.post("verification-codes", q -> {
            JsonObject b = q.body();
            String areaCode = digits(Json.str(b, "areaCode")), phone = digits(Json.str(b, "phone")), type = Json.str(b, "type", "register");
            if (phone.isEmpty()) throw Fail.bad(Fail.USER, "100", "phone is required");
            JsonObject user = userByPhone(areaCode, phone);
            if ("register".equals(type) && user != null) throw Fail.bad(Fail.USER, "001", "Phone +" + areaCode + " " + phone + " is already registered");
            if ("resetpassword".equals(type) && user == null) throw Fail.notFound(Fail.USER, "000", "No user with phone +" + areaCode + " " + phone);
            String code = String.format("%06d", store.randomInt(1_000_000));
            codes.put(areaCode + ":" + phone, new Code(areaCode, phone, type, code, Store.now()));
            System.out.println("[bizq-server] verification code for +" + areaCode + " " + phone + " (" + type + "): " + code);
            return new JsonObject();
        });

        // Both register variants: multipart (doRegisterNew: headImg file, outId, areaCode, phone, language,
        // password, verificationCode) and JSON (doRegister: the same keys, headImg as a URL).
        r.post("users", q -> {
            JsonObject b = q.body();
            if (userByPhone(Json.str(b, "areaCode"), Json.str(b, "phone")) != null) throw Fail.bad(Fail.USER, "001", "Phone " + Json.str(b, "phone") + " is already registered");
            checkCode(Json.str(b, "areaCode"), Json.str(b, "phone"), Json.str(b, "verificationCode"));
            Multipart.Part head = q.isMultipart() ? q.multipart().file("headImg") : null;
            JsonObject user = createUser(Json.str(b, "outId"), Json.str(b, "areaCode"), Json.str(b, "phone"), Json.str(b, "password"));
            Json.copy(b, user, "name", "language", "email");
            if (head != null) user.addProperty("headImg", server.files.save(head, true, Json.str(user, "id")));
            else Json.copy(b, user, "headImg");
            consumeCode(Json.str(b, "areaCode"), Json.str(b, "phone"));
            return new JsonObject();
        });

        r.post("users/login", this::loginUser);
        r.post("employees/login", this::loginUser);

        r.post("operators-login", q -> {
            JsonObject b = q.body();
            JsonObject shop = store.first("shops", s -> Json.str(b, "shopOutId", "").equals(Json.str(s, "outId")));
            if (shop == null) throw Fail.notFound(Fail.SHOP, "000", "No shop with id " + Json.str(b, "shopOutId"));
            String login = Json.str(b, "phone", "");
            JsonObject user = store.first("users", u -> login.equals(Json.str(u, "outId")));
            if (user == null) user = userByPhone(digits(Json.str(b, "areaCode")), digits(login));
            if (user == null) throw Fail.notFound(Fail.OPERATOR, "000", "No operator " + login);
            if (!store.checkPassword(Json.str(user, "id"), Json.str(b, "password"))) throw new Fail(401, Fail.AUTH, "003", "Wrong password");
            if (!isOperator(shop, Json.str(user, "id"))) throw Fail.forbidden(Fail.OPERATOR, "001", Json.str(user, "outId") + " is not an operator of shop " + Json.str(shop, "outId"));
            String id = Json.str(user, "id");
            Store.Session s = "shop".equals(Json.str(b, "type")) ? store.newSession("shop", Json.str(shop, "id"), id, Json.str(b, "deviceToken"))
                    : store.newSession("user", id, id, Json.str(b, "deviceToken"));
            user.addProperty("lastLoginTimeStamp", s.iat() * 1000);
            return Json.obj("token", s.token());
        });

        // {type:"shop", id | outId} -> a token of that shop for the session's person (an operator of it);
        // {type:"user", id?} -> a token of the person itself.
        r.post("switch-operator", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String type = Json.str(b, "type", "user"), id = Json.str(b, "id"), outId = Json.str(b, "outId");
            String device = Json.str(b, "deviceToken", s.deviceToken());
            if ("shop".equals(type)) {
                JsonObject shop = id != null ? store.get("shops", id) : store.first("shops", x -> outId != null && outId.equals(Json.str(x, "outId")));
                if (shop == null) throw Fail.notFound(Fail.SHOP, "000", "No shop " + (id != null ? id : outId));
                if (!isOperator(shop, s.userId())) throw Fail.forbidden(Fail.OPERATOR, "001", "Not an operator of shop " + Json.str(shop, "outId"));
                return Json.obj("token", store.newSession("shop", Json.str(shop, "id"), s.userId(), device).token());
            }
            if (id != null && !id.equals(s.userId())) throw Fail.forbidden(Fail.OPERATOR, "001", "Cannot switch to another user");
            return Json.obj("token", store.newSession("user", s.userId(), s.userId(), device).token());
        });

        r.get("me", q -> me(q.session()));

        r.get("users/{id}", q -> {
            JsonObject u = store.get("users", q.param("id"));
            if (u == null) throw Fail.notFound(Fail.USER, "000", "No user " + q.param("id"));
            return relations(userView(u, true), q.optSession(), Json.str(u, "id"));
        });

        // GET users (and users/ ?name, the contact search): users whose outId or name contains name.
        r.get("users", q -> {
            String name = q.q("name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject u : store.find("users", u -> matches(u, name))) out.add(relations(userView(u, false), q.optSession(), Json.str(u, "id")));
            JsonObject reply = q.page("users", out);
            reply.add("shops", new JsonArray());
            return reply;
        });

        r.patch("users/{id}", q -> {
            Store.Session s = q.session();
            if (!q.param("id").equals(s.userId())) throw Fail.forbidden(Fail.USER, "100", "Cannot edit another user");
            JsonObject u = store.require("users", s.userId(), Fail.notFound(Fail.USER, "000", "No user " + s.userId()));
            JsonObject b = q.body();
            checkAreas(Json.str(b, "countryId"), Json.str(b, "provinceId"));
            if (Json.has(b, "outId") && !Json.str(b, "outId").equals(Json.str(u, "outId"))) {
                if (store.first("users", x -> Json.str(b, "outId").equals(Json.str(x, "outId"))) != null)
                    throw Fail.bad(Fail.USER, "002", "User name " + Json.str(b, "outId") + " is taken");
                u.addProperty("outIdChanged", true);
            }
            Json.copy(b, u, "name", "outId", "mood", "remark", "headImg", "countryId", "provinceId", "email", "language");
            store.touch(u);
            return new JsonObject();
        });

        r.delete("users/me", q -> {
            Store.Session s = q.session();
            store.softDelete(store.get("users", s.userId()));
            for (JsonObject shop : store.find("shops", x -> s.userId().equals(Json.str(x, "ownerId")))) store.softDelete(shop);
            store.dropSessions(x -> x.userId().equals(s.userId()));
            return new JsonObject();
        });

        r.post("users/reset-password", q -> {
            JsonObject b = q.body();
            JsonObject u = userByPhone(digits(Json.str(b, "areaCode")), digits(Json.str(b, "phone")));
            if (u == null) throw Fail.notFound(Fail.USER, "000", "No user with phone " + Json.str(b, "phone"));
            checkCode(Json.str(b, "areaCode"), Json.str(b, "phone"), Json.str(b, "verificationCode"));
            if (Json.str(b, "password", "").isEmpty()) throw Fail.bad(Fail.USER, "100", "password is required");
            store.setPassword(Json.str(u, "id"), Json.str(b, "password"));
            consumeCode(Json.str(b, "areaCode"), Json.str(b, "phone"));
            return new JsonObject();
        });

        r.patch("operator/password", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            if (!store.checkPassword(s.userId(), Json.str(b, "oldPassword"))) throw Fail.bad(Fail.AUTH, "003", "Wrong old password");
            if (Json.str(b, "password", "").isEmpty()) throw Fail.bad(Fail.USER, "100", "password is required");
            store.setPassword(s.userId(), Json.str(b, "password"));
            return new JsonObject();
        });

        r.get("social-bind", q -> Json.obj("accountExists", socialUser(q.q("type"), q.q("uniqId")) != null));

        // Signs in the user bound to (type, socialUniqId); an unbound one is bound to the account of
        // bindAreaCode + bindPhone (checked with bindCode), which is created when the phone is new,
        // or, sent without a phone, to a new account of its own.
        r.post("users/social-signin", q -> {
            JsonObject b = q.body();
            String type = Json.str(b, "type"), uniqId = Json.str(b, "socialUniqId");
            if (type == null || uniqId == null || Json.str(b, "socialToken", "").isEmpty()) throw new Fail(401, Fail.AUTH, "006", "Social sign-in without token");
            JsonObject user = socialUser(type, uniqId);
            if (user == null) {
                String areaCode = digits(Json.str(b, "bindAreaCode")), phone = digits(Json.str(b, "bindPhone"));
                if (phone.isEmpty()) { // "create new" (VUserLoginFragment.doSocialLoginNoBind): an account of the social id alone
                    String outId = type + store.randomHex(3);
                    user = store.insert("users", Json.obj("outId", outId, "name", outId, "outIdChanged", false, "language", "es"));
                    Json.copy(b, user, "language");
                } else {
                    checkCode(areaCode, phone, Json.str(b, "bindCode"));
                    user = userByPhone(areaCode, phone);
                    if (user == null) {
                        user = createUser(type + store.randomHex(3), areaCode, phone, store.randomHex(8));
                        Json.copy(b, user, "language");
                    }
                    consumeCode(areaCode, phone);
                }
                store.insert("socialBinds", Json.obj("type", type, "uniqId", uniqId, "userId", Json.str(user, "id")));
            }
            Store.Session s = store.newSession("user", Json.str(user, "id"), Json.str(user, "id"), Json.str(b, "deviceToken"));
            user.addProperty("lastLoginTimeStamp", s.iat() * 1000);
            return Json.obj("token", s.token());
        });

        r.post("shop-sign-up", q -> {
            Multipart m = q.multipart();
            JsonObject b = q.body();
            String areaCode = Json.str(b, "user[areaCode]"), phone = Json.str(b, "user[phone]");
            checkCode(areaCode, phone, Json.str(b, "user[verificationCode]"));
            JsonObject shopFields = new JsonObject();
            for (String k : b.keySet()) if (k.startsWith("shop[") && !k.contains("][")) shopFields.add(k.substring(5, k.indexOf(']')), b.get(k));
            List<String> coords = Json.strs(b, "shop[location][coordinates][]");
            if (coords.size() == 2) shopFields.add("location", location(Double.parseDouble(coords.get(0)), Double.parseDouble(coords.get(1)))); // sent long, lat
            shopFields.add("industries", Json.arr(Json.strs(b, "shop[industries][]")));
            checkShop(shopFields);
            JsonObject user = createUser(Json.str(b, "user[outId]"), areaCode, phone, Json.str(b, "user[password]"));
            if (Json.has(b, "user[language]")) user.addProperty("language", Json.str(b, "user[language]"));
            Multipart.Part userLogo = m.file("userLogo"), shopLogo = m.file("shopLogo");
            if (userLogo != null) user.addProperty("headImg", server.files.save(userLogo, true, Json.str(user, "id")));
            JsonObject shop = createShop(Json.str(user, "id"), shopFields);
            if (shopLogo != null) shop.addProperty("logo", server.files.save(shopLogo, true, Json.str(shop, "id")));
            consumeCode(areaCode, phone);
            return Json.obj("shopOutId", Json.str(shop, "outId"));
        });

        // GET shops ?ownerId (my shops) and GET shops/ ?name (shop search): {count, currentPageHasMoreData, shops, users}.
        r.get("shops", q -> {
            String ownerId = q.q("ownerId"), name = q.q("name");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : store.find("shops", s -> (ownerId == null || ownerId.equals(Json.str(s, "ownerId"))) && matches(s, name)))
                out.add(relations(shopView(s, true), q.optSession(), Json.str(s, "id")));
            JsonObject reply = q.page("shops", out);
            reply.add("users", new JsonArray());
            return reply;
        });

        r.delete("shops/{id}", q -> {
            Store.Session s = q.session();
            JsonObject shop = store.require("shops", q.param("id"), Fail.notFound(Fail.SHOP, "000", "No shop " + q.param("id")));
            if (!s.userId().equals(Json.str(shop, "ownerId"))) throw Fail.forbidden(Fail.SHOP, "002", "Only the owner may delete the shop");
            store.softDelete(shop);
            store.dropSessions(x -> x.id().equals(q.param("id")));
            return new JsonObject();
        });

        // The documents of the signed-in shop; with both a certificate and an ID the shop counts as verified.
        r.post("shops/certification", q -> {
            Store.Session s = q.session();
            if (!s.isShop()) throw Fail.forbidden(Fail.SHOP, "002", "Sign in as the shop to upload its documents");
            JsonObject shop = store.get("shops", s.id());
            JsonObject b = q.body();
            if (b.has("certification")) shop.add("certification", Json.arr(Json.strs(b, "certification")));
            if (b.has("idCard")) shop.add("idCard", Json.arr(Json.strs(b, "idCard")));
            boolean complete = !Json.strs(shop, "certification").isEmpty() && !Json.strs(shop, "idCard").isEmpty();
            shop.addProperty("status", complete ? "normal" : "reviewing");
            store.touch(shop);
            return new JsonObject();
        });
    }

    private Object loginUser(Req q) {
        JsonObject b = q.body();
        JsonObject u = userByPhone(digits(Json.str(b, "areaCode")), digits(Json.str(b, "phone")));
        if (u == null) throw Fail.notFound(Fail.USER, "000", "No user with phone +" + digits(Json.str(b, "areaCode")) + " " + Json.str(b, "phone"));
        if (!store.checkPassword(Json.str(u, "id"), Json.str(b, "password"))) throw new Fail(401, Fail.AUTH, "003", "Wrong phone or password");
        Store.Session s = store.newSession("user", Json.str(u, "id"), Json.str(u, "id"), Json.str(b, "deviceToken"));
        u.addProperty("lastLoginTimeStamp", s.iat() * 1000);
        return Json.obj("token", s.token());
    }

    /** GET me of a session. */
    public JsonObject me(Store.Session s) {
        JsonObject person = store.get("users", s.userId());
        JsonObject data = s.isShop() ? shopView(store.get("shops", s.id()), true) : userView(person, true);
        JsonObject payload = Json.obj("lastLoginTimeStamp", person.get("lastLoginTimeStamp"), "areaCode", Json.str(person, "areaCode"),
                "phone", Json.str(person, "phone"), "data", data);
        return Json.obj("operator", Json.obj("type", s.type(), "id", s.id(), "iat", s.iat(), "payload", payload));
    }

    // ---- creating accounts (also for tests) ----

    /** Creates a user (name = outId) with a hashed password; User/001 phone taken, User/002 outId taken. */
    public JsonObject createUser(String outId, String areaCode, String phone, String password) {
        String ac = digits(areaCode), ph = digits(phone);
        if (outId == null || outId.isBlank() || ph.isEmpty() || password == null || password.isEmpty())
            throw Fail.bad(Fail.USER, "100", "outId, phone and password are required");
        if (userByPhone(ac, ph) != null) throw Fail.bad(Fail.USER, "001", "Phone +" + ac + " " + ph + " is already registered");
        if (store.first("users", u -> outId.equals(Json.str(u, "outId"))) != null) throw Fail.bad(Fail.USER, "002", "User name " + outId + " is taken");
        JsonObject u = store.insert("users", Json.obj("outId", outId, "name", outId, "areaCode", ac, "phone", ph, "outIdChanged", false, "language", "es"));
        store.setPassword(Json.str(u, "id"), password);
        return u;
    }

    /**
     * Creates a shop owned by ownerId from ShopAccountBean-like fields (industries as catIds, location
     * as built by location(...)); gives it a numeric outId (the business id of the shop login) and
     * status "reviewing" until its documents are uploaded.
     */
    public JsonObject createShop(String ownerId, JsonObject fields) {
        checkShop(fields);
        JsonObject s = new JsonObject();
        Json.copy(fields, s, "name", "companyName", "CIF", "legalPerson", "type", "publicStatus", "zipcode", "street", "city",
                "countryId", "provinceId", "areaCode", "phone", "email", "clientEmail", "website", "description", "logo", "location", "language");
        if (!Json.has(s, "publicStatus")) s.addProperty("publicStatus", "public");
        if (!Json.has(s, "areaCode")) s.addProperty("areaCode", "34");
        JsonArray industries = new JsonArray();
        for (String id : Json.strs(fields, "industries")) industries.add(server.refData.industry(id));
        s.add("industries", industries);
        String outId;
        do outId = String.valueOf(10_000_000 + store.randomInt(90_000_000)); while (shopByOutId(outId) != null);
        s.addProperty("outId", outId);
        s.addProperty("status", "reviewing");
        s.addProperty("ownerId", ownerId);
        s.add("operators", Json.arr(List.of(Json.obj("userId", ownerId, "operatorType", "owner"))));
        for (String k : List.of("openTime", "pictures", "banner", "holidays", "subCategory", "featureProducts")) s.add(k, new JsonArray());
        return store.insert("shops", s);
    }

    /** Lets userId sign in to the shop through operators-login / switch-operator. */
    public void addOperator(String shopId, String userId) {
        JsonObject shop = store.get("shops", shopId);
        if (!isOperator(shop, userId)) shop.getAsJsonArray("operators").add(Json.obj("userId", userId, "operatorType", "operator"));
    }

    /** A token for a user ("user", userId) or for a shop ("shop", shopId, operated by its owner). */
    public String signIn(String type, String id) {
        String person = "shop".equals(type) ? Json.str(store.get("shops", id), "ownerId") : id;
        return store.newSession(type, id, person, null).token();
    }

    /** The last verification code given for a phone (any area code), or null. */
    public String lastVerificationCode(String phone) {
        String ph = digits(phone);
        String out = null;
        for (Code c : codes.values()) if (c.phone.equals(ph)) out = c.code;
        return out;
    }

    // ---- views ----

    /** A user as UserAccountBean (no secrets): country/province expanded, v, and with shops its shops. */
    public JsonObject userView(JsonObject u, boolean withShops) {
        if (u == null) return null;
        JsonObject v = u.deepCopy();
        v.remove("lastLoginTimeStamp");
        v.add("v", u.get("__v"));
        areas(v);
        if (withShops) {
            JsonArray shops = new JsonArray();
            for (JsonObject s : store.find("shops", s -> isOperator(s, Json.str(u, "id")))) shops.add(shopView(s, false));
            v.add("shops", shops);
        }
        return v;
    }

    /** A shop as ShopAccountBean: country/province expanded, isShop, and with owner its owner user. */
    public JsonObject shopView(JsonObject s, boolean withOwner) {
        if (s == null) return null;
        JsonObject v = s.deepCopy();
        v.remove("operators");
        v.add("v", s.get("__v"));
        v.addProperty("isShop", true);
        areas(v);
        if (withOwner) v.add("owner", userView(store.get("users", Json.str(s, "ownerId")), false));
        return v;
    }

    /** The public view of a user or shop by type ("user"/"shop"), as OwnerModel-style objects embed it. */
    public JsonObject account(String type, String id) {
        return "shop".equals(type) ? shopView(store.get("shops", id), false) : userView(store.get("users", id), false);
    }

    /** Adds the viewer-relative fields to a view: inFollowing (1 when the viewer follows the account). */
    public JsonObject relations(JsonObject view, Store.Session viewer, String id) {
        boolean follows = viewer != null && store.first("follows", f -> viewer.id().equals(Json.str(f, "srcId")) && id.equals(Json.str(f, "dstId"))) != null;
        view.addProperty("inFollowing", follows ? 1 : 0);
        // contact relations (findInContact, groups, allowedPrivatePublication, requestStatus...) as the profile and the contact search read them
        if (store.get("users", id) != null) server.contacts.addRelations(view, viewer == null ? null : viewer.id(), id);
        else view.addProperty("findInContact", server.contacts.contact(viewer == null ? null : viewer.id(), id) == null ? 0 : 1);
        return view;
    }

    /** A GeoJSON point that also carries the {long, lat} of LocationShopModel. */
    public static JsonObject location(double lon, double lat) {
        JsonArray c = new JsonArray();
        c.add(lon);
        c.add(lat);
        return Json.obj("type", "Point", "coordinates", c, "long", lon, "lat", lat);
    }

    void clear() {
        codes.clear();
    }

    // ---- lookups and checks ----

    public JsonObject userByPhone(String areaCode, String phone) {
        String ac = digits(areaCode), ph = digits(phone);
        if (ph.isEmpty()) return null;
        return store.first("users", u -> ph.equals(Json.str(u, "phone")) && (ac.isEmpty() || ac.equals(Json.str(u, "areaCode"))));
    }

    public JsonObject shopByOutId(String outId) {
        return store.first("shops", s -> outId.equals(Json.str(s, "outId")));
    }

    public boolean isOperator(JsonObject shop, String userId) {
        if (shop == null || userId == null) return false;
        for (var o : shop.getAsJsonArray("operators")) if (userId.equals(Json.str(o.getAsJsonObject(), "userId"))) return true;
        return false;
    }

    private JsonObject socialUser(String type, String uniqId) {
        JsonObject bind = store.first("socialBinds", x -> Json.str(x, "type", "").equals(type) && Json.str(x, "uniqId", "").equals(uniqId));
        return bind == null ? null : store.get("users", Json.str(bind, "userId"));
    }

    private void checkCode(String areaCode, String phone, String code) {
        Code c = codes.get(digits(areaCode) + ":" + digits(phone));
        if (c == null || code == null || !c.code.equals(code.trim())) throw Fail.bad(Fail.VERIFICATION_CODE, "001", "Wrong or expired verification code");
    }

    private void consumeCode(String areaCode, String phone) {
        codes.remove(digits(areaCode) + ":" + digits(phone));
    }

    private void checkShop(JsonObject f) {
        if (Json.str(f, "name", "").isBlank()) throw Fail.bad(Fail.SHOP, "001", "The shop needs a name");
        String type = Json.str(f, "type");
        if (type != null && !List.of("Manufacturer", "Wholesaler", "Retailer").contains(type)) throw Fail.bad(Fail.SHOP, "001", "Unknown shop type " + type);
        for (String id : Json.strs(f, "industries"))
            if (server.refData.industry(id) == null) throw Fail.bad(Fail.INDUSTRY, "000", "Unknown industry " + id);
        checkAreas(Json.str(f, "countryId"), Json.str(f, "provinceId"));
    }

    public void checkAreas(String countryId, String provinceId) {
        for (String id : new String[] {countryId, provinceId})
            if (id != null && !id.isEmpty() && server.refData.area(id) == null) throw Fail.bad(Fail.AREA, "000", "Unknown area " + id);
    }

    private void areas(JsonObject v) {
        JsonObject c = server.refData.area(Json.str(v, "countryId")), p = server.refData.area(Json.str(v, "provinceId"));
        if (c != null) v.add("country", c);
        if (p != null) v.add("province", p);
    }

    private static boolean matches(JsonObject o, String name) {
        if (name == null) return true;
        String n = name.toLowerCase();
        // the contact search sends "eq_<name or id>" for users (whole match) and "like_<part>" for shops
        if (n.startsWith("eq_")) return Json.str(o, "name", "").equalsIgnoreCase(n.substring(3)) || Json.str(o, "outId", "").equalsIgnoreCase(n.substring(3));
        if (n.startsWith("like_")) n = n.substring(5);
        return Json.str(o, "name", "").toLowerCase().contains(n) || Json.str(o, "outId", "").toLowerCase().contains(n);
    }

    /** Only the digits of a phone or area code ("+34" -> "34"); "" for null. */
    public static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }
}
