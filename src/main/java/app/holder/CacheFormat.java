package app.holder;

/** The kinds of animation file the network cache keeps, with their file extensions. */
public enum CacheFormat {
    JSON(".json");

    public final String extension;

    CacheFormat(String extension) {
        this.extension = extension;
    }
}
