// Stand-in for play-services-basement's ConnectionResult (the real artifact stays off the class path):
// its error code, SUCCESS = 0.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    private final int statusCode;

    public ConnectionResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getErrorCode() {
        return statusCode;
    }
}
