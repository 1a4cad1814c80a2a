package appset;

import android.os.IBinder;

/** The app set id service's proxy: calls go to the remote binder. */
public final class AppSetService {
    public final IBinder remote;

    public AppSetService(IBinder remote) {
        this.remote = remote;
    }
}
