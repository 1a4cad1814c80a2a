package loader;

import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

/** Loads file:///android_asset/ uris through the factory's asset fetcher. */
public final class AssetLoader implements Loader {
    private static final String PREFIX = "file:///android_asset/";
    private final AssetManager assets;
    private final AssetFetcherFactory factory;

    public AssetLoader(AssetManager assets, AssetFetcherFactory factory) {
        this.assets = assets;
        this.factory = factory;
    }

    @Override
    public Object load(Object model) throws IOException {
        String uri = ((Uri) model).toString();
        // Any Uri without this exact prefix throws IOException; a model that is not a Uri fails
        // the cast first.
        if (!uri.startsWith(PREFIX)) {
            throw new IOException("Not an asset uri: " + uri);
        }
        return factory.createAssetFetcher(assets, uri.substring(PREFIX.length())).load();
    }
}
