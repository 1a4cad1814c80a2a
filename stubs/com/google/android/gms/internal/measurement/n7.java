// Stand-in: renamed copy of a measurement flag supplier: d = the instance, c = its flag set.
package com.google.android.gms.internal.measurement;

public final class n7 {
    public static final n7 d = new n7();
    public final o7_2 c = new o7_2();
}
