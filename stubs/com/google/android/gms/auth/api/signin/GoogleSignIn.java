package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google's sign-in and games services (Google Play services), not served here. The
 * app's last signed-in account is kept in its SharedPreferences.
 */
public final class GoogleSignIn {

    /** The app, as its last getClient call named it: a sign-in result names none. */
    private static Context app;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        app = activity.getApplicationContext();
        return new GoogleSignInClient(app);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String name = accounts(context).getString("account", null);
        return name == null ? null : new GoogleSignInAccount(name);
    }

    /**
     * Succeeds when data carries an account name in "googleSignInAccount", else fails with the
     * message in "googleSignInStatus".
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Reads both extras as strings, whereas Google's version reads parcelled account and
        // status objects under the same keys.
        String name = data == null ? null : data.getStringExtra("googleSignInAccount");
        if (name == null) {
            return Task.forException(new ApiException(data == null ? null : data.getStringExtra("googleSignInStatus")));
        }
        return signedIn(app, name);
    }

    static Task<GoogleSignInAccount> signedIn(Context context, String name) {
        accounts(context).edit().putString("account", name).apply();
        return Task.forResult(new GoogleSignInAccount(name));
    }

    static SharedPreferences accounts(Context context) {
        return context.getSharedPreferences("gms.signin", Context.MODE_PRIVATE);
    }
}
