// Part of the stand-in for Firebase Realtime Database (com.google.firebase.database): the process-wide
// tree, the listener registrations and the push-key counter. Every change is worked out under one lock;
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
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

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
    private long lastPushTime;
    private long pushCounter;

    private Store() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private Object view(Query query) {
        return query.spec.view(Values.getIn(root, query.path));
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

    synchronized String pushKey() {
        long now = Math.max(System.currentTimeMillis(), lastPushTime);
        lastPushTime = now;
        StringBuilder key = new StringBuilder();
        appendBase64(key, now, 8);
        appendBase64(key, pushCounter++, 12);
        return key.toString();
    }

    private static void appendBase64(StringBuilder out, long value, int digits) {
        char[] chars = new char[digits];
        for (int i = digits - 1; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (value % 64));
            value /= 64;
        }
        out.append(chars);
    }

    /** Writes every (path, value) at once, then tells the listeners and the completion listener. */
    synchronized void write(Map<String[], Object> writes, DatabaseReference.CompletionListener listener, DatabaseReference ref) {
        for (Map.Entry<String[], Object> e : writes.entrySet()) {
            Object node = Values.normalize(e.getValue(), Values.getIn(root, e.getKey()));
            root = Values.setIn(root, e.getKey(), 0, node);
        }
        changed(new ArrayList<>(writes.keySet()));
        if (listener != null) post(() -> listener.onComplete(null, ref));
    }

    synchronized void transaction(DatabaseReference ref, Transaction.Handler handler) {
        Object[] data = {Values.getIn(root, ref.path)};
        Transaction.Result result;
        try {
            result = handler.doTransaction(new MutableData(data, new String[0], ref.getKey()));
        } catch (RuntimeException e) {
            post(() -> handler.onComplete(DatabaseError.fromException(e), false, null));
            return;
        }
        boolean committed = result != null && result.success;
        if (committed) {
            root = Values.setIn(root, ref.path, 0, result.data.root[0]);
            changed(Collections.singletonList(ref.path));
        }
        final DataSnapshot snapshot = new DataSnapshot(ref, Values.getIn(root, ref.path));
        post(() -> handler.onComplete(null, committed, snapshot));
    }

    /** Child listeners first, then value listeners, as each sees the change. */
    private void changed(List<String[]> paths) {
        for (int pass = 0; pass < 2; pass++) {
            for (Registration r : new ArrayList<>(registrations)) {
                boolean child = r.childListener != null;
                if (child != (pass == 0) || !touches(r, paths)) continue;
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

    private static boolean touches(Registration r, List<String[]> paths) {
        for (String[] p : paths) {
            if (Values.related(r.query.path, p)) return true;
        }
        return false;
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
