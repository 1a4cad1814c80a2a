/*
 * Holds one static, process-wide ArrayList of objects; the class can't be instantiated.
 */
package flags;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    public static final List<Object> flags = new ArrayList<>();

    private FlagRegistry() {
    }
}
