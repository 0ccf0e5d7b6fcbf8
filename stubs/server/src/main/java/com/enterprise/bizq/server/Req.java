// Part of the backend stand-in (stubs/server): one incoming request as the endpoint handlers see it:
// path parameters, query (repeated keys, with or without "[]"), the raw `authorization` token and the
// body (JSON, form-encoded or multipart).
package com.enterprise.bizq.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final byte[] bytes;
    final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<String>> query;
    private final Headers headers;
    private final Store store;
    private JsonObject body;
    private Multipart multipart;

    Req(String method, String path, String rawQuery, Headers headers, byte[] bytes, Store store) {
        this.method = method;
        this.path = path;
        this.query = parseForm(rawQuery);
        this.headers = headers;
        this.bytes = bytes;
        this.store = store;
    }

    /** Path parameter {name} of the route. */
    public String param(String name) {
        return params.get(name);
    }

    /** First query value of name (also sent as name[]); null when absent or empty. */
    public String q(String name) {
        List<String> v = qs(name);
        return v.isEmpty() || v.get(0).isEmpty() ? null : v.get(0);
    }

    /** Every query value of name and of name[] (Retrofit's repeated keys). */
    public List<String> qs(String name) {
        List<String> out = new ArrayList<>(query.getOrDefault(name, List.of()));
        out.addAll(query.getOrDefault(name + "[]", List.of()));
        return out;
    }

    public Map<String, List<String>> query() {
        return query;
    }

    public String header(String name) {
        return headers.getFirst(name);
    }

    /** The raw token of the `authorization` header (no "Bearer " prefix), or "" when absent. */
    public String token() {
        String t = header("authorization");
        return t == null ? "" : t.trim();
    }

    /** The signed-in session of the token; Authentication/001 (401) when there is none. */
    public Store.Session session() {
        Store.Session s = store.session(token());
        if (s == null) throw Fail.noSession();
        return s;
    }

    /** The session of the token, or null for guests. */
    public Store.Session optSession() {
        return store.session(token());
    }

    public String contentType() {
        String ct = header("Content-Type");
        return ct == null ? "" : ct.toLowerCase(Locale.ROOT);
    }

    public boolean isMultipart() {
        return contentType().startsWith("multipart/");
    }

    public Multipart multipart() {
        if (multipart == null) multipart = isMultipart() ? Multipart.parse(header("Content-Type"), bytes) : new Multipart();
        return multipart;
    }

    public String text() {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The body as a JSON object whatever its encoding: a JSON body as is, a form or the text parts of
     * a multipart body as key -> value (keys sent more than once or ending in "[]" become arrays).
     * Empty object when there is no body.
     */
    public JsonObject body() {
        if (body != null) return body;
        if (contentType().contains("json") || (!isMultipart() && text().trim().startsWith("{"))) {
            JsonElement e = Json.parse(text());
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } else {
            Map<String, List<String>> fields = new LinkedHashMap<>();
            if (isMultipart()) {
                for (Multipart.Part p : multipart().parts) if (!p.isFile()) fields.computeIfAbsent(p.name(), k -> new ArrayList<>()).add(p.text());
            } else fields = parseForm(text());
            body = new JsonObject();
            for (Map.Entry<String, List<String>> f : fields.entrySet()) {
                if (f.getValue().size() == 1 && !f.getKey().endsWith("[]")) body.add(f.getKey(), new JsonPrimitive(f.getValue().get(0)));
                else {
                    JsonArray a = new JsonArray();
                    f.getValue().forEach(a::add);
                    body.add(f.getKey(), a);
                }
            }
        }
        return body;
    }

    /** Paging by ?skip and ?limit: the list reply {count (all items), currentPageHasMoreData, key: [this page]}. */
    public JsonObject page(String key, List<?> all) {
        int skip = intQ("skip", 0), limit = intQ("limit", 0) > 0 ? intQ("limit", 0) : Integer.MAX_VALUE; // limit 0 (or none): no limit, as the app's getRecommends/getNewProducts send
        int from = Math.min(Math.max(skip, 0), all.size()), to = (int) Math.min((long) from + Math.max(limit, 0), all.size());
        return Json.obj("count", all.size(), "currentPageHasMoreData", to < all.size(), key, Json.arr(all.subList(from, to)));
    }

    public int intQ(String name, int dflt) {
        try { return q(name) == null ? dflt : (int) Double.parseDouble(q(name)); } catch (NumberFormatException e) { return dflt; }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
