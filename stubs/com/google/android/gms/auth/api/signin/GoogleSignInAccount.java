package com.google.android.gms.auth.api.signin;

/** Stand-in for Google's sign-in and games services (Google Play services), not served here. */
public class GoogleSignInAccount {

    /**
     * Only a display name is held, unlike Google's account, which also has an id and an email.
     */
    private final String displayName;

    GoogleSignInAccount(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
