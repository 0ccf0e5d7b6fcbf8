// Part of the backend stand-in (stubs/server): small query helpers shared by the feed, catalog, shop-settings, contacts and coupons parts.
package com.enterprise.bizq.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Queries {
    private Queries() {}

    /** Every value of a query key (key, key[] and a QueryMap list sent as "[a, b]"), blanks left out. */
    static List<String> values(Req q, String key) {
        List<String> out = new ArrayList<>();
        for (String v : q.qs(key)) {
            String t = v.trim();
            if (t.startsWith("[") && t.endsWith("]")) {
                for (String x : t.substring(1, t.length() - 1).split(",")) if (!x.isBlank()) out.add(x.trim());
            } else if (!t.isEmpty()) out.add(t);
        }
        return out;
    }

    /**
     * Whether a value meets a filter: "eq_v", "gte_v", "lte_v", "gt_v", "lt_v" or a plain value (equals).
     * Numbers compare as numbers; dates compare by their digits (yyyyMMdd... so "2024-05-01" and
     * "20240501" agree). A null or empty condition always matches; a null value only "ne".
     */
    static boolean cond(String actual, String condition) {
        if (condition == null || condition.isEmpty()) return true;
        String op = "eq", v = condition;
        int u = condition.indexOf('_');
        if (u > 0 && List.of("eq", "gte", "lte", "gt", "lt", "ne").contains(condition.substring(0, u))) {
            op = condition.substring(0, u);
            v = condition.substring(u + 1);
        }
        if (actual == null) return op.equals("ne");
        int c;
        Double a = number(actual), b = number(v);
        if (a != null && b != null) c = Double.compare(a, b);
        else if (isDate(actual) && isDate(v)) {
            String da = digits(actual), db = digits(v);
            int n = Math.min(da.length(), db.length());
            c = da.substring(0, n).compareTo(db.substring(0, n));
        } else c = actual.compareToIgnoreCase(v);
        return switch (op) {
            case "gte" -> c >= 0;
            case "gt" -> c > 0;
            case "lte" -> c <= 0;
            case "lt" -> c < 0;
            case "ne" -> c != 0;
            default -> c == 0;
        };
    }

    static Double number(String s) {
        try { return s != null && s.trim().matches("-?\\d+(\\.\\d+)?") && !isDate(s) ? Double.valueOf(s.trim()) : null; } catch (NumberFormatException e) { return null; }
    }

    private static boolean isDate(String s) {
        return s.matches("\\d{4}-\\d{2}-\\d{2}.*") || s.matches("\\d{8}");
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }

    /** Whether text contains the search words (any case); a null search matches everything. */
    static boolean contains(String text, String search) {
        if (search == null || search.isBlank()) return true;
        return text != null && text.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
    }

    /** The value at a dotted path ("lastOrder.createdAt"): a Double for numbers, text otherwise, null when absent. */
    static Object path(JsonObject o, String path) {
        JsonElement e = o;
        for (String part : path.split("\\.")) {
            if (e == null || !e.isJsonObject() || !e.getAsJsonObject().has(part)) return null;
            e = e.getAsJsonObject().get(part);
        }
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        return e.getAsJsonPrimitive().isNumber() ? (Object) e.getAsDouble() : e.getAsString();
    }

    /** The order of one sort value "field_asc" / "field_desc" (dotted fields allowed); absent values last. */
    static Comparator<JsonObject> sort(String sort) {
        String field = sort.replaceAll("_(asc|desc)$", "");
        boolean desc = sort.endsWith("_desc");
        return (x, y) -> {
            Object a = path(x, field), b = path(y, field);
            if (a == null || b == null) return a == null ? (b == null ? 0 : 1) : -1;
            int c = a instanceof Double da && b instanceof Double db ? Double.compare(da, db) : String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
            return desc ? -c : c;
        };
    }

    /** Great-circle distance in meters. */
    static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6_371_000, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = Math.toRadians(lat2 - lat1), dl = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** [lon, lat] of a stored GeoJSON point (or {long, lat}), or null. */
    static double[] lonLat(JsonElement location) {
        if (location == null || !location.isJsonObject()) return null;
        JsonObject l = location.getAsJsonObject();
        if (l.has("coordinates") && l.get("coordinates").isJsonArray() && l.getAsJsonArray("coordinates").size() == 2)
            return new double[] {l.getAsJsonArray("coordinates").get(0).getAsDouble(), l.getAsJsonArray("coordinates").get(1).getAsDouble()};
        Double lon = Json.num(l, "long"), lat = Json.num(l, "lat");
        return lon == null || lat == null ? null : new double[] {lon, lat};
    }

    /** The page reply of Req.page plus hasMoreData (the publications lists carry both). */
    static JsonObject pageWithMore(Req q, String key, List<?> all) {
        JsonObject page = q.page(key, all);
        page.add("hasMoreData", page.get("currentPageHasMoreData"));
        return page;
    }

    /** An id in the app's 24-hex shape derived from parts (stable: the same parts give the same id). */
    static String stableId(String... parts) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(String.join("|", parts).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return java.util.HexFormat.of().formatHex(d).substring(0, 24);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An account view for the beans that read industries as catId strings and subCategory as one
     * string (Dst, FriendModel, Supplier, NearbyShopAccountBean): industries objects -> catIds,
     * subCategory list -> comma-joined text. The same object is changed and returned; null stays null.
     */
    static JsonObject flat(JsonObject view) {
        if (view == null) return null;
        if (view.has("industries") && view.get("industries").isJsonArray()) {
            com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
            for (JsonElement e : view.getAsJsonArray("industries"))
                if (e.isJsonObject() && Json.has(e.getAsJsonObject(), "catId")) ids.add(Json.str(e.getAsJsonObject(), "catId"));
                else if (e.isJsonPrimitive()) ids.add(e);
            view.add("industries", ids);
        }
        if (view.has("subCategory") && view.get("subCategory").isJsonArray()) {
            List<String> parts = new ArrayList<>();
            for (JsonElement e : view.getAsJsonArray("subCategory")) if (e.isJsonPrimitive()) parts.add(e.getAsString());
            view.addProperty("subCategory", String.join(",", parts));
        }
        return view;
    }
}
