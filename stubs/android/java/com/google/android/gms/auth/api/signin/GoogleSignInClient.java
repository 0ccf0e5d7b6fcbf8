// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Play services auth): the
// sign-in intent opens the stand-in GoogleSignInActivity; sign-out forgets the last account.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignInClient {
    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    public Intent getSignInIntent() {
        return new Intent(context, GoogleSignInActivity.class);
    }

    public Task<Void> signOut() {
        GoogleSignIn.forgetLastAccount();
        return Tasks.forResult(null);
    }
}
