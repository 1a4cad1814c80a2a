/*
 * Makes a Glide DataFetcher for a path inside the given assets.
 */
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

public interface AssetFetcherFactory {
    DataFetcher createAssetFetcher(AssetManager assets, String path);
}
