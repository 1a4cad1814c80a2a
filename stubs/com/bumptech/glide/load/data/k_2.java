// Stand-in: renamed copy of Glide's AssetPathFetcher; kind 0 (the one built) opens the asset as a stream.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.IOException;

public final class k_2 implements e_2 {
    private final AssetManager assets;
    private final String path;

    public k_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
    }

    @Override
    public Object load() throws IOException {
        return assets.open(path);
    }
}
