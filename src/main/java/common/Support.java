/*
 * Joins three strings in order; Java writes a null part as "null".
 */
package common;

public class Support {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
