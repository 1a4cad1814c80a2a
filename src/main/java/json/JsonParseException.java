package json;

import java.io.IOException;

/**
 * Thrown by JsonTokenReader when the text is not the JSON that the caller asked for.
 */
public class JsonParseException extends IOException {
    public JsonParseException(String message) {
        super(message);
    }
}
