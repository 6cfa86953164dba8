package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google's sign-in and games services (Google Play services), not served here. The
 * account signed in on this device is named by the system property gms.account.
 */
public class GoogleSignInClient {

    private final Context context;

    GoogleSignInClient(Context context) {
        this.context = context;
    }

    /** Signs in with the app's last signed-in account, else the device's; fails with neither. */
    public Task<GoogleSignInAccount> silentSignIn() {
        GoogleSignInAccount last = GoogleSignIn.getLastSignedInAccount(context);
        String name = last != null ? last.getDisplayName() : System.getProperty("gms.account");
        if (name == null) {
            return Task.forException(new ApiException("Sign-in required"));
        }
        return GoogleSignIn.signedIn(context, name);
    }

    /** No prompt is shown here: whoever answers the intent hands back the result. */
    public Intent getSignInIntent() {
        // Only the action is set, whereas Google's intent also names its sign-in activity; here a
        // caller or test must answer it.
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public Task<Void> signOut() {
        GoogleSignIn.accounts(context).edit().remove("account").apply();
        return Task.forResult(null);
    }
}
