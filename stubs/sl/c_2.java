// Stand-in: renamed copy of timber.log.Timber; a = Forest.
package sl;

public final class c_2 {
    public static final a_2 a = new a_2();

    private c_2() {
    }
}
