package media;

import android.net.Uri;

/**
 * A MediaStore bucket of images: its id, name, newest image and number of images.
 */
public final class Album {
    public final String id;
    public final String name;
    public final Uri cover;
    public final int count;

    public Album(String id, String name, Uri cover, int count) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.count = count;
    }
}
