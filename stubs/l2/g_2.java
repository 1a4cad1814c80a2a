// Stand-in: renamed copy of androidx.core.content.ContextCompat; a = checkSelfPermission, handed on to the real one.
package l2;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class g_2 {
    private g_2() {
    }

    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
