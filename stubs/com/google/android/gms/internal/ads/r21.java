// Stand-in: renamed Mobile Ads internal, a supplier of one value (zza_5 = get).
package com.google.android.gms.internal.ads;

public interface r21 {
    Object zza_5();
}
