// Stand-in for com.facebook.FacebookActivity (Facebook SDK login screen): finishes at once with RESULT_OK
// and the account set by LoginManager.setTestAccount, or with RESULT_CANCELED when none is set. Must be
// declared in the app manifest.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.login.LoginManager;

public class FacebookActivity extends Activity {
    public static final String EXTRA_TOKEN = "com.facebook.standin.TOKEN";
    public static final String EXTRA_USER_ID = "com.facebook.standin.USER_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AccessToken account = LoginManager.testAccount();
        if (account != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_TOKEN, account.getToken());
            data.putExtra(EXTRA_USER_ID, account.getUserId());
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
