/*
 * A Dimension carrying a pixel count that is fixed when constructed.
 */
package size;

public class PixelDimension extends Dimension {
    public final int px;

    public PixelDimension(int px) {
        this.px = px;
    }
}
