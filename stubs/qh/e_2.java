// Stand-in: renamed copy of kotlin.jvm.functions.Function2 (non-generic); G = invoke.
package qh;

public interface e_2 {
    Object G(Object p1, Object p2);
}
