package com.google.android.gms.games.event;

import java.util.List;

/** Stand-in for Google's sign-in and games services (Google Play services), not served here. */
public class EventBuffer {

    private final List<Event> events;

    public EventBuffer(List<Event> events) {
        this.events = events;
    }

    public int getCount() {
        return events.size();
    }

    public Event get(int i) {
        return events.get(i);
    }
}
