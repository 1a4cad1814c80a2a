/*
 * A single-method callback that receives an app event's parameters as a Bundle.
 */
package events;

import android.os.Bundle;

public interface Listener {
    void logAppEvent(Bundle bundle);
}
