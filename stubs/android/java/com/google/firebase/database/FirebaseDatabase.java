// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database): one in-memory
// tree shared by the whole process, so two accounts in one process see each other's writes. Test hook:
// resetForTest() empties the tree and drops every listener.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Values.split(path));
    }

    // ---- stand-in only ----

    /** Empties the tree and removes every listener. */
    public static void resetForTest() {
        Store.get().reset();
    }
}
