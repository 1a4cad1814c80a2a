// Stand-in: renamed kotlin.collections helpers: I0 = firstOrNull, F0 = filterNotNull.
package eh;

import java.util.ArrayList;
import java.util.List;

public final class q_2 {
    private q_2() {
    }

    public static Object I0(List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    public static ArrayList F0(Iterable iterable) {
        ArrayList result = new ArrayList();
        for (Object item : iterable) {
            if (item != null) {
                result.add(item);
            }
        }
        return result;
    }
}
