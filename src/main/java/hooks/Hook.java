package hooks;

import connection.ApiClient;

/** A call made on a connected client, which completes the given task source. */
public interface Hook {
    void requestAppSetId(ApiClient client, Object taskSource);
}
