// Stand-in: renamed copy of androidx.lifecycle.Lifecycle.State (same constants in the same order).
package androidx.lifecycle;

public enum p_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
