// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a location in
// the in-memory tree. Writes apply at once; their Tasks (real gms Tasks) and completion listeners report
// success on the main looper after the listeners' events.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DatabaseReference extends Query {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(String[] path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(Values.concat(path, Values.split(pathString)));
    }

    /** The last part of the path; null at the root. */
    public String getKey() {
        return path.length == 0 ? null : path[path.length - 1];
    }

    public Task<Void> setValue(Object value) {
        setValue(value, null);
        return Tasks.forResult(null);
    }

    public void setValue(Object value, CompletionListener listener) {
        Store.get().write(this, value, listener);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }
}
