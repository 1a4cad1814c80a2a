package codec;

import java.io.Serializable;

/**
 * Turns a value into bytes and back.
 */
public interface ValueCodec {
    byte[] encode(Serializable value);

    Object decode(byte[] bytes);
}
