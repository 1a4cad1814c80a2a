// Stand-in for Play services' internal ConnectionCallbacks (play-services-basement stays off the class path).
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

public interface ConnectionCallbacks {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);
}
