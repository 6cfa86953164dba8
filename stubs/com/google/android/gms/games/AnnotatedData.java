package com.google.android.gms.games;

/** Stand-in for Google's sign-in and games services (Google Play services), not served here. */
public class AnnotatedData<T> {

    private final T data;

    AnnotatedData(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
