// Part of the backend stand-in (stubs/server): the reference data the server owns (refdata.json beside
// this class: areas, industries, platform categories, carriers, taxes) and the shared endpoints that
// read it: GET areas, GET industries.
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RefData {
    private final JsonObject data;

    RefData() {
        try (Reader in = new InputStreamReader(Objects.requireNonNull(RefData.class.getResourceAsStream("refdata.json")), StandardCharsets.UTF_8)) {
            data = Json.GSON.fromJson(in, JsonObject.class);
        } catch (Exception e) {
            throw new IllegalStateException("cannot read refdata.json", e);
        }
    }

    void routes(Router r) {
        // parentId -> its children (of `type` when given); no parentId -> every area of `type`, or the countries.
        r.get("areas", q -> {
            String parentId = q.q("parentId"), type = q.q("type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : list("areas")) {
                boolean keep = parentId != null ? parentId.equals(Json.str(a, "parentId")) && (type == null || type.equals(Json.str(a, "type")))
                        : (type == null ? "country" : type).equals(Json.str(a, "type"));
                if (keep) out.add(area(Json.str(a, "id")));
            }
            return out;
        });
        r.get("industries", q -> Json.obj("industries", industries()));
    }

    /** AreaModel {id, name, isDeleted, type, parentId, areaCode} of an id, or null. */
    public JsonObject area(String id) {
        for (JsonObject a : list("areas"))
            if (Json.str(a, "id").equals(id)) {
                JsonObject o = a.deepCopy();
                o.addProperty("isDeleted", false);
                return o;
            }
        return null;
    }

    /** IndustryModel {catId, name, esName, zhName} of a catId, or null. */
    public JsonObject industry(String catId) {
        for (JsonObject i : list("industries")) if (Json.str(i, "catId").equals(catId)) return i.deepCopy();
        return null;
    }

    public List<JsonObject> industries() { return list("industries"); }
    public List<JsonObject> platformCategories() { return list("platformCategories"); }
    public List<JsonObject> carriers() { return list("carriers"); }

    /** TaxModel {countryId, name, type, value} of the given countries (all when the list is empty). */
    public List<JsonObject> taxes(List<String> countryIds) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : list("taxes")) if (countryIds.isEmpty() || countryIds.contains(Json.str(t, "countryId"))) out.add(t);
        return out;
    }

    /** Copies of the entries of a section of refdata.json. */
    public List<JsonObject> list(String section) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray a = data.getAsJsonArray(section);
        if (a != null) for (JsonElement e : a) out.add(e.getAsJsonObject().deepCopy());
        return out;
    }
}
