// Stand-in: renamed kotlin.text helper: s0 = padStart(length, '0').
package ai;

public final class k_2 {
    private k_2() {
    }

    public static String s0(String text, int length) {
        StringBuilder padded = new StringBuilder();
        // A negative length leaves the text as it is here, whereas Kotlin's padStart throws
        // IllegalArgumentException.
        for (int i = text.length(); i < length; i++) {
            padded.append('0');
        }
        return padded.append(text).toString();
    }
}
