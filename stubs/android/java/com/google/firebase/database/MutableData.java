// Stand-in for com.google.firebase.database.MutableData (Firebase Realtime Database): the data a
// transaction handler reads and changes.
package com.google.firebase.database;

public class MutableData {
    final Object[] root;
    private final String[] path;
    private final String baseKey;

    MutableData(Object[] root, String[] path, String baseKey) {
        this.root = root;
        this.path = path;
        this.baseKey = baseKey;
    }

    public String getKey() {
        return path.length == 0 ? baseKey : path[path.length - 1];
    }

    public Object getValue() {
        return Values.toJava(Values.getIn(root[0], path));
    }

    public <T> T getValue(Class<T> valueType) {
        return BeanMapper.convert(getValue(), valueType);
    }

    public void setValue(Object value) {
        root[0] = Values.setIn(root[0], path, 0, Values.normalize(value, Values.getIn(root[0], path)));
    }

    public MutableData child(String path) {
        return new MutableData(root, Values.concat(this.path, Values.split(path)), baseKey);
    }

    public boolean hasChild(String path) {
        return Values.getIn(root[0], Values.concat(this.path, Values.split(path))) != null;
    }
}
