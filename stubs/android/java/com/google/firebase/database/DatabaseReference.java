// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a location in
// the in-memory tree. Writes apply at once; their Tasks (real gms Tasks) and completion listeners report
// success on the main looper after the listeners' events.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(String[] path) {
        super(path, QuerySpec.DEFAULT);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Values.concat(path, Values.split(pathString)));
    }

    /** A child under a new key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        return child(Store.get().pushKey());
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public DatabaseReference getParent() {
        if (path.length == 0) return null;
        String[] parent = new String[path.length - 1];
        System.arraycopy(path, 0, parent, 0, parent.length);
        return new DatabaseReference(parent);
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(new String[0]);
    }

    public Task<Void> setValue(Object value) {
        Map<String[], Object> writes = new LinkedHashMap<>();
        writes.put(path, value);
        Store.get().write(writes, null, this);
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        Map<String[], Object> writes = new LinkedHashMap<>();
        writes.put(path, value);
        Store.get().write(writes, listener, this);
    }

    /** Each key is a path below this location; all of them are written at once. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        Store.get().write(relative(update), null, this);
        return Tasks.forResult(null);
    }

    public void updateChildren(Map<String, Object> update, CompletionListener listener) {
        Store.get().write(relative(update), listener, this);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void removeValue(CompletionListener listener) {
        setValue(null, listener);
    }

    /** Runs the handler once on the current data, under the store's lock, so no other write interleaves. */
    public void runTransaction(Transaction.Handler handler) {
        Store.get().transaction(this, handler);
    }

    public OnDisconnect onDisconnect() {
        return new OnDisconnect();
    }

    private Map<String[], Object> relative(Map<String, Object> update) {
        Map<String[], Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            writes.put(Values.concat(path, Values.split(e.getKey())), e.getValue());
        }
        return writes;
    }

    @Override
    public String toString() {
        return FirebaseDatabase.URL + "/" + Values.join(path);
    }
}
