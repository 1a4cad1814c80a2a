// Stand-in: renamed copy of a library exception merged over several kinds (20 = no when-branch matched).
package androidx.fragment.app;

public class u_2 extends RuntimeException {
    public u_2(int kind, Object detail) {
        super("kind " + kind + (detail == null ? "" : ": " + detail));
    }
}
