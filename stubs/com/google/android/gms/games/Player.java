package com.google.android.gms.games;

/** Stand-in for Google's sign-in and games services (Google Play services), not served here. */
public class Player {

    private final String displayName;

    Player(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
