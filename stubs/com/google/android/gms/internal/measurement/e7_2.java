// Stand-in: renamed Firebase measurement flag supplier: d.zza() gives the g7_2 flag holder.
package com.google.android.gms.internal.measurement;

public class e7_2 {
    public static final e7_2 d = new e7_2();
    private final g7_2 flags = new g7_2();

    public Object zza() {
        return flags;
    }
}
