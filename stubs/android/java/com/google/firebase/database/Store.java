// Part of the stand-in for Firebase Realtime Database (com.google.firebase.database): the process-wide
// tree and the listener registrations. Every change is worked out under one lock;
// listener calls are posted to the main looper in the order the changes happened.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Store {
    private static final Store INSTANCE = new Store();

    static Store get() {
        return INSTANCE;
    }

    private static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        Object lastView;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        Object listener() {
            return valueListener != null ? valueListener : childListener;
        }
    }

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    private Store() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private Object view(Query query) {
        return Values.getIn(root, query.path);
    }

    synchronized DataSnapshot snapshot(Query query) {
        return new DataSnapshot(query.getRef(), view(query));
    }

    synchronized void singleValue(Query query, final ValueEventListener listener) {
        final DataSnapshot snapshot = snapshot(query);
        post(() -> listener.onDataChange(snapshot));
    }

    synchronized void addValueListener(Query query, ValueEventListener listener) {
        Registration r = new Registration(query, listener, null);
        r.lastView = view(query);
        registrations.add(r);
        final DataSnapshot snapshot = new DataSnapshot(query.getRef(), r.lastView);
        post(() -> {
            if (r.active) listener.onDataChange(snapshot);
        });
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration r = new Registration(query, null, listener);
        r.lastView = view(query);
        registrations.add(r);
        childEvents(r, null, r.lastView);
    }

    synchronized void removeListener(String[] path, Object listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration r = it.next();
            if (r.listener() == listener && Arrays.equals(r.query.path, path)) {
                r.active = false;
                it.remove();
            }
        }
    }

    synchronized void reset() {
        root = null;
        for (Registration r : registrations) r.active = false;
        registrations.clear();
    }

    /** Writes value at ref, then tells the listeners and the completion listener. */
    synchronized void write(DatabaseReference ref, Object value, DatabaseReference.CompletionListener listener) {
        // Firebase rejects keys containing ., #, $, [ or ] with a DatabaseException, whether they
        // come in the path or in the written value; this stub stores any key it is given.
        root = Values.setIn(root, ref.path, 0, Values.normalize(value, Values.getIn(root, ref.path)));
        changed(ref.path);
        if (listener != null) post(() -> listener.onComplete(null, ref));
    }

    /** Child listeners first, then value listeners, as each sees the change. */
    private void changed(String[] path) {
        for (int pass = 0; pass < 2; pass++) {
            for (Registration r : new ArrayList<>(registrations)) {
                boolean child = r.childListener != null;
                if (child != (pass == 0) || !Values.related(r.query.path, path)) continue;
                Object newView = view(r.query);
                if (Objects.equals(r.lastView, newView)) continue;
                Object oldView = r.lastView;
                r.lastView = newView;
                if (child) {
                    childEvents(r, oldView, newView);
                } else {
                    final DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), newView);
                    post(() -> {
                        if (r.active) r.valueListener.onDataChange(snapshot);
                    });
                }
            }
        }
    }

    private void childEvents(Registration r, Object oldView, Object newView) {
        Map<?, ?> before = oldView instanceof Map ? (Map<?, ?>) oldView : Collections.emptyMap();
        Map<?, ?> after = newView instanceof Map ? (Map<?, ?>) newView : Collections.emptyMap();
        DatabaseReference ref = r.query.getRef();
        ChildEventListener listener = r.childListener;
        for (Map.Entry<?, ?> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(ref.child((String) e.getKey()), e.getValue());
                post(() -> {
                    if (r.active) listener.onChildRemoved(snapshot);
                });
            }
        }
        String previous = null;
        for (Map.Entry<?, ?> e : after.entrySet()) {
            final String key = (String) e.getKey();
            final String previousKey = previous;
            previous = key;
            final DataSnapshot snapshot = new DataSnapshot(ref.child(key), e.getValue());
            if (!before.containsKey(key)) {
                post(() -> {
                    if (r.active) listener.onChildAdded(snapshot, previousKey);
                });
            } else if (!Objects.equals(before.get(key), e.getValue())) {
                post(() -> {
                    if (r.active) listener.onChildChanged(snapshot, previousKey);
                });
            }
        }
    }
}
