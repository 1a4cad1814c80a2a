package size;

import com.google.android.gms.internal.measurement.l3_2;

/**
 * An image size; a side that is not a PixelDimension is undefined.
 */
public class ImageSize {
    public final l3_2 width;
    public final l3_2 height;

    public ImageSize(l3_2 width, l3_2 height) {
        this.width = width;
        this.height = height;
    }
}
