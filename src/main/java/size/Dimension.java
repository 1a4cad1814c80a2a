package size;

/**
 * A side of an image size; a plain instance is an undefined side, PixelDimension a side in pixels.
 */
public class Dimension {
}
