package metrics;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the user properties of the session and the events recorded, in order. */
public class EventRecorder {
    public final Map<String, Object> properties = new HashMap<>();
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    public void setProperty(long time, Object value, String origin, String name) {
        properties.put(name, value);
    }

    public void record(long time, Bundle params, String origin, String name) {
        events.add(Pair.create(name, params));
    }

    /** Forgets the session's properties. */
    public void reset() {
        properties.clear();
    }
}
