/*
 * Joins two strings; Java string concatenation writes a null argument as "null".
 */
package core;

public final class Strings {
    private Strings() {
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
