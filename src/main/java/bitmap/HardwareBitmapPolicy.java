package bitmap;

import size.ImageSize;

/**
 * Decides whether a decode may use a hardware bitmap.
 */
public interface HardwareBitmapPolicy {
    boolean allowHardwareWorkerThread();

    boolean allowHardwareMainThread(ImageSize size);
}
