package parser;

import json.JsonParseException;
import json.JsonTokenReader;

/**
 * Parses one value from the reader; scale is the display density the value may be scaled by.
 */
public interface JsonValueParser {
    Object parse(JsonTokenReader reader, float scale) throws JsonParseException;
}
