package loader;

/** Turns a byte array into the data a loader answers. */
public interface BytesConverter {
    Class getDataClass();

    Object openStream(byte[] bytes);
}
