// Stand-in for Glide's StreamAssetPathFetcher: opens an asset as a stream.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;

public final class StreamAssetPathFetcher implements DataFetcher {
    private final AssetManager assets;
    private final String path;

    public StreamAssetPathFetcher(AssetManager assets, String path) {
        this.assets = assets;
        this.path = path;
    }

    @Override
    public Object load() throws IOException {
        // The caller must close this stream; Glide's fetcher closes it itself in cleanup.
        return assets.open(path);
    }
}
