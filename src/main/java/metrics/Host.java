/*
 * Bundles what the session tracker works with. Preferences is built from the given Context, while
 * the Logger, EventRecorder and Flags are created together with the host. The enabled switch
 * starts true, and getSessionStore returns that same recorder each time. The static require
 * methods throw IllegalStateException when given null.
 */
package metrics;

import android.content.Context;

/** What the session tracker works on: stored values, clock, log, recorder and flags. */
public class Host {
    public final Preferences prefs;
    /** The wall clock: the tracker reads System.currentTimeMillis. */
    public final Object clock = new Object();
    public final Logger logger = new Logger();
    public final EventRecorder recorder = new EventRecorder();
    public final Flags config = new Flags();
    public boolean enabled = true;

    public Host(Context context) {
        prefs = new Preferences(context);
    }

    public EventRecorder getSessionStore() {
        return recorder;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static void requirePrefs(Preferences prefs) {
        require(prefs);
    }

    public static void requireLogger(Logger logger) {
        require(logger);
    }

    public static void requireRecorder(EventRecorder recorder) {
        require(recorder);
    }

    private static void require(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
