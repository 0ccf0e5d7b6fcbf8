// Stand-in for com.facebook.login.LoginManager (Facebook SDK): login opens the stand-in FacebookActivity
// for a result; that result reaches the registered FacebookCallback through the CallbackManager:
// onCancel unless a test set an account with setTestAccount(userId, token), then onSuccess with it.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    /** Request code of the login screen. */
    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;
    private static AccessToken testAccount;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public LoginManager setLoginBehavior(LoginBehavior loginBehavior) {
        return this;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(new Intent(fragment.requireContext(), FacebookActivity.class), LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(FacebookActivity.EXTRA_TOKEN)) {
                AccessToken token = new AccessToken(data.getStringExtra(FacebookActivity.EXTRA_TOKEN),
                        data.getStringExtra(FacebookActivity.EXTRA_USER_ID));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onError(new FacebookException("Unexpected login result: " + resultCode));
            }
            return true;
        });
    }

    // ---- stand-in only ----

    /** From now on login delivers this account (userId null: login answers "cancelled" again). */
    public static synchronized void setTestAccount(String userId, String token) {
        testAccount = userId == null ? null : new AccessToken(token, userId);
    }

    public static synchronized AccessToken testAccount() {
        return testAccount;
    }
}
