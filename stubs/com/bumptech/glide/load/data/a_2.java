// Stand-in: renamed copy of Glide's LocalUriFetcher; kind 1 (the one built) opens the uri as a stream.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.InputStream;

public final class a_2 implements e_2 {
    private final ContentResolver resolver;
    private final Uri uri;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public Object load() throws FileNotFoundException {
        InputStream stream = resolver.openInputStream(uri);
        if (stream == null) {
            throw new FileNotFoundException("No stream for " + uri);
        }
        return stream;
    }
}
