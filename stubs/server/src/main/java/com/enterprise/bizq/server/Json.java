// Part of the backend stand-in (stubs/server): JSON helpers over Gson's tree model. Stored records are
// JsonObjects (like documents); these helpers read request values leniently (null and absent alike,
// numbers or strings) as the app sends them.
package com.enterprise.bizq.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class Json {
    private Json() {}

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static JsonElement parse(String s) {
        return s == null || s.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(s);
    }

    public static JsonElement tree(Object o) {
        return o instanceof JsonElement e ? e : GSON.toJsonTree(o);
    }

    public static String write(Object o) {
        return GSON.toJson(tree(o));
    }

    /** Builds an object from key/value pairs: obj("token", t, "count", 2). Null values are left out. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object o : items) a.add(tree(o));
        return a;
    }

    public static boolean has(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull();
    }

    /** String value of k (numbers and booleans as text); null when absent, JSON null or an object/array. */
    public static String str(JsonObject o, String k) {
        if (!has(o, k)) return null;
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : null;
    }

    public static String str(JsonObject o, String k, String dflt) {
        String s = str(o, k);
        return s == null ? dflt : s;
    }

    public static Boolean bool(JsonObject o, String k) {
        String s = str(o, k);
        return s == null ? null : Boolean.valueOf(s.trim());
    }

    public static Double num(JsonObject o, String k) {
        String s = str(o, k);
        if (s == null || s.isBlank()) return null;
        try { return Double.valueOf(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    /** Strings of an array value (a single value counts as a one-element list); empty when absent. */
    public static List<String> strs(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (!has(o, k)) return out;
        JsonElement e = o.get(k);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (x.isJsonPrimitive()) out.add(x.getAsString());
        } else if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    /** Copies into target each key of source listed in keys that is present and not null. */
    public static void copy(JsonObject source, JsonObject target, String... keys) {
        for (String k : keys) if (has(source, k)) target.add(k, source.get(k).deepCopy());
    }

    /** Deep copy of a stored record, so replies never hand out the stored object itself. */
    public static JsonObject copyOf(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    public static JsonObject fromMap(Map<String, ?> m) {
        return GSON.toJsonTree(m).getAsJsonObject();
    }
}
