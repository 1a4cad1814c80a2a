package loader;

import android.net.Uri;

import java.io.IOException;

/** Hands bytes to the factory's converter and uris to its uri fetcher. */
public final class DelegatingLoader implements Loader {
    private final Object factory;

    public DelegatingLoader(Object factory) {
        this.factory = factory;
    }

    @Override
    public Object load(Object model) throws IOException {
        if (model instanceof byte[]) {
            return ((BytesConverter) factory).openStream((byte[]) model);
        }
        return ((UriFetcherFactory) factory).openContentUri((Uri) model).load();
    }
}
