// Stand-in: renamed copy of kotlin.jvm.functions.Function1 (non-generic).
package qh;

public interface c_2 {
    Object invoke(Object p1);
}
