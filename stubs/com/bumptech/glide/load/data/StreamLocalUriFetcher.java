// Stand-in for Glide's StreamLocalUriFetcher: opens a content uri as a stream.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class StreamLocalUriFetcher implements DataFetcher {
    private final ContentResolver resolver;
    private final Uri uri;

    public StreamLocalUriFetcher(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public Object load() throws FileNotFoundException {
        // Contact URIs open directly here, unlike Glide, which sends them through its
        // contact-photo lookup.
        InputStream stream = resolver.openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("No stream for " + uri);
        }
        return stream;
    }
}
