// Stand-in: renamed Mobile Ads internal, a consumer of one value (zza = accept).
package com.google.android.gms.internal.ads;

public interface w90 {
    void zza(Object value);
}
