package com.google.android.gms.games.event;

/** Stand-in for Google's sign-in and games services (Google Play services), not served here. */
public class Event {

    private final String name;
    private final long value;

    public Event(String name, long value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public long getValue() {
        return value;
    }
}
