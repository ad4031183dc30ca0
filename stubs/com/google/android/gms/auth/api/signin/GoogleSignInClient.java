/*
 * Stand-in for GoogleSignInClient of Google Play services auth. getSignInIntent() is the request
 * to the Google sign-in screen, naming the stand-in account (signin/account.properties) with the
 * e-mail only when the options ask for it; no such screen runs here, so the screen's answer (the
 * same intent when the user confirms, none when the user backs out) is handed back to the
 * activity's onActivityResult and read by GoogleSignIn.getSignedInAccountFromIntent.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import signin.StandInAccount;

public class GoogleSignInClient {

    public static final String ACTION_SIGN_IN = "signin.GOOGLE_SIGN_IN";
    static final String EXTRA_ID = "id";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_DISPLAY_NAME = "display_name";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        StandInAccount account = StandInAccount.load();
        Intent intent = new Intent(ACTION_SIGN_IN);
        intent.putExtra(EXTRA_ID, account.id);
        intent.putExtra(EXTRA_DISPLAY_NAME, account.name);
        if (options.requestEmail) {
            intent.putExtra(EXTRA_EMAIL, account.email);
        }
        return intent;
    }
}
