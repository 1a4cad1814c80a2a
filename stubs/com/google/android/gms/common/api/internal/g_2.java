// Stand-in: renamed copy of Play services' managed client connection (a host service, not rebuilt):
// Q0 = connected, p = suspended.
package com.google.android.gms.common.api.internal;

public class g_2 {
    public boolean connected;

    public void Q0() {
        connected = true;
    }

    public void p(int cause) {
        connected = false;
    }
}
