package bitmap;

import java.io.File;

/**
 * State of the open file descriptor count: the process's fd folder is listed again every 30 checks
 * or 30 seconds. Guarded by lock.
 */
public final class FileDescriptorCounter {
    public static final Object lock = new Object();
    public static File directory = new File("/proc/self/fd");
    // Starts at the interval, so the first check counts.
    public static int checkCount = 30;
    public static long lastCheckTime;
    public static boolean belowLimit = true;

    private FileDescriptorCounter() {
    }
}
