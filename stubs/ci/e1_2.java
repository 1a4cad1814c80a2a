// Stand-in: renamed copy of kotlinx.coroutines.Job; a = isActive.
package ci;

public interface e1_2 {
    boolean a();
}
