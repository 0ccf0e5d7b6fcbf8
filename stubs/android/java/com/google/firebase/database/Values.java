// Part of the stand-in for Firebase Realtime Database (com.google.firebase.database): how values are
// stored and ordered. A stored node is null (absent), a String, Long, Double, Boolean, or a non-empty
// sorted map of child nodes; a published node is never changed (writes copy the maps on their path).
package com.google.firebase.database;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    private Values() {
    }

    /** Keys that read as 32-bit integers come first, in numeric order; then the others as text. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = asIntKey(a);
        Integer ib = asIntKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    static Integer asIntKey(String key) {
        if (key.isEmpty() || key.length() > 11) return null;
        int start = key.charAt(0) == '-' ? 1 : 0;
        if (start == key.length()) return null;
        if (key.charAt(start) == '0' && key.length() > start + 1) return null;
        if (start == 1 && key.equals("-0")) return null;
        for (int i = start; i < key.length(); i++) {
            if (!Character.isDigit(key.charAt(i))) return null;
        }
        try {
            return Integer.parseInt(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String[] split(String path) {
        List<String> parts = new ArrayList<>();
        if (path != null) {
            for (String part : path.split("/")) {
                if (!part.isEmpty()) parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }

    static String[] concat(String[] base, String[] more) {
        String[] out = new String[base.length + more.length];
        System.arraycopy(base, 0, out, 0, base.length);
        System.arraycopy(more, 0, out, base.length, more.length);
        return out;
    }

    /** true when one path lies on or under the other. */
    static boolean related(String[] a, String[] b) {
        int n = Math.min(a.length, b.length);
        for (int i = 0; i < n; i++) {
            if (!a[i].equals(b[i])) return false;
        }
        return true;
    }

    static Object getIn(Object node, String[] path) {
        Object current = node;
        for (String part : path) {
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    /** A copy of node with value put at path (null removes it, and any parent left empty). */
    static Object setIn(Object node, String[] path, int index, Object value) {
        if (index == path.length) return value;
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.put((String) e.getKey(), e.getValue());
            }
        }
        Object child = setIn(children.get(path[index]), path, index + 1, value);
        if (child == null) {
            children.remove(path[index]);
        } else {
            children.put(path[index], child);
        }
        return children.isEmpty() ? null : children;
    }

    /**
     * A value the app writes, turned into a node: whole numbers become Long, other numbers Double,
     * enums their name, lists and arrays maps keyed "0", "1", ..., beans maps of their properties;
     * server values are worked out against existing (the node being replaced).
     */
    static Object normalize(Object value, Object existing) {
        if (value == null) return null;
        if (value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character) return value.toString();
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) return number(((Number) value).doubleValue());
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            if (map.containsKey(ServerValue.KEY)) return serverValue(map.get(ServerValue.KEY), existing);
            TreeMap<String, Object> out = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String key = String.valueOf(e.getKey());
                Object child = normalize(e.getValue(), childOf(existing, key));
                if (child != null) out.put(key, child);
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Collection) {
            return normalize(indexed(new ArrayList<Object>((Collection<?>) value)), existing);
        }
        if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            return normalize(indexed(items), existing);
        }
        return normalize(BeanMapper.serialize(value), existing);
    }

    private static Map<String, Object> indexed(List<Object> items) {
        Map<String, Object> out = new HashMap<>();
        for (int i = 0; i < items.size(); i++) out.put(String.valueOf(i), items.get(i));
        return out;
    }

    private static Object childOf(Object node, String key) {
        return node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }

    static Object number(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e15) return (long) d;
        return d;
    }

    private static Object serverValue(Object op, Object existing) {
        if (op instanceof Map && ((Map<?, ?>) op).get("increment") instanceof Number) {
            Number delta = (Number) ((Map<?, ?>) op).get("increment");
            Object d = normalize(delta, null);
            if (!(existing instanceof Number)) return d;
            if (existing instanceof Long && d instanceof Long) return (Long) existing + (Long) d;
            return number(((Number) existing).doubleValue() + ((Number) d).doubleValue());
        }
        throw new DatabaseException("Unknown server value: " + op);
    }

    /**
     * A node as the app reads it: a fresh HashMap for a map, or an ArrayList (holes as null) when all
     * keys are non-negative whole numbers filling more than half of 0..max.
     */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) return node;
        Map<?, ?> map = (Map<?, ?>) node;
        int max = -1;
        boolean arrayLike = true;
        for (Object k : map.keySet()) {
            Integer i = asIntKey((String) k);
            if (i == null || i < 0) {
                arrayLike = false;
                break;
            }
            max = Math.max(max, i);
        }
        if (arrayLike && 2 * map.size() > max + 1) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) list.add(toJava(map.get(String.valueOf(i))));
            return list;
        }
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : map.entrySet()) out.put((String) e.getKey(), toJava(e.getValue()));
        return out;
    }
}
