// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database): one in-memory
// tree shared by the whole process, so two accounts in one process see each other's writes. Test hook:
// resetForTest() empties the tree and drops every listener.
package com.google.firebase.database;

public class FirebaseDatabase {
    static final String URL = "https://bizq-standin.firebaseio.com";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(Values.split(path));
    }

    /** The data is in memory only; nothing to turn on. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    // ---- stand-in only ----

    /** Empties the tree and removes every listener. */
    public static void resetForTest() {
        Store.get().reset();
    }
}
