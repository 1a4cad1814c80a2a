// Stand-in: renamed copy of kotlin.Pair (non-generic): c = first, d = second.
package dh;

public final class g_2 {
    public final Object c;
    public final Object d;

    public g_2(Object c, Object d) {
        this.c = c;
        this.d = d;
    }
}
