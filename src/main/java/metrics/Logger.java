/*
 * Writes messages under the tag "metrics" at each level's fixed priority. The verbose level uses
 * Log.VERBOSE, and logValue appends ": " and the value's text.
 */
package metrics;

import android.util.Log;

public class Logger {
    public final Level verbose = new Level(Log.VERBOSE);

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(priority, "metrics", message);
        }

        public void logValue(Object value, String message) {
            log(message + ": " + value);
        }
    }
}
