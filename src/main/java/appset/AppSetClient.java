package appset;

import android.os.IBinder;

import connection.BaseClient;
import connection.FailureListener;

/** The client of the app set id service. */
public class AppSetClient extends BaseClient {
    public AppSetClient(IBinder binder, FailureListener failureListener) {
        super(binder, failureListener);
    }

    @Override
    protected Object createService(IBinder binder) {
        return new AppSetService(binder);
    }
}
