// Stand-in: renamed copy of a measurement flag read; the flag keeps its default, off.
package com.google.android.gms.internal.measurement;

public final class q9_2 {
    private q9_2() {
    }

    public static boolean b() {
        return false;
    }
}
