/*
 * A null check: check returns its argument unchanged, or throws NullPointerException with the
 * message "null reference".
 */
package checks;

public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T check(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
