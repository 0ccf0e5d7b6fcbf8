// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Play services auth): the
// signed-in account's id and ID token (what the app reads).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public final class GoogleSignInAccount {
    static final String EXTRA_ID = "com.google.android.gms.auth.api.signin.standin.ID";
    static final String EXTRA_ID_TOKEN = "com.google.android.gms.auth.api.signin.standin.ID_TOKEN";

    private final String id;
    private final String idToken;

    GoogleSignInAccount(String id, String idToken) {
        this.id = id;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    void writeTo(Intent intent) {
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_ID_TOKEN, idToken);
    }

    /** The account a sign-in result carries, or null when it carries none. */
    static GoogleSignInAccount readFrom(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_ID)) {
            return null;
        }
        return new GoogleSignInAccount(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_ID_TOKEN));
    }
}
