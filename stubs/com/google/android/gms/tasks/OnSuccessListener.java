package com.google.android.gms.tasks;

/** Stand-in for Google's sign-in and games services (Google Play services), not served here. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
