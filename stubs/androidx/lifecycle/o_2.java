// Stand-in: renamed copy of androidx.lifecycle.LifecycleRegistry's state: d follows the real lifecycle's state.
package androidx.lifecycle;

public final class o_2 {
    public p_2 d = p_2.INITIALIZED;

    public o_2(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> d = p_2.valueOf(event.getTargetState().name()));
    }
}
