package net;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * A response body over its source stream.
 */
public class HttpBody implements Closeable {
    private final InputStream source;

    public HttpBody(InputStream source) {
        this.source = source;
    }

    @Override
    public void close() {
        try {
            source.close();
        } catch (IOException ignored) {
            // closing quietly, as a response body does
        }
    }
}
