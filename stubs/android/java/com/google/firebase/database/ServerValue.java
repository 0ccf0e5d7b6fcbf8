// Stand-in for com.google.firebase.database.ServerValue (Firebase Realtime Database): placeholders the
// in-memory database fills in when it writes them (the time, or the stored number plus a delta).
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public final class ServerValue {
    static final String KEY = ".sv";

    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(KEY, "timestamp");

    private ServerValue() {
    }

    public static Object increment(long delta) {
        return Collections.singletonMap(KEY, Collections.singletonMap("increment", delta));
    }

    public static Object increment(double delta) {
        return Collections.singletonMap(KEY, Collections.singletonMap("increment", delta));
    }
}
