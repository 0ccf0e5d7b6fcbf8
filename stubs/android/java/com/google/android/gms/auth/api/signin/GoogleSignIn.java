// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Play services auth): sign-in answers
// "cancelled" unless a test set an account with setTestAccount(id, idToken); then
// the sign-in activity returns that account in its result intent, as the real flow does.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Status code of a sign-in the user cancelled. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static GoogleSignInAccount testAccount;
    private static GoogleSignInAccount lastAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }

    /** The account of a sign-in result; a result without one fails with a "cancelled" ApiException. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = GoogleSignInAccount.readFrom(data);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "Sign in cancelled")));
        }
        synchronized (GoogleSignIn.class) {
            lastAccount = account;
        }
        return Tasks.forResult(account);
    }

    static synchronized void forgetLastAccount() {
        lastAccount = null;
    }

    static synchronized GoogleSignInAccount testAccount() {
        return testAccount;
    }

    // ---- stand-in only ----

    /** From now on sign-in delivers this account (id null: sign-in answers "cancelled" again). */
    public static synchronized void setTestAccount(String id, String idToken) {
        testAccount = id == null ? null : new GoogleSignInAccount(id, idToken);
    }
}
