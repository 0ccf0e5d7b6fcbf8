/*
 * Wraps Google Sign-In: init builds options asking for an ID token and the email, and keeps the
 * resulting client. signIn launches the sign-in screen under RC_SIGN_IN, and the host activity
 * must pass its onActivityResult arguments to getAccountFromIntent to get the account back, or
 * null. isSigned and signOut rely on the library's own stored account, so no state is kept here.
 */
package com.enterprise.bizq.mvp.login_register.authenticator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

class GoogleAuthManager(private val mContext: Context) {

    private var mGoogleSignInClient: GoogleSignInClient

    companion object {
        /**
         * Request code for the sign-in launch; getAccountFromIntent ignores results that do not
         * carry it.
         */
        private const val RC_SIGN_IN = 2
    }

    private val TAG = "GoogleAuthManager"

    init {
        // Configure Google Sign In
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(mContext, gso)
    }

    fun signIn() {
        val signInIntent = mGoogleSignInClient.signInIntent
        (mContext as Activity).startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    fun isSigned(): Boolean {
        return GoogleSignIn.getLastSignedInAccount(mContext) != null
    }

    fun signOut() {
        mGoogleSignInClient.signOut()
    }

    fun getAccountFromIntent(requestCode: Int, resultCode: Int, data: Intent?) : GoogleSignInAccount? {

        // resultCode is not checked here; a failed or cancelled sign-in comes back inside the task
        // instead.
        if (requestCode == RC_SIGN_IN) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            return  handleSignInResult(task)
        }
        return null
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) : GoogleSignInAccount? {

        var result: GoogleSignInAccount? = null

        try {
            // A failed task is thrown as ApiException, logged and turned into null, so a failed
            // sign-in and a foreign request code both give the caller null.
            result = completedTask.getResult(ApiException::class.java)
        } catch (e: ApiException) {
            Log.e(TAG, "handleSignInResult: ", e)

        }

        return result
    }
}
