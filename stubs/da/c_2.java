// Stand-in: renamed copy of kotlin.jvm.internal.Intrinsics.
package da;

import java.util.Objects;

public final class c_2 {
    private c_2() {
    }

    public static void g(Object value, String paramName) {
        if (value == null) {
            // Kotlin's own message also names the method before the parameter.
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    public static void f(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void d(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static boolean b(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static void G(String propertyName) {
        // Kotlin throws UninitializedPropertyAccessException here, not IllegalStateException.
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }
}
