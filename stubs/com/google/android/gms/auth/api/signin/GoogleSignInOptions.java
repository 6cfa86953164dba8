package com.google.android.gms.auth.api.signin;

/** Stand-in for Google's sign-in and games services (Google Play services), not served here. */
public class GoogleSignInOptions {

    /**
     * Empty here, whereas Google's games default also requests the games scope.
     */
    public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions();

    private GoogleSignInOptions() {
    }
}
