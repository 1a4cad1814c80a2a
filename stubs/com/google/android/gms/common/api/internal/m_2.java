// Stand-in: renamed copy of Play services' internal ConnectionCallbacks: g = connected, p = suspended.
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface m_2 {
    void g(Bundle connectionHint);

    void p(int cause);
}
