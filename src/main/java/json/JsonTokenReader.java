/*
 * Reads JSON arrays of numbers from one string through a single cursor, pos, which every method
 * shares. peek() skips whitespace and commas and classifies the next character without consuming
 * it. beginArray, endArray and nextDouble check that class through expect, which calls peek, and
 * then advance. Commas are skipped as plain separators, so "[1 2]" and "[1,2]" read alike.
 */
package json;

/**
 * Reads tokens from a JSON text. peek() gives the token kind as its ordinal + 1:
 * 1 array start, 2 array end, 7 number, 10 end of the text.
 */
public class JsonTokenReader {
    private static final int BEGIN_ARRAY = 1;
    private static final int END_ARRAY = 2;
    private static final int NUMBER = 7;
    private static final int END_DOCUMENT = 10;

    private final String text;
    private int pos;

    public JsonTokenReader(String text) {
        this.text = text;
    }

    public int peek() throws JsonParseException {
        skipSeparators();
        if (pos >= text.length()) {
            return END_DOCUMENT;
        }
        char c = text.charAt(pos);
        if (c == '[') {
            return BEGIN_ARRAY;
        }
        if (c == ']') {
            return END_ARRAY;
        }
        if (c == '-' || c == '.' || (c >= '0' && c <= '9')) {
            return NUMBER;
        }
        throw new JsonParseException("Unexpected '" + c + "' at " + pos);
    }

    public void beginArray() throws JsonParseException {
        expect(BEGIN_ARRAY, "an array start");
        pos++;
    }

    public void endArray() throws JsonParseException {
        expect(END_ARRAY, "an array end");
        pos++;
    }

    public double nextDouble() throws JsonParseException {
        expect(NUMBER, "a number");
        int start = pos;
        // Takes the longest run of number characters and lets Double.parseDouble judge it.
        // "-1.5e3," yields -1500.0 and stops at the comma, while the run "1-2" becomes a
        // JsonParseException.
        while (pos < text.length() && "+-.eE0123456789".indexOf(text.charAt(pos)) >= 0) {
            pos++;
        }
        try {
            return Double.parseDouble(text.substring(start, pos));
        } catch (NumberFormatException e) {
            throw new JsonParseException("Bad number at " + start);
        }
    }

    private void expect(int token, String what) throws JsonParseException {
        if (peek() != token) {
            throw new JsonParseException("Expected " + what + " at " + pos);
        }
    }

    private void skipSeparators() {
        while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || text.charAt(pos) == ',')) {
            pos++;
        }
    }
}
