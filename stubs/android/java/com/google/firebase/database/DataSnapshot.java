// Stand-in for com.google.firebase.database.DataSnapshot (Firebase Realtime Database): an unchanging
// copy of the data at a location.
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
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

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
