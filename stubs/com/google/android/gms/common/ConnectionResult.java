// Stand-in for play-services-basement's ConnectionResult, called through the renamed field d (the
// status code, 0 = success); the real artifact stays off the class path.
package com.google.android.gms.common;

public final class ConnectionResult {
    public final int d;

    public ConnectionResult(int statusCode) {
        d = statusCode;
    }
}
