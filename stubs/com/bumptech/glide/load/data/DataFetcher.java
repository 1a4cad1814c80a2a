// Stand-in for Glide's DataFetcher (Glide is not a dependency): load opens the data of one model.
package com.bumptech.glide.load.data;

import java.io.IOException;

public interface DataFetcher {
    Object load() throws IOException;
}
