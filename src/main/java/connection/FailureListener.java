/*
 * BaseClient keeps one as failureListener; onFailure receives a ConnectionResult.
 */
package connection;

import com.google.android.gms.common.ConnectionResult;

public interface FailureListener {
    void onFailure(ConnectionResult result);
}
