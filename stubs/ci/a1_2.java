// Stand-in: renamed copy of kotlinx.coroutines.Incomplete (the state of a job not yet completed).
package ci;

public interface a1_2 {
}
