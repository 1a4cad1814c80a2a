package connection;

import android.os.IBinder;

import java.util.Collections;
import java.util.Set;

/**
 * A client of a Play services API over the service binder the host hands it. getRemoteService
 * connects: it makes the service interface from that binder; getService answers it once connected.
 */
public abstract class BaseClient implements ApiClient {
    public FailureListener failureListener;
    private final IBinder binder;
    private Object service;

    protected BaseClient(IBinder binder, FailureListener failureListener) {
        this.binder = binder;
        this.failureListener = failureListener;
    }

    protected abstract Object createService(IBinder binder);

    public Set<String> getServiceScopes() {
        return Collections.emptySet();
    }

    public void getRemoteService(Object accountAccessor, Set<String> scopes) {
        service = createService(binder);
    }

    public Object getService() {
        if (service == null) {
            throw new IllegalStateException("Not connected");
        }
        return service;
    }
}
