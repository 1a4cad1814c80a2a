// Stand-in: renamed copy of kotlin.coroutines.intrinsics.CoroutineSingletons.
package ih;

public enum a_2 {
    COROUTINE_SUSPENDED
}
