// Stand-in: renamed copy of a measurement flag set; zza answers the flags.
package com.google.android.gms.internal.measurement;

public final class o7_2 {
    public Object zza() {
        return this;
    }
}
