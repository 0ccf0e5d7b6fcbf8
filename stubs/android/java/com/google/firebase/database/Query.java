// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database): a location whose
// listeners are told on the main looper once when added and after every write that changes what they see.
package com.google.firebase.database;

public class Query {
    final String[] path;

    Query(String[] path) {
        this.path = path;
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
}
