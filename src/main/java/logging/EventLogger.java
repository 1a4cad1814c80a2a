package logging;

import android.os.Bundle;

import metrics.EventRecorder;

/** Logs an event, stamped now, into the recorder. */
public class EventLogger {
    private final EventRecorder recorder;

    public EventLogger(EventRecorder recorder) {
        this.recorder = recorder;
    }

    public void logEvent(String origin, Bundle params, String name) {
        recorder.record(System.currentTimeMillis(), params, origin, name);
    }
}
