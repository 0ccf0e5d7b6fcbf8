// Stand-in for com.google.firebase.database.ServerValue (Firebase Realtime Database): a placeholder the
// in-memory database fills in when it writes it (the stored number plus a delta).
package com.google.firebase.database;

import java.util.Collections;

public final class ServerValue {
    static final String KEY = ".sv";

    private ServerValue() {
    }

    public static Object increment(long delta) {
        return Collections.singletonMap(KEY, Collections.singletonMap("increment", delta));
    }
}
