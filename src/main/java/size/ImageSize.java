package size;

/**
 * An image size; a side that is not a PixelDimension is undefined.
 */
public class ImageSize {
    public final Dimension width;
    public final Dimension height;

    public ImageSize(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }
}
