package loader;

import java.io.IOException;

/** Loads the data of a model (an asset uri, a content uri, bytes). */
public interface Loader {
    Object load(Object model) throws IOException;
}
