// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database): a location with an
// optional ordering, range and limit; its listeners are told on the main looper once when added and
// after every write that changes what they see.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class Query {
    final String[] path;
    final QuerySpec spec;

    Query(String[] path, QuerySpec spec) {
        this.path = path;
        this.spec = spec;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Store.get().addValueListener(this, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Store.get().singleValue(this, listener);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Store.get().addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        Store.get().removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        Store.get().removeListener(path, listener);
    }

    public Task<DataSnapshot> get() {
        return Tasks.forResult(Store.get().snapshot(this));
    }

    /** Everything is in memory already; nothing to do. */
    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByChild(String path) {
        return new Query(this.path, spec.orderBy(QuerySpec.Order.CHILD, Values.split(path)));
    }

    public Query orderByKey() {
        return new Query(path, spec.orderBy(QuerySpec.Order.KEY, null));
    }

    public Query orderByValue() {
        return new Query(path, spec.orderBy(QuerySpec.Order.VALUE, null));
    }

    public Query startAt(String value) {
        return new Query(path, spec.startAt(value));
    }

    public Query startAt(double value) {
        return new Query(path, spec.startAt(value));
    }

    public Query startAt(boolean value) {
        return new Query(path, spec.startAt(value));
    }

    public Query endAt(String value) {
        return new Query(path, spec.endAt(value));
    }

    public Query endAt(double value) {
        return new Query(path, spec.endAt(value));
    }

    public Query endAt(boolean value) {
        return new Query(path, spec.endAt(value));
    }

    public Query equalTo(String value) {
        return new Query(path, spec.startAt(value).endAt(value));
    }

    public Query equalTo(double value) {
        return new Query(path, spec.startAt(value).endAt(value));
    }

    public Query equalTo(boolean value) {
        return new Query(path, spec.startAt(value).endAt(value));
    }

    public Query limitToFirst(int limit) {
        return new Query(path, spec.limit(limit, false));
    }

    public Query limitToLast(int limit) {
        return new Query(path, spec.limit(limit, true));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Query) || o.getClass() != getClass()) return false;
        Query q = (Query) o;
        return Arrays.equals(path, q.path) && spec.equals(q.spec);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(path) * 31 + spec.hashCode();
    }
}
