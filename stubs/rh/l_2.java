// Stand-in: renamed copy of kotlin.jvm.internal.Lambda.
package rh;

public abstract class l_2 {
    public final int arity;

    public l_2(int arity) {
        this.arity = arity;
    }
}
