package connection;

import com.google.android.gms.common.ConnectionResult;

/** Told how binding the service went: code 0 is success. */
public interface ConnectionResultListener {
    void onConnectionFailed(ConnectionResult result);
}
