// Part of the stand-in for Firebase Realtime Database (com.google.firebase.database): the ordering,
// range and limit of a Query, and what it selects from a node.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class QuerySpec {
    enum Order { DEFAULT, KEY, CHILD, VALUE }

    static final QuerySpec DEFAULT = new QuerySpec(Order.DEFAULT, null, false, null, false, null, 0, false);

    final Order order;
    final String[] childPath;
    final boolean hasStart;
    final Object start;
    final boolean hasEnd;
    final Object end;
    final int limit;
    final boolean fromLast;

    private QuerySpec(Order order, String[] childPath, boolean hasStart, Object start, boolean hasEnd, Object end,
                      int limit, boolean fromLast) {
        this.order = order;
        this.childPath = childPath;
        this.hasStart = hasStart;
        this.start = start;
        this.hasEnd = hasEnd;
        this.end = end;
        this.limit = limit;
        this.fromLast = fromLast;
    }

    boolean isDefault() {
        return order == Order.DEFAULT && !hasStart && !hasEnd && limit == 0;
    }

    QuerySpec orderBy(Order newOrder, String[] newChildPath) {
        return new QuerySpec(newOrder, newChildPath, hasStart, start, hasEnd, end, limit, fromLast);
    }

    QuerySpec startAt(Object value) {
        return new QuerySpec(order, childPath, true, Values.normalize(value, null), hasEnd, end, limit, fromLast);
    }

    QuerySpec endAt(Object value) {
        return new QuerySpec(order, childPath, hasStart, start, true, Values.normalize(value, null), limit, fromLast);
    }

    QuerySpec limit(int count, boolean last) {
        return new QuerySpec(order, childPath, hasStart, start, hasEnd, end, count, last);
    }

    /**
     * What the query sees of node: node itself for a plain reference; otherwise its children that pass
     * the range, in query order, cut to the limit (null when none are left).
     */
    Object view(Object node) {
        if (isDefault()) return node;
        if (!(node instanceof Map)) return null;
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
            @SuppressWarnings("unchecked")
            Map.Entry<String, Object> entry = (Map.Entry<String, Object>) e;
            entries.add(entry);
        }
        Comparator<Map.Entry<String, Object>> byKey = (a, b) -> Values.KEY_ORDER.compare(a.getKey(), b.getKey());
        if (order == Order.CHILD || order == Order.VALUE) {
            entries.sort((a, b) -> {
                int c = Values.compareValues(index(a), index(b));
                return c != 0 ? c : byKey.compare(a, b);
            });
        }
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> e : entries) {
            if (hasStart && compareToBound(e, start) < 0) continue;
            if (hasEnd && compareToBound(e, end) > 0) continue;
            kept.add(e);
        }
        if (limit > 0 && kept.size() > limit) {
            kept = fromLast ? kept.subList(kept.size() - limit, kept.size()) : kept.subList(0, limit);
        }
        if (kept.isEmpty()) return null;
        LinkedHashMap<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kept) out.put(e.getKey(), e.getValue());
        return out;
    }

    private Object index(Map.Entry<String, Object> e) {
        return order == Order.CHILD ? Values.getIn(e.getValue(), childPath) : e.getValue();
    }

    private int compareToBound(Map.Entry<String, Object> e, Object bound) {
        if (order == Order.CHILD || order == Order.VALUE) return Values.compareValues(index(e), bound);
        return Values.KEY_ORDER.compare(e.getKey(), String.valueOf(bound));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuerySpec)) return false;
        QuerySpec q = (QuerySpec) o;
        return order == q.order && Arrays.equals(childPath, q.childPath) && hasStart == q.hasStart
                && Objects.equals(start, q.start) && hasEnd == q.hasEnd && Objects.equals(end, q.end)
                && limit == q.limit && fromLast == q.fromLast;
    }

    @Override
    public int hashCode() {
        return Objects.hash(order, Arrays.hashCode(childPath), start, end, limit, fromLast);
    }
}
