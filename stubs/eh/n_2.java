// Stand-in: renamed kotlin.collections helper: w0 = flatten.
package eh;

import java.util.ArrayList;
import java.util.List;

public final class n_2 {
    private n_2() {
    }

    public static List w0(Iterable iterables) {
        ArrayList result = new ArrayList();
        for (Object items : iterables) {
            for (Object item : (Iterable) items) {
                result.add(item);
            }
        }
        return result;
    }
}
