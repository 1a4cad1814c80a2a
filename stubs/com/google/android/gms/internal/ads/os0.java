// Stand-in: renamed merged Play services class; kind 2 (the one built) is a row of size float cells in e.
package com.google.android.gms.internal.ads;

public final class os0 {
    public final Object e;

    public os0(int size, int kind) {
        e = new Float[size];
    }
}
