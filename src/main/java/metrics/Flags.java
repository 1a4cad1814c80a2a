package metrics;

import java.util.HashSet;
import java.util.Set;

/** The feature flags of the tracker; a flag is on once enabled. */
public class Flags {
    public static final String sessionReset = "session_reset";
    public static final String backgroundFlag = "app_in_background";
    public static final String referrerEvent = "session_referrer";

    public final Set<String> enabled = new HashSet<>();

    public boolean isFlagEnabled(String appId, String flag) {
        return enabled.contains(flag);
    }
}
