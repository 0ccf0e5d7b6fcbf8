// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): an unchanging
// copy of the data at a location (or of a query's children, in query order).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public String getKey() {
        return ref.getKey();
    }

    public boolean exists() {
        return node != null;
    }

    /** A String, Long, Double, Boolean, HashMap or ArrayList (a fresh copy), or null. */
    public Object getValue() {
        return Values.toJava(node);
    }

    public <T> T getValue(Class<T> valueType) {
        return BeanMapper.convert(Values.toJava(node), valueType);
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return (T) BeanMapper.convert(Values.toJava(node), typeIndicator.type());
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), Values.getIn(node, Values.split(path)));
    }

    public boolean hasChild(String path) {
        return Values.getIn(node, Values.split(path)) != null;
    }

    public boolean hasChildren() {
        return node instanceof Map;
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
