package metrics;

/** The session tracker: used only from the thread that made it, once it has a host. */
public class Tracker {
    public Object host;
    private final Thread worker = Thread.currentThread();

    public Tracker(Host host) {
        this.host = host;
    }

    public void checkThread() {
        if (Thread.currentThread() != worker) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkReady() {
        if (host == null) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
