package com.google.android.gms.common.api;

/** Stand-in for Google's sign-in and games services (Google Play services), not served here. */
public class ApiException extends Exception {

    /** message may be null. */
    public ApiException(String message) {
        // Google's ApiException is built from a Status and carries its code; here it takes a bare
        // message.
        super(message);
    }
}
