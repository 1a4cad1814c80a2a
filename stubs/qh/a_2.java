// Stand-in: renamed copy of kotlin.jvm.functions.Function0 (non-generic).
package qh;

public interface a_2 {
    Object invoke();
}
