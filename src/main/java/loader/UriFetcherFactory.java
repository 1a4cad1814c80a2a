/*
 * Makes a Glide DataFetcher that reads the given content Uri.
 */
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

public interface UriFetcherFactory {
    DataFetcher openContentUri(Uri uri);
}
