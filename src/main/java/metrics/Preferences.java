/*
 * Wraps one private SharedPreferences file, "metrics", in typed handles, one per key. Each handle
 * reads with a default (false, 0 or null) and writes through apply(). isSessionExpired compares a
 * given time with the stored last activity.
 */
package metrics;

import android.content.Context;
import android.content.SharedPreferences;

/** The tracker's stored values. A session expires 30 minutes after the last activity. */
public class Preferences {
    /**
     * 30 minutes in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    static final long SESSION_TIMEOUT = 30 * 60 * 1000L;
    public final BooleanPref pendingSession;
    public final LongPref lastActivity;
    public final LongPref sessionId;
    public final StringPref referrer;

    public Preferences(Context context) {
        SharedPreferences store = context.getSharedPreferences("metrics", Context.MODE_PRIVATE);
        pendingSession = new BooleanPref(store, "pending_session");
        lastActivity = new LongPref(store, "last_activity");
        sessionId = new LongPref(store, "session_id");
        referrer = new StringPref(store, "referrer");
    }

    public boolean isSessionExpired(long time) {
        // Only a gap strictly greater than the timeout counts. With last activity at 1,000,000,
        // time 2,800,000 is not expired but 2,800,001 is. With nothing stored, the default 0 makes
        // any time above 1,800,000 expired.
        return time - lastActivity.get() > SESSION_TIMEOUT;
    }

    public static final class BooleanPref {
        private final SharedPreferences store;
        private final String key;

        BooleanPref(SharedPreferences store, String key) {
            this.store = store;
            this.key = key;
        }

        public boolean get() {
            return store.getBoolean(key, false);
        }

        public void set(boolean value) {
            store.edit().putBoolean(key, value).apply();
        }
    }

    public static final class LongPref {
        private final SharedPreferences store;
        private final String key;

        LongPref(SharedPreferences store, String key) {
            this.store = store;
            this.key = key;
        }

        public long get() {
            return store.getLong(key, 0L);
        }

        public void set(long value) {
            store.edit().putLong(key, value).apply();
        }
    }

    public static final class StringPref {
        private final SharedPreferences store;
        private final String key;

        StringPref(SharedPreferences store, String key) {
            this.store = store;
            this.key = key;
        }

        public String get() {
            // Returns null when no referrer has been stored; this handle has no setter.
            return store.getString(key, null);
        }
    }
}
