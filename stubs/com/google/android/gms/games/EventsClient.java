package com.google.android.gms.games;

import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google's sign-in and games services (Google Play services), not served here. The
 * player's events are read from the system property gms.events as "name=value,name=value".
 */
public class EventsClient {

    EventsClient() {
    }

    /**
     * forceReload is ignored, whereas Google's uses it to skip cached data; one malformed value
     * fails the whole load.
     */
    public Task<AnnotatedData<EventBuffer>> load(boolean forceReload) {
        List<Event> events = new ArrayList<>();
        try {
            for (String pair : System.getProperty("gms.events", "").split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    events.add(new Event(pair.substring(0, eq).trim(), Long.parseLong(pair.substring(eq + 1).trim())));
                }
            }
        } catch (NumberFormatException e) {
            return Task.forException(e);
        }
        return Task.forResult(new AnnotatedData<>(new EventBuffer(events)));
    }
}
