// Stand-in for the Play services sign-in screen (Google Sign-In): finishes at once with RESULT_OK and the
// account set by GoogleSignIn.setTestAccount, or with RESULT_CANCELED when none is set. Must be declared
// in the app manifest.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class GoogleSignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GoogleSignInAccount account = GoogleSignIn.testAccount();
        if (account != null) {
            Intent data = new Intent();
            account.writeTo(data);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
