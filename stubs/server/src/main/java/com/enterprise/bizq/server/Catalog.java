// Part of the backend stand-in (stubs/server): attributes, categories, shop collections and tags.
// Platform attributes and their system values come from refdata.json ("attributes" type sell|normal,
// "attributeContents"); a shop adds its own values to them (type "shop", relatedSysId -> a system
// value) and its own legacy attributes (POST attributes/ {shopId, name}) with values {attributeId,
// name, picture, order}.
// GET attributes/ ?type (+ isCommon, catIds[]) -> BQAttributeResponse {attributes}; without type
// ?shopId&withContent -> the shop's legacy attributes as an array (AttributeBean / AttributeModel
// with contents). GET attribute-contents/ ?type=system|shop &shopId &attributeId &sort[] ->
// BQAttributeResponse {contents}; without type ?attributeId -> array of AttributeBean. POST/PATCH/
// DELETE attributes/{id} and attribute-contents/{id} (PATCH also takes the array [{order, name,
// picture}] of a reordered list). Orders of legacy attributes stay whole numbers (renumbered).
// Categories: GET category-trees/ ?shopId&hasProduct&lang -> {trees} (industries > platform
// categories, parent names in lang, only categories of the shop's products when hasProduct);
// GET category-data/ (same tree as an array, restricted by the product filters hasProduct,
// isRecommend, needBook, newProduct, discountProduct); parameters-sync GET ?key / PATCH {key, value}
// (per account); legacy shop categories POST categories, GET categories/, PATCH/DELETE categories/{id}.
// Shop collections: shop-categories CRUD {name, esName, zhName, pictures, fathers, children, sysCatIds,
// tagIds, keepInRoot} with both ends of father/child links kept; replies {"shop-categories"} /
// {"shop-category"} with sysCats, tags, allFathers, allChildren, isLeaf (+ fathersDetails /
// childrenDetails in the detail). Tags: POST tags {name}, GET tags ?shopId -> {tags}, PATCH/DELETE.
// Records: "attributes", "attributeContents", "categories", "shopCategories", "tags", "paramSync".
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class Catalog {
    private static final String ATTRIBUTE = "12", CONTENT = "13";
    private final StubServer server;
    private final Store store;

    Catalog(StubServer server) {
        this.server = server;
        this.store = server.store;
    }

    void routes(Router r) {
        // ---- attributes ----
        r.get("attributes", q -> {
            String type = q.q("type");
            if (type == null) {
                String shopId = q.q("shopId") != null ? q.q("shopId") : q.session().id();
                boolean withContent = "true".equals(q.q("withContent"));
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject a : shopAttributes(shopId)) out.add(legacyAttribute(a, withContent));
                return out;
            }
            String common = q.q("isCommon");
            List<String> catIds = Queries.values(q, "catIds");
            List<JsonObject> out = new ArrayList<>();
            if ("shop".equals(type)) {
                Store.Session s = q.session();
                for (JsonObject a : shopAttributes(q.q("shopId") != null ? q.q("shopId") : s.id())) out.add(shopAttributeModel(a));
            } else for (JsonObject a : server.refData.list("attributes")) {
                if (!type.equals(Json.str(a, "type"))) continue;
                if (common != null && !common.equals(String.valueOf(Boolean.TRUE.equals(Json.bool(a, "isCommon"))))) continue;
                if (!catIds.isEmpty() && Json.strs(a, "catIds").stream().noneMatch(catIds::contains)) continue;
                out.add(platformAttribute(a));
            }
            out.sort(Queries.sort("order_asc"));
            JsonObject reply = q.page("attributes", out);
            reply.add("contents", new JsonArray());
            return reply;
        });
        r.post("attributes", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String shopId = Json.str(b, "shopId") != null && !Json.str(b, "shopId").isEmpty() ? Json.str(b, "shopId") : s.id();
            if (!shopId.equals(s.id())) throw Fail.forbidden(ATTRIBUTE, "101", "Attributes are added to the signed-in shop");
            String name = Json.str(b, "name", "").trim();
            if (name.isEmpty()) throw Fail.bad(ATTRIBUTE, "100", "The attribute needs a name");
            List<JsonObject> mine = shopAttributes(shopId);
            if (mine.stream().anyMatch(a -> name.equalsIgnoreCase(Json.str(a, "name")))) throw Fail.bad(ATTRIBUTE, "001", "Attribute " + name + " already exists");
            store.insert("attributes", Json.obj("shopId", shopId, "name", name, "type", "shop", "order", mine.size() + 1, "isDefault", false));
            return new JsonObject();
        });
        r.patch("attributes/{id}", q -> {
            JsonObject a = ownAttribute(q);
            JsonObject b = q.body();
            if (Json.has(b, "name")) {
                String name = Json.str(b, "name").trim();
                if (name.isEmpty()) throw Fail.bad(ATTRIBUTE, "100", "The attribute needs a name");
                a.addProperty("name", name);
            }
            if (Json.num(b, "order") != null) a.addProperty("order", Json.num(b, "order"));
            renumber(shopAttributes(Json.str(a, "shopId")));
            store.touch(a);
            return new JsonObject();
        });
        r.delete("attributes/{id}", q -> {
            JsonObject a = ownAttribute(q);
            for (JsonObject c : store.find("attributeContents", c -> Json.str(a, "id").equals(Json.str(c, "attributeId")))) store.softDelete(c);
            store.softDelete(a);
            renumber(shopAttributes(Json.str(a, "shopId")));
            return new JsonObject();
        });

        // ---- attribute values ----
        r.get("attribute-contents", q -> {
            String type = q.q("type"), attributeId = q.q("attributeId");
            if (type == null) {
                String shopId = shopOf(attributeId, q);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject c : shopContents(attributeId, shopId)) out.add(legacyContent(c));
                return out;
            }
            List<JsonObject> out = new ArrayList<>();
            if ("system".equals(type)) {
                for (JsonObject c : server.refData.list("attributeContents"))
                    if (attributeId == null || attributeId.equals(Json.str(c, "attributeId"))) out.add(systemContent(c));
            } else {
                String shopId = q.q("shopId") != null ? q.q("shopId") : q.session().id();
                for (JsonObject c : store.find("attributeContents", c -> shopId.equals(Json.str(c, "shopId"))
                        && (attributeId == null || attributeId.equals(Json.str(c, "attributeId"))))) out.add(shopContent(c));
            }
            out.sort(Queries.sort(q.q("sort") != null ? q.q("sort") : "order_asc"));
            JsonObject reply = q.page("contents", out);
            reply.add("attributes", new JsonArray());
            return reply;
        });
        r.post("attribute-contents", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String attributeId = Json.str(b, "attributeId");
            JsonObject platform = platform(attributeId);
            JsonObject own = store.get("attributes", attributeId);
            if (platform == null && (own == null || !s.id().equals(Json.str(own, "shopId")))) throw Fail.notFound(ATTRIBUTE, "000", "No attribute " + attributeId);
            String name = firstName(b);
            if (name == null) throw Fail.bad(CONTENT, "100", "The value needs a name");
            checkRelated(attributeId, Json.str(b, "relatedSysId"));
            List<JsonObject> siblings = shopContents(attributeId, s.id());
            if (siblings.stream().anyMatch(c -> name.equalsIgnoreCase(firstName(c)))) throw Fail.bad(CONTENT, "001", "Value " + name + " already exists");
            double order = siblings.stream().mapToDouble(c -> Json.num(c, "order") == null ? 0 : Json.num(c, "order")).max().orElse(0) + 1;
            JsonObject c = Json.obj("attributeId", attributeId, "shopId", s.id(), "type", "shop", "order", order, "isDefault", false);
            Json.copy(b, c, "name", "esName", "zhName", "colorPanel", "relatedSysId", "picture");
            store.insert("attributeContents", c);
            return new JsonObject();
        });
        r.patch("attribute-contents/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = store.get("attributeContents", q.param("id"));
            if (c == null || !s.id().equals(Json.str(c, "shopId"))) throw Fail.notFound(CONTENT, "000", "No value " + q.param("id"));
            JsonElement body = Json.parse(q.text());
            if (body.isJsonArray()) {
                // The whole reordered list [{order, name, picture}]: each sibling takes the order of its entry.
                List<JsonObject> siblings = shopContents(Json.str(c, "attributeId"), s.id());
                for (JsonElement e : body.getAsJsonArray()) {
                    if (!e.isJsonObject() || Json.num(e.getAsJsonObject(), "order") == null) continue;
                    String name = Json.str(e.getAsJsonObject(), "name", "");
                    for (JsonObject x : siblings)
                        if (name.equals(Json.str(x, "name"))) {
                            x.addProperty("order", Json.num(e.getAsJsonObject(), "order"));
                            store.touch(x);
                        }
                }
                return new JsonObject();
            }
            JsonObject b = q.body();
            if (b.has("relatedSysId")) checkRelated(Json.str(c, "attributeId"), Json.str(b, "relatedSysId"));
            for (String k : new String[] {"name", "esName", "zhName", "colorPanel", "picture", "order"}) if (Json.has(b, k)) c.add(k, b.get(k).deepCopy());
            if (b.has("relatedSysId")) {
                if (Json.has(b, "relatedSysId")) c.add("relatedSysId", b.get("relatedSysId"));
                else c.remove("relatedSysId");
            }
            if (firstName(c) == null) throw Fail.bad(CONTENT, "100", "The value needs a name");
            store.touch(c);
            return new JsonObject();
        });
        r.delete("attribute-contents/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = store.get("attributeContents", q.param("id"));
            if (c == null || !s.id().equals(Json.str(c, "shopId"))) throw Fail.notFound(CONTENT, "000", "No value " + q.param("id"));
            store.softDelete(c);
            return new JsonObject();
        });

        // ---- platform category tree ----
        r.get("category-trees", q -> {
            String shopId = q.q("shopId");
            Set<String> used = "true".equals(q.q("hasProduct")) && shopId != null ? usedCategories(shopId, q) : null;
            return Json.obj("trees", tree(language(q), used));
        });
        r.get("category-data", q -> {
            String shopId = q.q("shopId") != null ? q.q("shopId") : q.session().id();
            boolean restrict = "true".equals(q.q("hasProduct")) || q.q("isRecommend") != null || q.q("needBook") != null
                    || "true".equals(q.q("newProduct")) || "true".equals(q.q("discountProduct"));
            return tree(language(q), restrict ? usedCategories(shopId, q) : null);
        });
        r.get("parameters-sync", q -> {
            Store.Session s = q.session();
            String key = q.q("key");
            JsonObject p = store.first("paramSync", x -> s.id().equals(Json.str(x, "operatorId")) && Json.str(x, "key", "").equals(key));
            return p == null ? new JsonObject() : p.deepCopy();
        });
        r.patch("parameters-sync", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String key = Json.str(b, "key");
            if (key == null || key.isEmpty()) throw Fail.bad(Fail.CATEGORY, "100", "key is required");
            JsonElement value = b.has("value") && !b.get("value").isJsonNull() ? b.get("value").deepCopy() : Json.obj("categories", b.get("categories"));
            JsonObject p = store.first("paramSync", x -> s.id().equals(Json.str(x, "operatorId")) && key.equals(Json.str(x, "key")));
            if (p == null) p = store.insert("paramSync", Json.obj("operatorId", s.id(), "key", key));
            p.add("value", value);
            store.touch(p);
            return new JsonObject();
        });

        // ---- legacy shop categories ----
        r.post("categories", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String shopId = Json.str(b, "shopId") != null && !Json.str(b, "shopId").isEmpty() ? Json.str(b, "shopId") : s.id();
            if (!shopId.equals(s.id())) throw Fail.forbidden(Fail.CATEGORY, "101", "Categories are added to the signed-in shop");
            if (Json.str(b, "name", "").isBlank()) throw Fail.bad(Fail.CATEGORY, "100", "The category needs a name");
            String parentId = Json.str(b, "parentId");
            if (parentId != null && !parentId.isEmpty() && ownCategory(s, parentId) == null) throw Fail.notFound(Fail.CATEGORY, "000", "No category " + parentId);
            JsonObject c = Json.obj("shopId", shopId, "storageId", shopId, "parentId", parentId == null || parentId.isEmpty() ? null : parentId);
            Json.copy(b, c, "name", "picture", "order");
            if (!c.has("order")) c.addProperty("order", store.find("categories", x -> shopId.equals(Json.str(x, "shopId"))).size() + 1);
            store.insert("categories", c);
            return new JsonObject();
        });
        r.get("categories", q -> {
            String shopId = q.q("shopId") != null ? q.q("shopId") : q.session().id(), parentId = q.q("parentId");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.find("categories", c -> shopId.equals(Json.str(c, "shopId")) && java.util.Objects.equals(parentId, Json.str(c, "parentId")))) {
                JsonObject v = c.deepCopy();
                v.add("_v", c.get("__v"));
                v.add("parent", c.has("parentId") ? store.get("categories", Json.str(c, "parentId")) : null);
                out.add(v);
            }
            out.sort(Queries.sort(q.q("sort") != null ? q.q("sort") : "order_asc"));
            return q.page("categories", out);
        });
        r.patch("categories/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = ownCategory(s, q.param("id"));
            if (c == null) throw Fail.notFound(Fail.CATEGORY, "000", "No category " + q.param("id"));
            JsonObject b = q.body();
            if (b.has("name") && Json.str(b, "name", "").isBlank()) throw Fail.bad(Fail.CATEGORY, "100", "The category needs a name");
            Json.copy(b, c, "name", "picture", "order");
            if (Json.has(b, "parentId")) {
                String parentId = Json.str(b, "parentId");
                if (parentId.equals(Json.str(c, "id")) || ownCategory(s, parentId) == null) throw Fail.bad(Fail.CATEGORY, "100", "Bad parent " + parentId);
                c.addProperty("parentId", parentId);
            }
            store.touch(c);
            return new JsonObject();
        });
        r.delete("categories/{id}", q -> {
            Store.Session s = q.session();
            JsonObject c = ownCategory(s, q.param("id"));
            if (c == null) throw Fail.notFound(Fail.CATEGORY, "000", "No category " + q.param("id"));
            deleteCategory(c);
            return new JsonObject();
        });

        // ---- shop collections ----
        r.get("shop-categories", q -> {
            String shopId = q.q("shopId") != null ? q.q("shopId") : q.session().id();
            List<JsonObject> out = new ArrayList<>();
            // the root level: collections without a father, or kept in the root as well (keepInRoot)
            for (JsonObject c : store.find("shopCategories", c -> shopId.equals(Json.str(c, "shopId"))
                    && (Json.strs(c, "fathers").isEmpty() || Boolean.TRUE.equals(Json.bool(c, "keepInRoot"))))) out.add(collectionView(c, false));
            JsonObject reply = new JsonObject();
            reply.add("shop-categories", Json.arr(out));
            return reply;
        });
        r.get("shop-categories/{id}", q -> {
            JsonObject c = store.get("shopCategories", q.param("id"));
            if (c == null) throw Fail.notFound(Fail.CATEGORY, "000", "No collection " + q.param("id"));
            JsonObject reply = new JsonObject();
            reply.add("shop-category", collectionView(c, true));
            return reply;
        });
        r.post("shop-categories", q -> {
            Store.Session s = q.session();
            if (!s.isShop()) throw Fail.forbidden(Fail.CATEGORY, "101", "Only a shop has collections");
            JsonObject c = store.insert("shopCategories", Json.obj("shopId", s.id(), "fathers", new JsonArray(), "children", new JsonArray()));
            try {
                applyCollection(c, q.body());
            } catch (Fail f) {
                store.remove("shopCategories", Json.str(c, "id"));
                throw f;
            }
            return new JsonObject();
        });
        r.patch("shop-categories/{id}", q -> {
            JsonObject c = ownCollection(q);
            applyCollection(c, q.body());
            store.touch(c);
            return new JsonObject();
        });
        r.delete("shop-categories/{id}", q -> {
            JsonObject c = ownCollection(q);
            String id = Json.str(c, "id");
            for (JsonObject o : store.find("shopCategories", o -> Json.strs(o, "fathers").contains(id) || Json.strs(o, "children").contains(id))) {
                o.add("fathers", Json.arr(without(Json.strs(o, "fathers"), id)));
                o.add("children", Json.arr(without(Json.strs(o, "children"), id)));
                store.touch(o);
            }
            store.softDelete(c);
            return new JsonObject();
        });

        // ---- tags ----
        r.post("tags", q -> {
            Store.Session s = q.session();
            JsonObject b = q.body();
            String shopId = Json.str(b, "shopId") != null && !Json.str(b, "shopId").isEmpty() ? Json.str(b, "shopId") : s.id();
            if (!shopId.equals(s.id())) throw Fail.forbidden(Fail.CATEGORY, "101", "Tags are added to the signed-in shop");
            String name = Json.str(b, "name", "").trim();
            if (name.isEmpty()) throw Fail.bad(Fail.CATEGORY, "100", "The tag needs a name");
            if (store.first("tags", t -> shopId.equals(Json.str(t, "shopId")) && name.equalsIgnoreCase(Json.str(t, "name"))) != null)
                throw Fail.bad(Fail.CATEGORY, "001", "Tag " + name + " already exists");
            store.insert("tags", Json.obj("name", name, "shopId", shopId, "type", "shop"));
            return new JsonObject();
        });
        r.get("tags", q -> {
            String shopId = q.q("shopId") != null ? q.q("shopId") : q.session().id();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : store.find("tags", t -> shopId.equals(Json.str(t, "shopId")))) out.add(t.deepCopy());
            return Json.obj("tags", out);
        });
        r.patch("tags/{id}", q -> {
            JsonObject t = ownTag(q);
            String name = Json.str(q.body(), "name", "").trim();
            if (name.isEmpty()) throw Fail.bad(Fail.CATEGORY, "100", "The tag needs a name");
            if (store.first("tags", x -> x != t && Json.str(t, "shopId").equals(Json.str(x, "shopId")) && name.equalsIgnoreCase(Json.str(x, "name"))) != null)
                throw Fail.bad(Fail.CATEGORY, "001", "Tag " + name + " already exists");
            t.addProperty("name", name);
            store.touch(t);
            return new JsonObject();
        });
        r.delete("tags/{id}", q -> {
            JsonObject t = ownTag(q);
            String id = Json.str(t, "id");
            for (JsonObject c : store.find("shopCategories", c -> Json.strs(c, "tagIds").contains(id))) {
                c.add("tagIds", Json.arr(without(Json.strs(c, "tagIds"), id)));
                store.touch(c);
            }
            store.softDelete(t);
            return new JsonObject();
        });
    }

    // ---- attributes ----

    private List<JsonObject> shopAttributes(String shopId) {
        List<JsonObject> out = store.find("attributes", a -> shopId.equals(Json.str(a, "shopId")));
        out.sort(Comparator.comparingDouble(a -> Json.num(a, "order") == null ? 0 : Json.num(a, "order")));
        return out;
    }

    /** Legacy attribute orders stay 1..n in their current order (AttributeModel reads order as an Int). */
    private void renumber(List<JsonObject> attributes) {
        attributes.sort(Comparator.comparingDouble(a -> Json.num(a, "order") == null ? 0 : Json.num(a, "order")));
        for (int i = 0; i < attributes.size(); i++) attributes.get(i).addProperty("order", i + 1);
    }

    private List<JsonObject> shopContents(String attributeId, String shopId) {
        List<JsonObject> out = store.find("attributeContents", c -> Json.str(c, "attributeId", "").equals(attributeId) && (shopId == null || shopId.equals(Json.str(c, "shopId"))));
        out.sort(Comparator.comparingDouble(c -> Json.num(c, "order") == null ? 0 : Json.num(c, "order")));
        return out;
    }

    /** The shop whose values of attributeId a legacy list shows: the attribute's shop, or the session's for a platform attribute. */
    private String shopOf(String attributeId, Req q) {
        JsonObject own = store.get("attributes", attributeId);
        if (own != null) return Json.str(own, "shopId");
        if (platform(attributeId) == null) throw Fail.notFound(ATTRIBUTE, "000", "No attribute " + attributeId);
        return q.q("shopId") != null ? q.q("shopId") : q.session().id();
    }

    private JsonObject ownAttribute(Req q) {
        Store.Session s = q.session();
        JsonObject a = store.get("attributes", q.param("id"));
        if (a == null || !s.id().equals(Json.str(a, "shopId"))) throw Fail.notFound(ATTRIBUTE, "000", "No attribute " + q.param("id"));
        return a;
    }

    private JsonObject platform(String attributeId) {
        for (JsonObject a : server.refData.list("attributes")) if (Json.str(a, "id").equals(attributeId)) return a;
        return null;
    }

    private JsonObject system(String contentId) {
        for (JsonObject c : server.refData.list("attributeContents")) if (Json.str(c, "id").equals(contentId)) return c;
        return null;
    }

    private void checkRelated(String attributeId, String relatedSysId) {
        if (relatedSysId == null || relatedSysId.isEmpty()) return;
        JsonObject sys = system(relatedSysId);
        if (sys == null || !Json.str(sys, "attributeId").equals(attributeId)) throw Fail.notFound(CONTENT, "000", "No system value " + relatedSysId + " of " + attributeId);
    }

    private static String firstName(JsonObject o) {
        for (String k : new String[] {"name", "esName", "zhName"}) if (!Json.str(o, k, "").isBlank()) return Json.str(o, k).trim();
        return null;
    }

    /** BQAttributeModel of a platform attribute (categories expanded). */
    private JsonObject platformAttribute(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.remove("catIds");
        v.addProperty("isDeleted", false);
        JsonArray cats = new JsonArray();
        for (String id : Json.strs(a, "catIds")) {
            JsonObject c = child(id);
            if (c != null) cats.add(c);
        }
        v.add("categories", cats);
        return v;
    }

    /** BQAttributeModel of a shop's legacy attribute. */
    private JsonObject shopAttributeModel(JsonObject a) {
        JsonObject v = a.deepCopy();
        v.addProperty("type", "shop");
        return v;
    }

    private JsonObject legacyAttribute(JsonObject a, boolean withContent) {
        JsonObject v = a.deepCopy();
        v.addProperty("attributeId", Json.str(a, "id"));
        if (withContent) {
            JsonArray contents = new JsonArray();
            for (JsonObject c : shopContents(Json.str(a, "id"), Json.str(a, "shopId"))) contents.add(Json.obj("name", firstName(c), "id", Json.str(c, "id")));
            v.add("contents", contents);
        }
        return v;
    }

    private JsonObject legacyContent(JsonObject c) {
        JsonObject v = c.deepCopy();
        if (!Json.has(v, "name")) v.addProperty("name", firstName(c));
        return v;
    }

    private JsonObject systemContent(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.addProperty("type", "system");
        v.addProperty("isDeleted", false);
        return v;
    }

    private JsonObject shopContent(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject sys = system(Json.str(c, "relatedSysId"));
        if (sys != null) v.add("relatedSysContent", systemContent(sys));
        return v;
    }

    // ---- categories ----

    /** ChildrenCategoryModel of a platform category (a leaf), or null. */
    private JsonObject child(String catId) {
        for (JsonObject c : server.refData.platformCategories())
            if (Json.str(c, "catId").equals(catId)) return Json.obj("catId", catId, "name", Json.str(c, "name"), "esName", Json.str(c, "esName"),
                    "zhName", Json.str(c, "zhName"), "isLeaf", true, "children", new JsonArray());
        return null;
    }

    /** Industries with their platform categories (ParentCategoryModel); used: keep only those catIds (null = all). */
    private List<JsonObject> tree(String lang, Set<String> used) {
        List<JsonObject> out = new ArrayList<>();
        String key = switch (lang) { case "en" -> "name"; case "zh" -> "zhName"; default -> "esName"; };
        for (JsonObject i : server.refData.industries()) {
            String catId = Json.str(i, "catId");
            JsonArray children = new JsonArray();
            for (JsonObject c : server.refData.platformCategories())
                if (catId.equals(Json.str(c, "parentId")) && (used == null || used.contains(Json.str(c, "catId")))) children.add(child(Json.str(c, "catId")));
            if (used != null && children.isEmpty() && !used.contains(catId)) continue;
            out.add(Json.obj("catId", catId, "id", catId, "name", Json.str(i, key, Json.str(i, "name")), "type", "platform", "children", children));
        }
        return out;
    }

    private String language(Req q) {
        String lang = q.q("lang");
        if (lang == null) {
            Store.Session s = q.optSession();
            JsonObject who = s == null ? null : store.get(s.isShop() ? "shops" : "users", s.id());
            lang = Json.str(who, "language", "es");
        }
        return lang;
    }

    /** The platform catIds of the shop's products that pass the product filters of the query. */
    private Set<String> usedCategories(String shopId, Req q) {
        JsonObject settings = store.first("shopSettings", x -> shopId.equals(Json.str(x, "shopId")));
        double newDays = settings != null && Json.num(settings, "newProductDaysScope") != null ? Json.num(settings, "newProductDaysScope") : 30;
        Set<String> out = new LinkedHashSet<>();
        for (JsonObject p : store.find("products", p -> shopId.equals(Json.str(p, "shopId")))) {
            boolean ok = true;
            for (String flag : new String[] {"isRecommend", "needBook"})
                if (q.q(flag) != null && !q.q(flag).equals(String.valueOf(Boolean.TRUE.equals(Json.bool(p, flag))))) ok = false;
            if ("true".equals(q.q("newProduct")) && Instant.parse(Json.str(p, "createdAt")).isBefore(Instant.now().minus((long) (newDays * 24 * 60), ChronoUnit.MINUTES))) ok = false;
            if ("true".equals(q.q("discountProduct")) && store.find("skus", k -> Json.str(p, "id").equals(Json.str(k, "productId")))
                    .stream().noneMatch(k -> Products.originalPrice(k, Products.unitPrice(k, 1)) > Products.unitPrice(k, 1))) ok = false;
            if (ok) out.addAll(Json.strs(p, "categoryIds"));
        }
        return out;
    }

    private JsonObject ownCategory(Store.Session s, String id) {
        JsonObject c = store.get("categories", id);
        return c != null && s.id().equals(Json.str(c, "shopId")) ? c : null;
    }

    private void deleteCategory(JsonObject c) {
        for (JsonObject child : store.find("categories", x -> Json.str(c, "id").equals(Json.str(x, "parentId")))) deleteCategory(child);
        store.softDelete(c);
    }

    // ---- collections ----

    private JsonObject ownCollection(Req q) {
        Store.Session s = q.session();
        JsonObject c = store.get("shopCategories", q.param("id"));
        if (c == null || !s.id().equals(Json.str(c, "shopId"))) throw Fail.notFound(Fail.CATEGORY, "000", "No collection " + q.param("id"));
        return c;
    }

    /** Applies a create/update body; keeps both ends of father/child links and refuses cycles. */
    private void applyCollection(JsonObject c, JsonObject b) {
        String id = Json.str(c, "id"), shopId = Json.str(c, "shopId");
        Json.copy(b, c, "name", "esName", "zhName", "keepInRoot");
        if (firstName(c) == null) throw Fail.bad(Fail.CATEGORY, "100", "The collection needs a name");
        for (String k : new String[] {"pictures", "sysCatIds", "tagIds"}) if (b.has(k)) c.add(k, Json.arr(Json.strs(b, k)));
        for (String cat : Json.strs(c, "sysCatIds")) if (child(cat) == null && server.refData.industry(cat) == null) throw Fail.bad(Fail.CATEGORY, "000", "Unknown category " + cat);
        for (String tag : Json.strs(c, "tagIds")) {
            JsonObject t = store.get("tags", tag);
            if (t == null || !shopId.equals(Json.str(t, "shopId"))) throw Fail.notFound(Fail.CATEGORY, "000", "No tag " + tag);
        }
        List<String> fathers = b.has("fathers") ? Json.strs(b, "fathers") : Json.strs(c, "fathers");
        List<String> children = b.has("children") ? Json.strs(b, "children") : Json.strs(c, "children");
        for (String other : concat(fathers, children)) {
            JsonObject o = store.get("shopCategories", other);
            if (o == null || !shopId.equals(Json.str(o, "shopId")) || other.equals(id)) throw Fail.notFound(Fail.CATEGORY, "000", "No collection " + other);
        }
        Set<String> below = new LinkedHashSet<>(children);
        for (String ch : children) below.addAll(closure(ch, "children"));
        if (below.contains(id) || fathers.stream().anyMatch(below::contains)) throw Fail.bad(Fail.CATEGORY, "002", "A collection cannot contain itself");
        // drop the links this collection no longer has, on the other end
        for (JsonObject o : store.find("shopCategories", o -> shopId.equals(Json.str(o, "shopId")) && !Json.str(o, "id").equals(id))) {
            boolean changed = false;
            if (Json.strs(o, "children").contains(id) && !fathers.contains(Json.str(o, "id"))) { o.add("children", Json.arr(without(Json.strs(o, "children"), id))); changed = true; }
            if (Json.strs(o, "fathers").contains(id) && !children.contains(Json.str(o, "id"))) { o.add("fathers", Json.arr(without(Json.strs(o, "fathers"), id))); changed = true; }
            if (changed) store.touch(o);
        }
        c.add("fathers", Json.arr(new LinkedHashSet<>(fathers)));
        c.add("children", Json.arr(new LinkedHashSet<>(children)));
        for (String f : fathers) addLink(store.get("shopCategories", f), "children", id);
        for (String ch : children) addLink(store.get("shopCategories", ch), "fathers", id);
    }

    private void addLink(JsonObject o, String key, String id) {
        List<String> ids = Json.strs(o, key);
        if (ids.contains(id)) return;
        ids.add(id);
        o.add(key, Json.arr(ids));
        store.touch(o);
    }

    /** Every collection reachable through key ("fathers" / "children") from id. */
    private Set<String> closure(String id, String key) {
        Set<String> out = new LinkedHashSet<>();
        List<String> todo = new ArrayList<>(Json.strs(store.get("shopCategories", id), key));
        while (!todo.isEmpty()) {
            String next = todo.remove(0);
            if (!out.add(next)) continue;
            JsonObject o = store.get("shopCategories", next);
            if (o != null) todo.addAll(Json.strs(o, key));
        }
        return out;
    }

    private JsonObject collectionView(JsonObject c, boolean details) {
        JsonObject v = c.deepCopy();
        String id = Json.str(c, "id");
        v.add("_v", c.get("__v"));
        for (String k : new String[] {"pictures", "sysCatIds", "tagIds", "fathers", "children"}) if (!v.has(k)) v.add(k, new JsonArray());
        JsonArray sysCats = new JsonArray();
        for (String cat : Json.strs(c, "sysCatIds")) {
            JsonObject ch = child(cat);
            if (ch == null && server.refData.industry(cat) != null) {
                JsonObject i = server.refData.industry(cat);
                ch = Json.obj("catId", cat, "name", Json.str(i, "name"), "esName", Json.str(i, "esName"), "zhName", Json.str(i, "zhName"), "isLeaf", false, "children", new JsonArray());
            }
            if (ch != null) sysCats.add(ch);
        }
        v.add("sysCats", sysCats);
        JsonArray tags = new JsonArray();
        for (String t : Json.strs(c, "tagIds")) {
            JsonObject tag = store.get("tags", t);
            if (tag != null) tags.add(tag.deepCopy());
        }
        v.add("tags", tags);
        v.add("allFathers", Json.arr(closure(id, "fathers")));
        v.add("allChildren", Json.arr(closure(id, "children")));
        v.addProperty("isLeaf", Json.strs(c, "children").isEmpty());
        if (details) {
            JsonArray fathers = new JsonArray(), children = new JsonArray();
            for (String f : Json.strs(c, "fathers")) if (store.get("shopCategories", f) != null) fathers.add(collectionView(store.get("shopCategories", f), false));
            for (String ch : Json.strs(c, "children")) if (store.get("shopCategories", ch) != null) children.add(collectionView(store.get("shopCategories", ch), false));
            v.add("fathersDetails", fathers);
            v.add("childrenDetails", children);
        }
        return v;
    }

    private JsonObject ownTag(Req q) {
        Store.Session s = q.session();
        JsonObject t = store.get("tags", q.param("id"));
        if (t == null || !s.id().equals(Json.str(t, "shopId"))) throw Fail.notFound(Fail.CATEGORY, "000", "No tag " + q.param("id"));
        return t;
    }

    private static List<String> without(List<String> ids, String id) {
        List<String> out = new ArrayList<>(ids);
        out.removeIf(id::equals);
        return out;
    }

    private static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }
}
