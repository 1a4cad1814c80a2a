// Stand-in: renamed Mobile Ads internal (an ad's event target); ads are not rebuilt, so its calls do nothing.
package com.google.android.gms.internal.ads;

public class t70 {
    public void zzj() {
    }

    public void B() {
    }
}
